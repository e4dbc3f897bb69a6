/*
 * Holds one bundle offer as Gson fills it from JSON, each field bound to the key in its
 * @SerializedName annotation, with two display helpers on top of plain getters and setters.
 * getSafeDisplayName picks a label from displayName or name, and getFormattedVamo hands formatting
 * to the attached VamoPromotion when there is one. Keys absent from the JSON leave the Java
 * default in place: null for strings and objects, false for the booleans and 0 for totalUnits.
 * Checkout holds lists of these objects and looks them up by code and by this active flag.
 */
package nl.belsavo.belstatus.bitlet.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotion;

public class Offer {
    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("price")
    private Amount price;

    /**
     * Checkout.getChangedOfferWithCode matches on this flag as well as on code, so in that lookup
     * two entries sharing a code are told apart by it.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("promotion")
    private boolean promotion;

    @SerializedName("type")
    private String type;

    @SerializedName("changeText")
    private String changeText;

    /**
     * This field and the three below it have package access rather than private, so classes in
     * this package can read or write them without going through the accessors.
     */
    @SerializedName("oneTime")
    boolean oneTime;

    @SerializedName("vamoPromotion")
    VamoPromotion vamoPromotion;

    @SerializedName("unlimited")
    boolean unlimited;

    @SerializedName("totalUnits")
    int totalUnits;

    /**
     * Falls back to name when displayName is null or empty; for example displayName "" with name
     * "Bundle" gives "Bundle". Name is returned as is, so the result is null when both are
     * missing.
     */
    public String getSafeDisplayName() {
        if (getDisplayName() == null || getDisplayName().length() <= 0) {
            return getName();
        }

        return getDisplayName();
    }

    /**
     * Returns an empty string rather than null when no promotion is attached, so the result can be
     * shown directly; otherwise the text comes from VamoPromotion.getFormattedString with the
     * given context.
     */
    public String getFormattedVamo(final Context context) {
        if (getVamoPromotion() == null) {
            return "";
        }

        return getVamoPromotion().getFormattedString(context);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(final String groupName) {
        this.groupName = groupName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public Amount getPrice() {
        return price;
    }

    public void setPrice(final Amount price) {
        this.price = price;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(final boolean promotion) {
        this.promotion = promotion;
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(final String changeText) {
        this.changeText = changeText;
    }

    public boolean isOneTime() {
        return oneTime;
    }

    public void setOneTime(final boolean oneTime) {
        this.oneTime = oneTime;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(final boolean unlimited) {
        this.unlimited = unlimited;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public void setTotalUnits(final int totalUnits) {
        this.totalUnits = totalUnits;
    }

    public VamoPromotion getVamoPromotion() {
        return vamoPromotion;
    }

    public void setVamoPromotion(final VamoPromotion vamoPromotion) {
        this.vamoPromotion = vamoPromotion;
    }

    /**
     * Lists every field for logging; price and vamoPromotion print through their own toString, and
     * null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "Offer{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", price=" + price +
                ", active=" + active +
                ", promotion=" + promotion +
                ", type='" + type + '\'' +
                ", changeText='" + changeText + '\'' +
                ", oneTime=" + oneTime +
                ", vamoPromotion='" + vamoPromotion + '\'' +
                ", unlimited=" + unlimited +
                ", totalUnits=" + totalUnits +
                '}';
    }
}
