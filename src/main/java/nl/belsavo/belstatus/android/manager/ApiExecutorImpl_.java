/*
 * Lazily creates one ApiExecutorImpl tied to the application context, copying that context into
 * the inherited field before running init().
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiExecutorImpl_
    extends ApiExecutorImpl
{

    private static ApiExecutorImpl_ instance_;
    private Context context_;

    private ApiExecutorImpl_(Context context) {
        context_ = context;
    }

    public static ApiExecutorImpl_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is detached while the singleton is built and
            // restored afterwards, so construction does not register with it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ApiExecutorImpl_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
        init();
    }

}
