/*
 * Realm-stored bundle whose offers list is ordered, with list position used to rank offers.
 * findOfferForProductCodes picks the single offer matching the available product codes, and
 * findActiveOffer picks the single active one. generateOmnitureECommerceUri compares the two to
 * build an analytics URI that records an upgrade or downgrade and the price difference.
 */
package nl.belsavo.belstatus.database.model.bundles;

import com.google.gson.annotations.SerializedName;

import io.realm.BundleRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Contains a bundle object
 */

public class Bundle extends RealmObject implements BundleRealmProxyInterface
{
    @SerializedName("offers")
    private RealmList<Offer> offers;

    /**
     * Linear scan by offer code; a null offers list yields false.
     */
    public boolean containsProductCode(String productCode)
    {
        if (realmGet$offers() != null)
        {
            for (Offer offer : realmGet$offers())
            {
                if (offer.getCode().equals(productCode))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns an offer only when exactly one entry of availableProductCodes occurs in this bundle;
     * a second match clears the result and stops, giving null. Example: [A, X] with only A present
     * returns offer A, while [A, B] with both present returns null. A listed twice also returns
     * null.
     */
    public Offer findOfferForProductCodes(String[] availableProductCodes)
    {
        String foundSelectedOfferProductCode = null;
        for (String productCode : availableProductCodes)
        {
            if (containsProductCode(productCode))
            {
                if (foundSelectedOfferProductCode != null)
                {
                    foundSelectedOfferProductCode = null;
                    break;
                }
                foundSelectedOfferProductCode = productCode;
            }
        }
        if (foundSelectedOfferProductCode != null)
        {
            for (Offer offer : realmGet$offers())
            {
                if (offer.getCode().equals(foundSelectedOfferProductCode))
                {
                    return offer;
                }
            }
        }
        return null;
    }

    /**
     * Same uniqueness rule: returns null when no offer is active or when more than one is.
     */
    public Offer findActiveOffer()
    {
        Offer activeOffer = null;
        for (Offer offer : realmGet$offers())
        {
            if (offer.isActive())
            {
                if (activeOffer != null)
                {
                    activeOffer = null;
                    break;
                }
                activeOffer = offer;
            }
        }
        return activeOffer;
    }

    public String generateOmnitureECommerceUri(String[] availableProductCodes, String parentOfferDisplayName, boolean excludingVat)
    {
        String result = null;
        try
        {
            parentOfferDisplayName = URLEncoder.encode(parentOfferDisplayName, "UTF-8");
            Offer offer = findOfferForProductCodes(availableProductCodes);
            if (offer != null)
            {
                Offer activeOffer = findActiveOffer();
                // With no active offer, the choice counts as an upgrade at the offer's full price.
                boolean upgradeOffer = true;
                int priceDifference = excludingVat ? offer.getPrice().getExVAT() : offer.getPrice().getIncVAT();
                if (activeOffer != null)
                {
                    // Offers later in the list rank higher, so an equal or later index is an
                    // upgrade. Choosing the active offer itself also counts as one, with a
                    // difference of 0.
                    upgradeOffer = realmGet$offers().indexOf(offer) >= realmGet$offers().indexOf(activeOffer);
                    priceDifference = excludingVat ? offer.getPrice().getExVAT() - activeOffer.getPrice().getExVAT() : offer.getPrice().getIncVAT() - activeOffer.getPrice().getIncVAT();
                }
                result = "trackecommerce://[[App]]/" + parentOfferDisplayName + "/";
                result += URLEncoder.encode(offer.getSafeDisplayName(), "UTF-8") + "?amount=1&events=";
                if (upgradeOffer)
                {
                    // Upgrades report only a rise. Example: new 1500 at a later index than active
                    // 2000 gives -500, clamped to 0.00.
                    priceDifference = (priceDifference < 0) ? 0 : priceDifference;
                    result += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", priceDifference / 100.0f);
                }
                else
                {
                    // Downgrades report the saving as a positive amount. Example: new 1000 against
                    // active 1500 gives -500, reported as 5.00; a positive difference is clamped
                    // to 0.
                    priceDifference = (priceDifference > 0) ? 0 : -priceDifference;
                    result += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", priceDifference / 100.0f);
                }
                result += "&evars=eVar81%3D" + URLEncoder.encode(offer.getSafeDisplayName(), "UTF-8");
                if (activeOffer != null)
                {
                    // eVar80 names the offer being replaced and appears only when there is an
                    // active one.
                    result += "|eVar80%3D" + URLEncoder.encode(activeOffer.getSafeDisplayName(), "UTF-8");
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }
        return result;
    }

    // ---
    // Getters and setters
    // ---

    public RealmList<Offer> getOffers()
    {
        return realmGet$offers();
    }

    public void setOffers(RealmList<Offer> offers)
    {
        realmSet$offers(offers);
    }

    // ---
    // Realm proxy accessors
    // ---

    @Override
    public RealmList<Offer> realmGet$offers()
    {
        return offers;
    }

    @Override
    public void realmSet$offers(RealmList<Offer> offers)
    {
        this.offers = offers;
    }
}
