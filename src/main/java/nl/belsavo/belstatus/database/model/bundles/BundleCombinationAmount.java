/*
 * Describes one part of a bundle combination: its type, its amount, an unlimited flag, a display
 * label for its units and an optional promotion. It is stored with Realm and filled from JSON by
 * Gson. BundleCombination reads unitsLabel and vamoPromotion from it and treats null as absent.
 */
package nl.belsavo.belstatus.database.model.bundles;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

public class BundleCombinationAmount extends RealmObject {

    @SerializedName("type")
    private String type;
    /**
     * When these keys are missing from the JSON, the primitive fields keep the Java defaults of 0
     * and false.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("unlimited")
    private boolean unlimited;
    @SerializedName("unitsLabel")
    private String unitsLabel;
    @SerializedName("vamoPromotion")
    private VamoPromotion vamoPromotion;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public String getUnitsLabel() {
        return unitsLabel;
    }

    public void setUnitsLabel(String unitsLabel) {
        this.unitsLabel = unitsLabel;
    }

    public VamoPromotion getVamoPromotion() {
        return vamoPromotion;
    }

    public void setVamoPromotion(VamoPromotion vamoPromotion) {
        this.vamoPromotion = vamoPromotion;
    }

    /**
     * vamoPromotion is left out of this output.
     */
    @Override
    public String toString() {
        return "BundleCombinationAmount{" +
                "type='" + type + '\'' +
                ", amount=" + amount +
                ", unlimited=" + unlimited +
                ", unitsLabel='" + unitsLabel + '\'' +
                '}';
    }
}
