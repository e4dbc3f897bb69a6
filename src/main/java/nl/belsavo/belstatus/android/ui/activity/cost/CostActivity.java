/*
 * Shows the cost overview for either a residential or a mobile postpaid account, as chosen by the
 * isResidential extra. initCost registers bitlet loads under cache keys in a single operation
 * group. loadData starts that group through the shared BitletSynchronizer. refreshView then reads
 * the cache state of the included keys to show loading, error or the cached data. Feature flags of
 * the logged-in user decide which residential loads are included and whether VAT-exclusive amounts
 * are shown. Completion callbacks are ignored while paused or finishing, and onResume reloads and
 * redraws.
 */
package nl.belsavo.belstatus.android.ui.activity.cost;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.cost.CostView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.bitlet.cost.CostOverview;
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.bitlet.usage.VideoOnDemand;
import nl.belsavo.belstatus.bitlet.usage.Voice;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cost)
public class CostActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // Layout components
    @ViewById(R.id.activity_cost_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_cost_content)
    CostView costView;

    // Extra and logic properties
    @Extra
    boolean isResidential;

    // Internal properties
    private boolean hasVoiceResidential = false;
    /**
     * Set by checkFeatures together with hasVoiceResidential. loadData uses both to include or
     * exclude the video and voice usage keys.
     */
    private boolean hasVideoResidential = false;
    /**
     * Read from the residential feature set in residential mode and from the general features
     * otherwise. It is passed to both CostView supply methods.
     */
    private boolean exVAT = false;
    private String pageTagging;
    /**
     * One group is reused for the activity's lifetime. Its currently included cache keys are
     * exactly the keys refreshView and onRefresh check.
     */
    private BitletOperationGroup operation = new BitletOperationGroup();
    /**
     * Lets the load completion callback skip view updates between onPause and onResume.
     */
    private boolean paused;


    // Activity overrides
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The required login type follows the extra: residential pages need a residential login,
        // and all others need mobile postpaid.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
    }

    /**
     * Swipe-refresh starts disabled and stays off until CostView enables it through
     * onSwipeRefreshEnable.
     */
    @AfterViews
    protected void initCost()
    {
        // Refresher setup
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        // View setup
        costView.setInteractionListener(this);

        // Toolbar setup
        setTitle(R.string.cost_toolbar_title);
        setupToolbar(CustomToolbar.Style.Default, true);

        // Check feature flags
        checkFeatures();

        // Initialize bitlets and tagging
        pageTagging = isResidential ? "trackstate://[[app]]/thuis/kosten" : "trackstate://[[app]]/mobiel/kosten";
        // Residential mode registers three loads, and loadData may later exclude voice and video.
        // Mobile mode registers only the cost overview.
        if (isResidential) {
            operation.addBitletLoad(ResidentialSubscription.bitlet(this), CacheKeys.residentialContract, null);
            operation.addBitletLoad(VideoOnDemand.bitlet(this), CacheKeys.residentialVideoUsage, null);
            operation.addBitletLoad(Voice.bitlet(this), CacheKeys.residentialVoiceUsage, null);
        } else {
            operation.addBitletLoad(CostOverview.bitlet(this), CacheKeys.mobileCostOverview, null);
        }
    }

    /**
     * Without a logged-in user the flags keep their previous values, which start as false.
     */
    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        if (currentUser != null) {
            if (isResidential) {
                hasVoiceResidential = User.hasResidentialFeature(currentUser, UserFeature.RES_VOICE);
                hasVideoResidential = User.hasResidentialFeature(currentUser, UserFeature.RES_ITV);
                exVAT = User.hasResidentialFeature(currentUser, UserFeature.USE_EX_VAT);
            } else {
                exVAT = User.hasFeature(currentUser, UserFeature.USE_EX_VAT);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Marks the activity paused so a load finishing in the background does not touch the
        // views. onResume redraws instead.
        paused = true;
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        Tracker.track(pageTagging);
        // Features are refreshed before loadData so the voice and video inclusion matches the
        // current user. The unforced load lets the synchronizer reuse valid cache, and
        // refreshView(false) draws the current state without animation.
        startLoginIfNeeded();
        checkFeatures();
        loadData(false);
        refreshView(false);
    }


    // Refreshing
    @Override
    public void onRefresh()
    {
        loadData(true);
        // The loading state is shown only when the forced load actually put an included key into
        // loading. Otherwise the completion callback updates the view.
        if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0]))) {
            refreshView(true);
        }
    }

    @Override
    public void onLinkClick(String url, Map<String, Object> componentInfo)
    {
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies)
    {
        // The content view decides when pulling to refresh is allowed.
        refresherView.setEnabled(enable);
    }

    @Override
    protected void loginComplete()
    {
        // The user may have changed, so flags are re-read before a forced reload.
        checkFeatures();
        loadData(true);
    }


    // View and data management
    private void refreshView(boolean animated)
    {
        // Does nothing without a logged-in user. Loading wins over Unavailable, which wins over
        // showing data. For example, if the contract is unavailable while voice is still loading,
        // the view shows Loading.
        if (loggedInUser() != null) {
            String[] cacheKeys = operation.getIncludedCacheKeys().toArray(new String[0]);
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKeys)) {
                costView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKeys)) {
                costView.setState(ViewState.Error, animated);
            } else {
                if (isResidential) {
                    // All three residential bitlets are fetched here even when voice or video was
                    // excluded from the operation. The state checks above covered only the
                    // included keys.
                    costView.supplyResidentialData(BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialVoiceUsage, Voice.class),
                            BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialVideoUsage, VideoOnDemand.class),
                            BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialContract, ResidentialSubscription.class),
                            exVAT);
                } else {
                    costView.supplyMobileData(BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobileCostOverview, CostOverview.class), exVAT);
                }
                costView.setState(ViewState.Idle, animated);
            }
            // The spinner stops only when no included key is loading or refreshing, so a
            // background refresh keeps it visible.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKeys)) {
                refresherView.setRefreshing(false);
            }
        }
    }

    private void loadData(boolean forced)
    {
        if (loggedInUser() != null) {
            if (isResidential) {
                // Inclusion is reset on every load, so a feature change between resumes takes
                // effect on the next load.
                operation.setCacheKeyIncluded(CacheKeys.residentialVoiceUsage, hasVoiceResidential);
                operation.setCacheKeyIncluded(CacheKeys.residentialVideoUsage, hasVideoResidential);
            }
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable throwable, boolean canceled)
                {
                    // The callback can arrive after the screen was paused or closed. In that case
                    // nothing is drawn, and onResume redraws later.
                    if (!isFinishing() && !paused) {
                        refreshView(true);
                        handleErrorIfNeeded(throwable);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable throwable)
    {
        // API errors are handed on only when the screen has an error overlay.
        if (throwable != null && getErrorOverlay() != null) {
            handleApiError(throwable);
        }
    }
}
