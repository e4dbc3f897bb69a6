/*
 * Shows one titled section of offers. bindOffers picks the title and subtitle strings from the
 * section flag and adds top padding only for the add-on section. It then appends one
 * SubscriptionItemView per offer to the inner list container. SubscriptionBlockView_ sets the view
 * fields after inflating the layout, so an instance must come from SubscriptionBlockView_.build
 * before bindOffers is called.
 */
package nl.belsavo.belstatus.android.ui.view.subscription;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Offer;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

@EViewGroup(R.layout.view_subscription_block)
public class SubscriptionBlockView extends LinearLayout {

    @ViewById(R.id.subscription_block_title)
    TextView title;
    @ViewById(R.id.subscription_block_desc)
    TextView subtitle;
    @ViewById(R.id.subscription_block_list)
    LinearLayout container;

    @DimensionPixelSizeRes
    int paddingContent;

    public SubscriptionBlockView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Each call appends to the container without clearing it, so binding twice lists the offers
     * twice, and an empty list leaves only the title and subtitle. Padding is set when the flag is
     * true and never reset when it is false.
     */
    public void bindOffers(List<Offer> addOns, boolean isPackageAddOnSection) {
        title.setText(isPackageAddOnSection ? R.string.subscription_extra_bundles_title : R.string.subscription_bundles_title);
        subtitle.setText(isPackageAddOnSection ? R.string.subscription_extra_bundles_subtitle : R.string.subscription_bundles_subtitle);

        if (isPackageAddOnSection) {
            setPadding(0, paddingContent, 0, 0);
        }

        for (Offer offer : addOns) {
            // The row is attached before bind fills its texts, and each row is built fresh for its
            // offer.
            SubscriptionItemView item = SubscriptionItemView_.build(getContext());
            container.addView(item);
            item.bind(offer);
        }
    }


}
