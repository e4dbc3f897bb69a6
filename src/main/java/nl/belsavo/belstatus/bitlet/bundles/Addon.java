/*
 * Gson model of a purchasable add-on that also builds an analytics trackecommerce URI for
 * switching it on or off. generateOmnitureECommerceUri checks the user's selected product codes
 * against code, which means switching on, or against disabledCode, which means switching off and
 * is used only when oneTime is false. It then writes the category, the getSafeDisplayName label,
 * the price and the event and variable fields into one URI.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.subscription.AddonType;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotion;

public class Addon {
	@SerializedName("name")
	private String name;
	@SerializedName("displayName")
	private String displayName;
	@SerializedName("price")
	private Amount price;
	@SerializedName("active")
	private boolean active;
	@SerializedName("promotion")
	private boolean promotion;
	@SerializedName("code")
	private String code;
	@SerializedName("disabledCode")
	private String disabledCode;
	@SerializedName("description")
	private String description;
	@SerializedName("region")
	private AddonRegion region;
	@SerializedName("vamoPromotion")
	private VamoPromotion vamoPromotion;
	@SerializedName("type")
	private AddonType type;

	/**
	 * Falls back to name when displayName is null or empty.
	 */
	public String getSafeDisplayName() {
		return ((getDisplayName() != null) && (getDisplayName().length() > 0)) ? getDisplayName() : getName();
	}

	/**
	 * Returns null when no selected code belongs to this add-on. The first matching selected code
	 * wins, and for each code this.code is checked before disabledCode.
	 */
	public String generateOmnitureECommerceUri(String []selectedProductCodes, String category, boolean oneTime, boolean adjustedForVat) {
		String omnitureTrackEcommerceURI = null;
		String productCode = null;
		boolean activate = true;

		String encodedCategory;
		try {
			encodedCategory = URLEncoder.encode(category, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Never happens
			return omnitureTrackEcommerceURI;
		}

		for (String code : selectedProductCodes) {
			if (code.equals(this.code)) {
				productCode = this.code;
				break;
			} else if (!oneTime && (disabledCode != null) && code.equals(disabledCode)) {
				productCode = disabledCode;
				activate = false;
				break;
			}
		}

		if (productCode != null) {
			int amount;
			// price is in cents, and adjustedForVat picks the ex-VAT figure. Dividing by 100 and
			// formatting with Locale.US gives a dot-separated value with two decimals, so 1250
			// becomes "12.50".
			if (adjustedForVat)
				amount = price.getExVAT();
			else
				amount = price.getIncVAT();

			omnitureTrackEcommerceURI = "trackecommerce://[[App]]/" + encodedCategory + "/";
			try {
				if (oneTime) {
					omnitureTrackEcommerceURI += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "?amount=1&events=";
					omnitureTrackEcommerceURI += "event73%3D1|event74%3D" + String.format(Locale.US, "%.2f", amount / 100.f);
				} else {
					if (activate) {
						// URLEncoder turns spaces into +, so the literal +Aan and +Uit decode as a
						// space followed by the suffix; %3D is an encoded equals sign.
						omnitureTrackEcommerceURI += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan?amount=1&events=";
						omnitureTrackEcommerceURI += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", amount / 100.f);
					} else {
						omnitureTrackEcommerceURI += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit?amount=1&events=";
						omnitureTrackEcommerceURI += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", amount / 100.f);
					}
				}
				if (oneTime) {
					omnitureTrackEcommerceURI += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8");
				} else {
					if (activate) {
						// eVar81 gets the state being chosen and eVar80 the opposite state.
						omnitureTrackEcommerceURI += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan|eVar80%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit";
					} else {
						omnitureTrackEcommerceURI += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit|eVar80%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan";
					}
				}
			} catch (UnsupportedEncodingException e) {
				// Never happens
				omnitureTrackEcommerceURI = null;
			}
		}

		return omnitureTrackEcommerceURI;
	}

	/**
	 * Returns an empty string rather than null when there is no promotion.
	 */
	public String getFormattedVamo(Context context) {
		return (getVamoPromotion() != null) ? getVamoPromotion().getFormattedString(context) : "";
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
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

	public boolean isPromotion() {
		return promotion;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDisabledCode() {
		return disabledCode;
	}

	public void setDisabledCode(String disabledCode) {
		this.disabledCode = disabledCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public AddonRegion getRegion() {
		return region;
	}

	public void setRegion(AddonRegion region) {
		this.region = region;
	}

	public VamoPromotion getVamoPromotion() { return vamoPromotion; }

	public void setVamoPromotion(VamoPromotion vamoPromotion) { this.vamoPromotion = vamoPromotion; }

	/**
	 * A null type, as when the JSON has none, is reported as AddonType.Unknown.
	 */
	public AddonType getType() { return (type != null) ? type : AddonType.Unknown; }

	public void setType(AddonType type) { this.type = type; }

	@Override
	public String toString() {
		return "Addon{" +
				"name='" + name + '\'' +
				", displayName=" + displayName +
				", price=" + price +
				", active=" + active +
				", promotion=" + promotion +
				", code='" + code + '\'' +
				", disabledCode='" + disabledCode + '\'' +
				", description='" + description + '\'' +
				", region='" + region + '\'' +
				'}';
	}
}
