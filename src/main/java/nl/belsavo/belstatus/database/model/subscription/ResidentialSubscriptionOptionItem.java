package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import nl.belsavo.belstatus.database.model.cost.Amount;

/**
 * A single option of a residential subscription, with its price and its discounts. It is persisted
 * by Realm and deserialized by Gson.
 */
public class ResidentialSubscriptionOptionItem extends RealmObject {

    @SerializedName("active")
    private Boolean active;

    @SerializedName("discounts")
    private RealmList<Discount> discounts;

    @SerializedName("id")
    private long optionId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Amount price;

    @SerializedName("type")
    private String type;

    /**
     * Only the single highest discount is subtracted, never the sum. For example, a price of 1500
     * cents with discounts of 200 and 500 gives 1000. The result can go negative if a discount
     * exceeds the price.
     */
    public int getPriceAfterDiscount(boolean ex) {
        int price = ex?getPrice().getExVAT():getPrice().getIncVAT();
        return price - getHighestDiscount(ex);
    }


    /**
     * Returns 0 when there are no discounts. Because the start value is 0, discounts with negative
     * amounts never count. The ex flag picks the same VAT basis as the price, so the subtraction
     * compares like with like.
     */
    public int getHighestDiscount(boolean ex){
        int highestDiscount = 0;
        for(Discount discount : getDiscounts()){
            int discountPrice = ex ? discount.getPrice().getExVAT(): discount.getPrice().getIncVAT();
            highestDiscount = Math.max(highestDiscount,discountPrice);
        }

        return highestDiscount;
    }

    /**
     * Joins the discount names with newlines and adds no trailing separator. An empty list yields
     * the empty string.
     */
    public String getDiscountDescription(){
        String result = "";
        for(int pos = 0; pos < getDiscounts().size(); pos++){
            Discount discount = getDiscounts().get(pos);
            result += discount.getName();
            if(pos<getDiscounts().size()-1){
                result += "\n";
            }
        }
        return result;
    }

    /**
     * True as soon as any discount reports the flag; false for an empty list.
     */
    public boolean isVamoDiscountActive() {
        for(int pos = 0; pos < getDiscounts().size(); pos++){
            Discount discount = getDiscounts().get(pos);
            if(discount.getVaMo()){
                return true;
            }
        }

        return false;
    }

    /**
     * Get option id as string value
     * @return string representation of optionId field
     */
    public String getOptionIdString() {
        return Long.toString(getOptionId());
    }

    /**
     * Builds a tracking URI only when the selection differs from the current active state. Returns
     * null when nothing changed or when encoding fails.
     */
    public String generateOmnitureECommerceUri(long[] selectedItemCodes, String trackCategory, boolean ex){

        String omnitureURL = null;

        // The category is encoded once up front, so callers pass it raw.
        try {
            trackCategory = URLEncoder.encode(trackCategory, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // no uri without an encoded category
            return omnitureURL;
        }

        // Skip if option is not selected and is not active (state not changed)
        if (!longListContains(selectedItemCodes, getOptionId()) && !Boolean.TRUE.equals(getActive())) {
            return omnitureURL;
        }

        // Skip if option is selected and is active (state not changed)
        if (longListContains(selectedItemCodes, getOptionId()) && Boolean.TRUE.equals(getActive())) {
            return omnitureURL;
        }

        // At this point selection and active state differ, so being selected means the option is
        // being switched on and not selected means it is being switched off.
        boolean upgraded = longListContains(selectedItemCodes, getOptionId());

        // use price ex or inc VAT
        int priceInCents = ex ? getPrice().getExVAT() : getPrice().getIncVAT();

        omnitureURL = "trackecommerce://[[App]]" + "/" + trackCategory + "/";
        try {
            if (upgraded) {
                omnitureURL += URLEncoder.encode(getName(), "UTF-8") + "+Aan?amount=1&events=";
                // The price is in cents and is printed as units with two decimals in Locale.US, so
                // the separator is always a dot. For example, 1299 becomes 12.99.
                omnitureURL += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", priceInCents/100f);
            } else {
                omnitureURL += URLEncoder.encode(getName(), "UTF-8") + "+Uit?amount=1&events=";
                omnitureURL += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", priceInCents / 100f);
            }

            if (upgraded) {
                // The two eVars record the new state and the opposite old state of the same
                // option.
                omnitureURL += "&evars=eVar81%3D" + URLEncoder.encode(getName(), "UTF-8") + "+Aan|eVar80%3D" + URLEncoder.encode(getName(), "UTF-8") + "+Uit";
            } else {
                omnitureURL += "&evars=eVar81%3D" + URLEncoder.encode(getName(), "UTF-8") + "+Uit|eVar80%3D" + URLEncoder.encode(getName(), "UTF-8") + "+Aan";
            }
        } catch (UnsupportedEncodingException e) {
            omnitureURL = null;
        }

        return omnitureURL;
    }

    /**
     * Linear search. A null array throws a NullPointerException.
     */
    private boolean longListContains(long[] longs, long value) {

        boolean contains = false;

        for (long itemValue : longs) {
            if (itemValue == value) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Get active
     *
     * @return active value
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Set active value
     *
     * @param active value to set to active field
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Get discounts list
     *
     * @return discounts list
     */
    public RealmList<Discount> getDiscounts() {
        return discounts;
    }

    /**
     * Set discounts list
     *
     * @param discounts discounts list
     */
    public void setDiscounts(RealmList<Discount> discounts) {
        this.discounts = discounts;
    }

    /**
     * Get optionId (id) field value
     *
     * @return optionId (id) value
     */
    public long getOptionId() {
        return optionId;
    }

    /**
     * Set optionId (id) field value
     *
     * @param optionId optionId (id) field value
     */
    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    /**
     * Get name field value
     *
     * @return name field value
     */
    public String getName() {
        return name;
    }

    /**
     * Set name field
     *
     * @param name value to set to name field
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get price field value
     *
     * @return price field value
     */
    public Amount getPrice() {
        return price;
    }

    /**
     * Set price field
     *
     * @param price value to set to price field
     */
    public void setPrice(Amount price) {
        this.price = price;
    }

    /**
     * Get type field value
     *
     * @return type field value
     */
    public String getType() {
        return type;
    }

    /**
     * Set type field
     *
     * @param type value to set to type field
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ResidentialSubscriptionOptionItem{" +
                "active=" + active +
                ", discounts=" + discounts +
                ", optionId=" + optionId +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", type='" + type + '\'' +
                '}';
    }
}
