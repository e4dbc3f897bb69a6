/*
 * Declares paired realmGet$ and realmSet$ accessors for six discount fields. The mDuration and
 * discountId fields use boxed Long, so unlike the primitive boolean mVaMo they can hold null.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface DiscountRealmProxyInterface {
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public Amount realmGet$mPrice();
    public void realmSet$mPrice(Amount value);
    public Long realmGet$mDuration();
    public void realmSet$mDuration(Long value);
    public boolean realmGet$mVaMo();
    public void realmSet$mVaMo(boolean value);
    public Long realmGet$discountId();
    public void realmSet$discountId(Long value);
    public String realmGet$mFrequency();
    public void realmSet$mFrequency(String value);
}
