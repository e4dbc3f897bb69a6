/*
 * Shows the logged-in user's mobile subscription, loaded through a bitlet operation sequence keyed
 * by the mobile contract cache key. initSubscription registers the load; onResume, onRefresh and
 * loginComplete start it through loadData, and its completion callback calls refreshView.
 * refreshView maps the cache state to the view's Loading, Error or Idle state and stops the swipe
 * spinner. checkFeatures reads the feature flags (phone number, ordering allowed, prices without
 * VAT) before each load path, and they are passed to the view with the data. Link clicks from the
 * view are tracked and routed to the bundles screen or a web view, and are ignored while paused.
 */
package nl.belsavo.belstatus.android.ui.activity.subscription;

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
import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.subscription.SubscriptionView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.subscription.MobileSubscription;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_subscription)
public class SubscriptionActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    private static final String PAGE_TAGGING = "trackstate://[[app]]/mobiel/abonnement";
    /**
     * One sequence is reused for every load, and its included cache keys drive the state checks in
     * refreshView and onRefresh.
     */
    private BitletOperationSequence operation = new BitletOperationSequence();
    /**
     * Set in onPause and cleared in onResume. It blocks link navigation and the load completion
     * callback while the activity is not in the foreground.
     */
    private boolean paused;
    private String phoneNumber;
    private boolean allowOrdering;
    private boolean exVAT;

    @ViewById(R.id.activity_subscription_refresher) SwipeRefreshLayout refresherView;
    @ViewById(R.id.activity_subscription_content) SubscriptionView subscriptionView;


    // --
    // Initialization
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initializeAuth(LoginCheck.RequiresMobilePostpaid);
    }

    @AfterViews
    protected void initSubscription()
    {
        // Swipe refresh stays disabled until the subscription view turns it on through
        // onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(
                ContextCompat.getColor(this, R.color.primary),
                ContextCompat.getColor(this, R.color.secondary)
        );
        refresherView.setOnRefreshListener(this);

        subscriptionView.setInteractionListener(this);

        checkFeatures();

        setTitle(R.string.subscription_actionbar_title);
        setupToolbar(CustomToolbar.Style.Default, true);

        // This only registers the load in the sequence; nothing is fetched until loadData starts
        // the operation.
        operation.addBitletLoad(MobileSubscription.bitlet(this), CacheKeys.mobileContract, null);
    }

    private void checkFeatures()
    {
        User currentUser = loggedInUser();
        // Reset first, so ordering is off when there is no user or no feature list; phoneNumber
        // and exVAT then keep their earlier values.
        allowOrdering = false;

        if (currentUser != null && currentUser.getFeatures() != null) {
            phoneNumber = currentUser.getUserNumber();
            allowOrdering = User.hasFeature(currentUser, UserFeature.CHANGE_SUBSCRIPTION);
            exVAT = User.hasFeature(currentUser, UserFeature.USE_EX_VAT);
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
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();

        // Features are re-read on every resume, so changes to the stored user appear without
        // recreating the activity.
        checkFeatures();

        // Starts a non-forced load, then renders whatever the cache already holds without
        // animation; the completion callback re-renders with animation.
        loadData(false);
        refreshView(false);
    }

    @Override
    public void onRefresh()
    {
        if (loggedInUser() != null) {
            loadData(true);
            // The loading state is only pushed if the forced load actually put a cache entry into
            // Loading; otherwise the callback's refreshView stops the spinner.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[] {}))) {
                refreshView(true);
            }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Only links that have component info and a page-link or web scheme are tracked, with the
        // actionLabel entry as the link name; a label that is not a String is skipped.
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
            }
        }

        if (uri.getScheme().equals(PageLinks.scheme)) {
            // Only MobileBundles is routed; unknown or other pages make the click do nothing here.
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case MobileBundles:
                        BundlesActivity_.intent(this).start();
                        break;
                }
            }
        }

        // Tracking and opening are separate checks, so a web link is both tracked and opened.
        if (uri.isWebUrl()) {
            WebViewActivity_.intent(this).url(link).start();
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
        refresherView.setEnabled(enabled);
    }


    // --
    // Custom state handling
    // --

    @Override
    protected void loginComplete()
    {
        checkFeatures();
        // A forced load after login replaces any cached data with the new user's data.
        loadData(true);
    }

    private void refreshView(boolean animated)
    {
        if (loggedInUser() != null) {
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[] {});

            // Loading is checked before Unavailable, so a reload after an error shows the loading
            // state. Cached data is supplied only when neither state holds, and with an empty
            // cache the view still goes Idle without new data.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey)) {
                subscriptionView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey)) {
                subscriptionView.setState(ViewState.Error, animated);
            } else {
                MobileSubscription mobileSubscription = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobileContract, MobileSubscription.class);
                if (mobileSubscription != null) {
                    subscriptionView.supplyData(mobileSubscription, phoneNumber, allowOrdering, exVAT);
                }
                subscriptionView.setState(ViewState.Idle, animated);
            }

            // The spinner is stopped only when no key is loading or refreshing, so a background
            // refresh keeps it visible.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey)) {
                refresherView.setRefreshing(false);
            }
        }
    }

    private void loadData(boolean forced)
    {
        if (loggedInUser() != null) {
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable exception, boolean isCanceled)
                {
                    // Results that arrive after pause or finish are dropped; onResume renders from
                    // the cache instead.
                    if (!isFinishing() && !paused) {
                        refreshView(true);
                        SubscriptionActivity.this.handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable e)
    {
        if (e != null) {
            // The exception is only handed to handleApiError when an error overlay exists;
            // otherwise it is not reported here.
            if (getErrorOverlay() != null) {
                handleApiError(e);
            }
        }
    }

}
