/*
 * Builds the postpone-payment page: it inflates a stored page layout onto itself, binds the
 * annotated containers, and gives the reusing content list a view creator that holds the page
 * data. The caller sets residential, then calls supplyData, which keeps only unpaid invoices,
 * passes them to the creator with the outstanding total, enabled dates and current selection, and
 * refreshes the list. setState switches between the loading container and the content list. Date
 * picks arrive in onDateSelected, which updates the confirm item's enabled state before forwarding
 * the date to the listener given in supplyData.
 */
package nl.belsavo.belstatus.android.ui.view.postponepayment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;

/**
 * Main postpone payment view
 *
 */
public class PostponePaymentView extends FrameContainerView implements DatePickerView.OnDateSelectedListener
{
    // --
    // Components and data
    // --

    @ViewletRef("postponePaymentPageContentContainer")
    AlternativeVerticalReusingContainerView contentContainer;
    /**
     * Created in init and attached to the content list; it holds the supplied data and the
     * load-error flag, and reports where the confirm button sits in the list.
     */
    private PostponePaymentReusableViewCreator reusableViewCreator;
    /**
     * Set only by supplyData; onDateSelected calls it without a null check, so supplyData must run
     * before any date can be picked.
     */
    private DatePickerView.OnDateSelectedListener dateSelectedListener;

    @ViewletRef("postponePaymentPageValidateContainer")
    FrameContainerView validateContainer;

    @ViewletRef("postponePaymentPageLoadingContainer")
    LinearContainerView loadingContainer;

    /**
     * Read only when supplyData runs, so a change made after supplying data shows up on the next
     * supplyData call.
     */
    private boolean residential;

    // --
    // Initialization
    // --

    public PostponePaymentView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public PostponePaymentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init runs after super so the layout is inflated onto a fully constructed container; the
        // style constructors below reach here too and ignore their style arguments.
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PostponePaymentView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PostponePaymentView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Initialize background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Inflate the layout
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/invoices/postpone_payment", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Initialize reuse list
        reusableViewCreator = new PostponePaymentReusableViewCreator(getContext().getApplicationContext());
        // Must follow the inflate call, because contentContainer is only assigned when the
        // annotation binder processes the layout.
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }

    // --
    // Interface
    // --

    public void setResidential(boolean residential)
    {
        this.residential = residential;
    }

    public void setValidateLoading(boolean show)
    {
        // INVISIBLE rather than GONE, so hiding the overlay keeps its layout space.
        validateContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setState(ViewState state, boolean animated)
    {
        // Only Loading shows the loading container; any other state hides it.
        loadingContainer.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        // Error still shows the content list, so the creator can render the error inside the list
        // instead of a separate view.
        contentContainer.setVisibility((state == ViewState.Idle || state == ViewState.Error) ? View.VISIBLE : View.GONE);
        reusableViewCreator.setLoadError(state == ViewState.Error);
        if (state == ViewState.Error)
        {
            // The list is rebuilt only on Error so the new error flag takes effect; leaving Error
            // does not refresh here, which happens on the next supplyData.
            contentContainer.refreshData();
        }
    }

    // --
    // Supply data
    // --

    public void supplyData(InvoicesList invoicesList, Amount totalOutstanding, List<Date> datesEnabled, Date selectedDate, DatePickerView.OnDateSelectedListener dateSelectedListener)
    {
        // Passes this view as the date listener so every pick goes through onDateSelected first;
        // residential is read at this moment.
        reusableViewCreator.supplyData(extractUnpaidInvoices(invoicesList.getSortedInvoices()), totalOutstanding, datesEnabled, selectedDate, residential, this);
        AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
        this.dateSelectedListener = dateSelectedListener;
    }

    private List<Invoice> extractUnpaidInvoices(List<Invoice> sortedInvoicesList)
    {
        // Keeps the sorted order of the input; an empty or fully paid list gives an empty result.
        List<Invoice> result = new ArrayList<Invoice>();
        for (Invoice invoice : sortedInvoicesList)
        {
            if (invoice.getInvoicePaidStatus() == InvoicePaidStatus.Unpaid)
            {
                result.add(invoice);
            }
        }
        return result;
    }

    // --
    // Listeners
    // --

    @Override
    public void onDateSelected(Date selectedDate)
    {
        // A null date, meaning nothing selected, disables the confirm item; a real date enables
        // it, and only that one list position is notified to redraw.
        int buttonPosition = reusableViewCreator.getConfirmButtonPosition();
        contentContainer.getAdapter().setItemEnabled(buttonPosition, selectedDate != null);
        contentContainer.getAdapter().notifyItemStateChanged(buttonPosition);
        dateSelectedListener.onDateSelected(selectedDate);
    }
}
