/*
 * Preference click handler that opens the url_change_pwd string as an external link through
 * IntentUtil, using the context given at construction, and returns true to mark the click handled.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.content.Context;
import android.preference.Preference;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.IntentUtil;

class ChangePasswordOnPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final Context ctx;

    public ChangePasswordOnPreferenceClickListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        IntentUtil.openExternalLink(ctx, ctx.getString(R.string.url_change_pwd));
        return true;
    }
}
