/*
 * Lets a logged-in residential or mobile postpaid customer pick a date to postpone an overdue
 * payment, then confirms that date with the server. The isResidential extra picks the login
 * requirement, the cache keys and the tracking channel. init builds one operation sequence that
 * loads the agreement and the invoices, plus customer details for residential. loadData runs it
 * through the shared BitletSynchronizer, and refreshView reads the cached results to choose
 * Loading, Error or Idle and to supply the view. The picked date is kept in selectedDate, and the
 * StartPaymentAgreement action asks for confirmation before putAgreement sends it. Success clears
 * the agreement cache and opens a success overlay; failure is tracked and shown as an error.
 */
package nl.belsavo.belstatus.android.ui.activity.postponepayment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;

import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;
import com.crescentflare.bitletsynchronizer.operation.BitletOperationSequence;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.ui.view.postponepayment.PostponePaymentView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.bitlet.invoices.Agreement;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;
import nl.belsavo.belstatus.network.CacheKeys;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_postpone_payment)
public class PostponePaymentActivity
        extends BaseAuthActivity
        implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener, DatePickerView.OnDateSelectedListener {
    /**
     * Set in onPause and cleared in onResume; it blocks link handling and the refresh after a load
     * completes while the screen is in the background.
     */
    private boolean paused;

    /**
     * Funnel start tag; each event from this screen sends it combined with the channel tag through
     * overlapHierarchy.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/[[hier]]/factuur/betaal_afspraak?funnelstep=10-start";

    @ViewById(R.id.activity_postpone_payment_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.activity_postpone_payment_content)
    PostponePaymentView postponePaymentView;

    @Extra
    boolean isResidential = false;

    /**
     * Channel tag chosen in init from isResidential and overlaid on every tracking event,
     * including those of the success overlay.
     */
    private String fromChannelTagging;
    private Throwable errorShown = null;
    /**
     * Null until the date picker reports a choice; the StartPaymentAgreement action does nothing
     * while it is null.
     */
    private Date selectedDate = null;
    /**
     * Filled once in init and reused by every load, so its included cache keys are also the ones
     * refreshView and onRefresh check for loading state.
     */
    private BitletOperationSequence operation = new BitletOperationSequence();

    // ---------------------------------------------------------------------------------------------
    // Activity methods
    // ---------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A residential screen requires a residential login, otherwise a mobile postpaid login is
        // required.
        initializeAuth(isResidential ? LoginCheck.RequiresResidential : LoginCheck.RequiresMobilePostpaid);
    }

    // --------------------------------------------------------------------------------------------
    // ActionBar setup code
    // --------------------------------------------------------------------------------------------

    @AfterViews
    protected void init() {
        // Pull-to-refresh stays off until the view turns it on through onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);
        postponePaymentView.setInteractionListener(this);
        postponePaymentView.setResidential(isResidential);

        setTitle(getString(R.string.invoice_postpone_payment_actionbar_title));
        setupToolbar(CustomToolbar.Style.Default, true);

        fromChannelTagging = isResidential ? "trackstate://[[app]]/thuis" : "trackstate://[[app]]/mobiel";
        // Each load pairs a bitlet with the cache key that refreshView later reads; both keys
        // switch between the residential and mobile sets on the same flag.
        operation.addBitletLoad(Agreement.bitlet(this, isResidential), isResidential ? CacheKeys.residentialAgreement : CacheKeys.mobileAgreement, null);
        operation.addBitletLoad(InvoicesList.bitlet(this, isResidential), isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, null);
        if (isResidential) {
            // This third load makes the residential sequence hold three cache keys against two for
            // mobile, and every loading-state check covers all of them.
            operation.addBitletLoad(ResidentialCustomerDetails.bitlet(this), CacheKeys.residentialCustomerDetails, null);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Lifecycle methods
    // --------------------------------------------------------------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Stops a running refresh spinner before the screen leaves the foreground so it is not
        // left spinning on return; null-checked because the view may not be bound yet.
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // Combines the page tag with the channel tag so the event carries both.
        OmnitureData data = new OmnitureData(PAGE_TAGGING);
        data.overlapHierarchy(new OmnitureData(fromChannelTagging));
        Tracker.track(data);

        // Order matters: login is started if needed, a non-forced load is begun, then the view is
        // drawn at once, without animation, from what the cache already holds.
        startLoginIfNeeded();
        loadData(false);
        refreshView(false);
    }

    // --------------------------------------------------------------------------------------------
    // Refresher
    // --------------------------------------------------------------------------------------------

    @Override
    public void onRefresh() {
        // Forces a reload; the view only switches to its Loading state when at least one included
        // cache is in Loading state after the start, otherwise it keeps its content.
        if (loggedInUser() != null) {
            loadData(true);
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, operation.getIncludedCacheKeys().toArray(new String[]{}))) {
                refreshView(true);
            }
        }
    }


    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);
            boolean tagActionLink = false;

            // Action links are resolved first because the StartPaymentAgreement case decides
            // whether this tap is tracked below.
            if (uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                if (checkAction != null) {
                    switch (checkAction) {
                        case StartPaymentAgreement:
                            // Without a picked date the action is ignored, and the tap is not
                            // tracked either because tagActionLink stays false.
                            if (selectedDate != null) {
                                // Day and Dutch month name without a year, used only in the dialog
                                // title; the success text later formats the date with the year.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM", new Locale("nl", "NL"));
                                String dateText = dateFormat.format(selectedDate);

                                tagActionLink = true;
                                showConfirmationPopup(dateText);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Page links and web URLs are always eligible for tracking, action links only when
            // they opened the confirmation dialog; a String actionLabel is still required.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    OmnitureData data = new OmnitureData(PAGE_TAGGING);
                    data.overlapHierarchy(new OmnitureData(fromChannelTagging));
                    Tracker.track(data.asPageLink((String) actionLabel));
                }
            }

            // Only web URLs whose path ends in .pdf navigate, and they pass the link unchanged;
            // other web URLs and page links are only tracked.
            if (uri.isWebUrl() && uri.getPath().endsWith(".pdf")) {
                PdfViewActivity_.intent(this).url(link).start();
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // The view switches pull-to-refresh on or off; the dependency list is not used here.
        refresherView.setEnabled(enabled);
    }


    @Override
    public void onDateSelected(Date date) {
        // Only stored; it is read when the action link is tapped, when the dialog is confirmed and
        // when the success text is built.
        selectedDate = date;
    }

    // --------------------------------------------------------------------------------------------
    // Popup alert
    // --------------------------------------------------------------------------------------------

    private void showConfirmationPopup(String date) {
        new AlertDialog.Builder(this, R.style.Theme_Belsavo_Dialog)
                .setTitle(getString(R.string.invoice_postpone_confirm_popup_title) + " " + date)
                .setMessage(R.string.invoice_postpone_confirm_popup_description)
                .setNegativeButton(R.string.ideal_payment_confirmation_popup_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ideal_payment_confirmation_popup_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button contacts the server; the negative one just
                        // dismisses the dialog and keeps the picked date.
                        confirmPaymentDateCall(selectedDate);
                    }
                })
                .show();
    }

    // --------------------------------------------------------------------------------------------
    // Success info
    // --------------------------------------------------------------------------------------------

    private void showSuccessInfo(Amount overdueAmount) {
        // Opens the success overlay with the end-of-funnel tag and the same channel tag, then
        // finishes this activity, so back from the overlay does not return to the date picker.
        OverlayViewActivity_.intent(this).type(OverlayViewActivity.Type.Success).pageTagging("tracktabfunnel://[[app]]/[[hier]]/factuur/betaal_afspraak/afronden?funnelstep=20-einde").overlapTagging(fromChannelTagging).tagActionLink(true).tagOnce(true).markdownText(prepareSuccessDescription(overdueAmount, selectedDate)).actionButtonText(getString(R.string.payment_complete_button_title)).hideCloseButton(true).startForResult(1);
        finish();
    }

    // --------------------------------------------------------------------------------------------
    // BaseAuthActivity overrides
    // --------------------------------------------------------------------------------------------

    @Override
    protected void loginComplete() {
        // After a login the data is reloaded forced rather than served from the cache.
        loadData(true);
    }


    // --------------------------------------------------------------------------------------------
    // Details load and supply
    // --------------------------------------------------------------------------------------------

    private void refreshView(boolean animated) {
        if (loggedInUser() != null) {
            String[] cacheKey = operation.getIncludedCacheKeys().toArray(new String[]{});
            // Loading takes precedence over Unavailable: with the two mobile keys, one cache
            // loading and the other unavailable still gives the Loading state.
            if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Loading, cacheKey)) {
                postponePaymentView.setState(ViewState.Loading, animated);
            } else if (BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.Unavailable, cacheKey)) {
                postponePaymentView.setState(ViewState.Error, animated);
            } else {
                Amount overdueAmount = null;
                List<Date> agreementDates = null;
                InvoicesList invoiceList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, InvoicesList.class);
                Agreement agreement = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialAgreement : CacheKeys.mobileAgreement, Agreement.class);

                if (invoiceList != null) {
                    overdueAmount = invoiceList.getTotalOverdueAmount();
                }

                if (agreement != null) {
                    agreementDates = agreement.getAgreementDatesAsDate();
                }

                // Data is supplied only when invoices, the overdue total and the agreement dates
                // are all present; otherwise the view is still set Idle but gets no new data.
                if (invoiceList != null && agreementDates != null && overdueAmount != null) {
                    postponePaymentView.supplyData(invoiceList, overdueAmount, agreementDates, selectedDate, this);
                }

                postponePaymentView.setState(ViewState.Idle, animated);
            }

            // The spinner stops only once no included cache is loading or refreshing, so a refresh
            // still running keeps it visible.
            if (!BitletSynchronizer.instance.anyCacheInState(BitletCacheEntry.State.LoadingOrRefreshing, cacheKey)) {
                refresherView.setRefreshing(false);
            }
        }
    }

    private void loadData(final boolean forced) {
        if (loggedInUser() != null) {
            BitletSynchronizer.instance.startOperation(operation, forced, new BitletOperation.CompletionListener() {
                @Override
                public void onComplete(final Throwable exception, boolean isCanceled) {
                    // Completion may arrive after the user has left; refresh and error handling
                    // are skipped when finishing or paused, and the next onResume redraws from the
                    // cache instead.
                    if (!PostponePaymentActivity.this.isFinishing() && !paused) {
                        refreshView(true);
                        handleErrorIfNeeded(exception);
                    }
                }
            });
        }
    }


    // --------------------------------------------------------------------------------------------
    // Date picked confirmation
    // --------------------------------------------------------------------------------------------

    private void confirmPaymentDateCall(Date date) {
        // Puts the view in its validating state until onError or onNext clears it.
        postponePaymentView.setValidateLoading(true);

        apiExecutor.fire(apiExecutor.putAgreement(date, isResidential), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    // The failure tag is built from the error message that ErrorManager derives
                    // from the exception, combined with the channel tag.
                    OmnitureData data = new OmnitureData(OmnitureTags.fromPostponePaymentFailed(ErrorManager.obtainErrorMessage(PostponePaymentActivity.this, e)));
                    data.overlapHierarchy(new OmnitureData(fromChannelTagging));
                    Tracker.track(data);

                    handleErrorIfNeeded(e);
                    postponePaymentView.setValidateLoading(false);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The overdue total comes from the cached invoices, which this success path leaves
                // in place, and is handed to the success text.
                InvoicesList invoiceList = BitletSynchronizer.instance.getCachedBitlet(isResidential ? CacheKeys.residentialInvoices : CacheKeys.mobileInvoices, InvoicesList.class);
                Amount overdueAmount = null;
                if (invoiceList != null) {
                    overdueAmount = invoiceList.getTotalOverdueAmount();
                }

                // Only the agreement cache is cleared, so the next load of that key is fetched
                // fresh while the invoices stay cached.
                BitletSynchronizer.instance.clearCache(isResidential ? CacheKeys.residentialAgreement : CacheKeys.mobileAgreement);

                if (!isFinishing()) {
                    showSuccessInfo(overdueAmount);
                }
                postponePaymentView.setValidateLoading(false);
            }
        });
    }

    // --------------------------------------------------------------------------------------------
    // Handling API-errors
    // --------------------------------------------------------------------------------------------

    private void handleErrorIfNeeded(Throwable e) {
        // Does nothing for a null error, as after a successful load, or when no error overlay is
        // available.
        if (e != null && getErrorOverlay() != null) {
            handleApiError(e);
        }
    }

    private String prepareSuccessDescription(Amount amount, Date date) {
        String description = getString(R.string.payment_complete_success);
        // Only the residential screen loads the customer details; without them the email
        // placeholder is left in the text.
        ResidentialCustomerDetails residentialCustomerDetails = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.residentialCustomerDetails, ResidentialCustomerDetails.class);

        if (residentialCustomerDetails != null) {
            description = description.replace("_email_to_change_", residentialCustomerDetails.getEmailAddress());
        }

        // The amount label and the Dutch date with day, month name and year replace the _amount_
        // and _date_ placeholders by plain text substitution.
        description = description.replace("_amount_", amount.getLabel());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("nl", "NL"));
        String dateText = dateFormat.format(date);
        description = description.replace("_date_", dateText);

        return description;
    }
}
