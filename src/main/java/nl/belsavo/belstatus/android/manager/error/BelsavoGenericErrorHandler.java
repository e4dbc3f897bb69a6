/*
 * Logs every error RxJava passes to its plugin handler at error level, with the class's simple
 * name as tag and the full stack trace.
 */
package nl.belsavo.belstatus.android.manager.error;

import android.util.Log;

import rx.plugins.RxJavaErrorHandler;

/**
 * Global RxJava error handler: RxJava reports every error here, also the ones a subscriber
 * consumes, so it only logs them and never rethrows.
 */
public class BelsavoGenericErrorHandler extends RxJavaErrorHandler {

    private static final String TAG = BelsavoGenericErrorHandler.class.getSimpleName();

    @Override
    public void handleError(Throwable e) {
        Log.e(TAG, "RxJava error", e);
    }
}
