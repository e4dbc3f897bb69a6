/*
 * Region of an add-on, parsed from and written back as the upper-case text each constant carries,
 * with Unknown as the fallback.
 */
package nl.belsavo.belstatus.database.model.bundles;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum AddonRegion {
    Unknown("UNKNOWN"),
    Domestic("DOMESTIC"),
    EU("EU"),
    World("WORLD");

    private String text;

    AddonRegion(String text) {
        this.text = text;
    }

    public static AddonRegion fromString(String text) {
        // Passes every constant plus Unknown as the default to EnumUtil, so callers get Unknown
        // rather than null when no match is made.
        return EnumUtil.fromString(text, AddonRegion.values(), AddonRegion.Unknown);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
