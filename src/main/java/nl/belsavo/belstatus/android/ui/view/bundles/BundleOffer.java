/*
 * Selectable row for an offer or an addon inside a BundleView, showing the name, price label and a
 * "current" or "new" tag. A tap, or binding an active item, asks the enclosing BundleView to check
 * the row's item. BundleView then calls checkOffer or checkAddon on every row, so only the row
 * whose item equals the checked one is selected.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.Offer;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EViewGroup(R.layout.view_bundle_offer)
public class BundleOffer extends RelativeLayout implements View.OnClickListener {

    @ViewById(R.id.bundle_offer_size)
    TextView sizeMB;

    @ViewById(R.id.bundle_offer_new)
    TextView newText;

    @ViewById(R.id.bundle_offer_radiobutton)
    ImageView icon;

    @ViewById(R.id.bundle_offer_price)
    TextView price;

    /**
     * Filled from R.string.bundle_current and R.string.bundle_new in init_ of BundleOffer_.
     */
    @StringRes
    String bundleCurrent;

    @StringRes
    String bundleNew;

    private Offer offer;
    private Addon addon;

    public BundleOffer(Context context) {
        super(context);
        // The whole row is the click target; onClick forwards the tap to checkOnParent.
        setOnClickListener(this);
        setBackgroundResource(R.drawable.offer_cell_bg);
    }

    public void bind(Offer offer) {
        this.offer = offer;
        sizeMB.setText(offer.getName());
        price.setText(offer.getPrice() != null ? offer.getPrice().getLabel() : null);
        if (offer.isActive()) {
            // checkOnParent walks up two parents, so the row must already be attached. fillBundle
            // and fillAddonSelection call addView before bind for this reason.
            checkOnParent();
            newText.setVisibility(View.VISIBLE);
            newText.setText(bundleCurrent);
        }
    }
    public void bind(Addon addon) {
        this.addon = addon;
        sizeMB.setText(addon.getName());
        price.setText(addon.getPrice() != null ? addon.getPrice().getLabel() : null);
        if (addon.isActive()) {
            checkOnParent();
            newText.setVisibility(View.VISIBLE);
            newText.setText(bundleCurrent);
        }
    }

    public void checkOffer(Offer checkedOffer) {
        // checkOffer dereferences offer and checkAddon dereferences addon, so each must only be
        // called on rows bound to that kind. An active item keeps its "current" tag; any other
        // item shows "new" only while selected.
        setSelected(offer.equals(checkedOffer));
        if (!offer.isActive()) {
            newText.setText(bundleNew);
            newText.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    public void checkAddon(Addon checkedAddon) {
        setSelected(addon.equals(checkedAddon));
        if (!addon.isActive()) {
            newText.setText(bundleNew);
            newText.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        checkOnParent();
    }

    private void checkOnParent() {
        // The grandparent is checked because rows sit inside the bundleOffers container of
        // BundleView. If addon is set, it is checked in preference to offer.
        if (getParent().getParent() instanceof BundleView) {
            if (addon != null) {
                ((BundleView) getParent().getParent()).check(addon);
            } else {
                ((BundleView) getParent().getParent()).check(offer);
            }
        }
    }
}
