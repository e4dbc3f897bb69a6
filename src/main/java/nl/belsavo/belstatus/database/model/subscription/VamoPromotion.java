/*
 * Describes one promotion as received in JSON: a type, a unit count, a unit type and a label, with
 * type and unit type stored as strings. getVamoType and getVamoUnitType parse those strings on
 * each call. getFormattedString builds display text from them with Android string resources.
 * App-generated promotions show their label. All others show an optional "+", the count with its
 * unit word and an optional postfix.
 */
package nl.belsavo.belstatus.database.model.subscription;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotionType;
import nl.belsavo.belstatus.bitlet.subscription.VamoUnitType;

public class VamoPromotion extends RealmObject {

    /**
     * Starts as the Unknown type's string, so an object built without a type still has a value to
     * parse.
     */
    @SerializedName("type")
    String type = VamoPromotionType.Unknown.toString();

    @SerializedName("units")
    int units;

    @SerializedName("unitType")
    String unitType = VamoUnitType.Unknown.toString();

    @SerializedName("label")
    String label;

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public VamoPromotionType getVamoType() {
        return VamoPromotionType.fromString(getType());
    }

    public int getUnits() {
        return units;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getLabel() {
        return label;
    }



    public VamoUnitType getVamoUnitType() {
        return VamoUnitType.fromString(getUnitType());
    }

    /**
     * Shorthand that includes both the "+" prefix and the descriptive postfix.
     */
    public String getFormattedString(Context context) {
        return getFormattedString(context, true, true);
    }

    public String getFormattedString(Context context, boolean includePrefix, boolean includeLabel) {
        String result;
        // App-generated promotions return the label alone, ignoring both flags and the units.
        if (getVamoType() == VamoPromotionType.AppGenerated) {
            result = getLabel();
        } else {
            String prefix = "";
            if (includePrefix) {
                prefix += "+";
            }
            // For example, with 500 units of Data and both flags on, the result is "+500 <data
            // unit> <postfix>".
            result = prefix + getFormattedUnits(context, getUnits());
            if (includeLabel) {
                result += " " + context.getString(R.string.vamo_promotion_description_postfix);
            }
        }
        return result;
    }

    /**
     * Any unit type other than Data, Minutes or Text leaves the empty string, so the caller can
     * end up with just "+" and the postfix.
     */
    private String getFormattedUnits(Context context, int units) {
        String result = "";
        if (getVamoUnitType() == VamoUnitType.Data) {
            result = units + " " + context.getString(R.string.vamo_promotion_unit_data);
        } else if (getVamoUnitType() == VamoUnitType.Minutes) {
            result = units + " " + context.getString(R.string.vamo_promotion_unit_voice_short);
        } else if (getVamoUnitType() == VamoUnitType.Text) {
            result = units + " " + context.getString(R.string.vamo_promotion_unit_text);
        }
        return result;
    }

    @Override
    public String toString() {
        return "VamoPromotion{" +
                "type='" + type + '\'' +
                ", units=" + units +
                ", unitType='" + unitType + '\'' +
                ", label='" + label + '\'' +
                '}';
    }
}
