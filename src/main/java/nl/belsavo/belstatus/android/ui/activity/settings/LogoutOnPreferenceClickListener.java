/*
 * Preference click handler that asks for confirmation in an AlertDialog before logging out. The
 * button registered with setNegativeButton runs logout, which builds a new LogoutManager on the
 * stored context and runs it. The button registered with setPositiveButton only dismisses the
 * dialog.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.LogoutManager;

class LogoutOnPreferenceClickListener implements Preference.OnPreferenceClickListener {
    protected final Context ctx;

    public LogoutOnPreferenceClickListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.dialog_title))
                .setMessage(R.string.dialog_title_logout_message)
                .setNegativeButton(R.string.dialog_btn_pos, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LogoutOnPreferenceClickListener.this.logout();
                    }
                })
                .setPositiveButton(R.string.dialog_btn_neg, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // Returns true to mark the click handled, whichever button is chosen later, because the
        // dialog does not block.
        return true;
    }

    private void logout()  {
        new LogoutManager(ctx).run();
    }
}
