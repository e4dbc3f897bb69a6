/*
 * Lists the kinds of VaMo promotion, and the annotations let Gson map the JSON strings UNKNOWN,
 * VAMO and APP_GENERATED onto the constants.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum VamoPromotionType
{
    @SerializedName("UNKNOWN")
	Unknown ("UNKNOWN"),
    @SerializedName("VAMO")
	Vamo ("VAMO"),
    @SerializedName("APP_GENERATED")
	AppGenerated ("APP_GENERATED");
	
	private String text;
	
	
	
    VamoPromotionType(String text) {
        this.text = text;
    }
	
	/**
	 * Returns the wire text, so AppGenerated prints as APP_GENERATED.
	 */
	@Override
	public String toString()
	{
		return this.text;
	}
	
	/**
	 * Hands the text, all constants and Unknown to EnumUtil.fromString.
	 */
	public static VamoPromotionType fromString(String text) {
		return (VamoPromotionType)EnumUtil.fromString(text, VamoPromotionType.values(),
		                                              VamoPromotionType.Unknown);
	}
}
