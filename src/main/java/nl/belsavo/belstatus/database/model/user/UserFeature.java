/*
 * Lists the feature flags a profile can carry, each constant paired with a text that toString
 * returns. fromString hands the text and all constants to EnumUtil, with UNKNOWN as the fallback
 * value.
 */
package nl.belsavo.belstatus.database.model.user;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum UserFeature {

    UNKNOWN("UNKNOWN"),
    CONFIRM_OPTIN("CONFIRM_OPTIN"),
    POSTPAID("POSTPAID"),
    PREPAID("PREPAID"),
    PREPAID_BUNDLES("PREPAID_BUNDLES"),
    VAMO("VAMO"),
    CHANGE_SUBSCRIPTION("CHANGE_SUBSCRIPTION"),
    ORDER_EXTRAS("ORDER_EXTRAS"),
    INVOICES("INVOICES"),
    USE_EX_VAT("USE_EX_VAT"),
    RES_GENERAL("RES_GENERAL"),
    RES_PREVIEW_CHANGE("RES_PREVIEW_CHANGE"),
    RES_CHANGE("RES_CHANGE"),
    RES_EMAIL("RES_EMAIL"),
    RES_EMAIL_CHANGE("RES_EMAIL_CHANGE"),
    RES_VOICE("RES_VOICE"),
    RES_VOICE_CHANGE("RES_VOICE_CHANGE"),
    RES_ITV("RES_ITV"),
    RES_ITV_CHANGE("RES_ITV_CHANGE"),
    MIGRATED_KPN("MIGRATED_KPN"),
    ELIGIBLE_FOR_TFID("ELIGIBLE_FOR_TFID");

    /**
     * For every constant this text is identical to the constant's own name.
     */
    private String text;

    UserFeature(String text) {
        this.text = text;
    }

    public static UserFeature fromString(String text) {
        return EnumUtil.fromString(text, UserFeature.values(), UNKNOWN);
    }

    @Override
    public String toString() {
        return text;
    }
}
