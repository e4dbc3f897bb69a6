// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

/**
 * Told after every committed write transaction.
 */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
