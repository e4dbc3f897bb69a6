/*
 * Passes each received broadcast intent, with its context, to the Adobe Mobile analytics referrer
 * processing.
 */
package nl.belsavo.belstatus.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class ReferrerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Analytics.processReferrer(context, intent);
    }
}
