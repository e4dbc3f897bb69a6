package nl.belsavo.belstatus.android.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Adapter over Realm query results; when automatic updates are on it redraws the whole list
 * whenever the Realm changes, not just the shown results.
 */
public abstract class BaseRealmAdapter<M extends RealmObject, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements RealmChangeListener<Realm> {

    protected RealmResults<M> realmResults;

    protected Context context;

    protected Realm realm;

    public BaseRealmAdapter(Context context, Realm realm, boolean automaticUpdate) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        this.context = context;
        this.realm = realm;
        if (automaticUpdate) {
            // Registers on the whole Realm, so removeChangeListener must be called when the
            // adapter is discarded or the Realm keeps a reference to it.
            realm.addChangeListener(this);
        }
    }

    /**
     * Get an item from the adapter.
     *
     * @param i The position of the item.
     * @return The item at the specified position.
     */
    public M getItem(int i) {
        return realmResults.get(i);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until updateRealmResults has supplied results, so the list renders empty
        // instead of failing.
        return realmResults != null ? realmResults.size(): 0;
    }

    /**
     * Get the row id for an item.
     *
     * @param i The position of the item whose row id we want.
     * @return The id of the item at the specified position.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the backing results and notifies the adapter that the data has changed.
     */
    public void updateRealmResults(RealmResults<M> realmResults)
    {
        this.realmResults = realmResults;
        notifyDataSetChanged();
    }

    @Override
    public void onChange(Realm element)
    {
        notifyDataSetChanged();
    }

    public void removeChangeListener(){
        realm.removeChangeListener(this);
    }
}
