/*
 * Lists the known reset-method ids, each paired with its text form, and turns that text back into
 * a constant through EnumUtil.
 */
package nl.belsavo.belstatus.database.model.password;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum ResetMethodId {
    Unknown("UNKNOWN"),
    Sms("SMS"),
    Email("EMAIL");

    private String text;

    ResetMethodId(String text) {
        this.text = text;
    }

    /**
     * Passes every constant and Unknown to EnumUtil.fromString.
     */
    public static ResetMethodId fromString(String text) {
        return EnumUtil.fromString(text, ResetMethodId.values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }

}
