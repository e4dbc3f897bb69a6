/*
 * Lists Realm Offer results as checkout rows, collapsed to the first three until setShowAll(true)
 * reveals the rest. Each row is built as a CheckoutView and bound to its offer, with the postpaid
 * flag from the constructor.
 */
package nl.belsavo.belstatus.android.ui.adapter.checkout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.realm.Realm;

import nl.belsavo.belstatus.android.ui.adapter.base.BaseRealmAdapter;
import nl.belsavo.belstatus.android.ui.view.checkout.CheckoutView;
import nl.belsavo.belstatus.android.ui.view.checkout.CheckoutView_;
import nl.belsavo.belstatus.database.model.bundles.Offer;

public class CheckoutAdapter extends BaseRealmAdapter<Offer, RecyclerView.ViewHolder> {

    private boolean showAll = false;
    private boolean postpaidBundles = true;

    public CheckoutAdapter(Context context, Realm realm, boolean automaticUpdate, boolean postpaidBundles) {
        super(context, realm, automaticUpdate);
        this.postpaidBundles = postpaidBundles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(CheckoutView_.build(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CheckoutView view = (CheckoutView) holder.itemView;

        // The view receives the inverse of postpaidBundles, so a postpaid adapter passes false.
        view.bind(getItem(position), !postpaidBundles);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Counts of three or more are capped at three while collapsed; e.g. five offers show 3
        // rows, two offers show 2.
        if(!showAll && count >2){
            count = 3;
        }
        return count;
    }

    public void setShowAll(boolean showAll){
        this.showAll = showAll;
        // The item count depends on showAll, so the list must be refreshed after every change.
        notifyDataSetChanged();
    }
}
