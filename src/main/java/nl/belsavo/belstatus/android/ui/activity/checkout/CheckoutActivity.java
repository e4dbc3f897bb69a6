/*
 * Shows the order overview for the given offering ids and, after the user confirms, asks for
 * password validation before moving on to order confirmation. initCheckout registers bundle and
 * checkout loads for both plan types. loadData includes only the pair matching hasPostpaid, drops
 * a cached checkout that has no validated orders, and lets refreshView pick the loading, error or
 * content state. Page and click tracking combine this page's tag with the funnel tag from the
 * previous screen. A confirm link starts ValidatePasswordActivity_ with request code 1, and a
 * RESULT_OK for that code rebuilds the task with the tab screen and ConfirmationOrderActivity_ on
 * top. The paused flag and isFinishing guard clicks and callbacks.
 */
package nl.belsavo.belstatus.android.ui.activity.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.checkout.CheckoutView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.bitlet.checkout.Checkout;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Short or full checkout for bundles/roaming packs
 */
@SuppressWarnings("WeakerAccess")
@EActivity(R.layout.activity_checkout)
public class CheckoutActivity extends BaseAuthActivity implements PageViewInteractionListener
{
    // --
    // Definitions
    // --

    private final static String PAGE_TAGGING = "tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht?funnelstep=20-overzicht";


    // --
    // Views
    // --

    @ViewById(R.id.checkout_content)
    CheckoutView checkoutView;


    // --
    // Members
    // --

    private BitletOperationGroup operation = new BitletOperationGroup();
    /**
     * Comes from the POSTPAID feature of the stored user and is false until one is found. It
     * chooses which bundles and checkout keys are loaded, read and cleared.
     */
    private boolean hasPostpaid;
    private boolean paused;

    // --
    // Intent extra
    // --

    @SuppressWarnings("unused")
    @Extra
    String fromTaggingFlow;

    /**
     * Passed to both checkout bitlets and on to password validation.
     */
    @SuppressWarnings("unused")
    @Extra
    String[] offeringIds;

    /**
     * When it is non-null the extra title is shown. It is also handed to the view with the data.
     */
    @SuppressWarnings("unused")
    @Extra
    ExtraBundlesScreenType extraBundleType;

    /**
     * When false, initCheckout clears the cached checkout for the user's plan so a fresh one is
     * loaded; ExtraBundleActivity passes true to reuse the checkout it just validated.
     */
    @SuppressWarnings("unused")
    @Extra
    boolean keepCache;

    /**
     * Passed to the view with the data; it defaults to false when the intent omits it.
     */
    @Extra
    boolean fromShortCheckout = false;

    // --
    // Activity
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Pre initialization
        super.onCreate(savedInstanceState);
        initializeAuth(LoginCheck.RequiresGeneralMobile);
    }


    // --
    // Initialization
    // --

    @AfterViews
    protected void initCheckout()
    {
        // Setup navigation
        if (extraBundleType != null)
        {
            setTitle(R.string.checkout_extra_title);
        } else {
            setTitle(R.string.checkout_bundles_title);
        }
        setupToolbar(CustomToolbar.Style.Default, true);
        // Features must be known before the cache clear below, because hasPostpaid picks which
        // checkout key is cleared.
        checkFeatures();

        // Setup interaction
        checkoutView.setInteractionListener(this);
        if (!keepCache)
        {
            BitletSynchronizer.instance.clearCache(hasPostpaid ? CacheKeys.mobilePostpaidCheckout : CacheKeys.mobilePrepaidCheckout);
        }

        // Setup operations
        operation.addBitletLoad(BundlesList.bitlet(this, true), CacheKeys.mobilePrepaidBundles, null);
        operation.addBitletLoad(BundlesList.bitlet(this, false), CacheKeys.mobilePostpaidBundles, null);
        // Both checkout loads use the same offering ids; loadData decides which one actually runs.
        operation.addBitletLoad(Checkout.bitlet(this, true, offeringIds), CacheKeys.mobilePrepaidCheckout, null);
        operation.addBitletLoad(Checkout.bitlet(this, false, offeringIds), CacheKeys.mobilePostpaidCheckout, null);
    }

    private void checkFeatures()
    {
        // Reads the first stored User from realm. When there is none, hasPostpaid keeps its
        // previous value.
        User currentUser = realm.where(User.class).findFirst();
        if (currentUser != null)
        {
            hasPostpaid = User.hasFeature(currentUser, UserFeature.POSTPAID);
        }
    }


    // --
    // Lifecycle
    // --

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;

        // Preparation
        OmnitureData oData = new OmnitureData(PAGE_TAGGING);
        // The tracked page is built from PAGE_TAGGING overlapped with the funnel tag handed in by
        // the previous screen.
        oData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        Tracker.track(oData);
        startLoginIfNeeded();
        checkFeatures();

        // Update with current data
        loadData(false);
        refreshView(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Continue to order confirmation when the password was validated
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            TaskStackBuilder pincodeStack = TaskStackBuilder.create(this);
            pincodeStack.addNextIntent(TabActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).get());
            pincodeStack.addNextIntent(ConfirmationOrderActivity_.intent(this).fromTaggingFlow(fromTaggingFlow).purpose(ValidatePurpose.OrderMobile).get());
            pincodeStack.startActivities();
            finish();
        }
    }


    // --
    // Interaction
    // --

    @Override
    @SuppressWarnings("RedundantCast")
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        if (!paused)
        {
            // Extract clicked link
            PageUri uri = new PageUri(link);

            // Track link click
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()))
            {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String)
                {
                    OmnitureData oData = new OmnitureData(PAGE_TAGGING);
                    oData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                    Tracker.track(oData.asPageLink((String)actionLabel));
                }
            }

            // Handle click
            if (uri.getScheme().equals(PageLinks.scheme))
            {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null)
                {
                    switch (checkPage)
                    {
                        case MobileBundlesCheckoutConfirm:
                        case MobileExtraBundlesCheckoutConfirm:
                        case MobileRoamingEuropeBundlesCheckoutConfirm:
                        case MobileRoamingWorldBundlesCheckoutConfirm:
                            // Every confirm variant goes through password validation, passing
                            // along the funnel tag and offering ids; the result comes back in
                            // onActivityResult.
                            ValidatePasswordActivity_.intent(this).fromTaggingFlow(fromTaggingFlow).offeringIds(offeringIds).purpose(ValidatePurpose.OrderMobile).startForResult(1);
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh is not used on this screen, so the request is ignored.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
    }


    // --
    // Authentication
    // --

    @Override
    protected void loginComplete()
    {
        // Update user data
        loadData(true);
    }


    // --
    // Loading and action
    // --

    private void refreshView(boolean animated)
    {
        // Update the view
        if (loggedInUser() != null)
        {
            // Only the keys included by the last loadData are checked, so states of the other plan
            // type are ignored.
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey))
            {
                // Show loading screen
                checkoutView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey)) {
                // Show error screen
                checkoutView.setState(ViewState.Error, animated);
            } else {
                // Show content
                BundlesList bundlesList = BitletSynchronizer.instance.getCachedBitlet(hasPostpaid ? CacheKeys.mobilePostpaidBundles : CacheKeys.mobilePrepaidBundles, BundlesList.class);
                // Data is supplied only when both the bundles list and the checkout for the user's
                // plan are cached; otherwise the view goes Idle with whatever it already shows.
                Checkout checkout = BitletSynchronizer.instance.getCachedBitlet(hasPostpaid ? CacheKeys.mobilePostpaidCheckout : CacheKeys.mobilePrepaidCheckout, Checkout.class);
                if (bundlesList != null && checkout != null)
                {
                    checkoutView.supplyData(checkout, bundlesList, extraBundleType, hasPostpaid, fromShortCheckout);
                }
                checkoutView.setState(ViewState.Idle, animated);
            }
        }
    }

    private void loadData(boolean forced)
    {
        if (loggedInUser() != null)
        {
            // For example, hasPostpaid true includes only mobilePostpaidBundles and
            // mobilePostpaidCheckout, and the prepaid pair is left out of the run.
            operation.setCacheKeyIncluded(CacheKeys.mobilePostpaidBundles, hasPostpaid);
            operation.setCacheKeyIncluded(CacheKeys.mobilePrepaidBundles, !hasPostpaid);
            operation.setCacheKeyIncluded(CacheKeys.mobilePostpaidCheckout, hasPostpaid);
            operation.setCacheKeyIncluded(CacheKeys.mobilePrepaidCheckout, !hasPostpaid);
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    if (!isFinishing() && !paused)
                    {
                        // Clear the cached checkout when it has no validated orders
                        Checkout checkout = BitletSynchronizer.instance.getCachedBitlet(hasPostpaid ? CacheKeys.mobilePostpaidCheckout : CacheKeys.mobilePrepaidCheckout, Checkout.class);
                        // The argument is the prepaid flag, hence !hasPostpaid. A checkout with
                        // zero validated orders is cleared before refreshView runs, so no checkout
                        // is found and no data is supplied.
                        if (checkout != null && checkout.obtainValidatedOrders(!hasPostpaid).size() == 0)
                        {
                            BitletSynchronizer.instance.clearCache(hasPostpaid ? CacheKeys.mobilePostpaidCheckout : CacheKeys.mobilePrepaidCheckout);
                        }

                        // Update screen
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable e)
    {
        // A null exception means the load succeeded. Errors are passed to handleApiError only when
        // an error overlay exists.
        if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }
}
