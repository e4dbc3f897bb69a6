/*
 * Holds the residential combined-benefit details as one Realm row that Gson fills from JSON, with
 * the same fields and conversions as the mobile variant except the momo flag. The raw status,
 * compliancy and promotion strings are kept as stored. The typed getters convert them on each
 * call, with Unknown or None as the fallback. Unlike the mobile class, it has a setter for the raw
 * status string.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import nl.belsavo.belstatus.database.model.RealmString;

public class CombinedBenefitVamoInfoResidential extends RealmObject {

    /**
     * Primary key taken from JSON internalId; a duplicate key cannot be stored as a second row.
     */
    @SerializedName("internalId")
    @PrimaryKey
    private long id;

    @SerializedName("signupUrl")
    String signupUrl;

    /**
     * Service numbers wrapped as RealmString objects so Realm can store the list; it is null until
     * it is set.
     */
    @SerializedName("serviceNumbers")
    RealmList<RealmString> serviceNumbers;

    @SerializedName("infoUrl")
    String infoUrl;

    @SerializedName("vamoPage")
    String vamoPage;

    @SerializedName("compliancy")
    String compliancy;

    @SerializedName("currentVamoPromotion")
    String currentVamoPromotion;

    @SerializedName("vamoStatus")
    String vamoStatus;

    /**
     * Default key 1 means every instance built without an internalId targets the same single row.
     */
    public CombinedBenefitVamoInfoResidential() {
        id = 1;
    }

    /**
     * Parses on every call; unmatched or null text becomes CombinedBenefitVamoCompliancy.None.
     */
    public CombinedBenefitVamoCompliancy getCompliancy() {
        return CombinedBenefitVamoCompliancy.fromString(getCompliancyString());
    }

    /**
     * A missing or unknown promotion string becomes CombinedBenefitType.None.
     */
    public CombinedBenefitType getCurrentVamoPromotion() {
        return CombinedBenefitType.fromString(getCurrentVamoPromotionString());
    }

    public String getSignupUrl() {
        return signupUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getVamoPage() {
        return vamoPage;
    }


    public void setSignupUrl(String signupUrl) {
        this.signupUrl = signupUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setVamoPage(String vamoPage) {
        this.vamoPage = vamoPage;
    }

    public String getCompliancyString() {
        return compliancy;
    }

    public void setCompliancy(String compliancy) {
        this.compliancy = compliancy;
    }

    public String getCurrentVamoPromotionString() {
        return currentVamoPromotion;
    }

    public void setCurrentVamoPromotion(String currentVamoPromotion) {
        this.currentVamoPromotion = currentVamoPromotion;
    }

    /**
     * Re-parses the stored string each call; a null or unrecognised value gives
     * CombinedBenefitStatus.Unknown.
     */
    public CombinedBenefitStatus getVamoStatus() {
        return CombinedBenefitStatus.fromString(vamoStatus);
    }

    /**
     * Stores the raw string unchanged; getVamoStatus parses it only when it is read.
     */
    public void setVamoStatus(String vamoStatus) {
        this.vamoStatus = vamoStatus;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RealmList<RealmString> getServiceNumbers() {
        return serviceNumbers;
    }

    public void setServiceNumbers(RealmList<RealmString> serviceNumbers) {
        this.serviceNumbers = serviceNumbers;
    }

    @Override
    public String toString() {
        return "CombinedBenefitVamoInfoMobile{" +
                "signupUrl='" + signupUrl + '\'' +
                ", infoUrl='" + infoUrl + '\'' +
                ", vamoPage='" + vamoPage + '\'' +
                ", compliancy='" + compliancy + '\'' +
                ", currentVamoPromotion=" + currentVamoPromotion +
                ", vamoStatus=" + vamoStatus +
                '}';
    }
}
