/*
 * Enumerates the add-on kinds that Gson reads from JSON strings. Each constant stores the same
 * string as its serialized name in text, and toString returns it, so printing a constant yields
 * its JSON form rather than the Java constant name.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum AddonType {
    @SerializedName("UNKNOWN") Unknown("UNKNOWN"),
    @SerializedName("ADDON_ROAMING_VOICE") AddonRoamingVoice("ADDON_ROAMING_VOICE"),
    @SerializedName("ADDON_ONNET") AddonOnnet("ADDON_ONNET"),
    @SerializedName("ADDON_ROAMING_DATA") AddonRoamingData("ADDON_ROAMING_DATA"),
    @SerializedName("ADDON_EXTRA_DATA") AddonExtraData("ADDON_EXTRA_DATA"),
    @SerializedName("ADDON_HANDSET_LEASE") AddonHandsetLease("ADDON_HANDSET_LEASE"),
    @SerializedName("ADDON_BLACK_BERRY") AddonBlackBerry("ADDON_BLACK_BERRY");

    private String text;

    private AddonType(String text) {
        this.text = text;
    }

    /**
     * Passes the complete value set to EnumUtil, with Unknown as the default argument.
     */
    public static AddonType fromString(String text) {
        return EnumUtil.fromString(text, AddonType.values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }
}
