/*
 * Settings screen activity whose content comes from the activity_settings layout and whose
 * behavior comes from BaseActivity.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

}
