/*
 * User data permission levels whose toString gives the label stored with each constant, so Unknown
 * prints as notset; fromString resolves a label through EnumUtil with Unknown as the default.
 */
package nl.belsavo.belstatus.android.analytics;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum OmnitureUserDataPermission {
    Unknown("notset"),
    Disabled("DO_NOT_TRACK"),
    General("ANONYMOUS"),
    Personal("PERSONAL");

    private String text;

    OmnitureUserDataPermission(String text) {
        this.text = text;
    }

    public static OmnitureUserDataPermission fromString(String text) {
        return (OmnitureUserDataPermission) EnumUtil.fromString(text, values(), Unknown);
    }

    @Override
    public String toString() {
        return this.text;
    }

}
