/*
 * Checks LogoutManager's inactivity logout on the main looper's virtual clock. idleFor advances
 * time and runs the callbacks that fall due, and the activities the manager starts are read back
 * from the shadow application. onResume, onUserInteraction and onPause are called in the order an
 * activity would call them.
 */
package nl.belsavo.belstatus.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {

    private Application application;
    private LogoutManager logoutManager;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        BaseApplication.securePreferences = new SecurePreferences(application);
        logoutManager = new LogoutManager(application);
    }

    private void idle(Duration duration) {
        // Moves the looper's clock forward by the duration and runs the delayed messages that fall
        // due in that window, so minutes pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private Intent nextStartedActivity() {
        // Removes and returns the oldest recorded start, or null if none is left. Each call
        // therefore sees a different start.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void logsOutTenMinutesAfterTheLastInteractionAndNotBefore() {
        logoutManager.onResume();
        idle(Duration.ofMinutes(9));
        // The interaction at minute 9 restarts the countdown. Eighteen minutes with no start,
        // beyond the ten-minute limit, shows that the restart happened.
        logoutManager.onUserInteraction();
        idle(Duration.ofMinutes(9));
        assertNull(nextStartedActivity());

        // At 9 + 1 = 10 minutes after the last interaction the logout fires and opens the login
        // screen with the error flag, clearing the task.
        idle(Duration.ofMinutes(1));
        Intent login = nextStartedActivity();
        assertEquals(CredentialsLoginActivity_.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("hasError", false));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void autoLoginKeepsTheSessionOpen() {
        new BelsavoPreferences(application).loginAuto.put(true);
        logoutManager.onResume();
        idle(Duration.ofMinutes(30));
        assertNull(nextStartedActivity());
    }

    @Test
    public void aLogoutInTheBackgroundIsCarriedOutOnTheNextResume() {
        logoutManager.onResume();
        // Pausing before the ten minutes run out means nothing is started while the app is in the
        // background.
        logoutManager.onPause();
        idle(Duration.ofMinutes(10));
        assertNull(nextStartedActivity());

        // A fresh manager still starts the login screen on its first resume, so the test expects
        // the pending logout to be kept outside the instance that timed it.
        new LogoutManager(application).onResume();
        assertEquals(CredentialsLoginActivity_.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAPincodeOnlyAutoLoginIsSwitchedOffAndTheCredentialsStay() {
        BelsavoPreferences preferences = new BelsavoPreferences(application);
        preferences.edit().username.put("jan").password.put("geheim").pincode.put("12345").loginAuto.put(true).apply();

        // With a pincode stored, cleanState(false) is expected to turn off only auto-login and
        // leave the stored password in place.
        logoutManager.cleanState(false);

        assertEquals(false, preferences.loginAuto.get());
        assertEquals("geheim", preferences.password.get());
    }
}
