/*
 * Hosts the bundles screen: inflates a layout stored under PAGE_ID, shows either a loading panel
 * or a reusable content list, and keeps a purchase bar with the resulting total price. supplyData
 * feeds a BundlesList to both the migration manager, which tracks selected changes against the
 * original contract, and the view creator that builds the list rows. A hash of the last list
 * decides whether a new supply resets the user's selections or keeps them. updateMigrationData
 * recomputes the bar's label, price and checkout link from the migration manager, and
 * setValidateProgress toggles a validation overlay while blocking checkout.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ABTestManager;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.model.bundles.BundlesMigrationManager;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.abtest.ABTestGroup;

/**
 * Bundles view: the main view for the bundles screen, containing an overview of the bundles
 * which can be confirmed as changes to the current contract.
 */
public class BundlesView extends LinearContainerView
{
    // --
    // Construction
    // --

    public BundlesView(Context context)
    {
        // All constructors end in the two-argument one, which runs init once; style arguments are
        // discarded.
        this(context, null);
    }

    public BundlesView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public BundlesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    public BundlesView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    // --
    // Page identifier
    // --

    public static final String PAGE_ID = "subscription/contract/bundles";

    // --
    // Members
    // --

    private int initialPrice;
    /**
     * The row creator is configured by supplyData and setState and drawn by the content container
     * after each refresh call.
     */
    private BundlesReusableViewCreator reusableViewCreator = new BundlesReusableViewCreator();
    /**
     * Holds the original state and the user's pending changes; price totals and the checkout link
     * are derived from it.
     */
    private BundlesMigrationManager migrationManager = new BundlesMigrationManager();
    /**
     * The hash of the previous supplyData list; the "notset" start value makes the first supply
     * count as changed.
     */
    private String lastBundleListHash = "notset";

    // --
    // ViewletRef
    // --

    @ViewletRef("bundlesPageLoadingContainer")
    ViewGroup loadingContainer;

    /**
     * These fields are filled by the annotation binder during init, matched by the names given in
     * the layout.
     */
    @ViewletRef("bundlesPageContentContainer")
    View contentContainer;

    @ViewletRef("bundlesPagePurchaseBar")
    PurchaseBarView purchaseBar;

    @ViewletRef("bundlesPageValidateContainer")
    ViewGroup validateContainer;

    // --
    // Initialization
    // --

    private void init(AttributeSet attrs)
    {
        // Set view hierarchy
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // Inflation runs with an annotation binder for this view, so the @ViewletRef fields are
        // set only after this line; the two statements after it depend on that.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load(PAGE_ID, getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
        // The content container builds its rows through reusableViewCreator.
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);

        // Update default settings
        purchaseBar.setNextLabel(getContext().getString(R.string.bundle_next));
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------
    // Migration data
    // -------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Retrieve the current migration manager with migration data
     */
    public BundlesMigrationManager getMigrationManager()
    {
        // The same manager instance is returned, so callers that change it must call
        // updateMigrationData to refresh the purchase bar.
        return migrationManager;
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Set a view state, showing or hiding the loading and content containers
     */
    public void setState(ViewState viewState, boolean animated)
    {
        // Adjust view states
        loadingContainer.setVisibility(viewState == ViewState.Loading ? View.VISIBLE : View.GONE);
        // Idle and Error both show content; Empty hides both the loading and content containers.
        contentContainer.setVisibility((viewState == ViewState.Idle || viewState == ViewState.Error) ? View.VISIBLE : View.GONE);

        // Pass error state to view creator and refresh data when error is active
        reusableViewCreator.setLoadError(viewState == ViewState.Error);
        if (viewState == ViewState.Error)
        {
            // Only the error state forces a refresh here, so the creator's new error flag shows up
            // in the rows; other states wait for supplyData to refresh.
            AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------
    // Bundles data
    // -------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Supply the bundles information
     * This initializes the original state, which is used for migration calculations
     */
    public void supplyData(BundlesList bundlesList, boolean isBusiness, boolean isPrepaid, boolean hasSimCardError)
    {
        // Check if there is actually data
        if (bundlesList == null)
        {
            // A null list is ignored, keeping the previous rows, price and selections.
            return;
        }

        // First determine if the data has changed or only a small post-update
        boolean dataChanged = false;
        // generateHash is compared with the stored value; an equal hash means only a minor update
        // of the same data.
        if (!(bundlesList.generateHash().equals(lastBundleListHash)))
        {
            dataChanged = true;
        }
        lastBundleListHash = bundlesList.generateHash();

        // Initialize price
        initialPrice = 0;
        if (bundlesList.getCurrentTotal() != null)
        {
            // Business customers see prices excluding VAT, others including VAT; with no current
            // total the base price stays 0.
            initialPrice = isBusiness ? bundlesList.getCurrentTotal().getExVAT() : bundlesList.getCurrentTotal().getIncVAT();
        }

        // Initialize migration data or update
        if (dataChanged)
        {
            // New data resets the migration state, so any earlier selections are dropped.
            migrationManager.applyInitialState(bundlesList);
        }
        else
        {
            // The selected order IDs are read before applyInitialState resets them, then
            // re-applied, so the user's choices survive an update with an unchanged hash.
            String[] orderIds = migrationManager.getOrderIds();
            migrationManager.applyInitialState(bundlesList);
            migrationManager.applyCurrentStateFromOrderIds(orderIds);
        }

        // Switch between alternate short MB flow (abtest) or not
        boolean shortMdFlow = false;
        List<Addon> extraDataAddonAsList = bundlesList.getExtraDataAddonAsList();
        // The A/B test only applies when exactly one extra-data addon exists; otherwise the short
        // flow stays off.
        if (extraDataAddonAsList != null && extraDataAddonAsList.size() == 1)
        {
            // Defaults give both groups weight 1.
            ABTestGroup groupOriginal = new ABTestGroup("origineel", 1);
            ABTestGroup groupVariation = new ABTestGroup("variant", 1);
            Map<String, Object> bundlePageMeta = PageStorage.instance.load(PAGE_ID, getContext()).getMetadata();
            if (bundlePageMeta != null)
            {
                Map<String, Object> abTestGroupWeight = ViewletMapUtil.asStringObjectMap(bundlePageMeta.get("abTestGroupWeight"));
                if (abTestGroupWeight != null)
                {
                    // Weights come from page metadata under "abTestGroupWeight", keys "original"
                    // and "variation", each defaulting to 1 when absent.
                    groupOriginal = new ABTestGroup("origineel", ViewletMapUtil.optionalInteger(abTestGroupWeight, "original", 1));
                    groupVariation = new ABTestGroup("variant", ViewletMapUtil.optionalInteger(abTestGroupWeight, "variation", 1));
                }
            }
            ABTestGroup[] weightedABTestGroups = { groupOriginal, groupVariation };
            // The reference comparison is true only when the manager returns the very variation
            // object from this array.
            shortMdFlow = weightedABTestGroups[1] == ABTestManager.instance.getGroupForTest(getContext(), "test01_tft_app_mob_topup", weightedABTestGroups);
        }

        // Update view with the current data
        reusableViewCreator.setShortExtraMBFlow(shortMdFlow);
        reusableViewCreator.setPrepaid(isPrepaid);
        reusableViewCreator.setBusiness(isBusiness);
        reusableViewCreator.setSimCardError(hasSimCardError);
        reusableViewCreator.setBundlesList(bundlesList);
        // The second argument is true exactly when the hash was unchanged.
        AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, !dataChanged);
        // The purchase bar is updated after the migration state is rebuilt above, so it reflects
        // the restored selections.
        updateMigrationData(isBusiness, isPrepaid);

        // When bundles with a sim card error are supplied, scroll to the bottom with the next layout pass
        if (hasSimCardError)
        {
            // Posting defers the scroll until after pending layout work from the refresh, so the
            // bottom is measured with the new rows.
            contentContainer.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AlternativeVerticalReusingContainerView.compatScrollToBottom(contentContainer);
                }
            });
        }
    }

    /**
     * Update the migration data, should be called whenever the migration data source changes
     */
    public void updateMigrationData(boolean isBusiness, boolean isPrepaid)
    {
        // Update total price: this takes all changes into account as calculated by the migration manager
        if (isPrepaid)
        {
            // Prepaid always uses the once-only label, whether or not there are changes.
            purchaseBar.setLabel(getContext().getString(R.string.bundle_amount_title_once));
        }
        else
        {
            // Postpaid shows the new-amount label only when the manager reports changes, otherwise
            // the current-amount label.
            purchaseBar.setLabel(getContext().getString(migrationManager.hasChanges() ? R.string.bundle_amount_title : R.string.bundle_amount_title_current));
        }
        // The shown value is the base price plus the manager's difference; with initialPrice 2000
        // and a difference of -500, 1500 is formatted.
        purchaseBar.setValue(TextUtil.numberToCurrency(initialPrice + migrationManager.getPriceDifference(isBusiness)));
        // Without changes the link is null, so the bar offers no checkout link.
        purchaseBar.setLink(migrationManager.hasChanges() ? PageLinks.MobileBundlesCheckout.toString() : null);
    }

    // -------------------------------------------------------------------------------------------------------------------------------------------------
    // Order page
    // -------------------------------------------------------------------------------------------------------------------------------------------------

    public void setValidateProgress(boolean inProgress)
    {
        // The validation overlay is visible only while validation runs.
        validateContainer.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        // The checkout link is removed while validating and set back to the checkout page once
        // progress ends.
        purchaseBar.setLink(inProgress ? null : PageLinks.MobileBundlesCheckout.toString());
    }
}
