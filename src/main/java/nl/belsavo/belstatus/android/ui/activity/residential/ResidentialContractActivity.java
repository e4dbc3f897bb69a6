/*
 * Shows the residential subscription contract for a logged-in residential user, loaded through the
 * shared bitlet synchronizer and its cache rather than through direct API calls. A single
 * operation sequence gets the contract load added once after the views bind. That sequence is
 * started on resume, on pull to refresh and after login, and its completion callback redraws the
 * view unless the activity is paused or finishing. refreshView picks a loading, error or idle
 * state from the cache entries of that sequence. Feature flags read from the user decide VAT
 * display and whether channel and extra changes are offered.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationSequence;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.residentialsummary.ResidentialContractView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Residential contract activity
 */
@EActivity(R.layout.activity_residential_contract)
public class ResidentialContractActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // --
    // Members
    // --

    @ViewById(R.id.activity_residential_contract_refresher) SwipeRefreshLayout refresherView;
    @ViewById(R.id.activity_residential_contract_content) ResidentialContractView subscriptionView;

    /**
     * Feature flags refreshed by checkFeatures; they keep their previous values, false at start,
     * when no user is logged in.
     */
    private boolean exVat;
    private boolean canChangeChannels;
    private boolean canChangeExtras;
    /**
     * Built once and reused for every load; its included cache keys also drive the state checks in
     * refreshView and onRefresh.
     */
    private BitletOperationSequence operation = new BitletOperationSequence();
    /**
     * True between onPause and onResume, so link taps and load callbacks that arrive while in the
     * background are ignored.
     */
    private boolean paused;

    private static final String PAGE_TAGGING = "trackstate://[[app]]/thuis/abonnement";

    // --
    // Activity setup
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Residential login is required; loginComplete below reloads the data once a login
        // finishes.
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @AfterViews
    protected void initSubscription()
    {
        // Pull to refresh stays off until the content view enables it through
        // onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        subscriptionView.setInteractionListener(this);
        checkFeatures();

        setTitle(R.string.subscription_actionbar_title);
        setupToolbar(CustomToolbar.Style.Default, true);

        // Registers the contract load under its cache key, so later startOperation calls and state
        // checks cover that key.
        operation.addBitletLoad(ResidentialSubscription.bitlet(this), CacheKeys.residentialContract, null);
    }

    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            exVat = User.hasResidentialFeature(currentUser, UserFeature.USE_EX_VAT);
            // Changing channels needs both the general change feature and the ITV change feature,
            // while extras need only the general one; with RES_CHANGE set and RES_ITV_CHANGE
            // unset, extras are editable but channels are not.
            canChangeChannels = User.hasResidentialFeature(currentUser, UserFeature.RES_CHANGE) && User.hasResidentialFeature(currentUser, UserFeature.RES_ITV_CHANGE);
            canChangeExtras = User.hasResidentialFeature(currentUser, UserFeature.RES_CHANGE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
        // Features are re-read before loading so drawn data uses current flags; refreshView(false)
        // shows the current cache state at once, while the load callback redraws with animation
        // when done.
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        checkFeatures();
        loadData(false);
        refreshView(false);
    }

    @Override
    public void onRefresh()
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            loadData(true);
            // The view only switches to loading when the forced load actually put an entry into
            // Loading; otherwise the current content stays visible while refreshing.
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
            PageUri uri = new PageUri(link);
            // Tracking only happens for page or web links whose componentInfo carries a String
            // actionLabel.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()))
            {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String)
                {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }
            if (uri.getScheme().equals(PageLinks.scheme))
            {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                // Only these two residential destinations are handled; other page links do nothing
                // here.
                if (checkPage != null && checkPage == PageLinks.ResidentialChannelPackages)
                {
                    ResidentialChannelPackagesActivity_.intent(this).start();
                }
                else if (checkPage != null && checkPage == PageLinks.ResidentialExtraOptions)
                {
                    ResidentialExtraOptionsActivity_.intent(this).start();
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDependencies)
    {
        // The content view decides when pull to refresh is allowed; the dependency list is not
        // used here.
        refresherView.setEnabled(enable);
    }

    @Override
    protected void loginComplete()
    {
        // After a login the features are re-read and a forced load is started.
        checkFeatures();
        loadData(true);
    }

    // --
    // Data loading
    // --

    private void refreshView(boolean animate)
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            // View state
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            // States are checked in priority order, so a key still loading shows the loading state
            // even if another key is unavailable.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey))
            {
                subscriptionView.setState(ViewState.Loading, animate);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey))
            {
                subscriptionView.setState(ViewState.Error, animate);
            }
            else
            {
                ResidentialSubscription subscription = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialContract, ResidentialSubscription.class);
                if (subscription != null)
                {
                    // Idle is set below even when no cached subscription exists, in which case the
                    // view is not given new data.
                    subscriptionView.supplyData(subscription, canChangeChannels, canChangeExtras, exVat);
                }
                subscriptionView.setState(ViewState.Idle, animate);
            }

            // Turn off pull to refresh progress bar
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey))
            {
                refresherView.setRefreshing(false);
            }
        }
    }

    private void loadData(boolean refresh)
    {
        User currentUser = loggedInUser();
        if (currentUser != null)
        {
            BitletSynchronizer.instance.startOperation(operation, refresh,
                new BitletOperation.CompletionListener()
                {
                    @Override
                    public void onComplete(Throwable error, boolean isCanceled)
                    {
                        // A callback arriving while paused or closing leaves the view untouched
                        // and shows no error; onResume redraws later.
                        if (!isFinishing() && !paused)
                        {
                            refreshView(true);
                            handleErrorIfNeeded(error);
                        }
                    }
                }
            );
        }
    }

    private void handleErrorIfNeeded(Throwable error)
    {
        // Errors are only passed to the base handler when an error overlay exists.
        if (error != null && getErrorOverlay() != null)
        {
            handleApiError(error);
        }
    }
}
