/*
 * Getter and setter pairs, one pair per field, for fourteen fields of a usage record: six Strings,
 * five ints, two booleans and one linked Amount.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface UsageRealmProxyInterface {
    public String realmGet$bundleName();
    public void realmSet$bundleName(String value);
    public String realmGet$bundleType();
    public void realmSet$bundleType(String value);
    /**
     * unlimited and showUpgrade are primitive booleans, so unlike the String fields they cannot
     * hold null.
     */
    public boolean realmGet$unlimited();
    public void realmSet$unlimited(boolean value);
    public String realmGet$remainingUnitsLabel();
    public void realmSet$remainingUnitsLabel(String value);
    public String realmGet$usedUnitsLabel();
    public void realmSet$usedUnitsLabel(String value);
    public String realmGet$daysRemainingLabel();
    public void realmSet$daysRemainingLabel(String value);
    /**
     * exceededCost is the only field whose value is another stored object rather than a plain
     * String, int or boolean.
     */
    public Amount realmGet$exceededCost();
    public void realmSet$exceededCost(Amount value);
    public int realmGet$totalUnits();
    public void realmSet$totalUnits(int value);
    public int realmGet$remainingUnits();
    public void realmSet$remainingUnits(int value);
    public int realmGet$daysRemaining();
    public void realmSet$daysRemaining(int value);
    public int realmGet$daysProgress();
    public void realmSet$daysProgress(int value);
    public int realmGet$unitsProgress();
    public void realmSet$unitsProgress(int value);
    public boolean realmGet$showUpgrade();
    public void realmSet$showUpgrade(boolean value);
    public String realmGet$remainingUnitsSuffix();
    public void realmSet$remainingUnitsSuffix(String value);
}
