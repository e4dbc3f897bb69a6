/*
 * Lists the combined-benefit statuses, each tied to the upper-case wire string that toString
 * returns and that fromString matches against.
 */
package nl.belsavo.belstatus.database.model.combinedbenefit;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum CombinedBenefitStatus {
    Unknown("UNKNOWN"),
    NotRegistered("NOT_REGISTERED"),
    RegistrationPending("REGISTRATION_PENDING"),
    Registered("REGISTERED"),
    Compliant("COMPLIANT"),
    Active("ACTIVE"),
    Coulance("COULANCE"),
    Deactive("DEACTIVE"),
    Expired("EXPIRED"),
    NotCompliant("NOT_COMPLIANT"),
    Removed("REMOVED");

    private String text;

    private CombinedBenefitStatus(String text) {
        this.text = text;
    }

    /**
     * Hands all constants to EnumUtil with Unknown as the fallback, so a null or unrecognised
     * status string maps to a constant.
     */
    public static CombinedBenefitStatus fromString(String text) {
        return EnumUtil.fromString(text, values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }
}
