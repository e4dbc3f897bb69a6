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
        shadowOf(selection).receiveResult(codeSent, Activity.RESULT_OK, null);

        Intent change = shadowOf(selection).getNextStartedActivity();
        assertEquals(ResetPasswordChangeActivity_.class.getName(), screenOf(change));
        final Activity newPassword = Robolectric.buildActivity(ResetPasswordChangeActivity_.class, change).setup().get();
        Views.type(newPassword, backend.server().store().resetToken("jan.jansen"), "Nieuw2024x", "Nieuw2024x");
        StandInBackend.waitFor(() -> Views.findByText(Views.root(newPassword), "Wachtwoord wijzigen").isEnabled());
        Views.click(newPassword, "Wachtwoord wijzigen");

        // The success message, over the login screen
        Intent done = StandInBackend.waitForNextStarted(newPassword);
        assertEquals(OverlayViewActivity_.class.getName(), screenOf(done));
        assertEquals(newPassword.getString(R.string.reset_password_change_success), done.getStringExtra("markdownText"));
        backend.logIn("jan.jansen", "Nieuw2024x");
    }
}
