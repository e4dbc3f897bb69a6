/*
 * Declares accessor pairs for an int id and a RealmList of NextBestAction entries held under nbas.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.nba.NextBestAction;

public interface NextBestActionListRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList<NextBestAction> realmGet$nbas();
    public void realmSet$nbas(RealmList<NextBestAction> value);
}
