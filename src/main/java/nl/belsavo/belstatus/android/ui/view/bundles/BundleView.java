/*
 * Bundle selection section that lists single-choice rows for offers or addons (BundleOffer) and
 * switch rows for addons (BundleAddon). It tracks the chosen offer, the chosen addon and the
 * toggled addon codes, and reports each price change through FeeChangeListener. BundleOffer rows
 * call check, BundleAddon rows call switchChanged, and getChangedBundles collects the resulting
 * codes. The bind methods only add children, so binding again appends more rows.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.cost.Amount;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_bundle)
public class BundleView extends LinearLayout {

    /**
     * Chooses which Amount field priceOf reads; it is also passed to each BundleAddon row.
     */
    private boolean useExVAT;
    private FeeChangeListener listener;
    private Addon addonSelected;
    private Offer offerSelected;

    /**
     * Codes from switch rows whose state differs from the stored one. There is at most one per
     * addon, because switchChanged first removes both of that addon's codes.
     */
    private List<String> addonCodes;

    @ViewById
    TextView bundleTitle;

    @ViewById
    TextView bundleDescription;

    @ViewById
    LinearLayout bundleOffers;

    @ViewById
    View bundleExtraContainer;

    @ViewById
    View bundleSeparator;

    @ViewById
    TextView bundleExtraTitle;

    /**
     * Code of the offer checked while binding (the active one). getChangedBundles leaves it out.
     */
    private String initialCode;

    /**
     * True only during the fillBundle loop, so check(Offer) can tell the binding-time selection
     * apart from a user tap.
     */
    private boolean bindingOffers;

    public interface FeeChangeListener {
        /**
         * feeDiff is the price change in the current VAT mode: positive when the cost goes up,
         * negative when it goes down.
         */
        void onFeeChanged(int feeDiff, String newCode, String oldCode);
    }

    public BundleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addonCodes = new ArrayList<>();
    }

    public void bind(String title, String description, List<Offer> computerBundles, List<Addon> computerAddons, boolean useExVAT) {
        // useExVAT must be set before the fill calls, because fillAddon passes it to every
        // BundleAddon row.
        this.useExVAT = useExVAT;
        bundleTitle.setText(title);
        bundleDescription.setText(description);
        fillBundle(computerBundles);
        fillAddon(computerAddons);
    }

    public void bindForAddons(String title, String description, String extraTitle, List<Addon> addonSelection, List<Addon> addons, boolean useExVAT) {
        this.useExVAT = useExVAT;
        // A null addonSelection hides the separator, title and description. An empty list leaves
        // them visible, and fillAddonSelection only hides the row container.
        bundleSeparator.setVisibility(addonSelection != null ? View.VISIBLE : View.GONE);
        bundleTitle.setText(title);
        bundleTitle.setVisibility(addonSelection != null ? View.VISIBLE : View.GONE);
        bundleDescription.setText(description);
        bundleDescription.setVisibility(addonSelection != null ? View.VISIBLE : View.GONE);
        bundleExtraTitle.setText(extraTitle);
        fillAddonSelection(addonSelection);
        fillAddon(addons);
    }

    private void fillBundle(List<Offer> computerOffers) {
        if (computerOffers == null || computerOffers.isEmpty()) {
            bundleOffers.setVisibility(GONE);
            return;
        }
        bundleOffers.setVisibility(VISIBLE);
        bindingOffers = true;
        for (Offer offer : computerOffers) {
            // The row is added before bind because binding an active offer calls checkOnParent,
            // which walks up through parents that exist only once the row is attached.
            BundleOffer kpnBundleOffer = BundleOffer_.build(getContext());
            bundleOffers.addView(kpnBundleOffer);
            kpnBundleOffer.bind(offer);
        }
        bindingOffers = false;
    }

    private void fillAddonSelection(List<Addon> computerAddons) {
        if (computerAddons == null || computerAddons.isEmpty()) {
            bundleOffers.setVisibility(GONE);
            return;
        }
        bundleOffers.setVisibility(VISIBLE);
        for (Addon addon : computerAddons) {
            BundleOffer kpnBundleOffer = BundleOffer_.build(getContext());
            bundleOffers.addView(kpnBundleOffer);
            kpnBundleOffer.bind(addon);
        }
    }

    private void fillAddon(List<Addon> computerAddons) {
        if (computerAddons == null || computerAddons.isEmpty()) {
            bundleExtraContainer.setVisibility(GONE);
            return;
        }
        bundleExtraContainer.setVisibility(VISIBLE);
        for (Addon addon : computerAddons) {
            BundleAddon bundleAddon = BundleAddon_.build(getContext());
            // Switch rows are added to this layout itself, which makes it the direct parent that
            // BundleAddon.onCheckedChanged looks for.
            addView(bundleAddon);
            bundleAddon.bind(addon, useExVAT);
        }
    }

    public void check(Offer checkedOffer) {
        // Checking the already selected offer returns early, so tapping it again sends no fee
        // event and changes no state.
        if (checkedOffer.equals(offerSelected)) {
            return;
        }
        if (offerSelected != null) {
            // For example, moving from an offer priced 10 to one priced 15 reports +5 with the new
            // and old codes. The very first check has no previous offer, so it reports nothing.
            int diff = priceOf(checkedOffer.getPrice()) - priceOf(offerSelected.getPrice());
            if (listener != null && diff != 0) {
                // The first argument here is the new offer's code, as in check(Addon).
                listener.onFeeChanged(diff, checkedOffer.getCode(), offerSelected.getCode());
            }
        }
        offerSelected = checkedOffer;

        // The offer selected while binding, the active one, counts as the initial choice.
        if (initialCode == null && bindingOffers) {
            initialCode = offerSelected.getCode();
        }
        for (int i = 0; i < bundleOffers.getChildCount(); i++) {
            // The cast assumes every child of bundleOffers is a BundleOffer, which the fill
            // methods ensure.
            BundleOffer bundleOffer = (BundleOffer) bundleOffers.getChildAt(i);
            bundleOffer.checkOffer(offerSelected);
        }
    }

    public void check(Addon checkedAddon) {
        if (checkedAddon.equals(addonSelected)) {
            return;
        }
        int diff;
        if (addonSelected != null) {
            diff = priceOf(checkedAddon.getPrice()) - priceOf(addonSelected.getPrice());
        } else {
            // The first addon choice counts its full price. For example, picking an addon priced 4
            // with none selected reports +4 with a null old code.
            diff = priceOf(checkedAddon.getPrice());
        }
        if (listener != null && diff != 0) {
            String oldCode = null;
            if(addonSelected != null){
                oldCode = addonSelected.getCode();
            }
            listener.onFeeChanged(diff, checkedAddon.getCode(), oldCode);
        }
        addonSelected = checkedAddon;

        for (int i = 0; i < bundleOffers.getChildCount(); i++) {
            BundleOffer bundleOffer = (BundleOffer) bundleOffers.getChildAt(i);
            bundleOffer.checkAddon(addonSelected);
        }
    }

    /**
     * The price in the chosen VAT mode; a row without a price, which bind allows, counts as free.
     */
    private int priceOf(Amount price) {
        if (price == null) {
            return 0;
        }
        return useExVAT ? price.getExVAT() : price.getIncVAT();
    }

    /**
     * Example for an inactive addon with codes A (enable) and D (disable), priced 5. Switching it
     * on stores [A] and reports +5 as (A, D). Switching it off again removes A and D, stores
     * nothing because hasChanged is false, and reports -5 as (D, A).
     */
    public void switchChanged(boolean isChecked, boolean hasChanged, int price, String addCode, String removeCode) {
        // forget any earlier choice for this addon
        addonCodes.remove(addCode);
        addonCodes.remove(removeCode);

        if (hasChanged) {
            // record a code only when the state differs from the current one
            addonCodes.add(isChecked ? addCode : removeCode);
        }

        // A price of 0 records the code change but sends no fee event.
        if (price != 0 && listener != null) {
            listener.onFeeChanged(isChecked ? price : -price, isChecked ? addCode : removeCode, isChecked ? removeCode : addCode);
        }
    }

    /**
     * The offer code is included only when it differs from the one checked during binding. The
     * selected addon's code is included whenever an addon is selected, without comparing it to a
     * starting value. The switch codes follow.
     */
    public List<String> getChangedBundles() {
        List<String> changedCodes = new ArrayList<>();
        if (offerSelected != null && offerSelected.getCode() != null && !offerSelected.getCode().equals(initialCode)) {
            changedCodes.add(offerSelected.getCode());
        }
        if (addonSelected != null && addonSelected.getCode() != null) {
            changedCodes.add(addonSelected.getCode());
        }
        changedCodes.addAll(addonCodes);
        return changedCodes;
    }

    public void setListener(FeeChangeListener listener) {
        this.listener = listener;
    }
}
