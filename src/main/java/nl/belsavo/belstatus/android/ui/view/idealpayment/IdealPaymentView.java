/*
 * Shows a payment page for unpaid invoices with a bank list and a total amount. init inflates a
 * stored page layout, binds the loading, content and validation containers, and attaches a
 * reusable view creator to the content container. Callers switch visibility with setState and
 * setValidating and push data through supplyData. supplyData filters out every invoice that is not
 * unpaid, passes the rest to the creator and refreshes the list. The residential flag is read only
 * inside supplyData, so setResidential must be called before it.
 */
package nl.belsavo.belstatus.android.ui.view.idealpayment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.AlternativeVerticalReusingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.idealpayment.Bank;
import nl.belsavo.belstatus.bitlet.invoices.Invoice;
import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;
import nl.belsavo.belstatus.bitlet.invoices.InvoicesList;

public class IdealPaymentView extends FrameContainerView
{
    // --
    // Reusable view creator
    // --

    private IdealPaymentReusableViewCreator reusableViewCreator;


    // --
    // Viewlet references
    // --

    @ViewletRef("idealPaymentPageLoadingContainer")
    LinearContainerView loadingContainer;

    @ViewletRef("idealPaymentPageContentContainer")
    AlternativeVerticalReusingContainerView contentContainer;

    @ViewletRef("idealPaymentPageValidateContainer")
    FrameContainerView validateContainer;


    // -------------------------------------------------------------------------------------------
    // region Initialization
    // -------------------------------------------------------------------------------------------

    // --
    // Members
    // --

    private boolean residential;


    // --
    // Constructors
    // --

    public IdealPaymentView(Context context)
    {
        this(context, null);
    }

    public IdealPaymentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public IdealPaymentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are ignored and construction goes through the two-argument
        // constructor, so init runs exactly once per instance.
        this(context, attrs);
    }

    public IdealPaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    // --
    // Initialization
    // --

    private void init(AttributeSet attrs)
    {
        // Create basic layout
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));
        // Inflating with the annotation binder fills the @ViewletRef fields, so this call must
        // come before the creator is attached below, because contentContainer is null until then.
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/invoices/payment", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));

        // Assign reusable view creator for responsive views
        reusableViewCreator = new IdealPaymentReusableViewCreator(getContext().getApplicationContext());
        AlternativeVerticalReusingContainerView.compatSetViewCreator(contentContainer, reusableViewCreator);
    }


    // endregion

    public void setResidential(boolean residential)
    {
        // The value is only stored here and reaches the creator on the next supplyData call, so a
        // change after data was supplied has no effect until data is supplied again.
        this.residential = residential;
    }


    // -------------------------------------------------------------------------------------------
    // region Content population
    // -------------------------------------------------------------------------------------------

    public void setValidating(boolean validating)
    {
        validateContainer.setVisibility(validating ? VISIBLE : GONE);
    }

    public void setState(ViewState state, boolean animated)
    {
        // Loading shows only the loading container, while Idle and Error show the content list;
        // any other state hides both.
        loadingContainer.setVisibility(state == ViewState.Loading ? VISIBLE : GONE);
        contentContainer.setVisibility(state == ViewState.Idle || state == ViewState.Error ? VISIBLE : GONE);
        // The error flag is pushed on every call, so a later Idle clears it; only Error forces a
        // refresh here, so the list redraws at once with the flag set.
        reusableViewCreator.setLoadError(state == ViewState.Error);
        if (state == ViewState.Error)
        {
            contentContainer.refreshData();
        }
    }

    public void supplyData(final InvoicesList invoiceList, final List<Bank> bankList, Amount totalAmount)
    {
        // Fill the reusable view creator and refresh
        reusableViewCreator.supplyData(extractUnpaidInvoices(invoiceList.getSortedInvoices()), bankList, totalAmount, residential);
        AlternativeVerticalReusingContainerView.compatRefreshData(contentContainer, false);
    }

    /**
     * Keeps the sorted order and returns a new list, which is empty when nothing is unpaid; for
     * example, statuses [Paid, Unpaid, Unpaid] keep only the last two.
     */
    private List<Invoice> extractUnpaidInvoices(List<Invoice> sortedInvoices)
    {
        List<Invoice> unpaidInvoices = new ArrayList<>();

        for (Invoice invoice : sortedInvoices)
        {
            if (invoice.getInvoicePaidStatus() == InvoicePaidStatus.Unpaid)
            {
                unpaidInvoices.add(invoice);
            }
        }

        return unpaidInvoices;
    }


    // endregion
}
