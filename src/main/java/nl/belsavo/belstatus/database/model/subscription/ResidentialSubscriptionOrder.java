/*
 * Holds one residential subscription order as Gson reads it from JSON and Realm stores it: package
 * id and name, contract end date, content, option items, several Amount prices and a raw vamoType
 * string. The string stays as received, and getVamoType turns it into the nested VamoType enum on
 * each call. Each enum constant carries a string resource id for display. Apart from that lookup,
 * the getters and setters only read and write the fields.
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class ResidentialSubscriptionOrder extends RealmObject {
    @SerializedName("content")
    private ResidentialSubscriptionContent content;

    @SerializedName("contractEndDate")
    private Date contractEndDate;

    /**
     * The JSON key "id" fills packageId, so the Java name and the wire name differ.
     */
    @SerializedName("id")
    private long packageId;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("totalPrice")
    private Amount totalPrice;

    /**
     * Kept as the raw string, so values the enum does not know are still stored unchanged and only
     * resolved when read.
     */
    @SerializedName("vamoType")
    private String vamoType;

    /**
     * JSON key "options"; each element becomes a linked ResidentialSubscriptionOptionItem in the
     * Realm list.
     */
    @SerializedName("options")
    private RealmList<ResidentialSubscriptionOptionItem> residentialSubscriptionOptions;

    @SerializedName("packagePrice")
    private Amount packagePrice;

    @SerializedName("totalDiscounts")
    private Amount totalDiscounts;

    @SerializedName("totalOptionsPrice")
    private Amount totalOptionsPrice;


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
     * Resolves the stored string by exact, case-sensitive match against the constant names, for
     * example "FIXED_HBO_PACKAGE" gives FIXED_HBO_PACKAGE while "fixed_hbo_package" falls through
     * to UNKNOWN.
     */
    public VamoType getVamoType() {
        if (getVamoTypeString() != null) {
            for (VamoType type : VamoType.values()) {
                if (type.name().equals(getVamoTypeString())) {
                    return type;
                }
            }
            // A string is present but matches no constant, so it is reported as UNKNOWN rather
            // than null.
            return VamoType.UNKNOWN;
        } else {
            // Null means the server sent no type at all, which callers can tell apart from an
            // unrecognised one.
            return null;
        }
    }

    public String getVamoTypeString() {
        return vamoType;
    }

    public void setVamoType(String vamoType) {
        this.vamoType = vamoType;
    }

    /**
     * Constant names must equal the server's vamoType strings exactly, because getVamoType matches
     * on name().
     */
    public enum VamoType {
        /**
         * UNKNOWN holds 0, which is never a valid Android resource id, so resolving it as a string
         * resource would throw.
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

    /**
     * Prints only the scalar fields, content and total price; options and the other price parts
     * are left out.
     */
    @Override
    public String toString() {
        return "ResidentialSubscription{" +
                ", content=" + content +
                ", contractEndDate=" + contractEndDate +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", totalPrice=" + totalPrice +
                ", vamoType='" + vamoType + '\'' +
                '}';
    }
}
