/*
 * Product type values, each carrying the label toString returns; the combined values pair a mobile
 * postpaid or prepaid type with Residential. fromString resolves a label through EnumUtil, passing
 * Unknown as the default.
 */
package nl.belsavo.belstatus.android.analytics;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum OmnitureProductType {
    Unknown("onbekend"),
    None("geen"),
    MobilePostpaid("mobiel_postpaid"),
    MobilePrepaid("mobiel_prepaid"),
    Residential("thuis"),
    MobilePostpaidResidential("mobiel_postpaid_thuis"),
    MobilePrepaidResidential("mobiel_prepaid_thuis");

    private String text;

    OmnitureProductType(String text) {
        this.text = text;
    }

    public static OmnitureProductType fromString(String text) {
        return (OmnitureProductType) EnumUtil.fromString(text, values(), Unknown);
    }

    @Override
    public String toString() {
        return this.text;
    }

}
