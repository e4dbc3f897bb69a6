package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that immediately closes after being started (so any
 * UI related logic doesn't have to be run through).
 */
public class AutocloseActivity extends Activity {

    /**
     * Finishes in onCreate before any layout is set, so the activity never shows UI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

}
