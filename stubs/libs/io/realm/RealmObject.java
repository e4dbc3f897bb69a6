// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

/**
 * Base of the stored model classes. An object stays valid until it is deleted from the store.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Set when the store drops this object; transient, so Gson never reads or writes it.
     */
    transient boolean removed;

    public boolean isValid() {
        return !removed;
    }

    /**
     * Removes this object from the store, and from every list and link that holds it.
     */
    public void deleteFromRealm() {
        // Realm throws IllegalStateException outside a transaction or for an unmanaged object;
        // this stub checks neither.
        Realm.remove(java.util.Collections.<RealmModel>singletonList(this));
    }
}
