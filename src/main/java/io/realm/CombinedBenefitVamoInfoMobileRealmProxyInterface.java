/*
 * Declares accessor pairs for a record with a long id, a list of RealmString service numbers, six
 * string fields and a boolean momo flag, each setter taking the type its getter returns.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.RealmString;

public interface CombinedBenefitVamoInfoMobileRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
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
    /**
     * momo is the only field here with no counterpart in the residential variant's interface.
     */
    public boolean realmGet$momo();
    public void realmSet$momo(boolean value);
}
