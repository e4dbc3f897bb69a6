/*
 * Drives the whole password reset through Robolectric, one screen at a time. Each screen is built
 * from the Intent the previous one started, so the extras really pass from the e-mail entry to the
 * method choice, the code overlay and the new-password form. The backend rule holds the server
 * whose store supplies the real reset token. The closing logIn shows that the new password was
 * saved.
 */
package nl.belsavo.belstatus.android.ui.activity.resetpassword;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Reads the target class of an explicit Intent; an Intent without a component would throw
     * here, so only use it on Intents aimed at a screen class.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aCodeBySmsSetsTheNewPasswordToLogInWith() throws Exception {
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity_.class, new Intent()).setup().get();
        Views.type(reset, "jan.jansen@mail.example");
        Views.click(reset, "Verder");

        // The customer has a number and an address: the first method, the text message, is chosen
        Intent methods = StandInBackend.waitForNextStarted(reset);
        assertEquals(ResetPasswordSelectionActivity_.class.getName(), screenOf(methods));
        Activity selection = Robolectric.buildActivity(ResetPasswordSelectionActivity_.class, methods).setup().get();
        Views.click(selection, "Code versturen");
        Intent codeSent = StandInBackend.waitForNextStarted(selection);
        assertEquals(OverlayViewActivity_.class.getName(), screenOf(codeSent));
        // Handing RESULT_OK back as if the overlay was dismissed is what makes the selection
        // screen start the change screen; without it the next getNextStartedActivity finds
        // nothing.
        shadowOf(selection).receiveResult(codeSent, Activity.RESULT_OK, null);

        Intent change = shadowOf(selection).getNextStartedActivity();
        assertEquals(ResetPasswordChangeActivity_.class.getName(), screenOf(change));
        final Activity newPassword = Robolectric.buildActivity(ResetPasswordChangeActivity_.class, change).setup().get();
        // A wrong code is sent once and told as wrong; the right one then works
        Views.type(newPassword, "000000", "Nieuw2024!", "Nieuw2024!");
        // A click on a disabled button does nothing, so the test waits until the three filled
        // fields enable it before sending the wrong code.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(newPassword), "Wachtwoord wijzigen").isEnabled());
        Views.click(newPassword, "Wachtwoord wijzigen");
        Intent wrong = StandInBackend.waitForNextStarted(newPassword);
        assertEquals(newPassword.getString(R.string.reset_password_change_sms_error_text), wrong.getStringExtra("markdownText"));
        // Only the code is retyped; both password fields keep their earlier text, so the token
        // taken from the server's store completes the change.
        Views.type(newPassword, backend.server().store().resetToken("jan.jansen"));
        Views.click(newPassword, "Wachtwoord wijzigen");

        // The success message, over the login screen
        Intent done = StandInBackend.waitForNextStarted(newPassword);
        assertEquals(OverlayViewActivity_.class.getName(), screenOf(done));
        assertEquals(newPassword.getString(R.string.reset_password_change_success), done.getStringExtra("markdownText"));
        backend.logIn("jan.jansen", "Nieuw2024!");
    }
}
