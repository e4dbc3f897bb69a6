/*
 * Holds one static helper that hands a link to another app through an ACTION_VIEW intent.
 */
package nl.belsavo.belstatus.android.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * Opens the link outside the app (browser, store). An ActivityNotFoundException is passed on,
     * so callers can fall back to a web link when no app handles a market link.
     */
    public static void openExternalLink(Context context, String link) {
        // Uri.parse does not validate the link, so a malformed link only fails when no activity
        // accepts the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent);
    }
}
