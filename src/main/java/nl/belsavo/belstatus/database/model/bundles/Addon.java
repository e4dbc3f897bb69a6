/*
 * Realm-stored, Gson-mapped addon with its names, price, on and off product codes, region, type
 * and optional promotion. Every getter and setter goes through the realmGet$/realmSet$ accessors
 * rather than the fields. The main logic, generateOmnitureECommerceUri, matches the addon's codes
 * against the product codes on offer. It then builds a trackecommerce analytics URI that records
 * switching the addon on, switching it off, or a one-time purchase, together with its price as a
 * two-decimal amount.
 */
package nl.belsavo.belstatus.database.model.bundles;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import io.realm.AddonRealmProxyInterface;
import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import nl.belsavo.belstatus.bitlet.bundles.AddonRegion;
import nl.belsavo.belstatus.bitlet.subscription.AddonType;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

/**
 * Contains an addon object
 */

public class Addon extends RealmObject implements AddonRealmProxyInterface
{
    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("price")
    private Amount price;

    @SerializedName("vamoPromotion")
    VamoPromotion vamoPromotion;

    @SerializedName("active")
    private boolean active;

    @SerializedName("promotion")
    private boolean promotion;

    /**
     * code is matched when the addon is being switched on, and disabledCode when it is being
     * switched off; disabledCode may be null.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("disabledCode")
    private String disabledCode;

    /**
     * Region and type are stored as raw strings; getRegionValue and getAddonType convert them to
     * enums.
     */
    @SerializedName("region")
    private String region;

    @SerializedName("type")
    private String type;

    /**
     * Uses displayName only when it is non-null and non-empty, otherwise name. Example:
     * displayName "" and name "Extra" gives "Extra".
     */
    public String getSafeDisplayName()
    {
        return (getDisplayName() != null && getDisplayName().length() > 0) ? getDisplayName() : getName();
    }

    public String generateOmnitureECommerceUri(String[] availableProductCodes, String parentOfferDisplayName, boolean oneTimeOffer, boolean excludingVat)
    {
        String result = null;
        try
        {
            // URLEncoder uses form encoding, so spaces become '+', and the literal '+Aan' and
            // '+Uit' suffixes below decode as a separate word. The argument must be non-null, or
            // encode throws.
            parentOfferDisplayName = URLEncoder.encode(parentOfferDisplayName, "UTF-8");
            String newAddonCode = null;
            boolean clickedOnEnableAddon = false;
            // The first code in array order that matches wins and stops the loop. Within one code,
            // code is tested before disabledCode, and in a one-time offer disabledCode is never
            // considered.
            for (String productCode : availableProductCodes)
            {
                if (productCode.equals(realmGet$code()))
                {
                    newAddonCode = realmGet$code();
                    clickedOnEnableAddon = true;
                    break;
                }
                else if (!oneTimeOffer && realmGet$disabledCode() != null && productCode.equals(realmGet$disabledCode()))
                {
                    newAddonCode = realmGet$disabledCode();
                    clickedOnEnableAddon = false;
                    break;
                }
            }
            if (newAddonCode != null)
            {
                // The price is held in hundredths and divided by 100 when formatted. It is the
                // addon's full price, not a difference, and price must be non-null once a code has
                // matched.
                int priceDifference = excludingVat ? realmGet$price().getExVAT() : realmGet$price().getIncVAT();
                result = "trackecommerce://[[App]]/" + parentOfferDisplayName + "/";
                if (oneTimeOffer)
                {
                    result += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "?amount=1&events=";
                    // %3D is an encoded '=' and '|' separates event entries. Locale.US keeps a '.'
                    // decimal separator whatever the device locale; e.g. an inc-VAT price of 250
                    // gives event73%3D1|event74%3D2.50.
                    result += "event73%3D1|event74%3D" + String.format(Locale.US, "%.2f", priceDifference / 100.0f);
                }
                else if (clickedOnEnableAddon)
                {
                    // Enabling, matched on code: the name gets the +Aan suffix, and the events
                    // pair 69 and 67 carries the price.
                    result += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan?amount=1&events=";
                    result += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", priceDifference / 100.0f);
                }
                else
                {
                    // Disabling, matched on disabledCode: the name gets the +Uit suffix, and
                    // events 70 and 68 carry the price.
                    result += URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit?amount=1&events=";
                    result += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", priceDifference / 100.0f);
                }
                // eVar81 holds the state being chosen. Outside one-time offers, eVar80 holds the
                // opposite state; e.g. enabling gives eVar81 <name>+Aan and eVar80 <name>+Uit.
                if (oneTimeOffer)
                {
                    result += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8");
                }
                else if (clickedOnEnableAddon)
                {
                    result += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan|eVar80%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit";
                }
                else
                {
                    result += "&evars=eVar81%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Uit|eVar80%3D" + URLEncoder.encode(getSafeDisplayName(), "UTF-8") + "+Aan";
                }
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return null;
        }
        return result;
    }

    public AddonRegion getRegionValue()
    {
        return AddonRegion.fromString(realmGet$region());
    }

    /**
     * Returns an empty string rather than null when there is no promotion.
     */
    public String getFormattedVamo(Context context)
    {
        return (getVamoPromotion() != null) ? getVamoPromotion().getFormattedString(context) : "";
    }

    // ---
    // Getters and setters
    // ---

    public String getName()
    {
        // Getters and setters route through the realmGet$/realmSet$ accessors rather than the
        // fields. On a managed Realm object those accessors are overridden to read and write the
        // database.
        return realmGet$name();
    }

    public void setName(String name)
    {
        realmSet$name(name);
    }

    public String getDisplayName()
    {
        return realmGet$displayName();
    }

    public void setDisplayName(String displayName)
    {
        realmSet$displayName(displayName);
    }

    public Amount getPrice()
    {
        return realmGet$price();
    }

    public void setPrice(Amount price)
    {
        realmSet$price(price);
    }

    public boolean isActive()
    {
        return realmGet$active();
    }

    public void setActive(boolean active)
    {
        realmSet$active(active);
    }

    public boolean isPromotion()
    {
        return realmGet$promotion();
    }

    public void setPromotion(boolean promotion)
    {
        realmSet$promotion(promotion);
    }

    public String getCode()
    {
        return realmGet$code();
    }

    public void setCode(String code)
    {
        realmSet$code(code);
    }

    public String getDisabledCode()
    {
        return realmGet$disabledCode();
    }

    public void setDisabledCode(String disabledCode)
    {
        realmSet$disabledCode(disabledCode);
    }

    public String getDescription()
    {
        return realmGet$description();
    }

    public void setDescription(String description)
    {
        realmSet$description(description);
    }

    public String getRegion()
    {
        return realmGet$region();
    }

    public void setRegion(String region)
    {
        realmSet$region(region);
    }

    public VamoPromotion getVamoPromotion()
    {
        return realmGet$vamoPromotion();
    }

    public void setVamoPromotion(VamoPromotion discount)
    {
        realmSet$vamoPromotion(discount);
    }

    public String getType()
    {
        return realmGet$type();
    }

    public void setType(String type)
    {
        this.realmSet$type(type);
    }

    /**
     * Parses the raw type string on each call; nothing is cached.
     */
    public AddonType getAddonType()
    {
        return AddonType.fromString(this.getType());
    }

    @Override
    public String toString()
    {
        return "Addon{" +
                "name='" + realmGet$name() + '\'' +
                ", displayName=" + realmGet$displayName() +
                ", price=" + realmGet$price() +
                ", active=" + realmGet$active() +
                ", promotion=" + realmGet$promotion() +
                ", code='" + realmGet$code() + '\'' +
                ", disabledCode='" + realmGet$disabledCode() + '\'' +
                ", description='" + realmGet$description() + '\'' +
                ", region='" + realmGet$region() + '\'' +
                '}';
    }

    // ---
    // Realm proxy accessors
    // ---

    @Override
    public boolean realmGet$active()
    {
        return active;
    }

    @Override
    public String realmGet$code()
    {
        return code;
    }

    @Override
    public String realmGet$description()
    {
        return description;
    }

    @Override
    public String realmGet$disabledCode()
    {
        return disabledCode;
    }

    @Override
    public String realmGet$displayName()
    {
        return displayName;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public Amount realmGet$price()
    {
        return price;
    }

    @Override
    public boolean realmGet$promotion()
    {
        return promotion;
    }

    @Override
    public String realmGet$region()
    {
        return region;
    }

    @Override
    public String realmGet$type()
    {
        return type;
    }

    @Override
    public VamoPromotion realmGet$vamoPromotion()
    {
        return vamoPromotion;
    }

    @Override
    public void realmSet$active(boolean active)
    {
        this.active = active;
    }

    @Override
    public void realmSet$code(String code)
    {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description)
    {
        this.description = description;
    }

    @Override
    public void realmSet$disabledCode(String disabledCode)
    {
        this.disabledCode = disabledCode;
    }

    @Override
    public void realmSet$displayName(String displayName)
    {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$price(Amount price)
    {
        this.price = price;
    }

    @Override
    public void realmSet$promotion(boolean promotion)
    {
        this.promotion = promotion;
    }

    @Override
    public void realmSet$region(String region)
    {
        this.region = region;
    }

    @Override
    public void realmSet$type(String type)
    {
        this.type = type;
    }

    @Override
    public void realmSet$vamoPromotion(VamoPromotion vamoPromotion)
    {
        this.vamoPromotion = vamoPromotion;
    }
}
