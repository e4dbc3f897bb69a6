/*
 * One labelled group of cost lines with its total. Gson reads groupLabel and groupTotal under
 * their own field names, while costItems comes from the JSON key "items".
 */
package nl.belsavo.belstatus.database.model.cost;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Cost extends RealmObject {
    private String groupLabel;
    private Amount groupTotal;
    @SerializedName("items")
    private RealmList<CostAmount> costItems;

    public String getGroupLabel() {
        return groupLabel;
    }

    public Amount getGroupTotal() {
        return groupTotal;
    }

    public RealmList<CostAmount> getCostItems() {
        return costItems;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupTotal(Amount groupTotal) {
        this.groupTotal = groupTotal;
    }

    public void setCostItems(RealmList<CostAmount> costItems) {
        this.costItems = costItems;
    }
}
