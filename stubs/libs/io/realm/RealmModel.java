// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

/**
 * Marks a class whose objects the store can hold.
 */
public interface RealmModel {
}
