/*
 * Follows an account that is due to move to a Belsavo ID, with the StandInBackend rule serving the
 * accounts. The path runs from the login screen, through the migration screen, to its
 * confirmation. Each screen is built from the intent the previous one started, so it receives the
 * extras put there. Finally the new address and password must log in themselves.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MigrateBelsavoIDActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theEligibleCustomerMovesToAnEmailAddressAndNewPassword() throws Exception {
        Activity login = Robolectric.buildActivity(CredentialsLoginActivity_.class, new Intent()).setup().get();
        Views.type(login, "sanne.mobiel", "Welkom123");
        Views.click(login, "Inloggen");
        Intent migration = StandInBackend.waitForNextStarted(login);
        assertEquals(MigrateBelsavoIDActivity_.class.getName(), migration.getComponent().getClassName());

        // The migration screen offers the address prepared for this account, and the test waits
        // for it before typing.
        final Activity migrate = Robolectric.buildActivity(MigrateBelsavoIDActivity_.class, migration).setup().get();
        // The address that is ready for it is offered
        StandInBackend.waitFor(() -> Views.findByText(Views.root(migrate), "sanne@mail.example") != null);
        // The three inputs take the address, the new password and its repeat. The create button is
        // awaited until enabled, because a click on a disabled view would do nothing.
        Views.type(migrate, "sanne@mail.example", "Belsavo2024!", "Belsavo2024!");
        StandInBackend.waitFor(() -> Views.findByText(Views.root(migrate), "Belsavo ID aanmaken").isEnabled());
        Views.click(migrate, "Belsavo ID aanmaken");

        Intent confirmation = StandInBackend.waitForNextStarted(migrate);
        assertEquals(MigrateBelsavoIDConfirmActivity_.class.getName(), confirmation.getComponent().getClassName());
        // The confirmation is told to skip validation, and the stored username is already the new
        // address.
        assertTrue(confirmation.getBooleanExtra("skipValidation", false));
        assertEquals("sanne@mail.example", backend.prefs.username.get());
        Activity confirm = Robolectric.buildActivity(MigrateBelsavoIDConfirmActivity_.class, confirmation).setup().get();
        assertNotNull(Views.findByText(Views.root(confirm), confirm.getString(R.string.migrate_belsavo_id_success_message)));

        // Logging in with the new address and password checks that the backend now accepts them.
        backend.logIn("sanne@mail.example", "Belsavo2024!");
    }
}
