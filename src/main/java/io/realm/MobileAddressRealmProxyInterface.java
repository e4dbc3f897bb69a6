/*
 * Declares String accessor pairs for five address parts. The houseNumber, suffix and postcode
 * fields are all Strings, so none is typed as a number here.
 */
package io.realm;

public interface MobileAddressRealmProxyInterface {
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$houseNumber();
    public void realmSet$houseNumber(String value);
    public String realmGet$suffix();
    public void realmSet$suffix(String value);
    public String realmGet$postcode();
    public void realmSet$postcode(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
}
