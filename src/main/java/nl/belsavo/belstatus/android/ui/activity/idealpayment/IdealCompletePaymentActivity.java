/*
 * Shows the result of a bank payment the user has just finished, by reloading the list of payment
 * transactions and switching between a loading, error or completed state. init registers the
 * transaction load under the home or mobile cache key, and onResume starts it without forcing and
 * draws the current state. loginComplete starts it again with forcing. Each finished load calls
 * refreshView, which tags the outcome for analytics and sets the view state and status bar colour.
 * The paused flag, set in onPause and cleared in onResume, keeps late load callbacks and link
 * clicks from acting while the screen is not in front.
 */
package nl.belsavo.belstatus.android.ui.activity.idealpayment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationSequence;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.idealpayment.IdealCompletePaymentView;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.idealpayment.TransactionList;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ideal_complete_payment)
public class IdealCompletePaymentActivity extends BaseAuthActivity implements PageViewInteractionListener
{
    // --
    // Members
    // --

    @ViewById(R.id.activity_ideal_payment_complete_content)
    IdealCompletePaymentView completePaymentView;

    /**
     * Chooses the home or mobile variant throughout: the login requirement, the cache key, the
     * transaction load and the channel tagging.
     */
    @Extra
    boolean isResidential = false;

    /**
     * Not read or written by any method shown here.
     */
    private boolean checkingTransaction = false;
    /**
     * Holds a single transaction-list load; refreshView checks its cache keys to decide between
     * loading, error and result.
     */
    private BitletOperationSequence operation = new BitletOperationSequence();
    private boolean paused;
    private String fromChannelTagging;

    // --
    // OmnitureData
    // --
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal/afronden?funnelstep=30-controle";

    // --
    // Activity lifecycle
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The login requirement follows isResidential, so a home payment needs a home login and a
        // mobile payment needs a mobile postpaid login.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
    }

    @AfterViews
    protected void init()
    {
        completePaymentView.setInteractionListener(this);
        fromChannelTagging = isResidential ? "trackstate://[[app]]/thuis" : "trackstate://[[app]]/mobiel";

        // Dropping the cached list before the load is registered keeps refreshView from showing a
        // transaction result left in the cache by an earlier payment.
        BitletSynchronizer.instance.clearCache(isResidential ? CacheKeys.residentialPaymentTransactions : CacheKeys.mobilePaymentTransactions);
        // The same cache key as cleared above is used, so refreshView reads back what this load
        // stores.
        operation.addBitletLoad(TransactionList.bitlet(this, isResidential), isResidential ? CacheKeys.residentialPaymentTransactions : CacheKeys.mobilePaymentTransactions, null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Read by the load completion listener and onLinkClick, so callbacks that arrive in the
        // background are ignored.
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Cleared before loadData so that the completion of the load started below is not ignored.
        paused = false;
        OmnitureData omnitureData = new OmnitureData(PAGE_TAGGING);
        omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
        Tracker.track(omnitureData);

        startLoginIfNeeded();
        // Not forced: the cache entry was cleared in init, and loginComplete does the forced
        // reload once a login finishes.
        loadData(false);

        // Shows whatever state the cache is already in right away, without animation, before the
        // load completes.
        refreshView(false);
    }

    // --
    // Listeners
    // --

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // All clicks are ignored while paused, so a click that arrives after onPause neither
        // finishes the screen nor gets tracked.
        if (!paused)
        {
            PageUri uri = new PageUri(link);
            boolean uriKnown = false;
            if (uri.getScheme().equals(ActionLinks.scheme))
            {
                ActionLinks action = ActionLinks.fromString(uri.getBaseUriString());
                if (action != null)
                {
                    switch (action)
                    {

                        // Confirm is the only action handled here; it closes the screen and marks
                        // the link as known so it is still tracked below.
                        case Confirm:
                            uriKnown = true;
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
            // Tracking needs a String actionLabel and a page link, a web URL or a handled action;
            // for example, a Confirm link with actionLabel "OK" finishes the screen and tracks
            // "OK" as a page link.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || uriKnown))
            {
                Object componentValue = componentInfo.get("actionLabel");
                if (componentValue instanceof String)
                {
                    OmnitureData omnitureData = new OmnitureData(PAGE_TAGGING);
                    omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
                    Tracker.track(omnitureData.asPageLink((String)componentValue));
                }
            }
        }
    }

    /**
     * Left empty because this screen has no pull-to-refresh view to enable.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> includedViewIds)
    {
    }

    @Override
    protected void loginComplete()
    {
        // Forced so the transaction list is fetched again for the user who has just logged in.
        loadData(true);
    }

    // --
    // Layout
    // --

    private void refreshView(boolean animated)
    {
        // With no logged-in user the view is left unchanged; the login flow started in onResume
        // ends in loginComplete, which reloads.
        if (loggedInUser() != null)
        {
            String[] operationCacheKeys = operation.getIncludedCacheKeys().toArray(new String[0]);
            // Loading is checked before Unavailable, so while one key is still loading the screen
            // shows a spinner rather than an error.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operationCacheKeys))
            {
                changeStatusBarColor(false);
                completePaymentView.setState(ViewState.Loading, animated);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, operationCacheKeys))
            {
                changeStatusBarColor(false);
                completePaymentView.setState(ViewState.Error, animated);
            }
            else
            {
                // Reached only when no key is loading or unavailable, so the list comes from a
                // finished load under the key registered in init.
                TransactionList transactionList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialPaymentTransactions : CacheKeys.mobilePaymentTransactions, TransactionList.class);
                // Omniture Tagging - iDeal
                OmnitureData omnitureData = new OmnitureData(transactionList.transactionsCompleted() ? "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal/afronden?funnelstep=40-einde&countpage=no" : OmnitureTags.fromIdealCompletePaymentFailed(getString(R.string.payment_failed_text)));
                omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
                Tracker.track(omnitureData);

                // Completed transactions give the success colour and the Idle state; otherwise the
                // primary colour and the Error state, which also covers a payment that was
                // cancelled or failed.
                changeStatusBarColor(transactionList.transactionsCompleted());
                completePaymentView.setState(!transactionList.transactionsCompleted() ? ViewState.Error : ViewState.Idle, animated);
            }
        }
    }

    @SuppressWarnings("all")
    private void loadData(boolean forceLoad)
    {
        if (loggedInUser() != null)
        {
            BitletSynchronizer.instance.startOperation(operation, forceLoad, new BitletOperation.CompletionListener()
            {
                @Override
                public void onComplete(Throwable throwable, boolean isCanceled)
                {
                    // Skips the update when the activity is closing or paused; onResume redraws
                    // from the cache when the screen returns.
                    if (!IdealCompletePaymentActivity.this.isFinishing() && !paused)
                    {
                        refreshView(true);
                        handleErrorIfNeeded(throwable);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable throwable)
    {
        // Without an error overlay the error is not shown, though refreshView has already put the
        // view into its error state.
        if (throwable != null && getErrorOverlay() != null)
        {
            handleApiError(throwable);
        }
    }

    private void changeStatusBarColor(boolean successChange)
    {
        // The status bar colour can be set only from Lollipop onward; older versions keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();

            // The window must draw the system bar background and must not have a translucent
            // status bar, or setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, successChange ? R.color.successHighlight : R.color.primary));
        }
    }
}
