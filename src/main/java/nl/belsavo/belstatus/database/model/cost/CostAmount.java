/*
 * A single labelled cost line whose amounts sit in a nested detail object read from the JSON key
 * "amount".
 */
package nl.belsavo.belstatus.database.model.cost;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CostAmount extends RealmObject {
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
}
