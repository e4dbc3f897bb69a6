/*
 * Holds one offer, stored with Realm and filled from JSON by Gson under the annotated keys. It
 * records the group the offer belongs to, its code and names, price, flags, type, change text, an
 * optional promotion and the total number of units. Two helpers derive display values from these
 * fields. getSafeDisplayName chooses between displayName and name, and getFormattedVamo turns the
 * promotion into text, giving an empty string when there is none.
 */
package nl.belsavo.belstatus.database.model.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

public class Offer extends RealmObject {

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
     * When these keys are missing from the JSON, the boolean and int fields keep the Java defaults
     * of false and 0.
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
     * These last four fields have package access, unlike the private fields above, so code in the
     * same package can reach them directly as well as through the accessors.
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
     * Prefers displayName, but only when it is neither null nor empty; otherwise it returns name,
     * which may itself be null. For example, displayName "" with name "X" returns "X".
     */
    public String getSafeDisplayName() {
        if (getDisplayName() != null && getDisplayName().length() > 0) {
            return getDisplayName();
        }
        return getName();
    }

    /**
     * Uses the single-argument getFormattedString overload, unlike BundleCombination, which passes
     * two false flags. It returns an empty string instead of null when there is no promotion.
     */
    public String getFormattedVamo(Context context) {
        return getVamoPromotion() != null ? getVamoPromotion().getFormattedString(context) : "";

    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChangeText() {
        return changeText;
    }

    public void setChangeText(String changeText) {
        this.changeText = changeText;
    }

    public boolean isOneTime() {
        return oneTime;
    }

    public void setOneTime(boolean oneTime) {
        this.oneTime = oneTime;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public void setTotalUnits(int totalUnits) {
        this.totalUnits = totalUnits;
    }

    public VamoPromotion getVamoPromotion() {
        return vamoPromotion;
    }

    public void setVamoPromotion(VamoPromotion vamoPromotion) {
        this.vamoPromotion = vamoPromotion;
    }

    /**
     * The promotion is printed through its own toString and wrapped in single quotes, like the
     * string fields are.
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
