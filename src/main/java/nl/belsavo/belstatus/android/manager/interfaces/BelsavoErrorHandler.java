/*
 * Declares two error paths: a generic one that turns a throwable into an Intent, and a data one
 * that reports through ErrorResult whether and how the error was shown.
 */
package nl.belsavo.belstatus.android.manager.interfaces;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;

public interface BelsavoErrorHandler {
    Intent handleGenericError(Throwable throwable, boolean restart, boolean needDelay);
    ErrorResult handleDataError(Activity activity, boolean bundles, Throwable throwable,
            ErrorOverlayView errorOverlayView);

    enum ErrorResult {
        Unhandled,
        BlockingScreen,
        SlidingMessage
    }

}
