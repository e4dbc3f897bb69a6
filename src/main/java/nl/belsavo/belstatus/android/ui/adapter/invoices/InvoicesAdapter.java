/*
 * Lists Realm invoices below a single header row, so adapter positions are one ahead of the
 * invoice indices. Position 0 is always the header view type and every other position is an
 * invoice row. The header and every invoice row are bound to the same click listener, which is
 * held only through a weak reference.
 */
package nl.belsavo.belstatus.android.ui.adapter.invoices;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import nl.belsavo.belstatus.android.ui.adapter.base.BaseRealmAdapter;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoiceHeaderView;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoiceHeaderView_;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoiceOnClickListener;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoiceView;
import nl.belsavo.belstatus.android.ui.view.invoices.InvoiceView_;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

public class InvoicesAdapter extends BaseRealmAdapter<Invoice, RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * The weak reference does not keep the listener alive, so get() can return null and the views
     * are then bound with null.
     */
    WeakReference<InvoiceOnClickListener> invoiceOnClickListenerWeakRef;

    public InvoicesAdapter(Context context, Realm realm, boolean automaticUpdate, InvoiceOnClickListener invoiceOnClickListener) {
        super(context, realm, automaticUpdate);
        invoiceOnClickListenerWeakRef = new WeakReference<>(invoiceOnClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM) {
            viewHolder = new VHItem(InvoiceView_.build(parent.getContext()));
        } else if (viewType == TYPE_HEADER) {
            viewHolder = new VHHeader(InvoiceHeaderView_.build(parent.getContext()));
        } else {
            // Only the two types returned by getItemViewType are expected here.
            throw new RuntimeException("There is no type that matches the type " + viewType +
                    " + make sure your using types correctly");
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder subclass chosen in onCreateViewHolder decides which bind path runs.
        if (holder instanceof VHItem) {
            InvoiceView view = (InvoiceView) holder.itemView;

            // The header takes position 0, so adapter position 3 shows invoice index 2.
            view.bind(getItem(position - 1), invoiceOnClickListenerWeakRef.get());

        } else if (holder instanceof VHHeader) {
            InvoiceHeaderView headerView = (InvoiceHeaderView) holder.itemView;

            headerView.bind(invoiceOnClickListenerWeakRef.get());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; with no results set, the count is 0 and not even the
        // header appears.
        return realmResults != null ? realmResults.size() + 1 : 0;
    }

    /**
     * Carries no state; it only marks header holders for the instanceof check in onBindViewHolder.
     */
    class VHHeader extends RecyclerView.ViewHolder {

        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        public VHItem(View itemView) {
            super(itemView);

        }
    }

}
