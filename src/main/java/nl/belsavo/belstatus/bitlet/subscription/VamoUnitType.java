/*
 * Lists the unit kinds a VaMo promotion can count, and Gson maps the JSON strings UNKNOWN, DATA,
 * MINUTES and TEXT onto the constants through the annotations.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum VamoUnitType
{
    @SerializedName("UNKNOWN")
	Unknown ("UNKNOWN"),
    @SerializedName("DATA")
	Data ("DATA"),
    @SerializedName("MINUTES")
	Minutes ("MINUTES"),
    @SerializedName("TEXT")
	Text ("TEXT");
	
	private String text;
	
	
	
    VamoUnitType(String text) {
        this.text = text;
    }
	
	/**
	 * Returns the wire text, so Minutes prints as MINUTES.
	 */
	@Override
	public String toString()
	{
		return this.text;
	}
	
	/**
	 * Hands the text, all constants and Unknown to EnumUtil.fromString.
	 */
	public static VamoUnitType fromString(String text) {
		return (VamoUnitType)EnumUtil.fromString(text, VamoUnitType.values(),
		                                         VamoUnitType.Unknown);
	}
}
