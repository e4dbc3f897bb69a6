/*
 * Getter and setter pairs for a long id, a linked Amount total, an int daysRemaining, a duration
 * label String and a RealmList of VideoTransactionItem entries.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.usage.VideoTransactionItem;

public interface VideoOnDemandRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Amount realmGet$total();
    public void realmSet$total(Amount value);
    public int realmGet$daysRemaining();
    public void realmSet$daysRemaining(int value);
    public String realmGet$totalDurationLabel();
    public void realmSet$totalDurationLabel(String value);
    /**
     * Each VideoTransactionItem in this list carries its own linked Amount.
     */
    public RealmList<VideoTransactionItem> realmGet$transactions();
    public void realmSet$transactions(RealmList<VideoTransactionItem> value);
}
