/*
 * Declares String accessor pairs for a customer's name parts, both current and at birth, plus
 * gender, customer type and date of birth. Only emailValidated is a primitive boolean.
 */
package io.realm;

public interface MobileCustomerBasicInfoRealmProxyInterface {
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
    /**
     * Gender and customer type are kept as raw Strings, and dateOfBirth below is a String rather
     * than a Date.
     */
    public String realmGet$genderString();
    public void realmSet$genderString(String value);
    public boolean realmGet$emailValidated();
    public void realmSet$emailValidated(boolean value);
    public String realmGet$customerTypeString();
    public void realmSet$customerTypeString(String value);
    public String realmGet$dateOfBirth();
    public void realmSet$dateOfBirth(String value);
}
