/*
 * Renewal state values whose toString gives a fixed label; fromString resolves a label through
 * EnumUtil with Unknown as the default.
 */
package nl.belsavo.belstatus.android.analytics;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum OmnitureRenewalState {
    Unknown("onbekend"),
    Renewable("verlengbaar"),
    NotRenewable("niet_verlengbaar");

    private String text;

    OmnitureRenewalState(String text) {
        this.text = text;
    }

    public static OmnitureRenewalState fromString(String text) {
        return (OmnitureRenewalState) EnumUtil.fromString(text, values(), Unknown);
    }

    @Override
    public String toString() {
        return this.text;
    }

}
