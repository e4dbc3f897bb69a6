/*
 * Preference click handler that asks for confirmation in a dialog, then deletes the stored pincode
 * and notifies an optional listener. The button set through setNegativeButton removes the pincode,
 * and the one set through setPositiveButton only dismisses the dialog. The listener lets the
 * settings screen rebuild its pincode entry after removal.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;

public class RemovePincodeOnPreferenceClickListener implements Preference.OnPreferenceClickListener {
    protected final Context context;
    private RemovedPincodeListener listener;

    public RemovePincodeOnPreferenceClickListener(Context ctx, RemovedPincodeListener listener) {
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title))
                .setMessage(R.string.dialog_title_remove_pincode_message)
                .setNegativeButton(R.string.dialog_btn_pos, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        removePincode();
                    }
                })
                .setPositiveButton(R.string.dialog_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        return true;
    }

    private void removePincode() {
        // A new preference accessor is built from the context on each removal instead of being
        // kept as a field.
        PreferenceManager_ preferenceManager = new PreferenceManager_(context);
        preferenceManager.pincode().remove();

        // The listener may be null; the pincode is removed either way.
        if (listener != null) {
            listener.removedPincode();
        }
    }

    public interface RemovedPincodeListener {

        void removedPincode();

    }
}
