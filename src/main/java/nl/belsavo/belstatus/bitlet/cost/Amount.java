/*
 * Holds one money figure as read by Gson: separate ex-VAT and inc-VAT integers, a label and a
 * value, bound to the JSON keys amountExVAT, amountIncVAT, label and value. Absent keys leave 0
 * for the integers and null for the label.
 */
package nl.belsavo.belstatus.bitlet.cost;

import com.google.gson.annotations.SerializedName;

public class Amount {

    @SerializedName("amountExVAT")
    private int exVAT;

    @SerializedName("amountIncVAT")
    private int incVAT;

    @SerializedName("label")
    private String label;

    /**
     * Read as its own key; nothing here derives it from the VAT amounts or the reverse.
     */
    @SerializedName("value")
    private int value;

    public int getExVAT() {
        return exVAT;
    }

    public void setExVAT(int exVAT) {
        this.exVAT = exVAT;
    }

    public int getIncVAT() {
        return incVAT;
    }

    public void setIncVAT(int incVAT) {
        this.incVAT = incVAT;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Amount{" +
                "exVAT=" + exVAT +
                ", incVAT=" + incVAT +
                ", label='" + label + '\'' +
                ", value=" + value +
                '}';
    }
}
