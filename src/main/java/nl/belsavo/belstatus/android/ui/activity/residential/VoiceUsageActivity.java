/*
 * Shows the residential voice usage screen: a swipe-to-refresh layout wraps a VoiceUsageView,
 * which renders the Voice bitlet from the shared BitletSynchronizer cache. initVoiceDetails binds
 * the views and sets up a single-bitlet operation. onResume loads through loadData and draws the
 * cache state with refreshView. Each completed load redraws, but only while the screen is resumed
 * and not finishing. Links clicked in the content view are tracked by their action label.
 * Call-detail links are resolved against the cached Voice data, and the matching call's fields are
 * passed as extras to VoiceUsageDetailActivity. Loading and drawing both wait for a logged-in
 * user.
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
import nl.belsavo.belstatus.android.ui.view.residential.VoiceUsageView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.usage.Voice;
import nl.belsavo.belstatus.bitlet.usage.VoiceCallDetail;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_residential_voice_usage)
public class VoiceUsageActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    //---------------------------------------------
    // Members
    //---------------------------------------------

    private static final String PAGE_TAGGING = "trackstate://[[app]]/thuis/bellen";

    /**
     * AndroidAnnotations injects this after setContentView, so it is null before that point, which
     * is why onPause checks it.
     */
    @ViewById(R.id.activity_residential_voice_usage_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_residential_voice_usage_content)
    VoiceUsageView contentView;

    /**
     * The completion listener and onLinkClick both read this flag: results and clicks arriving
     * while the screen is in the background are ignored.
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
        // The residential requirement is handed to the base class before the generated subclass
        // sets the layout.
        initializeAuth(LoginCheck.RequiresResidential);
    }

    /**
     * Runs from inside the generated onCreate once views are injected, so the load below is in the
     * operation before onResume first calls loadData.
     */
    @AfterViews
    protected void initVoiceDetails()
    {
        // Disabled until the content view asks for it through onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);
        contentView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(R.string.residential_voice_title);
        // The single load of this screen; refreshView and onRefresh check the cache states of the
        // keys this operation reports as included.
        operation.addBitletLoad(Voice.bitlet(this), CacheKeys.residentialVoiceUsage, null);
    }

    //---------------------------------------------
    // Fragment activity lifecycle
    //---------------------------------------------

    @Override
    public void onPause()
    {
        super.onPause();
        // Completions arriving from now on skip their view update; onResume redraws instead.
        paused = true;
        if (refresherView != null)
        {
            // Stops a spinner that would otherwise still be running when the screen is hidden.
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared before loadData so that the load's completion may update the view.
        paused = false;
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
        // Starts an unforced load, then refreshView(false) draws the current cache state right
        // away without animation.
        loadData(false);
        refreshView(false);
    }

    //---------------------------------------------
    // On refresh listener
    //---------------------------------------------

    @Override
    public void onRefresh()
    {
        // A pull always forces a reload, but the view only switches to its loading state when a
        // key is in Loading afterwards; otherwise the existing content stays visible under the
        // spinner.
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
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Clicks arrive from the content view and are dropped while the screen is paused.
        if (!paused)
        {
            final PageUri uri = new PageUri(link);
            // Tracking happens only for links in the app's own page scheme or web URLs, and only
            // when componentInfo holds a String actionLabel; web URLs are only tracked here and
            // not opened.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()))
            {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String)
                {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String)actionLabel));
                }
            }

            // Only app-scheme links are acted on. Of these, only the voice call detail page is
            // handled, and its parameters are matched against the data this screen already has
            // cached.
            if (uri.getScheme().equals(PageLinks.scheme))
            {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null && checkPage == PageLinks.ResidentialVoiceUsageDetail)
                {
                    // The detail page is built from cached data, so if the cache has no Voice
                    // entry the click does nothing.
                    Voice voiceData = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialVoiceUsage, Voice.class);
                    if (voiceData != null)
                    {
                        // The indexes come from the link's query parameters; for example,
                        // groupindex=1 and itemindex=3 select getVoiceCallDetail(1, 3).
                        // Integer.parseInt throws NumberFormatException if a parameter is missing
                        // or not a number.
                        int groupIndex = Integer.parseInt(uri.getParameters().get("groupindex"));
                        int itemIndex = Integer.parseInt(uri.getParameters().get("itemindex"));
                        VoiceCallDetail voiceCallDetail = voiceData.getVoiceCallDetail(groupIndex, itemIndex);
                        // A null result, for example indexes that match no call, leaves the click
                        // without effect.
                        if (voiceCallDetail != null)
                        {
                            // The call is passed field by field as string extras, so the detail
                            // screen needs no cache access of its own.
                            startActivity(VoiceUsageDetailActivity_.intent(this)
                                .date(voiceCallDetail.getDate())
                                .startTime(voiceCallDetail.getStartTime())
                                .endTime(voiceCallDetail.getEndTime())
                                .duration(voiceCallDetail.getDuration())
                                .callFrom(voiceCallDetail.getCallFrom())
                                .callTo(voiceCallDetail.getCallTo())
                                .totalAmount(voiceCallDetail.getTotalAmount())
                                .get()
                            );
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
        // The content view decides when pull-to-refresh is allowed; refreshDependencies is not
        // used here.
        refresherView.setEnabled(enabled);
    }

    //---------------------------------------------
    // Login handling
    //---------------------------------------------

    @Override
    protected void loginComplete()
    {
        // Forced, because loadData started nothing while no user was logged in.
        loadData(true);
    }

    //---------------------------------------------
    // View management
    //---------------------------------------------

    private void refreshView(boolean animated)
    {
        // Without a logged-in user neither the view state nor the spinner changes.
        if (loggedInUser() != null)
        {
            // Check the current bitlet cache status
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[0]);
            // Loading wins over Unavailable when the keys are in mixed states.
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
                Voice voiceOverview = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialVoiceUsage, Voice.class);
                // If the cache holds no Voice entry, the view still goes idle without new data.
                if (voiceOverview != null)
                {
                    contentView.supplyData(voiceOverview);
                }

                // Set view to idle state
                contentView.setState(ViewState.Idle, animated);
            }

            // Stop refreshing if not automatically refreshing
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey))
            {
                // Hides the pull spinner only once no key is loading or refreshing, so a pull's
                // spinner lasts until the completion's refreshView.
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
            // The listener fires once the whole operation ends; canceled runs are treated like
            // finished ones because isCanceled is not read.
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {

                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    if (!isFinishing() && !paused)
                    {
                        // The view is redrawn from the cache first, then any error is handled.
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable e)
    {
        // Errors are passed on only when there is an exception and an error overlay to show it in.
        if (e != null && getErrorOverlay() != null)
        {
            handleApiError(e);
        }
    }
}
