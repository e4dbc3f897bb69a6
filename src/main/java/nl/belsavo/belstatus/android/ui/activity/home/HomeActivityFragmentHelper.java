/*
 * Lets a fragment hand its app_toolbar view to the hosting HomeActivity's refreshToolbar; a
 * missing view or toolbar, or a host that is not a HomeActivity, is reported through DebugUtil and
 * the call returns.
 */
package nl.belsavo.belstatus.android.ui.activity.home;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DebugUtil;

public class HomeActivityFragmentHelper {

    public static void initToolbar(@Nullable Activity activity, @Nullable View view) {
        Toolbar toolbar;
        if (view == null) {
            DebugUtil.throwExceptionIfDebug("[" + activity + "] is not HomeActivity instance for HomeActivityFragmentHelper");
            toolbar = null;
        } else {
            toolbar = (Toolbar) view.findViewById(R.id.app_toolbar);
        }

        // Reached with a null toolbar when the view was null, so that case is reported a second
        // time and then returns.
        if (toolbar == null || activity == null || !(activity instanceof HomeActivity)) {
            DebugUtil.throwExceptionIfDebug("[" + activity + "] is not instance of HomeActivity for HomeActivityFragmentHelper");
            return;
        }

        HomeActivity homeActivity = (HomeActivity) activity;
        homeActivity.refreshToolbar(toolbar);
    }
}
