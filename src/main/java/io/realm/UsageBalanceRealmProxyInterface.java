/*
 * Getter and setter pair for total, which is a link to an Amount.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface UsageBalanceRealmProxyInterface {
    public Amount realmGet$total();
    public void realmSet$total(Amount value);
}
