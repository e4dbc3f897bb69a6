/*
 * Maps the six bundle categories Gson reads from the serialized names to a string resource id
 * fixed at construction; the two roaming values and OTHER all share one resource.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.R;

public enum BundleType {
	@SerializedName("DATA")
	DATA(R.string.usage_no_data),
	@SerializedName("MINUTES")
	MINUTES(R.string.usage_no_minutes),
	@SerializedName("TEXT")
	TEXT(R.string.usage_no_text),
	@SerializedName("ROAMING_DATA")
	ROAMING_DATA(R.string.usage_empty_title),
	@SerializedName("ROAMING_MINUTES")
	ROAMING_MINUTES(R.string.usage_empty_title),
	@SerializedName("OTHER")
	OTHER(R.string.usage_empty_title);
	
	/**
	 * String resource id chosen per constant, set only by the constructor.
	 */
	private int emptyStringRes;
	
	private BundleType(int emptyStringRes){
		this.emptyStringRes = emptyStringRes;
	}
}
