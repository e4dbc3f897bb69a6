/*
 * Pairs each SSO type with its upper-case text, which toString returns; fromString delegates to
 * EnumUtil with all values and Unknown as the fallback.
 */
package nl.belsavo.belstatus.database.model.user;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum UserSSOType {
    Unknown("UNKNOWN"),
    Mobile("MOBILE"),
    Residential("RESIDENTIAL"),
    MobileManager("MOBILE_MANAGER");

    private String text;

    UserSSOType(String text) {
        this.text = text;
    }

    public static UserSSOType fromString(String text) {
        return (UserSSOType) EnumUtil.fromString(text, UserSSOType.values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }
}
