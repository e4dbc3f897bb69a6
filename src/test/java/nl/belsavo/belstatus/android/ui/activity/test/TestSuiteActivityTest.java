/*
 * Checks the test suite screen in the debug build. After the login in setUp it builds the
 * activity, waits for the page's text inside its container and checks the title. It then presses
 * back and expects no User left in Realm.
 */
package nl.belsavo.belstatus.android.ui.activity.test;

import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import io.realm.Realm;

import nl.belsavo.belstatus.BuildConfig;
import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestSuiteActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
    }

    @Test
    public void theDebugBuildShowsTheTestSuitePageFromThePageServerAndBackLogsOut() throws Exception {
        // The assertion fails at once outside the debug build type, so the rest is only checked
        // there.
        assertEquals("debug", BuildConfig.BUILD_TYPE);
        TestSuiteActivity activity = Robolectric.buildActivity(TestSuiteActivity_.class).setup().get();
        View container = activity.findViewById(R.id.test_suite_container);
        waitFor(() -> texts(container).contains("Onderdelen van de app om te testen."));
        assertEquals(activity.getString(R.string.test_suite_actionbar_title), activity.getTitle());

        activity.onBackPressed();
        // This condition is true from the start, so the wait ends on its first check; the Realm
        // query that follows expects the user to be removed by then.
        waitFor(() -> true);
        // findFirst returns null when no User row is stored.
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }
}
