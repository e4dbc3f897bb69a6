/*
 * Declares accessor pairs for contact details. It holds two separate MobileAddress references, for
 * billing and for the plain address. The emailValidated flag is a primitive boolean, so it cannot
 * be null.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.customerinfo.MobileAddress;

public interface MobileContactInfoRealmProxyInterface {
    public String realmGet$emailAddress();
    public void realmSet$emailAddress(String value);
    public boolean realmGet$emailValidated();
    public void realmSet$emailValidated(boolean value);
    public String realmGet$contactPhoneNumber();
    public void realmSet$contactPhoneNumber(String value);
    public MobileAddress realmGet$billingAddress();
    public void realmSet$billingAddress(MobileAddress value);
    public MobileAddress realmGet$address();
    public void realmSet$address(MobileAddress value);
}
