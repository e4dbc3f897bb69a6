/*
 * Gson model of a bundle made of data, voice and text parts, each a BundleCombinationAmount, with
 * builders of display text from those parts. getCombinedName joins the data and voice labels.
 * getCombinedVamoAddition joins the promotions of all three parts, and getVamoPromotion wraps that
 * text in an app-generated VamoPromotion.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotion;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotionType;
import nl.belsavo.belstatus.bitlet.subscription.VamoUnitType;

public class BundleCombination {
	@SerializedName("code")
	private String code;
	@SerializedName("name")
	private String name;
	@SerializedName("price")
	private Amount price;
	@SerializedName("active")
	private boolean active;
	@SerializedName("dataAmount")
	private BundleCombinationAmount dataAmount;
	@SerializedName("voiceAmount")
	private BundleCombinationAmount voiceAmount;
	@SerializedName("textAmount")
	private BundleCombinationAmount textAmount;

	/**
	 * Labels "A" for data and "B" for voice give "A + B". The text part is never included, and
	 * when neither label exists the name is returned, which may be null.
	 */
	public String getCombinedName() {
		String combinedText = "";

		if ((getDataAmount() != null) && (getDataAmount().getUnitsLabel() != null)) {
			combinedText += getDataAmount().getUnitsLabel();
		}
		if ((getVoiceAmount() != null) && (getVoiceAmount().getUnitsLabel() != null)) {
			if (combinedText.length() > 0)
				combinedText += " + ";
			combinedText += getVoiceAmount().getUnitsLabel();
		}

		if (combinedText.length() == 0) {
			combinedText = getName();
		}

		return combinedText;
	}

	/**
	 * The promotions of data, voice and text are joined in that order with " + ", and the result
	 * is prefixed with +, so promotions formatted as X and Y give "+X + Y". Unless
	 * asExtraTransferredData is set, a space and the postfix resource are appended. With no
	 * promotions the result is an empty string without the postfix.
	 */
	public String getCombinedVamoAddition(Context context, boolean asExtraTransferredData) {
		String combinedVamoText = "";

		if ((getDataAmount() != null) && (getDataAmount().getVamoPromotion() != null)) {
			combinedVamoText += getDataAmount().getVamoPromotion().getFormattedString(context, false, false);
		}
		if ((getVoiceAmount() != null) && (getVoiceAmount().getVamoPromotion() != null)) {
			if (combinedVamoText.length() > 0)
				combinedVamoText += " + ";
			combinedVamoText += getVoiceAmount().getVamoPromotion().getFormattedString(context, false, false);
		}
		if ((getTextAmount() != null) && (getTextAmount().getVamoPromotion() != null)) {
			if (combinedVamoText.length() > 0)
				combinedVamoText += " + ";
			combinedVamoText += getTextAmount().getVamoPromotion().getFormattedString(context, false, false);
		}

		if (combinedVamoText.length() == 0) {
			combinedVamoText = "";
		} else {
			combinedVamoText = "+" + combinedVamoText;

			if (!asExtraTransferredData) {
				combinedVamoText += " " + context.getString(R.string.vamo_promotion_description_postfix);
			}
		}

		return combinedVamoText;
	}

	/**
	 * Returns null when no part has a promotion. Otherwise it builds a VamoPromotion with
	 * AppGenerated type, zero units and Unknown unit type, labelled with the combined text.
	 */
	public VamoPromotion getVamoPromotion(Context context, boolean asExtraTransferredData) {
		String vamoText = getCombinedVamoAddition(context, asExtraTransferredData);

		VamoPromotion promotion = null;
		if (!TextUtils.isEmpty(vamoText)) {
			promotion = new VamoPromotion();
			promotion.setType(VamoPromotionType.AppGenerated);
			promotion.setUnits(0);
			promotion.setUnitType(VamoUnitType.Unknown);
			promotion.setLabel(vamoText);
		}

		return promotion;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Amount getPrice() {
		return price;
	}

	public void setPrice(Amount price) {
		this.price = price;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public BundleCombinationAmount getDataAmount() {
		return dataAmount;
	}

	public void setDataAmount(BundleCombinationAmount dataAmount) {
		this.dataAmount = dataAmount;
	}

	public BundleCombinationAmount getVoiceAmount() {
		return voiceAmount;
	}

	public void setVoiceAmount(BundleCombinationAmount voiceAmount) {
		this.voiceAmount = voiceAmount;
	}

	public BundleCombinationAmount getTextAmount() {
		return textAmount;
	}

	public void setTextAmount(BundleCombinationAmount textAmount) {
		this.textAmount = textAmount;
	}

	@Override
	public String toString() {
		return "BundleCombination{" +
				"code='" + code + '\'' +
				", name='" + name + '\'' +
				", price=" + price +
				", active=" + active +
				", dataAmount=" + dataAmount +
				", voiceAmount=" + voiceAmount +
				", textAmount=" + textAmount +
				'}';
	}
}
