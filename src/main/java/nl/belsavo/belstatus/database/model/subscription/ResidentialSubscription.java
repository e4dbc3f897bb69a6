/*
 * Holds one residential package with its content, contract end date, package and option prices,
 * discounts and option list, which Gson fills from JSON and Realm stores under the key from
 * "internalId". The vaMo type is stored as raw text, and getVamoType maps it to the nested
 * VamoType enum, whose constants carry Android string resource ids for display.
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class ResidentialSubscription extends RealmObject {

    @PrimaryKey
    @SerializedName("internalId")
    private long id;

    @SerializedName("content")
    private ResidentialSubscriptionContent content;

    @SerializedName("contractEndDate")
    private Date contractEndDate;

    @SerializedName("id")
    private long packageId;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("packagePrice")
    private Amount packagePrice;

    @SerializedName("options")
    private RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptions;

    @SerializedName("totalDiscounts")
    private Amount totalDiscounts;

    @SerializedName("totalOptionsPrice")
    private Amount totalOptionsPrice;

    @SerializedName("totalPrice")
    private Amount totalPrice;

    @SerializedName("vamoType")
    private String vamoType;


    public ResidentialSubscription() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ResidentialSubscriptionContent getContent() {
        return content;
    }

    public void setContent(ResidentialSubscriptionContent content) {
        this.content = content;
    }

    public Date getContractEndDate() {
        return contractEndDate;
    }

    public void setContractEndDate(Date contractEndDate) {
        this.contractEndDate = contractEndDate;
    }

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Amount getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Amount totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Returns null when no text is stored, so callers can tell a missing type from one that is not
     * recognised.
     */
    public VamoType getVamoType() {
        if (getVamoTypeString() != null) {
            // Compares against each constant's name(), case-sensitive: "FIXED_HBO_PACKAGE" gives
            // FIXED_HBO_PACKAGE, while "fixed_hbo_package" matches nothing and falls through to
            // UNKNOWN.
            for (VamoType type : VamoType.values()) {
                if (type.name().equals(getVamoTypeString())) {
                    return type;
                }
            }
            return VamoType.UNKNOWN;
        }
        return null;
    }

    public String getVamoTypeString() {
        return vamoType;
    }

    public void setVamoType(String vamoType) {
        this.vamoType = vamoType;
    }

    public RealmList<ResidentialSubscriptionOptionItem> getResidentialSubscriptionOptions() {
        return residentialSubscriptionOptions;
    }

    public void setResidentialSubscriptionOptions(RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptions) {
        this.residentialSubscriptionOptions = residentialSubscriptionOptions;
    }

    public Amount getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(Amount packagePrice) {
        this.packagePrice = packagePrice;
    }

    public Amount getTotalDiscounts() {
        return totalDiscounts;
    }

    public void setTotalDiscounts(Amount totalDiscounts) {
        this.totalDiscounts = totalDiscounts;
    }

    public Amount getTotalOptionsPrice() {
        return totalOptionsPrice;
    }

    public void setTotalOptionsPrice(Amount totalOptionsPrice) {
        this.totalOptionsPrice = totalOptionsPrice;
    }

    @Override
    public String toString() {
        // Leaves out the option list, package price, total discounts and total options price.
        return "ResidentialSubscription{" +
                "id=" + id +
                ", content=" + content +
                ", contractEndDate=" + contractEndDate +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", totalPrice=" + totalPrice +
                ", vamoType='" + vamoType + '\'' +
                '}';
    }

    /**
     * Maps each known vaMo text to a string resource used to show it; the constant names must
     * match the stored text exactly, because getVamoType compares against name().
     */
    public enum VamoType {
        /**
         * Carries 0 in place of a string resource id, so it has no display text.
         */
        UNKNOWN(0),
        MOBILE_DOUBLER(R.string.residential_vamo_type_mb_doubler),
        FIXED_CHILD_TV_PACKAGE(R.string.residential_vamo_type_child_tv_package),
        FIXED_RECORDING_TV_PACKAGE(R.string.residential_vamo_type_recording_tv_package),
        FIXED_BELSAVO_VEILIG(R.string.residential_vamo_type_belsavo_safe),
        GENERAL_INVOICE_DISCOUNT(R.string.residential_vamo_type_invoice_discount),
        FIXED_HBO_PACKAGE(R.string.residential_vamo_type_channel_hbo);

        private int stringResource;

        VamoType(int stringResource) {
            this.stringResource = stringResource;
        }

        public int getStringResource() {
            return stringResource;
        }
    }

}
