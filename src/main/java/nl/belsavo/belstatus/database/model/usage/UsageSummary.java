/*
 * Gathers one account's usage snapshot: main and bonus balances, three lists of Usage bundles
 * (subscription, roaming and one-off), a total Amount and a last-update time with its label. Gson
 * fills the annotated fields from JSON. Realm stores the object under an int primary key. Public
 * accessors forward to realmGet$/realmSet$ so a Realm proxy can override them on managed objects.
 * The helper methods only read state and combine the balances or list sizes, treating a missing
 * balance or list as empty.
 */
package nl.belsavo.belstatus.database.model.usage;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UsageSummaryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class UsageSummary extends RealmObject implements UsageSummaryRealmProxyInterface {

    @PrimaryKey
    private int id;

    @SerializedName("bonusBalance")              private UsageBalance bonusBalance;
    @SerializedName("lastUpdate")                private Date lastUpdate;
    @SerializedName("lastUpdateLabel")           private String lastUpdateLabel;
    @SerializedName("mainBalance")               private UsageBalance mainBalance;
    /**
     * Any of these lists may be null when its JSON key is absent, which is why the helpers below
     * null-check each one before calling size().
     */
    @SerializedName("oneOffUsage")               private RealmList<Usage> oneOffUsage;
    @SerializedName("roamingUsage")              private RealmList<Usage> roamingUsage;
    @SerializedName("subscriptionUsage")         private RealmList<Usage> subscriptionUsage;
    @SerializedName("totalAmount")               private Amount totalAmount;

    public UsageSummary() {
    }

    /**
     * Adds the VAT-inclusive totals of the main and bonus balances. For example, 1000 and 250 give
     * 1250, and a null bonus balance gives just 1000. Only the balance objects are null-checked,
     * so a balance that is present must also carry a total.
     */
    public int getTotalPrepaidBalance() {
        int totalBalance = 0;

        // With both balances null the result stays 0, the same as two zero balances.
        if (realmGet$mainBalance() != null) {
            totalBalance += realmGet$mainBalance().getTotal().getIncVAT();
        }

        if (realmGet$bonusBalance() != null) {
            totalBalance += realmGet$bonusBalance().getTotal().getIncVAT();
        }

        return totalBalance;
    }

    /**
     * Adds the sizes of all three lists, counting a null list as zero, and reports whether any
     * bundle exists. For example, null subscription, two roaming and zero one-off entries give 2,
     * so the result is true.
     */
    public boolean hasBundles() {
        int bundleCount = 0;

        if (getSubscriptionUsage() != null) {
            bundleCount += getSubscriptionUsage().size();
        }

        if (getRoamingUsage() != null) {
            bundleCount += getRoamingUsage().size();
        }

        if (getOneOffUsage() != null) {
            bundleCount += getOneOffUsage().size();
        }

        return bundleCount > 0;
    }

    /**
     * Same count without the roaming list. Using the example above (only two roaming entries),
     * this returns false while hasBundles returns true.
     */
    public boolean hasDomesticBundles() {
        int bundleCount = 0;

        if (getSubscriptionUsage() != null) {
            bundleCount += getSubscriptionUsage().size();
        }

        if (getOneOffUsage() != null) {
            bundleCount += getOneOffUsage().size();
        }

        return bundleCount > 0;
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Date getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public void setLastUpdate(Date lastUpdate) {
        realmSet$lastUpdate(lastUpdate);
    }

    public String getLastUpdateLabel() {
        return realmGet$lastUpdateLabel();
    }

    public void setLastUpdateLabel(String lastUpdateLabel) {
        realmSet$lastUpdateLabel(lastUpdateLabel);
    }

    public RealmList<Usage> getOneOffUsage() {
        return realmGet$oneOffUsage();
    }

    public void setOneOffUsage(RealmList<Usage> oneOffUsage) {
        realmSet$oneOffUsage(oneOffUsage);
    }

    public Amount getTotalAmount() {
        return realmGet$totalAmount();
    }

    public void setTotalAmount(Amount totalAmount) {
        realmSet$totalAmount(totalAmount);
    }

    public UsageBalance getMainBalance() {
        return realmGet$mainBalance();
    }

    public void setMainBalance(UsageBalance mainBalance) {
        realmSet$mainBalance(mainBalance);
    }

    public UsageBalance getBonusBalance() {
        return realmGet$bonusBalance();
    }

    public void setBonusBalance(UsageBalance bonusBalance) {
        realmSet$bonusBalance(bonusBalance);
    }

    public RealmList<Usage> getRoamingUsage() {
        return realmGet$roamingUsage();
    }

    public void setRoamingUsage(RealmList<Usage> roamingUsage) {
        realmSet$roamingUsage(roamingUsage);
    }

    public RealmList<Usage> getSubscriptionUsage() {
        return realmGet$subscriptionUsage();
    }

    public void setSubscriptionUsage(RealmList<Usage> subscriptionUsage) {
        realmSet$subscriptionUsage(subscriptionUsage);
    }

    @Override
    public UsageBalance realmGet$bonusBalance() {
        return bonusBalance;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public String realmGet$lastUpdateLabel() {
        return lastUpdateLabel;
    }

    @Override
    public UsageBalance realmGet$mainBalance() {
        return mainBalance;
    }

    /**
     * Returns the raw RealmList type required by the proxy interface; getOneOffUsage narrows it
     * back to RealmList<Usage>.
     */
    @Override
    public RealmList realmGet$oneOffUsage() {
        return oneOffUsage;
    }

    @Override
    public RealmList realmGet$roamingUsage() {
        return roamingUsage;
    }

    @Override
    public RealmList realmGet$subscriptionUsage() {
        return subscriptionUsage;
    }

    @Override
    public Amount realmGet$totalAmount() {
        return totalAmount;
    }

    @Override
    public void realmSet$bonusBalance(UsageBalance bonusBalance) {
        this.bonusBalance = bonusBalance;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public void realmSet$lastUpdateLabel(String lastUpdateLabel) {
        this.lastUpdateLabel = lastUpdateLabel;
    }

    @Override
    public void realmSet$mainBalance(UsageBalance mainBalance) {
        this.mainBalance = mainBalance;
    }

    @Override
    public void realmSet$oneOffUsage(RealmList oneOffUsage) {
        this.oneOffUsage = oneOffUsage;
    }

    @Override
    public void realmSet$roamingUsage(RealmList roamingUsage) {
        this.roamingUsage = roamingUsage;
    }

    @Override
    public void realmSet$subscriptionUsage(RealmList subscriptionUsage) {
        this.subscriptionUsage = subscriptionUsage;
    }

    @Override
    public void realmSet$totalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
