/*
 * Checks the personal-messages opt-in screen against the in-process backend. A logged-in customer
 * taps the yes answer, and the screen moves on to onboarding. The local decision flag is then set,
 * and the server's stored account records the opt-in. A second login skips the question, and the
 * startup manager routes straight to the tab screen.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import nl.belsavo.belstatus.android.manager.StartupManager_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static backend.Json.bool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonalMessagesSettingsActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theChoiceIsStoredOnTheServerAndTheAppGoesOn() throws Exception {
        // The login must finish first, so that the screen has an account whose server-side
        // settings the choice can be written to and checked afterwards.
        backend.logIn("jan.jansen", "Welkom123");
        Activity choice = Robolectric.buildActivity(PersonalMessagesSettingsActivity_.class, new Intent()).setup().get();
        Views.click(choice, "Ja, stuur me persoonlijke berichten");

        Intent next = StandInBackend.waitForNextStarted(choice);
        assertEquals(OnboardingActivity_.class.getName(), next.getComponent().getClassName());
        // Both sides are checked: the preference flag the app reads locally, and the optinPersonal
        // setting in the server store's copy of the account.
        assertTrue(backend.prefs.isPersonalMessagesDecisionMade.get());
        Map<String, Object> account = backend.server().store().account("jan.jansen");
        assertTrue(bool(account.get("settings"), "optinPersonal"));

        // The choice is made: the next login does not ask again
        backend.logIn("jan.jansen", "Welkom123");
        assertEquals(TabActivity_.class.getName(), StartupManager_.getInstance_(choice).getNextScreenAfterSuccesfulLogin().getComponent().getClassName());
    }
}
