/*
 * Amounts of one cost line both excluding and including VAT, held as whole ints from the keys
 * amountExVAT and amountIncVAT.
 */
package nl.belsavo.belstatus.database.model.cost;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CostAmountDetail extends RealmObject {
    /**
     * Carries no SerializedName, so Gson fills it from a JSON key named exactly "label".
     */
    private String label;
    @SerializedName("amountExVAT")
    private int exVAT;
    @SerializedName("amountIncVAT")
    private int incVAT;

    public int getExVAT() {
        return exVAT;
    }

    public int getIncVAT() {
        return incVAT;
    }

    public String getLabel() {
        return label;
    }

    public void setExVAT(int exVAT) {
        this.exVAT = exVAT;
    }

    public void setIncVAT(int incVAT) {
        this.incVAT = incVAT;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
