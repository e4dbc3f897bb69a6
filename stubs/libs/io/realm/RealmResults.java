// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * The result of a query. Like Realm's it is live: after a change to the store it runs its query
 * again, so a screen that keeps it sees the current objects.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String[] fieldNames;
    private final Sort[] sortOrders;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String[] fieldNames, Sort[] sortOrders) {
        this.query = query;
        this.fieldNames = fieldNames;
        this.sortOrders = sortOrders;
    }

    private List<E> rows() {
        // Reruns on the first read after any store change, on any thread; Realm updates results
        // only on Looper threads.
        if (version != Realm.version()) {
            version = Realm.version();
            rows = query.run(fieldNames, sortOrders);
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
