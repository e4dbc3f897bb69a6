/*
 * Holds one combined-benefit promotion that Gson fills from JSON and Realm stores. The JSON keys
 * id, label, text and active map onto the fields. getCombinedBenefitType turns the raw id string
 * into a CombinedBenefitType each time it is read.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CombinedBenefitPromotion extends RealmObject {

    /**
     * Type kept as its raw wire string so Realm can persist it; it is converted to the enum only
     * on read.
     */
    @SerializedName("id")
    String idType;

    @SerializedName("label")
    String label;

    @SerializedName("text")
    String text;

    @SerializedName("active")
    boolean active;

    /**
     * A new promotion starts inactive with type None. Gson uses a no-arg constructor when one
     * exists, so keys absent from the JSON keep these defaults.
     */
    public CombinedBenefitPromotion() {
        active = false;
        idType = CombinedBenefitType.None.toString();
    }

    /**
     * Re-parses on every call; an unmatched or null id goes to EnumUtil with None supplied as the
     * fallback.
     */
    public CombinedBenefitType getCombinedBenefitType() {
        return CombinedBenefitType.fromString(getIdType());
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "CombinedBenefitPromotion{" +
                "active=" + active +
                ", idType='" + idType + '\'' +
                ", label='" + label + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
