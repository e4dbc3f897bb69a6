/*
 * A page view that inflates its layout from stored page data, binds four referenced child views,
 * and shows a subscription's extra options in a reusing container fed by
 * ExtraOptionsReusableViewCreator. A purchase bar shows the total price after the pending changes.
 * supplyData rebuilds the list and the migration manager's state while keeping pending changes
 * when the option list is unchanged. showDataError switches to the error row. updateMigrationData
 * recomputes the purchase bar, and setValidateProgress toggles the validation overlay.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.model.channels.ResidentialOptionsMigrationManager;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;

public class ExtraOptionsView extends LinearContainerView {

    private ExtraOptionsReusableViewCreator reusableViewCreator = new ExtraOptionsReusableViewCreator();
    private ResidentialOptionsMigrationManager migrationManager = new ResidentialOptionsMigrationManager();
    /**
     * Stores the hash of the last supplied options. supplyData compares it with the new hash to
     * decide whether pending additions and removals can be carried over.
     */
    private String lastOptionsListHash = "notset";
    /**
     * The subscription's total price in the VAT mode passed to supplyData. It is the base that the
     * migration price difference is added to.
     */
    private int initialPrice;


    @ViewletRef("extraOptionsPageLoadingContainer")
    ViewGroup loadingContainer;

    @ViewletRef("extraOptionsPageContentContainer")
    View contentContainer;

    @ViewletRef("extraOptionsPageValidateContainer")
    ViewGroup validateContainer;

    @ViewletRef("extraOptionsPagePurchaseBar")
    PurchaseBarView purchaseBar;


    // --
    // Initialization
    // --

    public ExtraOptionsView(Context context) {
        this(context, null);
    }


    /**
     * The defStyle argument is ignored, as is defStyleRes in the next constructor; both delegate
     * to the two-argument constructor.
     */
    public ExtraOptionsView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }


    public ExtraOptionsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, attrs);
    }


    public ExtraOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        // Inflation binds the annotated fields through ViewletAnnotationBinder. This must come
        // before the next two lines, which use contentContainer and purchaseBar.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/contract/extra_options", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
        purchaseBar.setNextLabel(getContext().getString(R.string.bundle_next));
    }


    public ResidentialOptionsMigrationManager getMigrationManager() {
        return migrationManager;
    }


    // --
    // Progress
    // --

    public void supplyData(ResidentialSubscription subscription, ResidentialSubscriptionOptions options, boolean showExcludingVAT) {
        if (options != null) {
            // The hash is compared before lastOptionsListHash is overwritten two lines below; a
            // differing hash means the option list itself changed.
            boolean listWasCleared = !options.generateHash().equals(lastOptionsListHash);
            loadingContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
            lastOptionsListHash = options.generateHash();
            initialPrice = showExcludingVAT ? subscription.getTotalPrice().getExVAT() : subscription.getTotalPrice().getIncVAT();
            if (listWasCleared) {
                migrationManager.applyInitialState(options);
            } else {
                // Retain currently added/removed items
                long[] orderIds = migrationManager.getOrderIds();
                migrationManager.applyInitialState(options);
                migrationManager.applyCurrentStateFromOrderIds(orderIds);
            }
            reusableViewCreator.setOptions(getContext(), options);
            // Passes true when the list is unchanged, letting the container keep its existing
            // state instead of treating the data as new.
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, !listWasCleared);
            // Runs after initialPrice is updated, so the purchase bar reflects the new
            // subscription total.
            updateMigrationData(showExcludingVAT);
        }
    }


    public void showDataError(Throwable threwError) {
        loadingContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        reusableViewCreator.setLoadError(getContext(), threwError);
        // Refreshes only when no options exist. Otherwise setLoadError leaves the item list
        // unchanged, and nothing needs redrawing.
        if (reusableViewCreator.getOptions() == null) {
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }


    public void updateMigrationData(boolean showExcludingVAT) {
        purchaseBar.setLabel(getContext().getString(migrationManager.hasChanges() ? R.string.bundle_amount_title : R.string.bundle_amount_title_current));
        // For example, an initial price of 2500 with a price difference of 300 shows the currency
        // text for 2800.
        purchaseBar.setValue(TextUtil.numberToCurrency(initialPrice + migrationManager.getPriceDifference(showExcludingVAT)));
        // The checkout link is offered only when the manager reports changes.
        purchaseBar.setLink(migrationManager.hasChanges() ? PageLinks.ResidentialExtraOptionsCheckout.toString() : null);
    }


    public void setValidateProgress(boolean isValidating) {
        validateContainer.setVisibility(isValidating ? View.VISIBLE : View.GONE);
        // Ending validation restores the checkout link without checking hasChanges.
        purchaseBar.setLink(isValidating ? null : PageLinks.ResidentialExtraOptionsCheckout.toString());
    }
}
