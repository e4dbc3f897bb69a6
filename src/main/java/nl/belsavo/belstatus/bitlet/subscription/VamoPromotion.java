package nl.belsavo.belstatus.bitlet.subscription;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.R;

/**
 * A VaMo promotion as read by Gson; type and unit type default to Unknown when the JSON leaves
 * them out.
 */
public class VamoPromotion
{
	// Fields.

    @SerializedName("type")
	VamoPromotionType type = VamoPromotionType.Unknown;
	
	@SerializedName("units")
	int units;
	
	@SerializedName("unitType")
	VamoUnitType unitType = VamoUnitType.Unknown;

    @SerializedName("label")
	String label;
	
	
	// GET || SET || TOSTRING.

    /**
     * Get the formatted string representing this VaMo-promotion (ie. +500MB Data, +100 Text, etc.)
     * @param context Required to fetch the Strings from.
     * @return The formatted String, including prefix, units and postfix, eg. +500MB Data
     */
    public String getFormattedString(Context context)
    {
        return this.getFormattedString(context, true, true);
    }

    /**
     * Get the formatted string representing this VaMo-promotion (ie. +500MB Data, 500MB Data, 500MB, etc.)
     * @param includePrefix If a prefix should be included (eg. +500MB).
     * @param includePostfix If the postfix should be included (eg. 500MB Data).
     * @return  The formatted String representing this VaMo-promotion (ie. +500MB Data, +100 Text, etc.)
     */
    public String getFormattedString(Context context, boolean includePrefix, boolean includePostfix)
    {
        String promotion;

        // App-generated promotions show their label as is, ignoring the prefix and postfix flags.
        if (this.getType() == VamoPromotionType.AppGenerated)
        {
            promotion = getLabel();
        }
        else
        {

            promotion = "";

            if (includePrefix)
            {
                promotion += "+";
            }

            // With an unknown unit type this adds nothing, so the result may be only "+" or the
            // postfix.
            promotion += getFormattedUnits(context, getUnits());

            if (includePostfix)
            {
                promotion += " " + context.getString(R.string.vamo_promotion_description_postfix);
            }
        }

        return promotion;
    }

    /**
     * Get a formatted String representing the unit count and units of this VaMo-promotion, eg. 500MB Data
     * @param context Required to get the String from.
     * @param units The amount of units (MB, text, minutes)
     * @return  The formatted String representing the unit count and units, eg. 500MB Data
     */
    private String getFormattedUnits(Context context, int units) {

        // Each known unit type is written as count, space, unit text, eg. 500 with the data unit.
        if (this.getUnitType() == VamoUnitType.Data) {
            return units + " " +
                   context.getString(R.string.vamo_promotion_unit_data);
        }
        else if (this.getUnitType() == VamoUnitType.Minutes) {
            return units + " " +
                   context.getString(R.string.vamo_promotion_unit_voice_short);
        }
        else if (this.getUnitType() == VamoUnitType.Text) {
            return units + " " +
                   context.getString(R.string.vamo_promotion_unit_text);
        }

        return "";
    }

	public void setType(VamoPromotionType type)
	{
		this.type = type;
	}
	
	public VamoPromotionType getType()
	{
		// Gson can write null into the field when the JSON holds null, so callers always get
		// Unknown instead.
		return type != null ? type : VamoPromotionType.Unknown;
	}
	
	public void setUnits(int units)
	{
		this.units = units;
	}
	
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public int getUnits()
	{
		return units;
	}
	
	public void setUnitType(VamoUnitType unitType)
	{
		this.unitType = unitType;
	}
	
	public VamoUnitType getUnitType()
	{
		// Same null fallback as getType, so comparisons in getFormattedUnits never see null.
		return unitType != null ? unitType : VamoUnitType.Unknown;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	@Override
	public String toString()
	{
		return "VamoPromotion{" + "type='" + type + '\'' + ", units=" + units +
				", unitType='" + unitType + '\'' + ", label='" + label + '\'' +
				'}';
	}
}
