/*
 * Shows the invoice list for either the residential or the mobile postpaid account, chosen by the
 * isResidential extra. After the views are bound it builds one operation sequence of cached loads:
 * the agreement first when residential, then the invoices. loadData runs that sequence through the
 * shared synchronizer, and refreshView reads the cache states and cached data for the same keys to
 * pick the Loading, Error, Empty or Idle view state. Resume, pull-to-refresh and login completion
 * all lead to loadData followed by refreshView. Link clicks from the invoices view are tracked and
 * routed to the overlay, cost, payment, postpone and PDF screens.
 */
package nl.belsavo.belstatus.android.ui.activity.invoice;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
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
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealPaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.postponepayment.PostponePaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoicesView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.invoices.Agreement;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_invoices)
public class InvoicesActivity extends BaseAuthActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener
{
    // --------------------------------------------------------------------------------------------------------------------------------
    // Members
    // --------------------------------------------------------------------------------------------------------------------------------

    @Extra boolean isResidential = false;

    @ViewById(R.id.activity_invoices_content)
    InvoicesView invoicesView;

    @ViewById(R.id.activity_invoices_refresher)
    SwipeRefreshLayout refresherView;

    /**
     * Whether amounts are shown excluding VAT; checkFeatures recomputes it from the logged-in
     * user's features, and it is passed to the view and to the overdue check.
     */
    private boolean hasExVAT;
    /**
     * Built once in initInvoices and reused for every load, so its included cache keys are also
     * the keys whose states refreshView and onRefresh inspect.
     */
    private BitletOperationSequence operation = new BitletOperationSequence();
    /**
     * Assigned in initInvoices, which runs before onResume first tracks it.
     */
    private String pageTagging;
    /**
     * True between onPause and onResume; load completions and link clicks are ignored while it is
     * set.
     */
    private boolean paused;


    // --------------------------------------------------------------------------------------------------------------------------------
    // View lifecycle
    // --------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Relies on the isResidential extra already being injected: a residential screen requires
        // a residential login, and any other screen a mobile postpaid one.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
    }

    @AfterViews
    protected void initInvoices()
    {
        // Initialize views
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        // Pull-to-refresh stays disabled until the invoices view enables it through
        // onSwipeRefreshEnable; refresh gestures then arrive in onRefresh.
        refresherView.setOnRefreshListener(this);
        invoicesView.setInteractionListener(this);
        // Features are read here so hasExVAT is set before the first refreshView; onResume and
        // loginComplete read them again because the logged-in user can change.
        checkFeatures();

        // Setup toolbar
        setTitle(R.string.overview_title_invoices);
        setupToolbar(CustomToolbar.Style.Default, true);

        // Set tracking
        pageTagging = isResidential ? "trackstate://[[app]]/thuis/factuur" : "trackstate://[[app]]/mobiel/factuur";

        // Define operation
        if (isResidential) {
            // The agreement is queued before the invoices, and refreshView only reads cached data
            // once no key of the sequence is loading or unavailable, so the agreement flag and the
            // invoices are always read together.
            operation.addBitletLoad(Agreement.bitlet(this, true), CacheKeys.residentialAgreement, null);
        }
        operation.addBitletLoad(InvoicesList.bitlet(this, isResidential), isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, null);
    }

    /**
     * Leaves hasExVAT unchanged when nobody is logged in, so it keeps its previous value, which
     * starts as false.
     */
    private void checkFeatures()
    {
        User user = loggedInUser();
        if (user != null) {
            if (isResidential) {
                hasExVAT = User.hasResidentialFeature(user, UserFeature.USE_EX_VAT);
            } else {
                hasExVAT = User.hasFeature(user, UserFeature.USE_EX_VAT);
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;

        // Guarded because the view is injected only after layout; stopping the spinner and
        // clearing its drawing cache and animation leaves no half-finished refresh indicator while
        // the screen is hidden.
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        paused = false;
        Tracker.track(pageTagging);
        startLoginIfNeeded();

        checkFeatures();
        // Loads without forcing so cached data can be reused, then draws the current cache state
        // at once; because this runs on every resume, it also covers completions that were skipped
        // while paused.
        loadData(false);
        refreshView(false);
    }

    @Override
    public void onRefresh()
    {
        loadData(true);
        // The forced load starts first; the Loading view is shown only if at least one of the
        // sequence's keys is really loading, otherwise the completion callback's refreshView
        // updates the screen.
        if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[0]))) {
            refreshView(true);
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Clicks that arrive while paused are dropped, so no screen is launched from the
        // background.
        if (!paused) {
            PageUri pageUri = new PageUri(link);

            // Tracking
            if (componentInfo != null && (pageUri.getScheme().equals(PageLinks.scheme) || pageUri.isWebUrl())) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(pageTagging).asPageLink((String) actionLabel));
                }
            }

            // Page links
            if (pageUri.getScheme().equals(PageLinks.scheme)) {
                PageLinks checkPage = PageLinks.fromString(pageUri.getBaseUriString());
                switch (checkPage) {
                    case MoreInfo:
                        // Opens the info overlay with the client number filled in by
                        // preparePopupMessage, tagged with this page's tagging as the page it
                        // overlaps.
                        OverlayViewActivity_.intent(this).type(OverlayViewActivity.Type.Standard).pageTagging("trackstate://[[app]]/[[hier]]/factuur/betaal_informatie")
                                .overlapTagging(pageTagging).tagActionLink(true).markdownText(preparePopupMessage())
                                .actionButtonText(getString(R.string.invoice_more_info_close)).startForResult(1);
                        break;
                    case MobileCosts:
                    case ResidentialCosts:
                        // Only the cost screen gets the custom enter and leave animations, and it
                        // receives this screen's own isResidential.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(InvoicesActivity.this, R.anim.startactivity_enter, R.anim.startactivity_leave);
                        ActivityCompat.startActivity(InvoicesActivity.this, CostActivity_.intent(InvoicesActivity.this).isResidential(isResidential).get(), options.toBundle());
                        break;
                    case MobileInvoicePayment:
                        // Payment and postpone links carry their own account type, so each target
                        // gets a fixed residential flag whatever this screen's isResidential is.
                        startActivity(IdealPaymentActivity_.intent(InvoicesActivity.this).isResidential(false).get());
                        break;
                    case ResidentialInvoicePayment:
                        startActivity(IdealPaymentActivity_.intent(InvoicesActivity.this).isResidential(true).get());
                        break;
                    case MobileInvoicePostponePayment:
                        startActivity(PostponePaymentActivity_.intent(InvoicesActivity.this).isResidential(false).get());
                        break;
                    case ResidentialInvoicePostponePayment:
                        startActivity(PostponePaymentActivity_.intent(InvoicesActivity.this).isResidential(true).get());
                        break;
                    default:
                        break;
                }
            }

            // Embedded pdf
            if (pageUri.isWebUrl() && pageUri.getPath().endsWith(".pdf")) {
                PdfViewActivity_.intent(this).url(link).start();
            }
        }
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Callback interface
    // --------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> references)
    {
        // The invoices view decides when pull-to-refresh is allowed; the references list is not
        // used.
        refresherView.setEnabled(enable);
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Authentication
    // --------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected void loginComplete()
    {
        // After a login the features are read again and a forced reload runs through onRefresh,
        // which also switches to the Loading state when loading has started.
        checkFeatures();
        onRefresh();
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Operation
    // --------------------------------------------------------------------------------------------------------------------------------

    private void refreshView(boolean animated)
    {
        // Does nothing without a logged-in user, so the view keeps its last state.
        if (loggedInUser() != null) {
            String[] cacheKeys = operation.getIncludedCacheKeys().toArray(new String[0]);
            // Loading takes precedence over Unavailable: if one key is loading and another is
            // unavailable, the Loading view is shown.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKeys)) {
                invoicesView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKeys)) {
                invoicesView.setState(ViewState.Error, animated);
            } else {
                // Get data from sync
                InvoicesList invoicesList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, InvoicesList.class);
                // True means there is nothing to show. It stays true when the cached list is null
                // or holds zero invoices, which gives the Empty state; with one invoice or more
                // the data is supplied and the state becomes Idle.
                boolean enoughInvoices = true;
                boolean isAgreementAllowed = false;
                if (invoicesList != null) {
                    // If residential, check the cached agreement
                    if (isResidential) {
                        Agreement agreement = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialAgreement, Agreement.class);
                        // A missing cached agreement counts as not allowed.
                        isAgreementAllowed = agreement != null && agreement.isAgreementAllowed();
                    }
                    if (invoicesList.getInvoices().size() > 0) {
                        enoughInvoices = false;
                        // Overdue is only evaluated for residential accounts; mobile always passes
                        // false.
                        invoicesView.supplyData(invoicesList.getSortedInvoices(), isResidential, hasExVAT, isAgreementAllowed, isResidential ? invoicesList.isOverdue(hasExVAT) : false);
                    }
                }
                invoicesView.setState(enoughInvoices ? ViewState.Empty : ViewState.Idle, animated);
            }
            // The spinner stops only when no key is loading or refreshing, so a background refresh
            // of any one key keeps it spinning.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKeys)) {
                refresherView.setRefreshing(false);
            }
        }
    }

    private void loadData(final boolean forced)
    {
        if (loggedInUser() != null) {
            // The completion can arrive after the screen is paused or finishing; then the redraw
            // and error handling are skipped, and the next onResume redraws from the cache
            // instead.
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {
                @Override
                public void onComplete(Throwable error, boolean modified)
                {
                    if (!isFinishing() && !paused) {
                        refreshView(true);
                        handleErrorIfNeeded(error);
                    }
                }
            });
        }
    }

    private void handleErrorIfNeeded(Throwable throwable)
    {
        // API errors are handled only when an error overlay is available; otherwise the error is
        // dropped and only the view state shows it.
        if (throwable != null && getErrorOverlay() != null) {
            handleApiError(throwable);
        }
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------------------------------------------------------------

    private String preparePopupMessage()
    {
        String markdownText = getString(R.string.invoice_more_info_text);
        // Reads the first stored User. The client number is the customer id of its first
        // residential profile, or for mobile the phone number of its first mobile profile.
        User user = realm.where(User.class).findFirst();
        // Fixed text that stays in place when the chosen profile list is empty.
        String customerId = "Onbekend";
        if (isResidential) {
            if (user.getResidentialProfiles().size() > 0) {
                customerId = user.getResidentialProfiles().get(0).getCustomerId();
            }
        } else if (user.getMobileProfiles().size() > 0) {
            customerId = user.getMobileProfiles().get(0).getPhoneNumber();
        }
        // Every _client_number_ token in the markdown is replaced by the chosen value.
        return markdownText.replace("_client_number_", customerId);
    }
}
