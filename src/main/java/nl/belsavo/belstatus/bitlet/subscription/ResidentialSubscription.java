/*
 * Models a residential contract as Gson parses it from JSON: the package id and name, the contract
 * end date, the content flags, several price amounts, the option items and a promotion type. The
 * static bitlet factory links this class to the RESIDENTIAL_CONTRACT API path by handing
 * SimpleBitlet that path, this class and a context. Every getter returns its stored field
 * unchanged, except getVamoType, which returns Unknown in place of null.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class ResidentialSubscription {
    /**
     * Each call builds a new SimpleBitlet from the path, this class and the caller's context.
     */
    public static SimpleBitlet<ResidentialSubscription> bitlet(Context context) {
        return new SimpleBitlet<ResidentialSubscription>(ApiPaths.RESIDENTIAL_CONTRACT, ResidentialSubscription.class, context);
    }

    @SerializedName("content")
    private ResidentialSubscriptionContent content;
    @SerializedName("contractEndDate")
    private Date contractEndDate;
    /**
     * The JSON key id maps onto packageId, so renaming the field leaves the wire name unchanged.
     * Being a primitive, it is 0 when the key is absent.
     */
    @SerializedName("id")
    private long packageId;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("totalPrice")
    private Amount totalPrice;
    @SerializedName("vamoType")
    private VamoType vamoType;
    /**
     * Read from the JSON key options. The getter returns this list as it is, so it is null when
     * the key is missing.
     */
    @SerializedName("options")
    private List<ResidentialSubscriptionOptionItem> residentialSubscriptionOptions;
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
     * Gson leaves this field null when the key is missing or holds an unmatched name. Returning
     * Unknown lets callers switch on the type or call getStringResource without a null check.
     */
    public VamoType getVamoType() {
        return vamoType == null ? VamoType.Unknown : vamoType;
    }

    public void setVamoType(VamoType type) {
        this.vamoType = type;
    }

    public List<ResidentialSubscriptionOptionItem> getResidentialSubscriptionOptions() {
        return residentialSubscriptionOptions;
    }

    public void setResidentialSubscriptionOptions(List<ResidentialSubscriptionOptionItem> residentialSubscriptionOptions) {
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
        // Prints only the first six fields; the options list and the package, discount and options
        // amounts are left out.
        return "ResidentialSubscription{" +
                "content=" + content +
                ", contractEndDate=" + contractEndDate +
                ", packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", totalPrice=" + totalPrice +
                ", vamoType='" + vamoType + '\'' +
                '}';
    }

    /**
     * Each promotion type carries the Android string resource id of its display label. Unknown
     * carries 0, which names no resource, so a caller should handle Unknown before resolving the
     * label.
     */
    public enum VamoType {
        @SerializedName("UNKNOWN")
        Unknown(0),
        @SerializedName("MOBILE_DOUBLER")
        MobileDoubler(R.string.residential_vamo_type_mb_doubler),
        @SerializedName("FIXED_CHILD_TV_PACKAGE")
        KidsChannelPackage(R.string.residential_vamo_type_child_tv_package),
        @SerializedName("FIXED_RECORDING_TV_PACKAGE")
        TelevisionRecordingPackage(R.string.residential_vamo_type_recording_tv_package),
        @SerializedName("FIXED_BELSAVO_VEILIG")
        BelsavoSafe(R.string.residential_vamo_type_belsavo_safe),
        @SerializedName("GENERAL_INVOICE_DISCOUNT")
        InvoiceDiscount(R.string.residential_vamo_type_invoice_discount),
        @SerializedName("FIXED_HBO_PACKAGE")
        HboChannelPackage(R.string.residential_vamo_type_channel_hbo);

        private int stringResource;

        private VamoType(int stringResource) {
            this.stringResource = stringResource;
        }

        public int getStringResource() {
            return stringResource;
        }
    }
}
