/*
 * Holds a residential subscription's option lists as a Realm object filled from JSON by Gson, and
 * derives tracking URIs, a filtered telephony list and a signature string from them.
 * composeECommerceUrisForOrders is the entry point for tracking. It asks each channel add-on item
 * for its own on/off URI, then treats the foxSportsPackages list as a group in which at most one
 * item is chosen. For that group it compares the currently active item with the one picked in
 * selectedItemCodes. That comparison relies on findOptionForId and findActiveOption, which return
 * null unless exactly one candidate exists. generateHash walks all eight lists in a fixed order to
 * build a string that can be compared between two option sets.
 */
package nl.belsavo.belstatus.database.model.subscription;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ResidentialSubscriptionOptions extends RealmObject {

    /**
     * The Realm primary key, read from the JSON key internalId, so stored rows are identified by
     * this value.
     */
    @SerializedName("internalId")
    @PrimaryKey
    private int id;

    /**
     * Any of these lists can be null when its JSON key is absent, and the methods that read them
     * check for null before iterating.
     */
    @SerializedName("tvAddOns")
    private RealmList<ResidentialSubscriptionOptionItem> tvAddOns;

    @SerializedName("internetAddOns")
    private RealmList<ResidentialSubscriptionOptionItem> internetAddOns;

    @SerializedName("telephonyAddOns")
    private RealmList<ResidentialSubscriptionOptionItem> telephonyAddOns;

    @SerializedName("tvReceiverPackages")
    private RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackages;

    @SerializedName("telephonyNumbers")
    private RealmList<ResidentialSubscriptionOptionItem> telephonyNumbers;

    @SerializedName("internetSpeed")
    private RealmList<ResidentialSubscriptionOptionItem> internetSpeed;

    @SerializedName("channelAddons")
    private RealmList<ResidentialSubscriptionOptionItem> channelAddons;

    @SerializedName("foxSportsPackages")
    private RealmList<ResidentialSubscriptionOptionItem> foxSportsPackages;

    /**
     * Builds one tracking URI for a group in which at most one item should be active, describing
     * the move from the active item (before) to the selected item (after). It returns null when
     * optionItems is null, when nothing changed or when encoding fails. nullTag names the empty
     * side when the group is switched on from nothing or switched off entirely.
     */
    public String generateOmnitureECommerceUri(List<ResidentialSubscriptionOptionItem> optionItems, long[] selectedItemCodes,
                                               String trackCategory, boolean ex, String nullTag) {

        if (optionItems == null) {
            return null;
        }

        String omnitureURL = null;

        try {
            trackCategory = URLEncoder.encode(trackCategory, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // no uri without an encoded category
            return omnitureURL;
        }

        omnitureURL = "trackecommerce://[[App]]" + "/" + trackCategory + "/";

        // after is the single list item whose id is in selectedItemCodes and before is the single
        // active item; each is null when there is none or more than one candidate.
        ResidentialSubscriptionOptionItem afterUpdateItem = findOptionForId(optionItems, selectedItemCodes);
        ResidentialSubscriptionOptionItem beforeUpdateItem = findActiveOption(optionItems);

        if ((beforeUpdateItem == null && afterUpdateItem == null) ||
            (beforeUpdateItem != null && afterUpdateItem != null && beforeUpdateItem.getOptionId() == afterUpdateItem.getOptionId())) {
            // Stop if neither an active option is found nor a new option is selected, or the selection is unchanged
            return null;
        }

        String productName;
        String eVars80Name;
        String eVars81Name;
        boolean upgraded;
        int priceInCents;

        if (beforeUpdateItem != null && afterUpdateItem != null) {
            try {
                productName = URLEncoder.encode(afterUpdateItem.getName(), "UTF-8");
                eVars81Name = "&evars=eVar81%3D" + URLEncoder.encode(afterUpdateItem.getName(), "UTF-8");
                eVars80Name = "|eVar80%3D" + URLEncoder.encode(beforeUpdateItem.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return  null;
            }
            // Direction comes from list position, not price: with before at index 0 and after at
            // index 2 the change counts as an upgrade, so the order of optionItems decides which
            // events are sent.
            upgraded = optionItems.indexOf(afterUpdateItem) > optionItems.indexOf(beforeUpdateItem);

            // Example: before costs 1000 cents and after costs 1500, so the reported amount is
            // abs(1500 - 1000) = 500, written later as 5.00; a move from 1500 down to 1000 also
            // reports 500.
            int priceAfterUpdate = ex ? afterUpdateItem.getPrice().getExVAT() : afterUpdateItem.getPrice().getIncVAT();
            int priceBeforeUpdate = ex ? beforeUpdateItem.getPrice().getExVAT() : beforeUpdateItem.getPrice().getIncVAT();

            // use the price difference between both options
            priceInCents = Math.abs(priceAfterUpdate - priceBeforeUpdate);
        } else if (beforeUpdateItem == null) {
            try {
                productName = URLEncoder.encode(afterUpdateItem.getName(), "UTF-8");
                eVars81Name = "&evars=eVar81%3D" + URLEncoder.encode(afterUpdateItem.getName(), "UTF-8");
                eVars80Name = "|eVar80%3D" + URLEncoder.encode(nullTag, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return  null;
            }
            // Switching on from no active item is always an upgrade and reports the new item's
            // full price.
            upgraded = true;

            // use price ex or inc VAT
            priceInCents = ex ? afterUpdateItem.getPrice().getExVAT() : afterUpdateItem.getPrice().getIncVAT();
        } else {
            try {
                productName =  URLEncoder.encode(nullTag, "UTF-8");
                eVars81Name = "&evars=eVar81%3D" + URLEncoder.encode(nullTag, "UTF-8");
                eVars80Name = "|eVar80%3D" + URLEncoder.encode(beforeUpdateItem.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return  null;
            }
            // This branch covers an active item with no valid selection: the group is switched
            // off, reported as a downgrade at the old item's full price, with nullTag as the
            // product name.
            upgraded = false;

            // use price ex or inc VAT
            priceInCents = ex ? beforeUpdateItem.getPrice().getExVAT() : beforeUpdateItem.getPrice().getIncVAT();
        }

        // Replace empty product name with a placeholder
        if (TextUtils.isEmpty(productName)) {
            try {
                productName = URLEncoder.encode("Onbekend", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return  null;
            }
        }

        omnitureURL += productName + "?amount=1&events=";

        if (upgraded) {
            // Locale.US fixes the decimal point, so 500 cents becomes 5.00 whatever the device
            // locale; dividing by 100f keeps the cents as a fraction.
            omnitureURL += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", priceInCents/100f);
        } else {
            omnitureURL += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", priceInCents/100f);
        }

        // eVar81 always carries the after side and eVar80 the before side, as set in the branches
        // above.
        omnitureURL += eVars81Name + eVars80Name;

        return omnitureURL;
    }

    /**
     * Collects tracking URIs for every change among the channel add-ons and in the
     * foxSportsPackages group and drops null results, so an unchanged selection yields an empty
     * list. Channel add-ons are judged one by one as independent switches, while the sports
     * packages go through the group comparison above.
     */
    public List<String> composeECommerceUrisForOrders(long[] selectedItemCodes, boolean ex) {

        List<String> orderItemUris = new ArrayList<>();

        // A null channel list adds nothing.
        if (getChannelAddons() != null) {
            for (ResidentialSubscriptionOptionItem channelAddon : getChannelAddons()) {
                // The item-level method returns null when the item's selection matches its active
                // flag, so only switched items add an entry.
                addNotNull(orderItemUris, channelAddon.generateOmnitureECommerceUri(selectedItemCodes, "Zenderpakketten", ex));
            }
        }

        // The fixed nullTag labels the empty side when this group is switched on from, or off to,
        // no package.
        addNotNull(orderItemUris, generateOmnitureECommerceUri(getFoxSportsPackages(), selectedItemCodes, "FoxSportspakketten", ex, "Fox Sports Uit"));

        return orderItemUris;
    }

    /**
     * Keeps the result list free of nulls so each entry can be used directly.
     */
    private void addNotNull(List<String> orderItemUris, String orderItemUri) {
        if (orderItemUri != null) {
            orderItemUris.add(orderItemUri);
        }
    }

    /**
     * Returns the item whose id is the one selected code that occurs in boolItems. If two codes in
     * selectedItemCodes match, including the same code listed twice, it returns null instead of
     * choosing. For example, codes {7, 9} where both 7 and 9 are ids in the list give null.
     */
    private ResidentialSubscriptionOptionItem findOptionForId(List<ResidentialSubscriptionOptionItem> boolItems, long[] selectedItemCodes) {

        if (boolItems == null) {
            return null;
        }

        boolean found = false;
        long selectedItem = 0;

        for (long itemCode : selectedItemCodes) {

            if (containsProductCode(boolItems, itemCode)) {

                if (found) {
                    // We only expect one item
                    return null;
                }

                selectedItem = itemCode;
                found = true;
            }
        }

        if (found) {

            // This second pass returns the first item with the matched id; found guards against
            // the starting value 0 being taken for a real selection.
            for (ResidentialSubscriptionOptionItem item : boolItems) {
                if (item.getOptionId() == selectedItem) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Linear scan by id; a null list counts as no match.
     */
    private boolean containsProductCode(List<ResidentialSubscriptionOptionItem> boolItems, long selectedItemCode) {

        if (boolItems != null) {

            for (ResidentialSubscriptionOptionItem item : boolItems) {
                if (item.getOptionId() == selectedItemCode){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the only item that is active and has a non-zero id. Two such items give null, as
     * does a null list, so an ambiguous state is treated as no active item. An item with id 0 is
     * never taken as active.
     */
    private ResidentialSubscriptionOptionItem findActiveOption(List<ResidentialSubscriptionOptionItem> boolItems) {

        if (boolItems != null) {

            ResidentialSubscriptionOptionItem activeOption = null;

            for (ResidentialSubscriptionOptionItem item : boolItems) {
                // A null active flag counts as inactive.
                if (Boolean.TRUE.equals(item.getActive()) && item.getOptionId() != 0) {
                    if (activeOption != null) {
                        // one one active item is expected
                        return null;
                    }

                    activeOption = item;
                }
            }

            return activeOption;
        }

        return null;
    }


    /**
     * Returns a new list of the telephony add-ons without any item that has the one excluded id,
     * keeping the original order; a null source gives an empty list, not null.
     */
    public List<ResidentialSubscriptionOptionItem> visibleTelephonyAddons(){

        List<ResidentialSubscriptionOptionItem> addonsWithoutFamilyNotPermited= new ArrayList<>();
        if(getTelephonyAddOns() != null) {
            for (ResidentialSubscriptionOptionItem addon : getTelephonyAddOns()) {
            if (addon.getOptionId() != 72500200) {
                addonsWithoutFamilyNotPermited.add(addon);
            }
        }
        }
        return addonsWithoutFamilyNotPermited;
    }

    /**
     * Joins one part per list with ";" in a fixed order. Every part is non-empty, so there are
     * always seven separators. Example: tvAddOns with ids 1 (active) and 2 gives
     * "options:1(active),2", and a null list gives "nulloptions". The string therefore reflects
     * ids, their order, active flags and whether each list is null; names and prices do not affect
     * it.
     */
    public String generateHash(){
        String options = "";
        List<RealmList<ResidentialSubscriptionOptionItem>> checkOptionLists = Arrays.asList(
                getTvAddOns(),
                getInternetAddOns(),
                getTelephonyAddOns(),
                getTvReceiverPackages(), getTelephonyNumbers(),
                getInternetSpeed(),
                getChannelAddons(),
                getFoxSportsPackages());

        for(RealmList<ResidentialSubscriptionOptionItem> optionsList : checkOptionLists){

            if(options.length() > 0){
                options += ";";
            }

            options += hashForOptions(optionsList);
        }

        return options;
    }

    /**
     * An empty list gives "options:" and a null list gives "nulloptions", so the two cases stay
     * distinguishable in the signature.
     */
    private String hashForOptions(RealmList<ResidentialSubscriptionOptionItem> itemsList){
        if(itemsList != null) {
            String options = "";
            for (ResidentialSubscriptionOptionItem item : itemsList) {

                if(options.length() > 0){
                    options += ",";
                }

                options += hashStringGuard(item.getOptionIdString());

                // A null active flag counts as inactive here as well.
                if(Boolean.TRUE.equals(item.getActive())){
                    options += "(active)";
                }
            }

            options = "options:" + options;
            return options;
        } else {
            return "nulloptions";
        }
    }

    /**
     * Maps null to "_null_" and an empty string to "_empty_", so neither case leaves an empty
     * segment between commas.
     */
    private String hashStringGuard(String value) {
        return (value==null)?"_null_":(value.length()==0?"_empty_":value);
    }

    /**
     * Get id field value
     *
     * @return id field value
     */
    public int getId() {
        return id;
    }

    /**
     * Set id field
     *
     * @param id value to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Get internetAddOns field value
     *
     * @return internetAddOns field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getInternetAddOns() {
        return internetAddOns;
    }

    /**
     * Set internetAddOns field value
     *
     * @param internetAddOns field value to set
     */
    public void setInternetAddOns(RealmList<ResidentialSubscriptionOptionItem> internetAddOns) {
        this.internetAddOns = internetAddOns;
    }

    /**
     * Get telephonyAddOns field value
     *
     * @return telephonyAddOns field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getTelephonyAddOns() {
        return telephonyAddOns;
    }

    /**
     * Set telephonyAddOns field value
     *
     * @param telephonyAddOns field value to set
     */
    public void setTelephonyAddOns(RealmList<ResidentialSubscriptionOptionItem> telephonyAddOns) {
        this.telephonyAddOns = telephonyAddOns;
    }

    /**
     * Get telephonyNumbers field value
     *
     * @return telephonyNumbers field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getTelephonyNumbers() {
        return telephonyNumbers;
    }

    /**
     * Set telephonyNumbers field value
     *
     * @param telephonyNumbers field value to set
     */
    public void setTelephonyNumbers(RealmList<ResidentialSubscriptionOptionItem> telephonyNumbers) {
        this.telephonyNumbers = telephonyNumbers;
    }

    /**
     * Get tvAddOns field value
     *
     * @return tvAddOns field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getTvAddOns() {
        return tvAddOns;
    }

    /**
     * Set tvAddOns field value
     *
     * @param tvAddOns field value to set
     */
    public void setTvAddOns(RealmList<ResidentialSubscriptionOptionItem> tvAddOns) {
        this.tvAddOns = tvAddOns;
    }

    /**
     * Get tvReceiverPackages field value
     *
     * @return tvReceiverPackages field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getTvReceiverPackages() {
        return tvReceiverPackages;
    }

    /**
     * Set tvReceiverPackages field value
     *
     * @param tvReceiverPackages field value to set
     */
    public void setTvReceiverPackages(RealmList<ResidentialSubscriptionOptionItem> tvReceiverPackages) {
        this.tvReceiverPackages = tvReceiverPackages;
    }

    public RealmList<ResidentialSubscriptionOptionItem> getChannelAddons() {
        return channelAddons;
    }

    public void setChannelAddons(RealmList<ResidentialSubscriptionOptionItem> channelAddons) {
        this.channelAddons = channelAddons;
    }

    public RealmList<ResidentialSubscriptionOptionItem> getFoxSportsPackages() {
        return foxSportsPackages;
    }

    public void setFoxSportsPackages(RealmList<ResidentialSubscriptionOptionItem> foxSportsPackages) {
        this.foxSportsPackages = foxSportsPackages;
    }

    /**
     * Get internet speed field value
     *
     * @return internet speed field value
     */
    public RealmList<ResidentialSubscriptionOptionItem> getInternetSpeed() {
        return internetSpeed;
    }

    /**
     * Set internet speed field value
     *
     * @param internetSpeed field value to map
     */
    public void setInternetSpeed(RealmList<ResidentialSubscriptionOptionItem> internetSpeed) {
        this.internetSpeed = internetSpeed;
    }

    @Override
    public String toString() {
        return "ResidentialSubscriptionOptions{" +
                "id=" + id +
                ", tvAddOns=" + tvAddOns +
                ", internetAddOns=" + internetAddOns +
                ", telephonyAddOns=" + telephonyAddOns +
                ", tvReceiverPackages=" + tvReceiverPackages +
                ", telephonyNumbers=" + telephonyNumbers +
                '}';
    }
}
