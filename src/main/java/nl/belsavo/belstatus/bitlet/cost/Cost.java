/*
 * Represents a labelled group of cost lines with its own total, as Gson reads it; the line items
 * come from the JSON key items and each one is a CostAmount.
 */
package nl.belsavo.belstatus.bitlet.cost;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cost {

    @SerializedName("groupLabel")
    private String groupLabel;

    @SerializedName("groupTotal")
    private Amount groupTotal;

    @SerializedName("items")
    private List<CostAmount> costItems;

    public String getGroupLabel() {
        return groupLabel;
    }

    public Amount getGroupTotal() {
        return groupTotal;
    }

    /**
     * Unlike the list getters in Checkout, this returns null when the items key was absent, so
     * callers need a null check before iterating.
     */
    public List<CostAmount> getCostItems() {
        return costItems;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupTotal(Amount groupTotal) {
        this.groupTotal = groupTotal;
    }

    public void setCostItems(List<CostAmount> costItems) {
        this.costItems = costItems;
    }

    @Override
    public String toString() {
        return "Cost{" +
                "groupLabel='" + groupLabel + '\'' +
                ", groupTotal=" + groupTotal +
                ", costItems=" + costItems +
                '}';
    }
}
