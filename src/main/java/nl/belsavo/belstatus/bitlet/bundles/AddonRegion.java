/*
 * JSON region codes are mapped to constants through @SerializedName, and toString returns that
 * same code. fromString passes Unknown to EnumUtil as the fallback.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum AddonRegion {
    @SerializedName("UNKNOWN")
    Unknown ("UNKNOWN"),
    @SerializedName("DOMESTIC")
    Domestic ("DOMESTIC"),
    @SerializedName("EU")
    EU  ("EU"),
    @SerializedName("WORLD")
    World  ("WORLD");

    private String text;

    AddonRegion(String text) {
        this.text = text;
    }

    public static AddonRegion fromString(String text) {
        return EnumUtil.fromString(text, AddonRegion.values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }
}
