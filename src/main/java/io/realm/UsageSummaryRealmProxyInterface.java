/*
 * Getter and setter pairs for a usage summary: an int id, a label String, a Date, two UsageBalance
 * links, one Amount link and three RealmList collections of Usage.
 */
package io.realm;

import java.util.Date;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageBalance;

public interface UsageSummaryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$lastUpdateLabel();
    public void realmSet$lastUpdateLabel(String value);
    /**
     * mainBalance and bonusBalance both link to UsageBalance, whose proxy reads and writes a
     * single total link to an Amount.
     */
    public UsageBalance realmGet$mainBalance();
    public void realmSet$mainBalance(UsageBalance value);
    public UsageBalance realmGet$bonusBalance();
    public void realmSet$bonusBalance(UsageBalance value);
    public Date realmGet$lastUpdate();
    public void realmSet$lastUpdate(Date value);
    public RealmList<Usage> realmGet$subscriptionUsage();
    public void realmSet$subscriptionUsage(RealmList<Usage> value);
    public RealmList<Usage> realmGet$oneOffUsage();
    public void realmSet$oneOffUsage(RealmList<Usage> value);
    public RealmList<Usage> realmGet$roamingUsage();
    public void realmSet$roamingUsage(RealmList<Usage> value);
    public Amount realmGet$totalAmount();
    public void realmSet$totalAmount(Amount value);
}
