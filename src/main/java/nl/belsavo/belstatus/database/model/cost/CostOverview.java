/*
 * Realm-stored cost summary keyed by id, combining the total, contract and extra costs, plus the
 * extra costs broken into labelled groups. Every field name differs from its JSON key, so renaming
 * a field is safe but changing an annotation breaks parsing.
 */
package nl.belsavo.belstatus.database.model.cost;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CostOverview extends RealmObject {
    @PrimaryKey
    private int id;
    /**
     * Read from "totalCosts", so this "current" figure is the overall total, not a separate
     * running amount.
     */
    @SerializedName("totalCosts")
    private CostAmount currentCosts;
    /**
     * Each entry is a Cost group whose own items carry the per-line amounts that make up the extra
     * costs.
     */
    @SerializedName("extraCostsDetail")
    private RealmList<Cost> extraCostsList;
    @SerializedName("extraCosts")
    private CostAmount extraCostsTotal;
    /**
     * Comes from "contractCosts"; the name fixedCostsTotal is only the local label for contract
     * charges.
     */
    @SerializedName("contractCosts")
    private CostAmount fixedCostsTotal;

    public int getId() {
        return id;
    }

    public CostAmount getCurrentCosts() {
        return currentCosts;
    }

    public CostAmount getExtraCostsTotal() {
        return extraCostsTotal;
    }

    public CostAmount getFixedCostsTotal() {
        return fixedCostsTotal;
    }

    public RealmList<Cost> getExtraCostsList() {
        return extraCostsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrentCosts(CostAmount currentCosts) {
        this.currentCosts = currentCosts;
    }

    public void setExtraCostsTotal(CostAmount extraCostsTotal) {
        this.extraCostsTotal = extraCostsTotal;
    }

    public void setFixedCostsTotal(CostAmount fixedCostsTotal) {
        this.fixedCostsTotal = fixedCostsTotal;
    }

    public void setExtraCostsList(RealmList<Cost> extraCostsList) {
        this.extraCostsList = extraCostsList;
    }
}
