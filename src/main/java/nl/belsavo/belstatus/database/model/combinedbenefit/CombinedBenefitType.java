/*
 * Lists the combined-benefit types with their wire strings. It also builds a trackecommerce URI
 * describing a change from the argument's type to this one.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum CombinedBenefitType {
    None("None"),
    DoubleData("DOUBLE_DATA"),
    InvoiceDiscount("INVOICE_DISCOUNT"),
    Fox("FOX"),
    PlusPackage("PLUS_PACKAGE");

    private String text;

    private CombinedBenefitType(String text) {
        this.text = text;
    }

    public String generateOmnitureECommerceUri(CombinedBenefitType fromBenefit) {
        String uri;

        try {
            String toVal = toString();
            String fromVal = "Geen";
            // A None source is written as Geen, not as its own wire string. A null argument fails
            // here with a NullPointerException.
            if (fromBenefit != CombinedBenefitType.None)
                fromVal = fromBenefit.toString();

            // Only a source of None picks the event69/event67 pair; any other source picks
            // event70/event68.
            boolean isUpgrade = fromBenefit == CombinedBenefitType.None;

            uri = "trackecommerce://[[App]]/CombiVoordeel/" + URLEncoder.encode(toVal, "UTF-8");
            uri += "?amount=1&events=";
            if (isUpgrade) {
                // %3D is an encoded '=', and Locale.US keeps a dot as the decimal separator, so
                // the amount always reads 0.00.
                uri += "event69%3D1|event67%3D" + String.format(Locale.US, "%.2f", 0.00f);
            } else {
                uri += "event70%3D1|event68%3D" + String.format(Locale.US, "%.2f", 0.00f);
            }
            uri += "&evars=eVar81%3D" + URLEncoder.encode(toVal, "UTF-8");
            uri += "|eVar80%3D" + URLEncoder.encode(fromVal, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            uri = null;
        }

        return uri;
    }

    public static CombinedBenefitType fromString(String text) {
        return EnumUtil.fromString(text, values(), None);
    }

    @Override
    public String toString() {
        return text;
    }
}
