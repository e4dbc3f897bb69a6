/*
 * Runs the screen where a logged-in mobile user picks bundles, bundle combinations and extras,
 * then has the chosen orders validated before moving on to checkout. Once views are bound, one
 * operation group holds two list loads, prepaid and postpaid, and loadData switches on only the
 * key that matches the user's prepaid flag before starting it. Both the completion of that
 * operation and every resume call refreshView, which turns the cache states of the included keys
 * into a loading, error or idle view and supplies the cached list. Links clicked in the view
 * either change the selection held by the view's migration manager, or open another screen,
 * checkout validation or a browser. The paused flag makes link clicks and late async callbacks do
 * nothing between onPause and onResume.
 */
package nl.belsavo.belstatus.android.ui.activity.bundles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.checkout.CheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.bundles.BundlesView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.bitlet.checkout.Checkout;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSimcardNotCapableException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_bundles)
public class BundlesActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // -------------------------------------------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------------------------------------------

    private final static String PAGE_TAGGING = "tracktabfunnel://[[app]]/mobiel/abonnement/wijzigen?funnelstep=10-start";

    // -------------------------------------------------------------------------------------------------------------
    // Main views
    // -------------------------------------------------------------------------------------------------------------

    @ViewById(R.id.activity_bundles_refresher)
    SwipeRefreshLayout refresherView;

    /**
     * Renders the bundle list and owns the migration manager that holds the current selection of
     * bundles, combinations and extras.
     */
    @ViewById(R.id.activity_bundles_content)
    BundlesView bundlesView;

    // -------------------------------------------------------------------------------------------------------------
    // Other members
    // -------------------------------------------------------------------------------------------------------------

    private BitletOperationGroup operation = new BitletOperationGroup();
    /**
     * Set from the user's features in checkFeatures and passed to the view on every supply or
     * update, so prices follow the user's VAT mode.
     */
    private boolean exVAT;
    /**
     * True when the user lacks the postpaid feature; it picks which list cache key is loaded and
     * read and which checkout cache key is used.
     */
    private boolean isPrepaid;
    /**
     * Set in onPause and cleared in onResume; link clicks and completion callbacks do nothing
     * while it is true, so no screen or UI change is started in the background.
     */
    private boolean paused;

    // -------------------------------------------------------------------------------------------------------------
    // Activity implementation
    // -------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The base activity must be created before initializeAuth sets the login requirement for
        // this screen.
        super.onCreate(savedInstanceState);

        //Initialize
        initializeAuth(LoginCheck.RequiresGeneralMobile);
    }

    /**
     * Runs once the annotated views are injected, so refresherView and bundlesView are non-null
     * from here on.
     */
    @AfterViews
    protected void initBundles()
    {
        //Initialize swipe refresh and other views
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.primary),
                ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);
        bundlesView.setInteractionListener(this);

        //Preset features
        checkFeatures();

        //Setup toolbar
        setupToolbar(CustomToolbar.Style.Default, true);

        //Setup bitlet operation group
        operation.addBitletLoad(BundlesList.bitlet(this, true), CacheKeys.mobilePrepaidBundles, null);
        // Both loads are registered once; loadData later includes only one of these keys, so each
        // start of the operation fetches just the list for the user's type.
        operation.addBitletLoad(BundlesList.bitlet(this, false), CacheKeys.mobilePostpaidBundles, null);
    }

    /**
     * Without a logged-in user the flags keep their last values and only the generic title is
     * shown.
     */
    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            exVAT = User.hasFeature(currentUser, UserFeature.USE_EX_VAT);
            isPrepaid = !User.hasFeature(currentUser, UserFeature.POSTPAID);
            setTitle(isPrepaid ? R.string.bundles_page_title_prepaid : R.string.bundles_page_title);
        }
        else
        {
            setTitle(R.string.bundles_page_title_generic);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // From here on, callbacks that finish are ignored until the next resume.
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        // The funnel start is tracked on every resume, including a return from checkout.
        Tracker.track(PAGE_TAGGING);

        //Handle login
        startLoginIfNeeded();
        // Features are read again before loadData, because the user can have changed while the
        // screen was away and isPrepaid picks the key to load.
        checkFeatures();

        //Load or refresh view
        loadData(false);
        // A non-animated refresh shows the current cache state at once; the load's completion
        // later refreshes again with animation.
        refreshView(false);
    }

    // -------------------------------------------------------------------------------------------------------------
    // Callbacks
    // -------------------------------------------------------------------------------------------------------------

    @Override
    public void onRefresh()
    {
        // Without a logged-in user a pull does nothing, and the spinner is not stopped here.
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            loadData(true);
            // The view is switched to loading only if the forced start left an included key in
            // loading state; otherwise the existing content stays visible under the spinner.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0])))
            {
                refreshView(true);
            }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        //Do navigation when not paused
        if (!paused)
        {
            //Go through parameters
            PageUri uri = new PageUri(link);
            // Tracking needs component info; clicks without it still navigate below.
            if (componentInfo != null)
            {
                // Only internal page links and web URLs are tracked, and only when the component
                // gives a string action label.
                if (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())
                {
                    //Track link clicks with an action label
                    Object actionLabel = componentInfo.get("actionLabel");
                    if (actionLabel instanceof String)
                    {
                        Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String)actionLabel));
                    }
                }
            }

            //Handle internal app links
            if (uri.getScheme().equals(PageLinks.scheme))
            {
                // An unknown page link gives null and is ignored; page values without a case here
                // also do nothing.
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null)
                {
                    switch (checkPage)
                    {
                        case MobileExtraBundles:
                            startActivity(ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.ExtraData).get());
                            break;

                        case MobileRoamingEuropeBundles:
                            startActivity(ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.RoamingEurope).get());
                            break;

                        case MobileRoamingWorldBundles:
                            startActivity(ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.RoamingWorld).get());
                            break;

                        case MobileBundlesCheckout:
                            // A link that carries an orderId runs the short extra-data flow for
                            // that single order, while a link without one validates every order id
                            // the migration manager holds.
                            String orderId = uri.getParameters().get("orderId");
                            if (!TextUtils.isEmpty(orderId))
                            {
                                validateAndContinue(new String[] { orderId }, true);
                            }
                            else
                            {
                                validateAndContinue(bundlesView.getMigrationManager().getOrderIds(), false);
                            }
                            break;
                    }
                }
            }

            //Handle bundle combination actions
            if (uri.getScheme().equals(ActionLinks.scheme))
            {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                String codeParameter = uri.getParameters().get("code");
                // A missing code or unknown action leaves the selection unchanged, but the view is
                // still redrawn below.
                if (codeParameter != null && checkAction != null)
                {
                    switch (checkAction)
                    {
                        case SelectBundleCombination:
                            bundlesView.getMigrationManager().addBundleCombination(codeParameter);
                            break;

                        case DeselectBundleCombination:
                            bundlesView.getMigrationManager().removeBundleCombination(codeParameter);
                            break;

                        case SelectBundle:
                            bundlesView.getMigrationManager().addBundle(codeParameter);
                            break;

                        case DeselectBundle:
                            bundlesView.getMigrationManager().removeBundle(codeParameter);
                            break;

                        case AddExtra:
                            bundlesView.getMigrationManager().addExtra(codeParameter);
                            break;

                        case RemoveExtra:
                            bundlesView.getMigrationManager().removeExtra(codeParameter);
                            break;
                    }
                }
                // The view rebuilds its migration display with the current VAT and prepaid flags
                // after every action link, so a select or deselect shows at once.
                bundlesView.updateMigrationData(exVAT, isPrepaid);
            }

            //Handle web URL
            if (uri.isWebUrl())
            {
                // The raw link string is opened, not the parsed PageUri, so the browser receives
                // the URL exactly as the component gave it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
        // Only the enabled flag is applied to the pull-to-refresh control.
        refresherView.setEnabled(enabled);
    }

    // -------------------------------------------------------------------------------------------------------------
    // BaseAuthActivity implementation
    // -------------------------------------------------------------------------------------------------------------

    @Override
    protected void loginComplete()
    {
        // Features are read before the forced load so the right key is included for the user who
        // just logged in.
        checkFeatures();
        loadData(true);
    }

    // -------------------------------------------------------------------------------------------------------------
    // Other methods
    // -------------------------------------------------------------------------------------------------------------

    private void validateAndContinue(final String[] orderIds, final boolean isShortExtraMBFlow)
    {
        // The progress indicator is cleared in both callbacks, but only when the activity is
        // neither finishing nor paused.
        bundlesView.setValidateProgress(true);
        // The checkout result is stored under the prepaid or postpaid checkout key, matching
        // isPrepaid.
        BitletSynchronizer.instance.load(Checkout.bitlet(this, isPrepaid, orderIds), isPrepaid ? CacheKeys.mobilePrepaidCheckout : CacheKeys.mobilePostpaidCheckout, true, new BitletResultObserver.CompletionListener<Checkout>() {
            @Override
            public void onSuccess(Checkout result)
            {
                if (!isFinishing() && !paused)
                {
                    bundlesView.setValidateProgress(false);
                    // Checkout opens only if at least one order comes back validated; with none,
                    // the progress stops and the user stays on this screen.
                    if (result.obtainValidatedOrders(isPrepaid).size() > 0)
                    {
                        // keepCache and the order ids let checkout reuse this validation; the
                        // short flow gets its own funnel tag, and the full flow reuses this page's
                        // tag.
                        startActivity(CheckoutActivity_.intent(BundlesActivity.this)
                                .offeringIds(orderIds)
                                .fromShortCheckout(isShortExtraMBFlow)
                                .fromTaggingFlow(isShortExtraMBFlow ? "tracktabfunnel://[[app]]/mobiel/abonnement/extradata?funnelstep=10-start" : BundlesActivity.PAGE_TAGGING)
                                .keepCache(true)
                                .get());
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {
                if (!isFinishing() && !paused)
                {
                    //Track
                    OmnitureData data = new OmnitureData(OmnitureTags.fromMobileSubscriptionChangeFailed(ErrorManager.obtainErrorMessage(BundlesActivity.this, e)));
                    data.overlapHierarchy(new OmnitureData(PAGE_TAGGING));
                    Tracker.track(data);

                    //Handle error
                    bundlesView.setValidateProgress(false);
                    // Two separate checks decide handling: a not-capable simcard skips
                    // handleApiError but reaches handleErrorIfNeeded, which shows the list in its
                    // not-capable mode, while an authorization or session error goes through
                    // handleApiError but skips handleErrorIfNeeded.
                    if (e instanceof BelsavoSimcardNotCapableException)
                    {
                        //Error shows an overlay, but will still show a proper list
                    }
                    else
                    {
                        handleApiError(e);
                    }
                    if (e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException)
                    {
                        //Authorization errors will be handled globally
                    }
                    else
                    {
                        handleErrorIfNeeded(e);
                    }
                }
            }
        });
    }

    /**
     * Reads only the included cache keys, so a stale entry for the other subscription type never
     * affects the state shown.
     */
    private void refreshView(boolean animated)
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            // Loading is checked before Unavailable, so if one key is loading and another is
            // unavailable the view shows loading.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey))
            {
                bundlesView.setState(ViewState.Loading, animated);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey))
            {
                bundlesView.setState(ViewState.Error, animated);
            }
            else
            {
                // The list is supplied in normal mode; if nothing is cached the view still goes
                // idle, without new data.
                BundlesList bundlesList = BitletSynchronizer.instance.getCachedBitlet(isPrepaid ? CacheKeys.mobilePrepaidBundles : CacheKeys.mobilePostpaidBundles, BundlesList.class);
                if (bundlesList != null)
                {
                    bundlesView.supplyData(bundlesList, exVAT, isPrepaid, false);
                }
                bundlesView.setState(ViewState.Idle, animated);
            }
            // The spinner stops only when no included key is loading or refreshing, so a
            // background refresh keeps it visible.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey))
            {
                refresherView.setRefreshing(false);
            }
        }
    }

    /**
     * When forced is false the synchronizer decides whether the cache needs loading; onRefresh and
     * loginComplete pass true.
     */
    private void loadData(boolean forced)
    {
        final User currentUser = loggedInUser();
        if (currentUser != null)
        {
            // Exactly one of the two list keys is included at a time, always the opposite of the
            // other.
            operation.setCacheKeyIncluded(CacheKeys.mobilePrepaidBundles, isPrepaid);
            operation.setCacheKeyIncluded(CacheKeys.mobilePostpaidBundles, !isPrepaid);
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {
                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    // A result that arrives while paused is dropped; the next onResume refreshes
                    // from the cache instead.
                    if (!isFinishing() && !paused)
                    {
                        refreshView(true);
                        // The exception can be null on success, which handleErrorIfNeeded treats
                        // as nothing to do.
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    /**
     * A not-capable simcard is not shown as an error state: the cached list is shown in
     * not-capable mode and the view goes idle.
     */
    private void handleErrorIfNeeded(Throwable e)
    {
        if (e != null && e instanceof BelsavoSimcardNotCapableException)
        {
            //Show the cached bundles in the mode for a simcard that isn't capable
            BundlesList bundlesList = BitletSynchronizer.instance.getCachedBitlet(isPrepaid ? CacheKeys.mobilePrepaidBundles : CacheKeys.mobilePostpaidBundles, BundlesList.class);
            if (bundlesList != null)
            {
                bundlesView.supplyData(bundlesList, exVAT, isPrepaid, true);
            }
            bundlesView.setState(ViewState.Idle, true);
        }
        else if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }
}
