/*
 * Models the mobile cost overview: three summary CostAmount entries and a list of Cost groups that
 * break down the extra costs. The static bitlet method builds a SimpleBitlet for the fixed cost
 * overview path with this class as the target type. Several fields are named differently from
 * their JSON keys, so the annotations, not the field names, decide which value lands where.
 */
package nl.belsavo.belstatus.bitlet.cost;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class CostOverview {

    /**
     * The JSON key totalCosts fills currentCosts, and below it contractCosts fills
     * fixedCostsTotal.
     */
    @SerializedName("totalCosts")
    private CostAmount currentCosts;

    @SerializedName("extraCosts")
    private CostAmount extraCostsTotal;

    @SerializedName("contractCosts")
    private CostAmount fixedCostsTotal;

    @SerializedName("extraCostsDetail")
    private List<Cost> extraCostsList;

    public static SimpleBitlet<CostOverview> bitlet(final Context context) {
        return new SimpleBitlet<>(ApiPaths.MOBILE_COST_OVERVIEW, CostOverview.class, context);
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

    /**
     * Returns null, not an empty list, when extraCostsDetail is absent from the response.
     */
    public List<Cost> getExtraCostsList() {
        return extraCostsList;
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

    public void setExtraCostsList(List<Cost> extraCostsList) {
        this.extraCostsList = extraCostsList;
    }

    @Override
    public String toString() {
        return "CostOverview{" +
                "currentCosts=" + currentCosts +
                ", extraCostsTotal=" + extraCostsTotal +
                ", fixedCostsTotal=" + fixedCostsTotal +
                ", extraCostsList=" + extraCostsList +
                '}';
    }
}
