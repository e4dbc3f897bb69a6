/*
 * Getter and setter pairs for one transaction entry: a String title, a java.util.Date date and a
 * linked Amount.
 */
package io.realm;

import java.util.Date;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface VideoTransactionItemRealmProxyInterface {
    public String realmGet$title();
    public void realmSet$title(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    public Amount realmGet$amount();
    public void realmSet$amount(Amount value);
}
