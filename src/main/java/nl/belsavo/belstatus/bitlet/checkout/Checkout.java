/*
 * Models the checkout summary Gson reads from the mobile checkout endpoint: lists of changed
 * offers and new add-ons plus three totals. The static bitlet method builds the request URL,
 * choosing the prepaid or postpaid path and adding the selected offering ids as one encoded query
 * parameter. After parsing, obtainValidatedOrders and the code lookups read the offer lists, and
 * each list getter returns an empty list instead of null so the lookup loops never meet a null
 * list.
 */
package nl.belsavo.belstatus.bitlet.checkout;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class Checkout {
    @SerializedName("changedOffers")
    private List<Offer> changedOffers;

    @SerializedName("newAddons")
    private List<Offer> newAddons;

    @SerializedName("currentTotal")
    private Amount currentTotal;

    @SerializedName("newTotal")
    private Amount newTotal;

    @SerializedName("oneTimeTotal")
    private Amount oneTimeTotal;

    public static SimpleBitlet<Checkout> bitlet(final Context context, final boolean prepaid, final String[] orders) {
        String url = prepaid ? ApiPaths.MOBILE_PREPAID_CHECKOUT : ApiPaths.MOBILE_POSTPAID_CHECKOUT;
        // "0" is sent when orders is null; an empty array instead joins to "", giving
        // ?offeringIds= with no value. Ids {"12","34"} join to "12,34" and encode to "12%2C34".
        String offeringIds = "0";
        if (orders != null) {
            offeringIds = TextUtils.join(",", orders);
        }
        try {
            // "UTF8" is a charset alias Java accepts; if encoding still failed, the exception is
            // dropped and the joined ids go into the URL unencoded.
            offeringIds = URLEncoder.encode(offeringIds, "UTF8");
        } catch (final UnsupportedEncodingException ignored) {
        }
        url += "?offeringIds=" + offeringIds;
        return new SimpleBitlet<>(url, Checkout.class, context);
    }

    @SuppressWarnings("ConstantConditions")
    public List<Offer> obtainValidatedOrders(boolean prepaid) {
        // Prepaid checkouts read newAddons and postpaid ones read changedOffers; a null list
        // becomes a new empty list that is not stored back.
        final List<Offer> result = prepaid ? this.newAddons : this.changedOffers;
        if (result == null) {
            return new ArrayList<>();
        }
        return result;
    }

    /**
     * Returns the first changed offer whose code equals offerCode and whose active flag equals
     * preActive, or null; a null offerCode throws NullPointerException on equals, while offers
     * with a null code never match.
     */
    public Offer getChangedOfferWithCode(final String offerCode, final boolean preActive) {
        for (final Offer offer : getChangedOffers()) {
            if (offerCode.equals(offer.getCode()) && preActive == offer.isActive()) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Same search without the active flag, so when two entries share a code the earlier one in the
     * list wins.
     */
    public Offer getTopupOfferWithCode(final String offerCode) {
        for (final Offer offer : getChangedOffers()) {
            if (offerCode.equals(offer.getCode())) {
                return offer;
            }
        }
        return null;
    }

    public Offer getNewAddonWithCode(final String offerCode) {
        for (final Offer offer : getNewAddons()) {
            if (offerCode.equals(offer.getCode())) {
                return offer;
            }
        }
        return null;
    }

    /**
     * When present, the stored list itself is returned, so changes to it persist; the empty
     * fallback is new on each call and changes to it are lost.
     */
    public List<Offer> getChangedOffers() {
        if (changedOffers == null) {
            return new ArrayList<>();
        }
        return changedOffers;
    }

    public void setChangedOffers(final List<Offer> changedOffers) {
        this.changedOffers = changedOffers;
    }

    public Amount getCurrentTotal() {
        return currentTotal;
    }

    public void setCurrentTotal(final Amount currentTotal) {
        this.currentTotal = currentTotal;
    }

    public Amount getNewTotal() {
        return newTotal;
    }

    public void setNewTotal(final Amount newTotal) {
        this.newTotal = newTotal;
    }

    public Amount getOneTimeTotal() {
        return oneTimeTotal;
    }

    public void setOneTimeTotal(final Amount oneTimeTotal) {
        this.oneTimeTotal = oneTimeTotal;
    }

    public List<Offer> getNewAddons() {
        if (newAddons == null) {
            return new ArrayList<>();
        }
        return newAddons;
    }

    public void setNewAddons(final List<Offer> newAddons) {
        this.newAddons = newAddons;
    }

    @Override
    public String toString() {
        return "Checkout{" +
                "changedOffers=" + changedOffers +
                ", newAddons=" + newAddons +
                ", currentTotal=" + currentTotal +
                ", newTotal=" + newTotal +
                ", oneTimeTotal=" + oneTimeTotal +
                '}';
    }
}
