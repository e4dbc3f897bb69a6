/*
 * Maps three compliancy levels to their wire strings. fromString sends null or unmatched text to
 * EnumUtil with None as the fallback, and toString returns the wire form.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum CombinedBenefitVamoCompliancy {
    None("NONE"),
    Light("COMPLIANT_FOR_CV_LIGHT_REWARDS"),
    Full("COMPLIANT_FOR_CV_FULL_REWARDS");

    private String text;
    private CombinedBenefitVamoCompliancy(String text) {
        this.text = text;
    }

    public static CombinedBenefitVamoCompliancy fromString(String text) {
        return EnumUtil.fromString(text, values(), None);
    }

    @Override
    public String toString() {
        return text;
    }
}
