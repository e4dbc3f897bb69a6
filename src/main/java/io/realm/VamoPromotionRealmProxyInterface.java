/*
 * Getter and setter pairs for three String fields, type, unitType and label, and an int units
 * count.
 */
package io.realm;

public interface VamoPromotionRealmProxyInterface {
    public String realmGet$type();
    public void realmSet$type(String value);
    public int realmGet$units();
    public void realmSet$units(int value);
    public String realmGet$unitType();
    public void realmSet$unitType(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
}
