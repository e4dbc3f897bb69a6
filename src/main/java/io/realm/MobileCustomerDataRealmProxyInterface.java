/*
 * Declares accessor pairs for the top-level customer record. It holds a long id, a customer
 * number, and references to nested basic, contact and company info objects. It also has two
 * primitive boolean flags and a list of editable cells.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCompanyInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerBasicInfo;

public interface MobileCustomerDataRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$customerNumber();
    public void realmSet$customerNumber(String value);
    public MobileCustomerBasicInfo realmGet$customerBasicInfo();
    public void realmSet$customerBasicInfo(MobileCustomerBasicInfo value);
    public MobileContactInfo realmGet$contactInfo();
    public void realmSet$contactInfo(MobileContactInfo value);
    public MobileCompanyInfo realmGet$companyInfo();
    public void realmSet$companyInfo(MobileCompanyInfo value);
    public boolean realmGet$optoutStatusEmail();
    public void realmSet$optoutStatusEmail(boolean value);
    /**
     * The editableCells list keeps its entries as RealmString elements inside a RealmList rather
     * than as plain Java Strings.
     */
    public RealmList<RealmString> realmGet$editableCells();
    public void realmSet$editableCells(RealmList<RealmString> value);
    public boolean realmGet$oneTimeBonus();
    public void realmSet$oneTimeBonus(boolean value);
}
