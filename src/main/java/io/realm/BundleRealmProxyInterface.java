/*
 * Accessor pair for the offers list, implemented by BundleRealmProxy.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.bundles.Offer;

public interface BundleRealmProxyInterface {
    public RealmList<Offer> realmGet$offers();
    public void realmSet$offers(RealmList<Offer> value);
}
