/*
 * Exercises the credentials login screen against the StandInBackend rule, which serves the
 * accounts and holds the preferences that are checked afterwards. Each test builds a fresh login
 * screen, fills the two inputs through Views.type and taps "Inloggen". A good login must offer to
 * stay logged in and then go on to the messages settings screen. It must also store a User in
 * Realm and remember the username. A bad login or empty fields must leave the screen where it is.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import io.realm.Realm;

import nl.belsavo.belstatus.android.ui.activity.PersonalMessagesSettingsActivity_;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CredentialsLoginActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * An empty intent carries no extras, unlike the hasError intent the pincode test builds the
     * screen from.
     */
    private Activity start() {
        return Robolectric.buildActivity(CredentialsLoginActivity_.class, new Intent()).setup().get();
    }

    @Test
    public void aSeededCustomerLogsInAndReachesTheNextScreen() throws Exception {
        Activity login = start();
        // The values fill the inputs in screen order: username, then password.
        Views.type(login, "jan.jansen", "Welkom123");
        Views.click(login, "Inloggen");

        // First the offer to stay logged in, which the customer declines
        Intent offer = StandInBackend.waitForNextStarted(login);
        assertEquals(OverlayViewActivity_.class.getName(), offer.getComponent().getClassName());
        // Feeding RESULT_CANCELED back for the overlay's intent declines the offer. The next
        // screen is read only after that.
        shadowOf(login).receiveResult(offer, Activity.RESULT_CANCELED, null);

        assertEquals(PersonalMessagesSettingsActivity_.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login leaves a User in the default Realm and the username in the rule's
        // preferences.
        assertNotNull(Realm.getDefaultInstance().where(User.class).findFirst());
        assertEquals("jan.jansen", backend.prefs.username.get());
    }

    @Test
    public void aWrongPasswordShowsTheErrorOfTheServer() throws Exception {
        final Activity login = start();
        Views.type(login, "jan.jansen", "fout");
        Views.click(login, "Inloggen");

        // The server's error text must appear on screen, and no screen may be started.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(login), "Je gebruikersnaam of wachtwoord is onjuist.") != null);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity login = start();
        Views.click(login, "Inloggen");

        // Empty fields are refused on the device: the field error is found without waiting,
        // nothing is started and no User is stored.
        assertNotNull(Views.findByText(Views.root(login), "Vul dit veld in."));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }

    @Test
    public void thePasswordIsAPasswordTextFieldWithItsShowButton() {
        Activity login = start();
        // The second input and the second EnterTextView both belong to the password field.
        EditText password = Views.inputs(login).get(1);
        EnterTextView field = Views.findAll(Views.root(login), EnterTextView.class).get(1);

        // The input type is split by its masks: the class must be text and the variation password,
        // which hides the characters.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        // The field's right-hand view must be the very view that shows "Toon".
        assertSame(Views.findByText(field, "Toon"), field.getRightView());
    }
}
