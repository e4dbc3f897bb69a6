/*
 * Declares accessor pairs for an offer: names, group id, a code, an Amount price, a VamoPromotion
 * reference, several boolean flags, an int unit count, a type and a change text.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

public interface OfferRealmProxyInterface {
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public Amount realmGet$price();
    public void realmSet$price(Amount value);
    /**
     * The promotion flag is a primitive boolean kept apart from the vamoPromotion reference, and
     * this interface does not link one to the other.
     */
    public boolean realmGet$promotion();
    public void realmSet$promotion(boolean value);
    public VamoPromotion realmGet$vamoPromotion();
    public void realmSet$vamoPromotion(VamoPromotion value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public boolean realmGet$oneTime();
    public void realmSet$oneTime(boolean value);
    /**
     * The totalUnits and unlimited fields have separate setters, and nothing declared here ties
     * the unit count to the unlimited flag.
     */
    public int realmGet$totalUnits();
    public void realmSet$totalUnits(int value);
    public boolean realmGet$unlimited();
    public void realmSet$unlimited(boolean value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$changeText();
    public void realmSet$changeText(String value);
}
