/*
 * Lets the user pay open invoices by bank transfer. The screen loads the invoice list and the list
 * of banks together as one group, keyed for home or mobile. When both are present, and the bank
 * list is not empty, it hands them to the view. A bank link from the view opens a confirmation
 * dialog; confirming asks the API for a transaction for that bank and opens the returned bank
 * authentication URL outside the app. Pull-to-refresh starts a forced reload, and the view itself
 * turns the refresher on or off through onSwipeRefreshEnable. A paused flag, set in onPause and
 * cleared in onResume, keeps late callbacks and clicks from acting in the background.
 */
package nl.belsavo.belstatus.android.ui.activity.idealpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationGroup;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.idealpayment.IdealPaymentView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.idealpayment.BankList;
import nl.belsavo.belstatus.bitlet.idealpayment.Transaction;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_ideal_payment)
public class IdealPaymentActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // --
    // Members
    // --

    @ViewById(R.id.activity_ideal_payment_refresher)
    SwipeRefreshLayout refresherView;

    /**
     * Receives the loaded invoices and banks, reports bank choices and refresh availability back
     * through this activity, and shows a validating state while a transaction is being requested.
     */
    @ViewById(R.id.activity_ideal_payment_content)
    IdealPaymentView paymentView;

    /**
     * Chooses the home or mobile variant: the login requirement, the cache keys, both loads, the
     * transaction API call and the channel tagging.
     */
    @Extra
    boolean isResidential = false;
    /**
     * Remembers the first transaction-request error that was shown, so that handleError shows no
     * later ones; nothing shown here resets it.
     */
    private Throwable errorShown = null;
    /**
     * A group holding both the invoice and the bank load, so refreshView can judge their state
     * together through the group's cache keys.
     */
    private BitletOperationGroup operation = new BitletOperationGroup();
    private boolean paused;
    private String fromChannelTagging;

    // --
    // OmnitureData
    // --
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/[[hier]]/factuur/betalen?funnelstep=10-start";

    // --
    // Activity lifecycle
    // --

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A home payment needs a home login; a mobile payment needs a mobile postpaid login.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
    }

    @AfterViews
    protected void initInvoices()
    {
        // Load views and data
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        paymentView.setInteractionListener(this);
        paymentView.setResidential(isResidential);

        setTitle(getString(R.string.ideal_payment_actionbar_title));
        setupToolbar(CustomToolbar.Style.Default, true);

        fromChannelTagging = isResidential ? "trackstate://[[app]]/thuis" : "trackstate://[[app]]/mobiel";

        // Both loads are registered once, when the views are bound; loadData starts them together
        // as one group.
        operation.addBitletLoad(InvoicesList.bitlet(this, isResidential), isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, null);
        operation.addBitletLoad(BankList.bitlet(this, isResidential), isResidential ? CacheKeys.residentialPaymentBanks : CacheKeys.mobilePaymentBanks, null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
        // Guards against the view not being bound; stopping the spinner and clearing its animation
        // keeps it from still running when the screen returns.
        if (refresherView != null)
        {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Cleared before loadData so the completion of the load started below is not ignored.
        paused = false;
        OmnitureData omnitureData = new OmnitureData(PAGE_TAGGING);
        omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
        Tracker.track(omnitureData);

        startLoginIfNeeded();
        loadData(false);
        // Draws the current cache state at once, without animation, while the load may still be
        // running.
        refreshView(false);
    }

    @Override
    public void onRefresh()
    {
        // Forced so both lists are fetched again even if they are already cached.
        loadData(true);
        //If it is not loading, don't change layout
        if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0])))
        {
            refreshView(true);
        }
    }

    // --
    // Listeners
    // --

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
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
                        // Needs both bank_name and bank_id in the link; if either is missing there
                        // is no dialog and the link stays unknown, so it is tracked only if it is
                        // a page link or web URL.
                        case StartPaymentTransaction:
                            String bankName = uri.getParameters().get("bank_name");
                            String banID = uri.getParameters().get("bank_id");
                            if (bankName != null && banID != null)
                            {
                                uriKnown = true;
                                showConfirmationPopup(bankName, banID);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Tracking needs a String actionLabel and a page link, a web URL or a handled action;
            // a bank link with label "Pay" that is complete is tracked as page link "Pay" as well
            // as opening the dialog.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || uriKnown))
            {
                Object label = componentInfo.get("actionLabel");
                if (label instanceof String)
                {
                    OmnitureData omnitureData = new OmnitureData(PAGE_TAGGING);
                    omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
                    Tracker.track(omnitureData.asPageLink((String)label));
                }

            }
            // Checked apart from the action handling: any web URL whose path ends in ".pdf" opens
            // in the PDF viewer, whether or not it was tracked.
            if (uri.isWebUrl() && uri.getPath().endsWith(".pdf"))
            {
                PdfViewActivity_.intent(this).url(link).start();
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> includedViewIds)
    {
        // The view decides when pull-to-refresh is allowed; this only passes the decision on to
        // the refresher.
        refresherView.setEnabled(enable);
    }

    // --
    // Helpers
    // --

    private void showConfirmationPopup(final String bankName, final String bankId)
    {
        // The bank name is used only in the title, which is the localized title text, a space and
        // the name; only the bank id goes on to the API.
        new AlertDialog.Builder(this, R.style.Theme_Belsavo_Dialog).setTitle(getString(R.string.ideal_payment_confirmation_popup_title) + " " + bankName)
                .setMessage(R.string.ideal_payment_confirmation_popup_text)
                .setNegativeButton(R.string.ideal_payment_confirmation_popup_cancel, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // Cancelling only closes the dialog; no transaction is requested.
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ideal_payment_confirmation_popup_continue, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // The request starts only after the user confirms, so each confirmation
                        // asks the API for a new transaction.
                        obtainTransactionUrl(bankId);
                    }
                })
                .show();
    }

    private void onTransactionUrlGenerated(String urlString)
    {
        // Tagged just before the user leaves for the bank, one funnel step after the start tag
        // sent in onResume.
        OmnitureData omnitureData = new OmnitureData("tracktabfunnel://[[app]]/[[hier]]/factuur/betalen/ideal?funnelstep=20-ideal");
        omnitureData.overlapHierarchy(new OmnitureData(fromChannelTagging));
        Tracker.track(omnitureData);
        // ACTION_VIEW hands the URL to whichever app handles it, usually a browser, so the payment
        // itself happens outside this activity.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        startActivity(browserIntent);
    }

    // --
    // Synchronization
    // --

    @Override
    protected void loginComplete()
    {
        loadData(true);
    }

    @Override
    public void onChange(Realm element)
    {
        super.onChange(element);
    }

    private void obtainTransactionUrl(String bankId)
    {
        paymentView.setValidating(true);
        // The home or mobile API call is chosen by isResidential, and the result arrives through
        // the subscriber below.
        apiExecutor.fire((isResidential ? apiExecutor.getResidentialBankTransactionLink(bankId) : apiExecutor.getMobileBankTransactionLink(bankId)), new Subscriber<Transaction>()
        {
            @Override
            public void onCompleted()
            {
            }

            @Override
            public void onError(Throwable throwable)
            {
                // A failure is shown only if the activity is still open; when it is closing the
                // validating state is left as it is.
                if (!IdealPaymentActivity.this.isFinishing())
                {
                    handleError(throwable);
                    paymentView.setValidating(false);
                }
            }

            @Override
            public void onNext(Transaction transaction)
            {
                // Opens the bank page only for a non-null transaction that has an authentication
                // URL; otherwise nothing opens and only the validating state is cleared.
                if (!IdealPaymentActivity.this.isFinishing() && transaction != null && transaction.getIssuerAuthenticationURL() != null)
                {
                    IdealPaymentActivity.this.onTransactionUrlGenerated(transaction.getIssuerAuthenticationURL());
                }
                // Cleared whether or not a URL came back, so the view accepts a new bank choice.
                paymentView.setValidating(false);
            }
        });
    }

    private void handleError(Throwable throwable)
    {
        // Only the first transaction error is shown; an error that arrives when there is no
        // overlay is not recorded, so a later one can still be shown.
        if (getErrorOverlay() != null && errorShown == null)
        {
            handleApiError(throwable);
            errorShown = throwable;
        }
    }

    // --
    // Layout
    // --

    private void refreshView(boolean animated)
    {
        if (loggedInUser() != null)
        {
            String[] operationCacheKeys = operation.getIncludedCacheKeys().toArray(new String[0]);

            // Loading is checked before Unavailable, so while either list is loading the view
            // shows a spinner even if the other failed.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operationCacheKeys))
            {
                paymentView.setState(ViewState.Loading, animated);
            }
            else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, operationCacheKeys))
            {
                paymentView.setState(ViewState.Error, animated);
            }
            else
            {
                // Starts as true, so any missing piece below leaves the view in Error.
                boolean invoicesMissing = true;
                InvoicesList invoicesList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, InvoicesList.class);
                BankList bankList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialPaymentBanks : CacheKeys.mobilePaymentBanks, BankList.class);

                // Both lists must be cached and at least one bank listed; for example, three
                // invoices with an empty bank list still give the Error state, because no payment
                // can be started.
                if (invoicesList != null && bankList != null && bankList.getItemList().size() > 0)
                {
                    invoicesMissing = false;
                    paymentView.supplyData(invoicesList, bankList.getItemList(), invoicesList.getTotalOverdueAmount());
                }
                paymentView.setState(invoicesMissing ? ViewState.Error : ViewState.Idle, animated);
            }

            // The spinner stops only once neither key is loading or refreshing, whatever state
            // branch was taken above.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, operationCacheKeys))
            {
                refresherView.setRefreshing(false);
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
                    // Skips the update while closing or paused; onResume redraws from the cache
                    // when the screen returns.
                    if (!IdealPaymentActivity.this.isFinishing() && !paused)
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
        // Used for load errors and, unlike handleError, not limited by errorShown, so every failed
        // load with an overlay present is passed on to handleApiError.
        if (throwable != null && getErrorOverlay() != null)
        {
            handleApiError(throwable);
        }
    }
}
