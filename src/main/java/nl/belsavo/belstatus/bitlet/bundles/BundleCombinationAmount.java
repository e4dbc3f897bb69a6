/*
 * Gson model of one part of a BundleCombination: its type, amount, unlimited flag, units label and
 * optional promotion. BundleCombination reads only unitsLabel and vamoPromotion, and skips this
 * part for each of those that is null.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.subscription.VamoPromotion;

public class BundleCombinationAmount {
	@SerializedName("type")
	private String type;
	@SerializedName("amount")
	private int amount;
	@SerializedName("unlimited")
	private boolean unlimited;
	/**
	 * A null label leaves this part out of BundleCombination.getCombinedName.
	 */
	@SerializedName("unitsLabel")
	private String unitsLabel;
	/**
	 * A null promotion leaves this part out of BundleCombination.getCombinedVamoAddition.
	 */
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

	public VamoPromotion getVamoPromotion() { return vamoPromotion; }

	public void setVamoPromotion(VamoPromotion vamoPromotion) { this.vamoPromotion = vamoPromotion; }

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
