/*
 * Declares accessor pairs for a long id, a list of RealmString service numbers and six string
 * fields, each setter taking the type its getter returns.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.RealmString;

public interface CombinedBenefitVamoInfoResidentialRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * Service numbers are held as a list of RealmString objects, not as plain strings.
     */
    public RealmList<RealmString> realmGet$serviceNumbers();
    public void realmSet$serviceNumbers(RealmList<RealmString> value);
    public String realmGet$vamoPage();
    public void realmSet$vamoPage(String value);
    public String realmGet$vamoStatus();
    public void realmSet$vamoStatus(String value);
    public String realmGet$compliancy();
    public void realmSet$compliancy(String value);
    public String realmGet$currentVamoPromotion();
    public void realmSet$currentVamoPromotion(String value);
    public String realmGet$signupUrl();
    public void realmSet$signupUrl(String value);
    public String realmGet$infoUrl();
    public void realmSet$infoUrl(String value);
}
