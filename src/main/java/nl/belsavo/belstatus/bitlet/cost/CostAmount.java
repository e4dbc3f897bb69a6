/*
 * Pairs a label with a CostAmountDetail that Gson reads from the JSON key amount rather than
 * detail; that detail carries its own label and VAT figures.
 */
package nl.belsavo.belstatus.bitlet.cost;

import com.google.gson.annotations.SerializedName;

public class CostAmount {

    @SerializedName("label")
    private String label;

    @SerializedName("amount")
    private CostAmountDetail detail;

    public String getLabel() {
        return label;
    }

    public CostAmountDetail getDetail() {
        return detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(CostAmountDetail detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "CostAmount{" +
                "label='" + label + '\'' +
                ", detail=" + detail +
                '}';
    }
}
