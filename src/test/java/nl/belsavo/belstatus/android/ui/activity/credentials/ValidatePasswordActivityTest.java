/*
 * Tests the check that guards a pincode change. Both tests start the screen from one request
 * intent built with the ChangePinCode purpose. The first enters a wrong and then the right
 * password. The second stores a pincode first, so the screen starts the pincode screen instead.
 * Either path must end finishing with RESULT_OK.
 */
package nl.belsavo.belstatus.android.ui.activity.credentials;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings ask for the password, or the pincode when there is one, before the pincode changes
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatePasswordActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Built anew before each test, after the login, and shared by both tests as the starting
     * intent.
     */
    private Intent request;

    @Before
    public void logIn() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        request = ValidatePasswordActivity_.intent(RuntimeEnvironment.getApplication()).purpose(ValidatePurpose.ChangePinCode).get();
    }

    /**
     * Waits for the screen to finish on its own, then requires RESULT_OK. A screen that finishes
     * with any other result fails here.
     */
    private static void assertValidated(final Activity screen) throws Exception {
        StandInBackend.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void thePasswordIsCheckedByTheServer() throws Exception {
        final Activity validate = Robolectric.buildActivity(ValidatePasswordActivity_.class, request).setup().get();
        // Views.type fills the screen's input, and the server's answer to the wrong value is shown
        // as an error text.
        Views.type(validate, "fout");
        Views.click(validate, "Bevestigen");
        // The error text shows that the screen stayed open after the rejection, so the same screen
        // can be retried.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(validate), "Je gebruikersnaam of wachtwoord is onjuist.") != null);

        Views.type(validate, "Welkom123");
        Views.click(validate, "Bevestigen");
        assertValidated(validate);
    }

    @Test
    public void withAPincodeThePincodeScreenAsks() throws Exception {
        // The pincode must be in the preferences before the screen is built, because the screen
        // picks its path when it starts.
        backend.prefs.pincode.put("1234");
        Activity validate = Robolectric.buildActivity(ValidatePasswordActivity_.class, request).setup().get();

        // With a pincode, the password screen only forwards to the pincode screen, and that
        // pincode screen returns the result.
        Intent pincodeRequest = shadowOf(validate).getNextStartedActivity();
        assertEquals(ValidatePincodeActivity_.class.getName(), pincodeRequest.getComponent().getClassName());
        Activity pincode = Robolectric.buildActivity(ValidatePincodeActivity_.class, pincodeRequest).setup().get();
        Views.enterPin(pincode, "1234");
        assertValidated(pincode);
    }
}
