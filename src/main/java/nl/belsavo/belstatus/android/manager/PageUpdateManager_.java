/*
 * Subclass that wires the manager by hand: each getInstance_ call builds a new instance. init_,
 * also run by rebind, sets the context and an ApiExecutorImpl_ built from that same context.
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;

public final class PageUpdateManager_
    extends PageUpdateManager
{

    private Context context_;

    private PageUpdateManager_(Context context) {
        context_ = context;
        init_();
    }

    public static PageUpdateManager_ getInstance_(Context context) {
        return new PageUpdateManager_(context);
    }

    private void init_() {
        apiExecutor = ApiExecutorImpl_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
