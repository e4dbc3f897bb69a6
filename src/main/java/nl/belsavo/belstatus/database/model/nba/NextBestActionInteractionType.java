package nl.belsavo.belstatus.database.model.nba;

import nl.belsavo.belstatus.android.utility.EnumUtil;

/**
 * Interaction types with their wire text, which toString returns unchanged.
 */
public enum NextBestActionInteractionType {

    VIEWED("VIEWED"),
    CLICKED("CLICKED"),
    CLOSED("CLOSED");

    private String text;

    NextBestActionInteractionType(String text) {
        this.text = text;
    }

    /**
     * Find enum from text, defaults to first enum if not found
     *
     * @param text string
     * @return the enum
     */
    public static NextBestActionInteractionType fromString(String text) {
        // Text that matches no constant becomes VIEWED, so an unexpected value is reported as
        // viewed.
        return (NextBestActionInteractionType) EnumUtil.fromString(text, NextBestActionInteractionType.values(), VIEWED);
    }

    @Override
    public String toString() {
        return text;
    }

}
