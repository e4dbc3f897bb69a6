/*
 * Lists every invoice stored in Realm in a vertical RecyclerView and shows or hides the empty view
 * according to the list's size. The query runs once, after the views are bound. The adapter keeps
 * the live results, and onChange rechecks the count whenever Realm reports a change.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmResults;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.adapter.invoices.InvoicesAdapter;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Drawer page listing the stored invoices under the header of the current month
 */
@EFragment(R.layout.fragment_invoices)
public class InvoicesFragment extends BaseRealmFragment {

    @ViewById(R.id.invoices_list)
    RecyclerView invoicesList;

    @ViewById(R.id.empty)
    View emptyView;

    private InvoicesAdapter adapter;
    private RealmResults<Invoice> invoices;

    @AfterViews
    protected void initInvoices() {
        // The adapter follows the stored invoices itself; there is no click target for its rows
        adapter = new InvoicesAdapter(getActivity(), realm, true, null);
        // Realm results returned by findAll are live, so this same list reflects later changes and
        // only its size needs reading again.
        invoices = realm.where(Invoice.class).findAll();
        adapter.updateRealmResults(invoices);
        invoicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        invoicesList.setAdapter(adapter);
        // The first check runs here, so the empty view is correct before any change arrives.
        checkAdapterIsEmpty(invoices.size());
    }

    @Override
    public void onChange(Realm element) {
        // Reads the size of the live results kept in the field instead of running the query again.
        checkAdapterIsEmpty(invoices.size());
    }

    @Override
    public void onDestroy() {
        // The adapter's listener is removed before the base class tears down.
        adapter.removeChangeListener();
        super.onDestroy();
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }
}
