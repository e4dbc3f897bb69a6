/*
 * Shows the terms-and-conditions screen with the default toolbar and a title from resources, and
 * sends its page tag each time it resumes.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_terms_and_conditions)
public class TermsAndConditionsActivity extends BaseActivity {

    private static final String PAGE_TAGGING = "trackstate://[[app]]/instellingen/algemenevoorwaarden";

    @AfterViews
    protected void init() {
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(getString(R.string.settings_about_conditions));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tag is sent on every resume, with no tag-once guard.
        Tracker.track(PAGE_TAGGING);
    }

}
