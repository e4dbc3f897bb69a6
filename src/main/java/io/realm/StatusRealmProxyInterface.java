/*
 * Getter and setter pairs for an int id, a linked AppVersion object and a boolean ecareClosed
 * flag.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.status.AppVersion;

public interface StatusRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public AppVersion realmGet$appVersion();
    public void realmSet$appVersion(AppVersion value);
    public boolean realmGet$ecareClosed();
    public void realmSet$ecareClosed(boolean value);
}
