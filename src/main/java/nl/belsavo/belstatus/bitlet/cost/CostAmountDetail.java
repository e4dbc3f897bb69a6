/*
 * Holds the figures for one cost line: a label plus ex-VAT and inc-VAT integers bound to the same
 * JSON keys Amount uses, amountExVAT and amountIncVAT, but with no value field. Absent keys leave
 * 0 or null.
 */
package nl.belsavo.belstatus.bitlet.cost;

import com.google.gson.annotations.SerializedName;

public class CostAmountDetail {

    @SerializedName("label")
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

    @Override
    public String toString() {
        return "CostAmountDetail{" +
                "label='" + label + '\'' +
                ", exVAT=" + exVAT +
                ", incVAT=" + incVAT +
                '}';
    }
}
