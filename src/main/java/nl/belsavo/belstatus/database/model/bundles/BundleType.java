/*
 * Kinds of usage bundle, each tied to the string resource the app shows when that bundle has
 * nothing to list.
 */
package nl.belsavo.belstatus.database.model.bundles;

import nl.belsavo.belstatus.R;

public enum BundleType {
    DATA(R.string.usage_no_data),
    MINUTES(R.string.usage_no_minutes),
    TEXT(R.string.usage_no_text),
    /**
     * Both roaming types share one generic empty title rather than a type-specific message.
     */
    ROAMING_DATA(R.string.usage_empty_title),
    ROAMING_MINUTES(R.string.usage_empty_title);


    private int emptyStringRes;

    public int getEmptyStringRes() {
        return this.emptyStringRes;
    }

    private BundleType(int emptyStringRes) {
        this.emptyStringRes = emptyStringRes;
    }
}
