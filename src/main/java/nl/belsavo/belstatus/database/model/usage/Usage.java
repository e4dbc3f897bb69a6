/*
 * Holds one bundle's usage, with its names, day and unit counters, their display labels, an
 * exceeded cost and two flags, as Gson reads it from JSON and Realm stores it. Gson fills each
 * field from the JSON key named in its @SerializedName. Every public getter and setter forwards to
 * a matching realmGet$ or realmSet$ method rather than touching the field. That lets a Realm proxy
 * overriding those methods serve managed objects, while an unmanaged instance just reads and
 * writes its own fields. Nothing here validates, derives or combines values; each accessor pair
 * moves one value unchanged.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UsageRealmProxyInterface;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class Usage extends RealmObject implements UsageRealmProxyInterface {

    /**
     * Each key equals its field name, so renaming a field needs the annotation kept as is to stay
     * compatible with the JSON. A key missing from the JSON leaves the field at its Java default:
     * 0 for the ints, false for the booleans, null for the strings and the Amount.
     */
    @SerializedName("bundleName")               private String bundleName;
    @SerializedName("bundleType")               private String bundleType;
    @SerializedName("daysProgress")             private int daysProgress;
    @SerializedName("daysRemaining")            private int daysRemaining;
    @SerializedName("daysRemainingLabel")       private String daysRemainingLabel;
    /**
     * The Amount is a separate model object and may be null when the JSON carries no exceededCost,
     * so callers must check before reading its values.
     */
    @SerializedName("exceededCost")             private Amount exceededCost;
    @SerializedName("remainingUnits")           private int remainingUnits;
    @SerializedName("remainingUnitsLabel")      private String remainingUnitsLabel;
    @SerializedName("remainingUnitsSuffix")     private String remainingUnitsSuffix;
    /**
     * Stored as received; the class never sets or checks either flag against the unit counts.
     */
    @SerializedName("showUpgrade")              private boolean showUpgrade;
    @SerializedName("totalUnits")               private int totalUnits;
    @SerializedName("unitsProgress")            private int unitsProgress;
    @SerializedName("unlimited")                private boolean unlimited;
    @SerializedName("usedUnitsLabel")           private String usedUnitsLabel;

    /**
     * Realm and Gson both create instances through this public no-argument constructor, and Realm
     * requires one to exist, so it must not be removed even though it is empty.
     */
    public Usage() {
    }

    /**
     * Reads through realmGet$bundleName instead of the field, so on a managed object the proxy's
     * override supplies the database value rather than the plain Java field.
     */
    public String getBundleName() {
        return realmGet$bundleName();
    }

    /**
     * Writes go through realmSet$ for the same reason; on a managed object Realm only accepts them
     * inside a write transaction.
     */
    public void setBundleName(String bundleName) {
        realmSet$bundleName(bundleName);
    }

    public String getBundleType() {
        return realmGet$bundleType();
    }

    public void setBundleType(String bundleType) {
        realmSet$bundleType(bundleType);
    }

    public int getDaysProgress() {
        return realmGet$daysProgress();
    }

    public void setDaysProgress(int daysProgress) {
        realmSet$daysProgress(daysProgress);
    }

    public int getDaysRemaining() {
        return realmGet$daysRemaining();
    }

    public void setDaysRemaining(int daysRemaining) {
        realmSet$daysRemaining(daysRemaining);
    }

    public String getDaysRemainingLabel() {
        return realmGet$daysRemainingLabel();
    }

    public void setDaysRemainingLabel(String daysRemainingLabel) {
        realmSet$daysRemainingLabel(daysRemainingLabel);
    }

    /**
     * May return null, since nothing fills in a default Amount when the JSON omits this value.
     */
    public Amount getExceededCost() {
        return realmGet$exceededCost();
    }

    public void setExceededCost(Amount exceededCost) {
        realmSet$exceededCost(exceededCost);
    }

    public int getRemainingUnits() {
        return realmGet$remainingUnits();
    }

    public void setRemainingUnits(int remainingUnits) {
        realmSet$remainingUnits(remainingUnits);
    }

    public String getRemainingUnitsLabel() {
        return realmGet$remainingUnitsLabel();
    }

    public void setRemainingUnitsLabel(String remainingUnitsLabel) {
        realmSet$remainingUnitsLabel(remainingUnitsLabel);
    }

    public String getRemainingUnitsSuffix() {
        return realmGet$remainingUnitsSuffix();
    }

    public void setRemainingUnitsSuffix(String remainingUnitsSuffix) {
        realmSet$remainingUnitsSuffix(remainingUnitsSuffix);
    }

    /**
     * Defaults to false when unset, the same as isUnlimited below.
     */
    public boolean isShowUpgrade() {
        return realmGet$showUpgrade();
    }

    public void setShowUpgrade(boolean showUpgrade) {
        realmSet$showUpgrade(showUpgrade);
    }

    public int getTotalUnits() {
        return realmGet$totalUnits();
    }

    public void setTotalUnits(int totalUnits) {
        realmSet$totalUnits(totalUnits);
    }

    public int getUnitsProgress() {
        return realmGet$unitsProgress();
    }

    public void setUnitsProgress(int unitsProgress) {
        realmSet$unitsProgress(unitsProgress);
    }

    public String getUsedUnitsLabel() {
        return realmGet$usedUnitsLabel();
    }

    public void setUsedUnitsLabel(String usedUnitsLabel) {
        realmSet$usedUnitsLabel(usedUnitsLabel);
    }

    public boolean isUnlimited() {
        return realmGet$unlimited();
    }

    public void setUnlimited(boolean unlimited) {
        realmSet$unlimited(unlimited);
    }

    /**
     * These realmGet$ methods return the raw fields and form the storage used when the object is
     * not managed by Realm; the public getters above depend on them.
     */
    @Override
    public String realmGet$bundleName() {
        return bundleName;
    }

    @Override
    public String realmGet$bundleType() {
        return bundleType;
    }

    @Override
    public int realmGet$daysProgress() {
        return daysProgress;
    }

    @Override
    public int realmGet$daysRemaining() {
        return daysRemaining;
    }

    @Override
    public String realmGet$daysRemainingLabel() {
        return daysRemainingLabel;
    }

    @Override
    public Amount realmGet$exceededCost() {
        return exceededCost;
    }

    @Override
    public int realmGet$remainingUnits() {
        return remainingUnits;
    }

    @Override
    public String realmGet$remainingUnitsLabel() {
        return remainingUnitsLabel;
    }

    @Override
    public String realmGet$remainingUnitsSuffix() {
        return remainingUnitsSuffix;
    }

    @Override
    public boolean realmGet$showUpgrade() {
        return showUpgrade;
    }

    @Override
    public int realmGet$totalUnits() {
        return totalUnits;
    }

    @Override
    public int realmGet$unitsProgress() {
        return unitsProgress;
    }

    @Override
    public boolean realmGet$unlimited() {
        return unlimited;
    }

    @Override
    public String realmGet$usedUnitsLabel() {
        return usedUnitsLabel;
    }

    /**
     * Each realmSet$ assigns the argument straight to its field with no null or range check, so
     * negative counts or null labels are kept as given.
     */
    @Override
    public void realmSet$bundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    @Override
    public void realmSet$bundleType(String bundleType) {
        this.bundleType = bundleType;
    }

    @Override
    public void realmSet$daysProgress(int daysProgress) {
        this.daysProgress = daysProgress;
    }

    @Override
    public void realmSet$daysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    @Override
    public void realmSet$daysRemainingLabel(String daysRemainingLabel) {
        this.daysRemainingLabel = daysRemainingLabel;
    }

    @Override
    public void realmSet$exceededCost(Amount exceededCost) {
        this.exceededCost = exceededCost;
    }

    @Override
    public void realmSet$remainingUnits(int remainingUnits) {
        this.remainingUnits = remainingUnits;
    }

    @Override
    public void realmSet$remainingUnitsLabel(String remainingUnitsLabel) {
        this.remainingUnitsLabel = remainingUnitsLabel;
    }

    @Override
    public void realmSet$remainingUnitsSuffix(String remainingUnitsSuffix) {
        this.remainingUnitsSuffix = remainingUnitsSuffix;
    }

    @Override
    public void realmSet$showUpgrade(boolean showUpgrade) {
        this.showUpgrade = showUpgrade;
    }

    @Override
    public void realmSet$totalUnits(int totalUnits) {
        this.totalUnits = totalUnits;
    }

    @Override
    public void realmSet$unitsProgress(int unitsProgress) {
        this.unitsProgress = unitsProgress;
    }

    @Override
    public void realmSet$unlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    @Override
    public void realmSet$usedUnitsLabel(String usedUnitsLabel) {
        this.usedUnitsLabel = usedUnitsLabel;
    }
}
