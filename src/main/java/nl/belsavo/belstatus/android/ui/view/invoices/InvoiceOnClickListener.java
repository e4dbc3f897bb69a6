/*
 * Callbacks for taps on the invoice header and on invoice rows.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

public interface InvoiceOnClickListener {
    void onCurrentMonthClick();
    void onInvoiceClick(String invoiceNumber);
}
