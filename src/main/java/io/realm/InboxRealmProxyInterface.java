/*
 * Declares accessor pairs for five inbox fields, including messages as a RealmList of Message. The
 * id, count, unreadCount and timestamp fields are primitives, so they have no null state.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.messages.Message;

public interface InboxRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public RealmList<Message> realmGet$messages();
    public void realmSet$messages(RealmList<Message> value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int value);
}
