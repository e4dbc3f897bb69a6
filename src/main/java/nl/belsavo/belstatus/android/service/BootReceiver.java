package nl.belsavo.belstatus.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;

/**
 * Clears intermediate PDF files when the broadcast is received.
 */
public class BootReceiver extends BroadcastReceiver {


    /**
     * Runs on every broadcast this receiver gets, whatever the intent's action, so each delivery
     * clears the intermediate PDF files.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        PdfViewActivity.clearIntermediateFiles(context);
    }

}
