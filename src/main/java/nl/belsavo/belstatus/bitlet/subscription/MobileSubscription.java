package nl.belsavo.belstatus.bitlet.subscription;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

/**
 * Gson model of the mobile contract; the bundle and extra-cost helpers below split the same
 * recurring items into two display sections.
 */
public class MobileSubscription {

    /**
     * Each call builds a new SimpleBitlet bound to the mobile contract path, mapping the response
     * onto this class.
     */
    public static SimpleBitlet<MobileSubscription> bitlet(Context context) {
        return new SimpleBitlet<MobileSubscription>(ApiPaths.MOBILE_CONTRACT, MobileSubscription.class, context);
    }

    @SerializedName("propositionName")
    private String propositionName;
    @SerializedName("packageProposition")
    private boolean packageProposition;
    @SerializedName("startDate")
    private Date startDate;
    @SerializedName("endDate")
    private Date endDate;
    @SerializedName("renewable")
    private boolean renewable;
    @SerializedName("renewalDate")
    private Date renewalDate;
    @SerializedName("renewalUrl")
    private String renewalUrl;
    @SerializedName("showRenewable")
    private boolean showRenewable;
    @SerializedName("contractDuration")
    private int contractDuration;
    @SerializedName("active")
    private boolean active;
    @SerializedName("dataBundle")
    private Offer dataBundle;
    @SerializedName("voiceBundle")
    private Offer voiceBundle;
    @SerializedName("textBundle")
    private Offer textBundle;
    @SerializedName("recurringList")
    private List<Offer> recurringList;
    @SerializedName("recurringAddons")
    private List<Offer> recurringAddons;
    @SerializedName("oneTimeList")
    private List<Offer> oneTimeList;
    @SerializedName("oneTimeAddons")
    private List<Offer> oneTimeAddons;
    @SerializedName("handsetAddons")
    private List<Offer> handsetAddons;
    @SerializedName("inflationCorrection")
    private Amount inflationCorrection;
    @SerializedName("totalMonthlyFee")
    private Amount totalMonthlyFee;
    @SerializedName("handsetTotal")
    private Amount handsetTotal;
    @SerializedName("recurringAddonTotal")
    private Amount recurringAddonTotal;
    @SerializedName("bundleTotal")
    private Amount bundleTotal;

    /**
     * Will return the total price of bundles.
     * If a bundle total is available, the total will be that bundle total plus the optional handset total.
     * If not, it will be the sum of the items returned in getBundleItems().
     *
     * @param exVAT Indicate if the exclusive or inclusive price needs to be returned.
     * @return The total (plus lease) price formatted as a string.
     */
    public String getTotalBundlesPrice(boolean exVAT, Context context) {
        // Prices are summed as ints in the unit Amount uses, and formatting to currency happens
        // only once at the end.
        int totalPrice = 0;

        // A server-supplied bundle total takes precedence; the handset total is added only in this
        // branch, since the fallback list already holds handset items.
        if (getBundleTotal() != null) {
            totalPrice += (exVAT ? getBundleTotal().getExVAT() : getBundleTotal().getIncVAT());
            if (getHandsetTotal() != null) {
                totalPrice += (exVAT ? getHandsetTotal().getExVAT() : getHandsetTotal().getIncVAT());
            }
            return TextUtil.numberToCurrency(totalPrice);
        } else {
            // Fallback sums every bundle item; an item without a price is skipped, like
            // getCombinedPrice, which checks for null.
            List<Offer> bundleItems = getBundleItems(exVAT, context);
            if (bundleItems != null) {
                for (Offer item : bundleItems) {
                    if (item.getPrice() != null)
                        totalPrice += exVAT ? item.getPrice().getExVAT() : item.getPrice().getIncVAT();
                }
            }
            return TextUtil.numberToCurrency(totalPrice);
        }
    }

    /**
     * Will return the total extra, optional or (handset) add-on costs which are not part of the bundles list items.
     *
     * @param exVAT Indicate if the exclusive or inclusive price needs to be returned.
     * @return The total price formatted as a string.
     */
    public String getTotalExtraBundlesPrice(boolean exVAT, Context context) {
        // A server-supplied addon total takes precedence, formatted in the requested VAT variant.
        if (getRecurringAddonTotal() != null) {
            return TextUtil.numberToCurrency(exVAT ? getRecurringAddonTotal().getExVAT() : getRecurringAddonTotal().getIncVAT());
        } else {
            int totalPrice = 0;
            // Extra items are everything recurring that getBundleItems did not claim, so the two
            // totals never count one item twice.
            List<Offer> extraItems = getExtraItems(exVAT, context);
            if (extraItems != null) {
                for (Offer item : extraItems) {
                    totalPrice += exVAT ? item.getPrice().getExVAT() : item.getPrice().getIncVAT();
                }
            }
            return TextUtil.numberToCurrency(totalPrice);
        }
    }

    /**
     * Only package propositions get a merged item, and only when at least two limited bundles give
     * it a name.
     */
    private Offer getCombinedBundleItem(boolean exVAT, Context context) {
        if (isPackageProposition()) {
            Offer item = new Offer();
            item.setName(getCombinedName());
            item.setPrice(getCombinedPrice(exVAT));
            item.setVamoPromotion(getCombinedVamoPromotions(context));

            // getCombinedName returns null for fewer than two parts, which is what drops the item
            // here.
            if (!TextUtils.isEmpty(item.getName()))
                return item;
        }

        return null;
    }

    /**
     * @return The names of the limited bundles joined with " + ", or null when fewer than two bundles are combined.
     */
    private String getCombinedName() {

        // For example, data "1 GB" and voice "100 min" give "1 GB + 100 min"; unlimited bundles
        // are skipped.
        String name = "";
        int fieldCount = 0;

        if (getDataBundle() != null &&
                !getDataBundle().isUnlimited() &&
                getDataBundle().getSafeDisplayName() != null) {

            name += getDataBundle().getSafeDisplayName();
            fieldCount++;
        }
        if (getVoiceBundle() != null &&
                !getVoiceBundle().isUnlimited() &&
                getVoiceBundle().getSafeDisplayName() != null) {

            if (name.length() > 0)
                name += " + ";

            name += getVoiceBundle().getSafeDisplayName();
            fieldCount++;
        }
        if (getTextBundle() != null &&
                !getTextBundle().isUnlimited() &&
                getTextBundle().getSafeDisplayName() != null) {

            if (name.length() > 0)
                name += " + ";

            name += getTextBundle().getSafeDisplayName();
            fieldCount++;
        }

        // A single bundle is not worth merging, so one part or none yields null.
        if (fieldCount <= 1) {
            name = null;
        }

        return name;
    }

    /**
     * Uses the same conditions as getCombinedName plus a non-null price, so the price covers
     * exactly the named parts that have one.
     */
    private Amount getCombinedPrice(boolean exVAT) {
        int exVATPrice = 0;
        int incVATPrice = 0;
        boolean hasValuePrices = false;

        if (getDataBundle() != null &&
                !getDataBundle().isUnlimited() &&
                getDataBundle().getSafeDisplayName() != null &&
                getDataBundle().getPrice() != null) {

            exVATPrice += getDataBundle().getPrice().getExVAT();
            incVATPrice += getDataBundle().getPrice().getIncVAT();
            hasValuePrices = true;
        }
        if (getVoiceBundle() != null &&
                !getVoiceBundle().isUnlimited() &&
                getVoiceBundle().getSafeDisplayName() != null &&
                getVoiceBundle().getPrice() != null) {

            exVATPrice += getVoiceBundle().getPrice().getExVAT();
            incVATPrice += getVoiceBundle().getPrice().getIncVAT();
            hasValuePrices = true;
        }
        if (getTextBundle() != null &&
                !getTextBundle().isUnlimited() &&
                getTextBundle().getSafeDisplayName() != null &&
                getTextBundle().getPrice() != null) {

            exVATPrice += getTextBundle().getPrice().getExVAT();
            incVATPrice += getTextBundle().getPrice().getIncVAT();
            hasValuePrices = true;
        }

        // Null when no part has a price, so the combined item is shown without an amount rather
        // than as zero.
        if (hasValuePrices) {
            Amount amount = new Amount();
            amount.setExVAT(exVATPrice);
            amount.setIncVAT(incVATPrice);
            // The label holds only the chosen VAT variant, while both numeric values are kept.
            amount.setLabel(TextUtil.numberToCurrency(exVAT ? amount.getExVAT() : amount.getIncVAT()));

            return amount;
        }

        return null;
    }

    /**
     * Joins the promotions of the limited bundles, for example "A + B", then adds a leading "+"
     * and a localized postfix.
     */
    private VamoPromotion getCombinedVamoPromotions(Context context) {
        String promotion = "";

        if (getDataBundle() != null &&
                !getDataBundle().isUnlimited() &&
                getDataBundle().getVamoPromotion() != null) {

            promotion += getDataBundle().getVamoPromotion().getFormattedString(
                    context, false, false);
        }
        if (getVoiceBundle() != null &&
                !getVoiceBundle().isUnlimited() &&
                getVoiceBundle().getVamoPromotion() != null) {

            if (promotion.length() > 0)
                promotion += " + ";

            promotion += getVoiceBundle().getVamoPromotion().getFormattedString(
                    context, false, false);
        }
        if (getTextBundle() != null &&
                !getTextBundle().isUnlimited() &&
                getTextBundle().getVamoPromotion() != null) {

            if (promotion.length() > 0)
                promotion += " + ";

            promotion += getTextBundle().getVamoPromotion().getFormattedString(
                    context, false, false);
        }

        if (!TextUtils.isEmpty(promotion)) {
            VamoPromotion vamoPromotion = new VamoPromotion();
            vamoPromotion.setLabel("+" + promotion + " " + context.getString(R.string.vamo_promotion_description_postfix));
            // Marked AppGenerated to set it apart from promotions that came from the server.
            vamoPromotion.setType(VamoPromotionType.AppGenerated);

            return vamoPromotion;
        } else {
            return null;
        }
    }

    /**
     * @return The recurring items, merged with the recurring addons, merged with the handset addons list.
     */
    private List<Offer> getCombinedRecurringList() {
        // Order is recurring, then recurring addons, then handset addons; the getters return empty
        // lists for null, so addAll never sees null.
        List<Offer> items = new ArrayList<>();
        items.addAll(getRecurringList());
        items.addAll(getRecurringAddons());
        items.addAll(getHandsetAddons());
        return items;
    }

    /**
     * @return The one time items, merged with the one time addons list.
     */
    private List<Offer> getCombinedOneTimeList() {
        List<Offer> items = new ArrayList<>();
        items.addAll(getOneTimeList());
        items.addAll(getOneTimeAddons());
        return items;
    }

    /**
     * Will return the list of items that should be displayed in the section 'bundles'.
     *
     * @param exVAT Indicate if the exclusive or inclusive price needs to be returned.
     * @return The list of items which are included in the 'bundles' section, or null when there are none.
     */
    public List<Offer> getBundleItems(boolean exVAT, Context context) {
        // Order of the result matters for display: combined item, separate bundles, bundle or
        // handset addons, then inflation items.
        List<Offer> items = new ArrayList<>();

        /* The 'combined' bundle item is added for package propositions. */
        Offer combinedItem = getCombinedBundleItem(exVAT, context);
        if (combinedItem != null)
            items.add(combinedItem);

        /* The data, voice and text bundles are shown separately when no combined bundle item exists, or when they are unlimited. */
        if (getDataBundle() != null
                && (combinedItem == null || getDataBundle().isUnlimited()))
            items.add(getDataBundle());
        if (getVoiceBundle() != null
                && (combinedItem == null || getVoiceBundle().isUnlimited()))
            items.add(getVoiceBundle());
        if (getTextBundle() != null
                && (combinedItem == null || getTextBundle().isUnlimited()))
            items.add(getTextBundle());

        /* The recurring or handset addon items are added to the list if their type targets 'bundle' or 'handset'. */
        for (Offer item : getCombinedRecurringList())
            if (item.getType().toLowerCase().contains("bundle") ||
                    item.getType().toLowerCase().contains("handset")) {
                items.add(item);
            }

        /* The recurring items whose type targets 'inflation' are always added to the 'bundles' list. */
        for (Offer item : getCombinedRecurringList()) {
            if (item.getType().toLowerCase().contains("inflation")) {
                items.add(item);
            }
        }

        // An empty list becomes null, so callers must check for null rather than for size.
        if (items.size() <= 0)
            items = null;

        return items;
    }

    /**
     * Returns the list of items that should be displayed in the section 'Additional costs'.
     *
     * @param exVAT Indicate if the exclusive or inclusive price needs to be returned.
     * @return The list of additional or extra items, or null when there are none.
     */
    public List<Offer> getExtraItems(boolean exVAT, Context context) {
        // Builds on getBundleItems, so a change there moves items between the two sections.
        List<Offer> items = new ArrayList<>();

        /* Get the items for the bundles section to exclude from the additional costs (options) section. */
        List<Offer> excludeItems = getBundleItems(exVAT, context);

        /* Add all combined recurring items that are not already part of the bundles section. */
        for (Offer item : getCombinedRecurringList())
            if (excludeItems == null || !excludeItems.contains(item))
                items.add(item);

        // Same convention as getBundleItems: empty becomes null.
        if (items.size() <= 0)
            items = null;

        return items;
    }

    public String getPropositionName() {
        return propositionName;
    }

    public void setPropositionName(String propositionName) {
        this.propositionName = propositionName;
    }

    public boolean isPackageProposition() {
        return packageProposition;
    }

    public void setPackageProposition(boolean packageProposition) {
        this.packageProposition = packageProposition;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(Date renewalDate) {
        this.renewalDate = renewalDate;
    }

    public String getRenewalUrl() {
        return renewalUrl;
    }

    public void setRenewalUrl(String renewalUrl) {
        this.renewalUrl = renewalUrl;
    }

    public boolean isShowRenewable() {
        return showRenewable;
    }

    public void setShowRenewable(boolean showRenewable) {
        this.showRenewable = showRenewable;
    }

    public int getContractDuration() {
        return contractDuration;
    }

    public void setContractDuration(int contractDuration) {
        this.contractDuration = contractDuration;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Offer getDataBundle() {
        return dataBundle;
    }

    public void setDataBundle(Offer dataBundle) {
        this.dataBundle = dataBundle;
    }

    public Offer getVoiceBundle() {
        return voiceBundle;
    }

    public void setVoiceBundle(Offer voiceBundle) {
        this.voiceBundle = voiceBundle;
    }

    public Offer getTextBundle() {
        return textBundle;
    }

    public void setTextBundle(Offer textBundle) {
        this.textBundle = textBundle;
    }

    public List<Offer> getRecurringList() {
        // A missing list yields a fresh empty list each call; adding to it does not store anything
        // in this object.
        return recurringList == null ? new ArrayList<Offer>() : recurringList;
    }

    public void setRecurringList(List<Offer> recurringList) {
        this.recurringList = recurringList;
    }

    public List<Offer> getRecurringAddons() {
        return recurringAddons == null ? new ArrayList<Offer>() : recurringAddons;
    }

    public void setRecurringAddons(List<Offer> recurringAddons) {
        this.recurringAddons = recurringAddons;
    }

    public List<Offer> getOneTimeList() {
        return oneTimeList == null ? new ArrayList<Offer>() : oneTimeList;
    }

    public void setOneTimeList(List<Offer> oneTimeList) {
        this.oneTimeList = oneTimeList;
    }

    public List<Offer> getOneTimeAddons() {
        return oneTimeAddons == null ? new ArrayList<Offer>() : oneTimeAddons;
    }

    public void setOneTimeAddons(List<Offer> oneTimeAddons) {
        this.oneTimeAddons = oneTimeAddons;
    }

    public List<Offer> getHandsetAddons() {
        return handsetAddons == null ? new ArrayList<Offer>() : handsetAddons;
    }

    public void setHandsetAddons(List<Offer> handsetAddons) {
        this.handsetAddons = handsetAddons;
    }

    public Amount getInflationCorrection() {
        return inflationCorrection;
    }

    public void setInflationCorrection(Amount inflationCorrection) {
        this.inflationCorrection = inflationCorrection;
    }

    public Amount getTotalMonthlyFee() {
        return totalMonthlyFee;
    }

    public void setTotalMonthlyFee(Amount totalMonthlyFee) {
        this.totalMonthlyFee = totalMonthlyFee;
    }

    public Amount getHandsetTotal() {
        return handsetTotal;
    }

    public void setHandsetTotal(Amount handsetTotal) {
        this.handsetTotal = handsetTotal;
    }

    public Amount getRecurringAddonTotal() {
        return recurringAddonTotal;
    }

    public void setRecurringAddonTotal(Amount recurringAddonTotal) {
        this.recurringAddonTotal = recurringAddonTotal;
    }

    public Amount getBundleTotal() {
        return bundleTotal;
    }

    public void setBundleTotal(Amount bundleTotal) {
        this.bundleTotal = bundleTotal;
    }

    @Override
    public String toString() {
        return "MobileSubscription{" +
                "propositionName='" + propositionName + '\'' +
                ", packageProposition=" + packageProposition +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", renewable=" + renewable +
                ", renewalDate=" + renewalDate +
                ", renewalUrl='" + renewalUrl + '\'' +
                ", showRenewable=" + showRenewable +
                ", contractDuration=" + contractDuration +
                ", active=" + active +
                ", dataBundle=" + dataBundle +
                ", voiceBundle=" + voiceBundle +
                ", textBundle=" + textBundle +
                ", recurringList=" + recurringList +
                ", recurringAddons=" + recurringAddons +
                ", oneTimeList=" + oneTimeList +
                ", oneTimeAddons=" + oneTimeAddons +
                ", handsetAddons=" + handsetAddons +
                ", inflationCorrection=" + inflationCorrection +
                ", totalMonthlyFee=" + totalMonthlyFee +
                ", handsetTotal=" + handsetTotal +
                ", recurringAddonTotal=" + recurringAddonTotal +
                ", bundleTotal=" + bundleTotal +
                '}';
    }
}
