/*
 * Shows the extra data or roaming bundles for the logged-in mobile user, lets the user add or
 * remove extras, and validates the chosen order before opening checkout. Views are wired once in
 * initExtraBundles. Each onResume tracks the page, re-reads whether the user is prepaid, and then
 * either closes the screen or loads data and refreshes the view. loadData runs a shared
 * BitletOperationGroup that includes only the prepaid or only the postpaid bundles key, and
 * refreshView derives the loading, error or content state from those included keys. Action links
 * change the selection held by the view's migration manager, and checkout links call
 * validateAndContinue, which opens CheckoutActivity_ only when the checkout has validated orders.
 * The paused flag and isFinishing keep late callbacks and clicks from touching the screen.
 */
package nl.belsavo.belstatus.android.ui.activity.bundles;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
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
import nl.belsavo.belstatus.android.ui.activity.checkout.CheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.bundles.ExtraBundlesView;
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
 * Bundle/roaming pack detail activity
 */
@SuppressWarnings("FieldCanBeLocal")
@EActivity(R.layout.activity_extra_bundles)
public class ExtraBundleActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // --
    // Views
    // --

    @ViewById(R.id.activity_extra_bundles_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_extra_bundles_content)
    ExtraBundlesView extraBundlesView;

    // --
    // Members
    // --

    private BitletOperationGroup operation = new BitletOperationGroup();
    /**
     * True when the stored user lacks the POSTPAID feature; it is false until checkFeatures finds
     * a user. It chooses which bundles key loadData includes, which cached list refreshView shows,
     * and which checkout key validateAndContinue loads.
     */
    private boolean isPrepaid;
    /**
     * Set in onPause and cleared in onResume; link clicks and async completion listeners check it,
     * so nothing updates the view or navigates while the activity is in the background.
     */
    private boolean paused;
    /**
     * Set once in initExtraBundles from the screen type. It is tracked on every resume, used as
     * the base for link-click tracking, and handed to checkout as the funnel it came from.
     */
    private String pageTagging;

    // --
    // Intent extra
    // --

    @SuppressWarnings("unused")
    @Extra
    ExtraBundlesScreenType extraBundleType;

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
    protected void initExtraBundles()
    {
        // Setup refresher
        refresherView.setEnabled(false);
        // The pull indicator stays disabled until the content view turns it on through
        // onSwipeRefreshEnable.
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        // Setup view
        extraBundlesView.setInteractionListener(this);
        // Only an explicitly passed type sets a validate link. With a null extra the view gets
        // none, while the title and tagging below still fall back to ExtraData through
        // getExtraBundleType.
        if (extraBundleType != null)
        {
            switch (extraBundleType)
            {
                case ExtraData:
                    extraBundlesView.setValidateLink(PageLinks.MobileExtraBundlesCheckout);
                    break;
                case RoamingEurope:
                    extraBundlesView.setValidateLink(PageLinks.MobileRoamingEuropeBundlesCheckout);
                    break;
                case RoamingWorld:
                    extraBundlesView.setValidateLink(PageLinks.MobileRoamingWorldBundlesCheckout);
                    break;
                default:
                    // Do nothing
                    break;
            }
        }

        // Setup navigation
        setTitle(getExtraBundleType() == ExtraBundlesScreenType.ExtraData ? R.string.extra_bundle_extramb_title : R.string.extra_bundle_roaming_title);
        // getExtraBundleType never returns null, so this switch cannot throw when the extra is
        // missing; a missing extra yields the extradata tag and the extra MB title.
        switch (getExtraBundleType())
        {
            case ExtraData:
                pageTagging = "tracktabfunnel://[[app]]/mobiel/abonnement/extradata?funnelstep=10-start";
                break;
            case RoamingEurope:
                pageTagging = "tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-eu?funnelstep=10-start";
                break;
            case RoamingWorld:
                pageTagging = "tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-wereld?funnelstep=10-start";
                break;
            default:
                // Do nothing
                break;
        }
        checkFeatures();
        setupToolbar(CustomToolbar.Style.Default, true);

        // Setup operations
        operation.addBitletLoad(BundlesList.bitlet(this, true), CacheKeys.mobilePrepaidBundles, null);
        operation.addBitletLoad(BundlesList.bitlet(this, false), CacheKeys.mobilePostpaidBundles, null);
    }

    /**
     * Leaves isPrepaid unchanged when no user is logged in, so an earlier value survives until a
     * user is available again.
     */
    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            isPrepaid = !User.hasFeature(currentUser, UserFeature.POSTPAID);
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
        Tracker.track(pageTagging);
        // Features are re-read after the login check because the stored user may have changed
        // while the screen was hidden.
        startLoginIfNeeded();
        checkFeatures();

        // Close when extra data is opened by a prepaid user
        if (extraBundleType == ExtraBundlesScreenType.ExtraData && isPrepaid)
        {
            finish();
        } else
        {
            // Update with current data
            loadData(false);
            // Shows the current cache state at once without animation; the completion listener
            // started by loadData refreshes again, with animation, when loading ends.
            refreshView(false);
        }
    }


    // --
    // Interaction
    // --

    @Override
    public void onRefresh()
    {
        // Update with new data
        if (loggedInUser() != null)
        {
            loadData(true);
            // After a forced reload, the view switches to the loading state only if one of the
            // included keys is actually loading. Otherwise the loadData completion listener
            // updates it.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0])))
            {
                refreshView(true);
            }
        }
    }

    @Override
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
                    Tracker.track(new OmnitureData(pageTagging).asPageLink((String)actionLabel));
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
                        case MobileExtraBundlesCheckout:
                        case MobileRoamingEuropeBundlesCheckout:
                        case MobileRoamingWorldBundlesCheckout:
                            // All three checkout links are handled alike. Which one the view
                            // offers depends on the validate link set in initExtraBundles, and the
                            // order ids are read from the view's migration manager at click time.
                            validateAndContinue(extraBundlesView.getMigrationManager().getOrderIds());
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
            }
            if (uri.getScheme().equals(ActionLinks.scheme))
            {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                String codeParameter = uri.getParameters().get("code");
                // An action link without a code, or with an unknown action, changes nothing.
                // updateMigrationData still runs for every action-scheme link.
                if (codeParameter != null && checkAction != null)
                {
                    switch (checkAction)
                    {
                        case AddExtra:
                            extraBundlesView.getMigrationManager().addExtra(codeParameter);
                            break;
                        case RemoveExtra:
                            extraBundlesView.getMigrationManager().removeExtra(codeParameter);
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
                extraBundlesView.updateMigrationData();
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
        // refreshDependencies is ignored; the view only switches pull-to-refresh on or off.
        refresherView.setEnabled(enabled);
    }


    // --
    // Login and authentication
    // --

    @Override
    protected void loginComplete()
    {
        // Update user data
        checkFeatures();
        // Features are re-read before the forced load so that the bundles key matching the new
        // user is the one included.
        loadData(true);
    }


    // --
    // Loading and action
    // --

    private void validateAndContinue(String[] orderIds)
    {
        // Show progress and load checkout
        extraBundlesView.setValidateProgress(true);
        // The checkout is stored under the prepaid or postpaid checkout key. CheckoutActivity
        // reuses that cached result because keepCache(true) is passed below.
        BitletSynchronizer.instance.load(Checkout.bitlet(this, isPrepaid, orderIds), isPrepaid ? CacheKeys.mobilePrepaidCheckout : CacheKeys.mobilePostpaidCheckout, true, new BitletResultObserver.CompletionListener<Checkout>()
        {
            @Override
            public void onSuccess(Checkout checkout)
            {
                // Results that arrive while paused or finishing are dropped, so neither the
                // progress indicator nor the navigation is touched.
                if (!isFinishing() && !paused)
                {
                    extraBundlesView.setValidateProgress(false);
                    // With no validated orders the user stays on this screen, and only the
                    // progress indicator is cleared.
                    if (checkout.obtainValidatedOrders(isPrepaid).size() > 0)
                    {
                        startActivity(CheckoutActivity_.intent(ExtraBundleActivity.this).extraBundleType(extraBundleType).offeringIds(orderIds).fromTaggingFlow(pageTagging).keepCache(true).get());
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                if (!isFinishing() && !paused)
                {
                    extraBundlesView.setValidateProgress(false);
                    handleApiError(e);
                }
            }
        });
    }

    /**
     * Loading wins over Unavailable, which wins over content. For example, a postpaid list still
     * loading shows Loading even if an older entry is unavailable.
     */
    private void refreshView(boolean animated)
    {
        // Update the view
        if (loggedInUser() != null)
        {
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey))
            {
                // Show loading screen
                extraBundlesView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey)) {
                // Show error screen
                extraBundlesView.setState(ViewState.Error, animated);
            } else {
                // Show content
                BundlesList bundlesList = BitletSynchronizer.instance.getCachedBitlet(isPrepaid ? CacheKeys.mobilePrepaidBundles : CacheKeys.mobilePostpaidBundles, BundlesList.class);
                // The view is set to Idle even when no list is cached; data is supplied only when
                // one exists.
                if (bundlesList != null)
                {
                    extraBundlesView.supplyData(bundlesList, isPrepaid, extraBundleType);
                }
                extraBundlesView.setState(ViewState.Idle, animated);
            }

            // End spinning indicator
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey))
            {
                refresherView.setRefreshing(false);
            }
        }
    }

    /**
     * For example, isPrepaid true includes only mobilePrepaidBundles, so the operation fetches
     * just that list, and refreshView checks states for that key alone.
     */
    private void loadData(boolean forced)
    {
        if (loggedInUser() != null)
        {
            operation.setCacheKeyIncluded(CacheKeys.mobilePrepaidBundles, isPrepaid);
            operation.setCacheKeyIncluded(CacheKeys.mobilePostpaidBundles, !isPrepaid);
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    // The screen is refreshed and errors are reported only while the activity is
                    // visible.
                    if (!isFinishing() && !paused)
                    {
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    /**
     * API errors are passed to handleApiError only when an error overlay exists; a null exception
     * means success and is ignored.
     */
    private void handleErrorIfNeeded(Throwable e)
    {
        if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }


    // --
    // Helpers
    // --

    private ExtraBundlesScreenType getExtraBundleType()
    {
        // A missing extra is treated as ExtraData.
        ExtraBundlesScreenType useExtraBundleType = extraBundleType;
        if (useExtraBundleType == null)
        {
            useExtraBundleType = ExtraBundlesScreenType.ExtraData;
        }
        return useExtraBundleType;
    }
}
