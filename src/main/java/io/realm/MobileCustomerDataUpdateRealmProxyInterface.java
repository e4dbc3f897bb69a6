/*
 * Declares String accessor pairs for a flat set of customer fields: names, birth date, email,
 * phone, address parts, email opt-out and gender. Every field here is a String, even where
 * MobileCustomerData or MobileCustomerBasicInfo use another type.
 */
package io.realm;

public interface MobileCustomerDataUpdateRealmProxyInterface {
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$lastNameBirth();
    public void realmSet$lastNameBirth(String value);
    public String realmGet$middleNameBirth();
    public void realmSet$middleNameBirth(String value);
    public String realmGet$birthDayString();
    public void realmSet$birthDayString(String value);
    public String realmGet$emailAddress();
    public void realmSet$emailAddress(String value);
    public String realmGet$contactPhoneNumber();
    public void realmSet$contactPhoneNumber(String value);
    /**
     * The houseNumber, postcode and suffix fields sit flat on this object rather than inside a
     * nested MobileAddress.
     */
    public String realmGet$houseNumber();
    public void realmSet$houseNumber(String value);
    public String realmGet$postcode();
    public void realmSet$postcode(String value);
    public String realmGet$suffix();
    public void realmSet$suffix(String value);
    /**
     * The optoutStatusEmail field is a String here but a primitive boolean in
     * MobileCustomerDataRealmProxyInterface, so values need converting when moved between the two.
     */
    public String realmGet$optoutStatusEmail();
    public void realmSet$optoutStatusEmail(String value);
    public String realmGet$genderString();
    public void realmSet$genderString(String value);
}
