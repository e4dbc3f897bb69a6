/*
 * Shows the prompt to upgrade the app. Its only button opens the app's store listing.
 */
package nl.belsavo.belstatus.android.ui.activity;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.utility.IntentUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_upgrade_app)
public class UpgradeAppActivity extends BaseActivity {

    @Click(R.id.error_action)
    public void openStore() {
        // The market: URI is handed to IntentUtil, which chooses the app that opens the listing.
        IntentUtil.openExternalLink(this, "market://details?id=nl.belsavo.belstatus");
    }

}
