/*
 * A single row with a title, an optional subtitle and an amount. bindCost fills it as a fixed cost
 * row with the subtitle hidden, while bind fills all three texts from an Offer.
 */
package nl.belsavo.belstatus.android.ui.view.subscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Offer;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_subscription_item)
public class SubscriptionItemView extends FrameLayout {

    @ViewById
    protected TextView contractCellSubtitle;
    @ViewById
    protected TextView contractCellTitle;
    @ViewById
    protected TextView contractCellAmount;


    public SubscriptionItemView(Context context) {
        super(context);
    }

    public void bindCost(String monthlyCost) {
        contractCellTitle.setText(R.string.subscription_cost_item);
        contractCellSubtitle.setVisibility(View.GONE);
        contractCellAmount.setText(monthlyCost);
    }


    public void bind(Offer offer) {
        contractCellTitle.setText(offer.getName());
        contractCellSubtitle.setText(offer.getChangeText());
        // The subtitle is hidden when the change text is null or empty and shown otherwise, so a
        // row bound twice never keeps a stale visibility.
        contractCellSubtitle.setVisibility(TextUtils.isEmpty(offer.getChangeText()) ? View.GONE : View.VISIBLE);
        // A missing price gives an empty amount rather than an exception, so an offer with a null
        // price shows a blank amount.
        contractCellAmount.setText(offer.getPrice() != null ? offer.getPrice().getLabel() : "");
    }
}
