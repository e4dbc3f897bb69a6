/*
 * Holds one bundle combination, stored with Realm and filled from JSON by Gson under the keys in
 * the annotations. It has a price, an active flag and up to three amounts for data, voice and
 * text. The derived methods build display text from those amounts. getCombinedName joins the units
 * labels of the data and voice amounts. getCombinedVamoAddition joins the promotions of all three
 * amounts. getVamoPromotion wraps that joined text in a new promotion object, so it depends on
 * getCombinedVamoAddition's rule that an empty result means no promotion.
 */
package nl.belsavo.belstatus.database.model.bundles;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.bitlet.subscription.VamoPromotionType;
import nl.belsavo.belstatus.bitlet.subscription.VamoUnitType;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;

public class BundleCombination extends RealmObject {

    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Amount price;
    @SerializedName("active")
    private boolean active;
    /**
     * Each amount may be null, and so may its label or promotion; every derived method checks for
     * null before reading them.
     */
    @SerializedName("dataAmount")
    private BundleCombinationAmount dataAmount;
    @SerializedName("voiceAmount")
    private BundleCombinationAmount voiceAmount;
    @SerializedName("textAmount")
    private BundleCombinationAmount textAmount;

    /**
     * Joins the data label and the voice label with " + ", in that order, and falls back to name
     * only when that gives an empty string. For example, data "A" and voice "B" gives "A + B", and
     * voice "B" alone gives "B". The result can be null if both labels are missing and name is
     * null.
     */
    public String getCombinedName() {
        String combinedName = "";
        if (getDataAmount() != null && getDataAmount().getUnitsLabel() != null) {
            combinedName += getDataAmount().getUnitsLabel();
        }
        if (getVoiceAmount() != null && getVoiceAmount().getUnitsLabel() != null) {
            // An empty data label counts as absent here, so no leading separator is added before
            // the voice label.
            if (combinedName.length() > 0) {
                combinedName += " + ";
            }
            combinedName += getVoiceAmount().getUnitsLabel();
        }
        if (combinedName.length() == 0) {
            combinedName = getName();
        }
        return combinedName;
    }

    /**
     * Formats the promotion of each present amount in the order data, voice, text, joined by " +
     * ", and prefixes "+" to the whole. For example, promotions formatted as "A" and "C" give "+A
     * + C". When forCheckout is false, a space and the postfix string resource are added after it.
     */
    public String getCombinedVamoAddition(Context context, boolean forCheckout) {
        String combinedVamoAddition = "";
        if (getDataAmount() != null && getDataAmount().getVamoPromotion() != null) {
            combinedVamoAddition += getDataAmount().getVamoPromotion().getFormattedString(context, false, false);
        }
        if (getVoiceAmount() != null && getVoiceAmount().getVamoPromotion() != null) {
            if (combinedVamoAddition.length() > 0) {
                combinedVamoAddition += " + ";
            }
            combinedVamoAddition += getVoiceAmount().getVamoPromotion().getFormattedString(context, false, false);
        }
        if (getTextAmount() != null && getTextAmount().getVamoPromotion() != null) {
            if (combinedVamoAddition.length() > 0) {
                combinedVamoAddition += " + ";
            }
            combinedVamoAddition += getTextAmount().getVamoPromotion().getFormattedString(context, false, false);
        }
        // Returns a bare empty string when there is no promotion, with no "+" prefix, so that
        // getVamoPromotion can detect that case with TextUtils.isEmpty.
        if (combinedVamoAddition.length() == 0) {
            return "";
        } else {
            combinedVamoAddition = "+" + combinedVamoAddition;
            if (!forCheckout) {
                combinedVamoAddition += " " + context.getString(R.string.vamo_promotion_description_postfix);
            }

            return combinedVamoAddition;
        }
    }

    /**
     * Returns null when the combination has no promotion text. Otherwise it builds a new promotion
     * of type AppGenerated with zero units and the Unknown unit type. Its label holds the whole
     * combined text, and forCheckout decides whether the postfix is included.
     */
    public VamoPromotion getVamoPromotion(Context context, boolean forCheckout) {
        String label = getCombinedVamoAddition(context, forCheckout);
        VamoPromotion vamoPromotion = !TextUtils.isEmpty(label)
                ? new VamoPromotion() : null;
        if (vamoPromotion != null) {
            vamoPromotion.setType(VamoPromotionType.AppGenerated.toString());
            vamoPromotion.setUnits(0);
            vamoPromotion.setUnitType(VamoUnitType.Unknown.toString());
            vamoPromotion.setLabel(label);
        }
        return vamoPromotion;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Amount getPrice() {
        return price;
    }

    public void setPrice(Amount price) {
        this.price = price;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public BundleCombinationAmount getDataAmount() {
        return dataAmount;
    }

    public void setDataAmount(BundleCombinationAmount dataAmount) {
        this.dataAmount = dataAmount;
    }

    public BundleCombinationAmount getVoiceAmount() {
        return voiceAmount;
    }

    public void setVoiceAmount(BundleCombinationAmount voiceAmount) {
        this.voiceAmount = voiceAmount;
    }

    public BundleCombinationAmount getTextAmount() {
        return textAmount;
    }

    public void setTextAmount(BundleCombinationAmount textAmount) {
        this.textAmount = textAmount;
    }

    /**
     * Nested amounts are printed with their own toString, so their promotions do not show up here.
     */
    @Override
    public String toString() {
        return "BundleCombination{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", active=" + active +
                ", dataAmount=" + dataAmount +
                ", voiceAmount=" + voiceAmount +
                ", textAmount=" + textAmount +
                '}';
    }
}
