// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

/**
 * Order of a sorted query.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
