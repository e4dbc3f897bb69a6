package nl.belsavo.belstatus.database.model.nba;

import nl.belsavo.belstatus.android.utility.EnumUtil;

/**
 * Application types with their wire text. toString returns that text, so it round-trips through
 * fromString.
 */
public enum NextBestActionApplicationType {

    BELSAVO_MOBILE("BELSAVO_MOBILE"),
    BELSAVO_FIXED("BELSAVO_FIXED");

    private String text;

    NextBestActionApplicationType(String text) {
        this.text = text;
    }

    /**
     * Find enum from text, defaults to first enum if not found
     *
     * @param text string
     * @return the enum
     */
    public static NextBestActionApplicationType fromString(String text) {
        // Text that matches no constant resolves to BELSAVO_MOBILE, not null.
        return (NextBestActionApplicationType) EnumUtil.fromString(text, NextBestActionApplicationType.values(), BELSAVO_MOBILE);
    }

    @Override
    public String toString() {
        return text;
    }

}
