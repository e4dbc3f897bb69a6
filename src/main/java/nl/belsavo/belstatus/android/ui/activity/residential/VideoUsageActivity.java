/*
 * Shows the residential video-on-demand usage screen: a swipe-to-refresh layout wraps a
 * VideoUsageView, which renders the VideoOnDemand bitlet held in the shared BitletSynchronizer
 * cache. initVideoDetails binds the views and sets up a one-bitlet load operation. onResume then
 * starts loadData and draws the current cache state with refreshView. Each completed load calls
 * refreshView again, but only while the screen is resumed and not finishing. refreshView picks the
 * loading, error or idle state from the cache states of the operation's keys, not from the load
 * result. Nothing is loaded or drawn while no user is logged in.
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
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.residential.VideoUsageView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.bitlet.usage.VideoOnDemand;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_residential_video_usage)
public class VideoUsageActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    //---------------------------------------------
    // Members
    //---------------------------------------------

    private static final String PAGE_TAGGING = "trackstate://[[app]]/thuis/vod";

    /**
     * AndroidAnnotations injects this after setContentView, so it is null before that point;
     * onPause checks for null before touching it.
     */
    @ViewById(R.id.activity_residential_video_usage_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_residential_video_usage_content)
    VideoUsageView contentView;

    /**
     * Set in onPause and cleared in onResume. The load completion listener reads it so that it
     * skips view updates while the screen is in the background, leaving the next onResume to
     * redraw.
     */
    private boolean paused;

    //---------------------------------------------
    // Operations and bitlets
    //---------------------------------------------

    private BitletOperationSequence operation = new BitletOperationSequence();

    //---------------------------------------------
    // Init and lifecycle
    //---------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Hands the residential login requirement to the base class; this runs before the
        // generated subclass sets the layout and binds the views.
        initializeAuth(LoginCheck.RequiresResidential);
    }

    /**
     * AndroidAnnotations calls this once the layout's views are injected, inside the generated
     * onCreate and so before onResume; the operation therefore already holds its load when
     * onResume first calls loadData.
     */
    @AfterViews
    protected void initVideoDetails() {
        // Pull-to-refresh stays off until the content view enables it through
        // onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);
        contentView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(R.string.residential_video_title);
        // Registers the only load of this screen; refreshView and onRefresh check the cache states
        // of the keys this operation reports as included.
        operation.addBitletLoad(VideoOnDemand.bitlet(this), CacheKeys.residentialVideoUsage, null);
    }

    //---------------------------------------------
    // Fragment activity lifecycle
    //---------------------------------------------

    @Override
    public void onPause()
    {
        super.onPause();
        // From here on, any load completion skips refreshView and error handling until onResume
        // clears the flag.
        paused = true;
        if (refresherView != null)
        {
            // Hides a running refresh spinner when the screen leaves the foreground.
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared before loadData so that a completion fired by that load can already update the
        // view.
        paused = false;
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        // Starts an unforced load, then refreshView(false) immediately draws whatever state the
        // cache is in, without animating.
        loadData(false);
        refreshView(false);
    }

    //---------------------------------------------
    // On refresh listener
    //---------------------------------------------

    @Override
    public void onRefresh()
    {
        // A pull always forces a reload. The view switches to its loading state only if a key is
        // in the Loading state afterwards; otherwise the current content stays on screen while the
        // spinner runs.
        loadData(true);
        if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0])))
        {
            refreshView(true);
        }
    }

    //---------------------------------------------
    // Page view interaction listener
    //---------------------------------------------

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // Nothing to do
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // Called by the content view; this is the only place pull-to-refresh gets enabled after
        // initVideoDetails turns it off.
        refresherView.setEnabled(enabled);
    }

    //---------------------------------------------
    // Login handling
    //---------------------------------------------

    @Override
    protected void loginComplete()
    {
        // Forced because loadData starts nothing while no user is logged in, so earlier calls may
        // not have loaded anything.
        loadData(true);
    }

    //---------------------------------------------
    // View management
    //---------------------------------------------

    private void refreshView(boolean animated)
    {
        // Without a logged-in user the view is left untouched, matching loadData, which also does
        // nothing in that case.
        if (loggedInUser() != null)
        {
            // Check the current bitlet cache status
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            // Loading takes precedence over Unavailable: if one key is loading and another is
            // unavailable, the view shows Loading.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey))
            {
                contentView.setState(ViewState.Loading, animated);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey))
            {
                contentView.setState(ViewState.Error, animated);
            }
            else
            {
                // Good case: attempt to show data directly from cache
                VideoOnDemand videoOnDemand = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialVideoUsage, VideoOnDemand.class);
                // A missing cache entry still ends in the idle state; the view just gets no new
                // data.
                if (videoOnDemand != null)
                {
                    contentView.supplyData(videoOnDemand);
                }

                // Set view to idle state
                contentView.setState(ViewState.Idle, animated);
            }

            // Stop refreshing if not automatically refreshing
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey))
            {
                // The spinner stays while any key is still loading or refreshing, so the
                // refreshView call from the completion listener is what hides it after a pull.
                refresherView.setRefreshing(false);
            }
        }
    }

    //---------------------------------------------
    // Service management
    //---------------------------------------------

    private void loadData(boolean forced)
    {
        if(loggedInUser() != null)
        {
            // The listener runs when the whole operation ends. isCanceled is not read, so a
            // canceled run also refreshes the view.
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {

                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    // Refresh the view and handle errors (unless the user exited this screen)
                    if (!isFinishing() && !paused)
                    {
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable e)
    {
        // Passes the error on only when an exception came back and the screen has an error overlay
        // to show it in.
        if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }
}
