/*
 * Getter and setter pairs for a user profile's nine String fields and one RealmList of RealmString
 * named featureStrings.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.RealmString;

public interface UserProfileRealmProxyInterface {
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$middleName();
    public void realmSet$middleName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    /**
     * genderString, customerTypeString and ssoTypeString are plain Strings, so this interface
     * places no limit on the values they hold.
     */
    public String realmGet$genderString();
    public void realmSet$genderString(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$customerTypeString();
    public void realmSet$customerTypeString(String value);
    public String realmGet$ssoTypeString();
    public void realmSet$ssoTypeString(String value);
    public RealmList<RealmString> realmGet$featureStrings();
    public void realmSet$featureStrings(RealmList<RealmString> value);
}
