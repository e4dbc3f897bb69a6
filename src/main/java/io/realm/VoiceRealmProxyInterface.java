/*
 * Getter and setter pairs for a long id, a linked Amount total, a String daysRemaining, an int
 * totalDurationSeconds, a duration label and a RealmList of VoiceCall entries.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.usage.VoiceCall;

public interface VoiceRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Amount realmGet$total();
    public void realmSet$total(Amount value);
    /**
     * daysRemaining is a String here, whereas VideoOnDemandRealmProxyInterface types its field of
     * the same name as int.
     */
    public String realmGet$daysRemaining();
    public void realmSet$daysRemaining(String value);
    public int realmGet$totalDurationSeconds();
    public void realmSet$totalDurationSeconds(int value);
    public String realmGet$totalDurationLabel();
    public void realmSet$totalDurationLabel(String value);
    public RealmList<VoiceCall> realmGet$transactions();
    public void realmSet$transactions(RealmList<VoiceCall> value);
}
