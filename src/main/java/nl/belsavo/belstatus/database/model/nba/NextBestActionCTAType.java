package nl.belsavo.belstatus.database.model.nba;

import nl.belsavo.belstatus.android.utility.EnumUtil;

/**
 * Call-to-action types keyed by their lowercase wire text. toString returns the wire text, not the
 * constant name.
 */
public enum NextBestActionCTAType {

    Unknown("unknown"),
    RenewalShop("renewal_shop"),
    WebLink("web_link"),
    MigrateUsername("migrate_username");

    private String text;

    NextBestActionCTAType(String text) {
        this.text = text;
    }

    /**
     * Find enum from text, defaults to first enum if not found
     *
     * @param text string
     * @return the enum
     */
    public static NextBestActionCTAType fromString(String text) {
        // Unmatched text gives Unknown, which getLink treats as having no link.
        return (NextBestActionCTAType) EnumUtil.fromString(text, NextBestActionCTAType.values(), NextBestActionCTAType.Unknown);
    }

    @Override
    public String toString() {
        return text;
    }

}
