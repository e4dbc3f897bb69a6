/*
 * Getter and setter pairs for one call record: five String fields, a Date, an int durationSeconds
 * and two linked Amount values, setupAmount and totalAmount.
 */
package io.realm;

import java.util.Date;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface VoiceCallRealmProxyInterface {
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$location();
    public void realmSet$location(String value);
    public String realmGet$durationLabel();
    public void realmSet$durationLabel(String value);
    /**
     * durationSeconds is an int kept alongside the separate durationLabel String, and each is set
     * through its own setter.
     */
    public int realmGet$durationSeconds();
    public void realmSet$durationSeconds(int value);
    public Amount realmGet$setupAmount();
    public void realmSet$setupAmount(Amount value);
    public Amount realmGet$totalAmount();
    public void realmSet$totalAmount(Amount value);
}
