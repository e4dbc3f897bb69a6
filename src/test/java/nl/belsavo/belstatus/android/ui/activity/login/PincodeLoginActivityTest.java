/*
 * Tests the pincode login. The credentials screen hands over to it when a username, password and
 * pincode are already stored in the StandInBackend rule's preferences. The setup follows that
 * hand-over and keeps the started pincode screen in a field for each test. A correct pincode must
 * lead to the messages settings screen. The maximum number of wrong pincodes must return to the
 * credentials screen with an error and with the stored pincode removed.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.ui.activity.PersonalMessagesSettingsActivity_;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PincodeLoginActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Rebuilt by the setup before every test.
     */
    private Activity pincodeScreen;

    /**
     * A customer who logged in before and made a pincode: the login screen hands over to the
     * pincode screen
     */
    @Before
    public void openTheLoginScreen() {
        // The three edits are chained on one editor and written together by apply.
        backend.prefs.edit().username.put("jan.jansen").password.put("Welkom123").pincode.put("1234").apply();
        Activity login = Robolectric.buildActivity(CredentialsLoginActivity_.class, new Intent()).setup().get();
        // The hand-over happens while the login screen is being set up, so the started intent is
        // read at once, without waiting.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PincodeLoginActivity_.class.getName(), next.getComponent().getClassName());
        pincodeScreen = Robolectric.buildActivity(PincodeLoginActivity_.class, next).setup().get();
    }

    @Test
    public void thePincodeLogsIn() throws Exception {
        Views.enterPin(pincodeScreen, "1234");

        Intent next = StandInBackend.waitForNextStarted(pincodeScreen);
        assertEquals(PersonalMessagesSettingsActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tooManyWrongPincodesLockItOut() {
        // Starting from 1, the loop makes one wrong attempt fewer than the maximum, and after each
        // one the screen must stay put. With a maximum of 3, for example, it enters 0000 twice.
        for (int i = 1; i < AppDefinitions.LOGIN_PINCODE_MAX_FAILED_ATTEMPTS; i++) {
            Views.enterPin(pincodeScreen, "0000");
            assertNull(shadowOf(pincodeScreen).getNextStartedActivity());
        }
        // This wrong attempt reaches the maximum.
        Views.enterPin(pincodeScreen, "0000");

        Intent next = shadowOf(pincodeScreen).getNextStartedActivity();
        assertEquals(CredentialsLoginActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasError", false));
        assertFalse(backend.prefs.pincode.exists());
        // The credentials screen built from this intent, which has hasError set, must show the
        // exceeded-attempts message.
        Activity login = Robolectric.buildActivity(CredentialsLoginActivity_.class, next).setup().get();
        assertNotNull(Views.findByText(Views.root(login), login.getString(R.string.pincode_error_exceeded_failed_attempts)));
    }
}
