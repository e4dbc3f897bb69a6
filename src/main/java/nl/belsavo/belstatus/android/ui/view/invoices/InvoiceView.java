/*
 * Row view for one invoice, showing its month name, paid or late status, amount label and a PDF
 * marker. bind fills the child views from the invoice and installs the click handler. onClick
 * forwards the invoice number to the listener only when the invoice has a PDF. The listener is
 * held through a weak reference, so the row does not keep it alive.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_invoice_cell)
public class InvoiceView extends RelativeLayout implements View.OnClickListener {

    @ViewById(R.id.invoice_month)
    TextView invoiceMonth;

    @ViewById(R.id.invoice_status)
    TextView invoiceStatus;

    @ViewById(R.id.invoice_amount)
    TextView invoiceAmount;

    @ViewById(R.id.invoice_pdf)
    ImageView invoicePdf;

    WeakReference<InvoiceOnClickListener> onClickListenerWeakRef;

    private Invoice invoice;

    public InvoiceView(Context context) {
        super(context);
    }
    public void bind(Invoice invoice, InvoiceOnClickListener invoiceOnClickListener) {
        this.invoice = invoice;
        // With a null invoice the child views keep whatever they showed before; only the stored
        // invoice and the listener are replaced.
        if (invoice != null) {
            invoiceMonth.setVisibility(VISIBLE);
            invoiceMonth.setText(DateUtil.dateToString(invoice.getIssuingDate(), "MMMM"));

            invoiceStatus.setVisibility(VISIBLE);
            if (invoice.isPaid()) {
                invoiceStatus.setText(getResources().getString(R.string.invoice_paid));
                invoiceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_first));
            } else {
                invoiceStatus.setText(getResources().getString(R.string.invoice_late));
                invoiceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_third));
            }

            invoiceAmount.setVisibility(VISIBLE);
            invoiceAmount.setText(invoice.getInitialAmount().getLabel());

            // INVISIBLE rather than GONE keeps the icon's space in the layout when there is no
            // PDF.
            invoicePdf.setVisibility(invoice.isHasPdf() ? VISIBLE : INVISIBLE);
        }

        onClickListenerWeakRef = new WeakReference<InvoiceOnClickListener>(invoiceOnClickListener);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InvoiceOnClickListener onClickListener = onClickListenerWeakRef.get();
        // Taps are ignored for rows with no bound invoice or an invoice without a PDF.
        if (onClickListener != null && invoice != null && invoice.isHasPdf()) {
            onClickListener.onInvoiceClick(invoice.getInvoiceNumber());
        }

    }
}
