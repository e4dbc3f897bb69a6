// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model. copyToRealmOrUpdate stores its items with their owner.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    /**
     * Queries the items of this list.
     */
    public RealmQuery<E> where() {
        // Any list works; Realm rejects unmanaged lists.
        return new RealmQuery<>(this);
    }
}
