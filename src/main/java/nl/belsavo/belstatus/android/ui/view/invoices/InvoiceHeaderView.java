/*
 * Header row that reports a tap to an InvoiceOnClickListener as onCurrentMonthClick. bind must be
 * called first, since it installs the click handler. The listener is held through a weak
 * reference, so once the listener has been collected, taps are skipped without error.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.view_invoice_header)
public class InvoiceHeaderView extends LinearLayout implements View.OnClickListener {

    WeakReference<InvoiceOnClickListener> onClickListenerWeakRef;

    public InvoiceHeaderView(Context context) {
        super(context);
    }

    public void bind(InvoiceOnClickListener onClickListener) {
        onClickListenerWeakRef = new WeakReference<InvoiceOnClickListener>(onClickListener);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        InvoiceOnClickListener onClickListener = onClickListenerWeakRef.get();
        if (onClickListener != null) {
            onClickListener.onCurrentMonthClick();
        }
    }
}
