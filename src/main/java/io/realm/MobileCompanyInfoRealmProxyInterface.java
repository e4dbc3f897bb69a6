/*
 * Declares accessor pairs for company details: four String fields, and the contact address. That
 * address is held as a reference to a nested MobileAddress object rather than as flat strings.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.customerinfo.MobileAddress;

public interface MobileCompanyInfoRealmProxyInterface {
    public String realmGet$companyName();
    public void realmSet$companyName(String value);
    public String realmGet$legalForm();
    public void realmSet$legalForm(String value);
    public String realmGet$kvk();
    public void realmSet$kvk(String value);
    public String realmGet$customerNumber();
    public void realmSet$customerNumber(String value);
    public MobileAddress realmGet$contactAddress();
    public void realmSet$contactAddress(MobileAddress value);
}
