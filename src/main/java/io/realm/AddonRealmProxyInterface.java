/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of an addon. Code holding the
 * Realm proxy of an addon reads and writes its fields only through these methods, and each setter
 * takes the same type its getter returns.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

/**
 * Accessors for an addon; price and vamoPromotion are links to other model objects, and region
 * and type are stored as strings.
 */
public interface AddonRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public Amount realmGet$price();
    public void realmSet$price(Amount value);
    public VamoPromotion realmGet$vamoPromotion();
    public void realmSet$vamoPromotion(VamoPromotion value);
    /**
     * active and promotion are primitive booleans, so unlike the String and linked object fields
     * they can never hold null.
     */
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public boolean realmGet$promotion();
    public void realmSet$promotion(boolean value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$disabledCode();
    public void realmSet$disabledCode(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
}
