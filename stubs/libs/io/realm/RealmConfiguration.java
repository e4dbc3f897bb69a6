// Stand-in for Realm's native runtime: an in-memory store written from this app's calls.
package io.realm;

import android.content.Context;

/**
 * Settings of a Realm. The in-memory store has one schema and no file, so the name only labels it
 * and there is never a migration to need.
 */
public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RealmConfiguration{name='" + name + "'}";
    }

    public static class Builder {

        private String name = "default.realm";

        /**
         * The context is ignored; Realm's Builder takes its files directory from it.
         */
        public Builder(Context context) {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
