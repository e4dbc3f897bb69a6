/*
 * Drives the settings tab end to end under Robolectric. Each test opens the tabbed screen for a
 * user through the backend rule, taps the settings tab and waits until the fragment has rendered.
 * It then taps one entry and checks three things: which activity was started and with which
 * extras, and what changed in the prefs, the local Realm database or the server store. Screens
 * started by the tabs activity are read with waitForNextStarted. Screens the app starts from its
 * application context, such as the login after logging out, are read with waitForStartedByTheApp.
 * Confirmation dialogs are answered through answer, which also drains the main looper so the
 * dialog's action has run before any assertion.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import java.util.List;
import java.util.concurrent.Callable;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.CreatePincodeActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.TermsAndConditionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.UnlinkAccountsActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;
import nl.belsavo.belstatus.database.model.user.User;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab and what it opens
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * JUnit builds a fresh test object per method, so every test gets its own rule instance, and
     * the prefs and server store it seeds do not leak into the next test.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Waiting for the version label proves the settings fragment is on screen, so the clicks that
     * follow find its entries instead of racing the tab switch.
     */
    private TabActivity openSettings(String username) throws Exception {
        TabActivity tabs = TabScreens.open(backend, username).get();
        Views.click(tabs, "Instellingen");
        TabScreens.waitForText(tabs, "Versie 4.9.8");
        return tabs;
    }

    @Test
    public void theTermsAndTheTourOpenFromTheSettings() throws Exception {
        TabActivity tabs = openSettings("jan.jansen");

        Views.click(tabs, "Voorwaarden");
        assertEquals(TermsAndConditionsActivity_.class.getName(), StandInBackend.waitForNextStarted(tabs).getComponent().getClassName());
        Views.click(tabs, "Rondleiding");
        Intent tour = StandInBackend.waitForNextStarted(tabs);
        assertEquals(OnboardingActivity_.class.getName(), tour.getComponent().getClassName());
        // The extra is read with a false default, so a tour intent that lacks it fails the
        // assertion.
        assertTrue(tour.getBooleanExtra("completeSlideshow", false));
    }

    @Test
    public void changingThePincodeGoesThroughThePasswordCheck() throws Exception {
        TabActivity tabs = openSettings("jan.jansen");

        Views.click(tabs, "Pincode wijzigen");
        Intent check = StandInBackend.waitForNextStarted(tabs);
        assertEquals(ValidatePasswordActivity_.class.getName(), check.getComponent().getClassName());
        // The password check receives its purpose as a serializable extra; the test only passes if
        // ChangePinCode is the enum value that was put there.
        assertEquals(ValidatePurpose.ChangePinCode, check.getSerializableExtra("purpose"));

        // Handing RESULT_OK back to the tabs activity plays the part of a correct password; only
        // after that result is the pincode creation screen expected.
        shadowOf(tabs).receiveResult(check, Activity.RESULT_OK, null);
        Intent create = StandInBackend.waitForNextStarted(tabs);
        assertEquals(CreatePincodeActivity_.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("fromSettingsFlow", false));
    }

    @Test
    public void theStoredPincodeIsRemovedAfterTheQuestion() throws Exception {
        // A pincode has to be stored before the remove entry can be clicked; the last assertion
        // then shows that the entry disappears once the pincode is gone.
        backend.prefs.pincode.put("1234");
        TabActivity tabs = openSettings("jan.jansen");

        Views.click(tabs, "Pincode verwijderen");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(backend.prefs.pincode.exists());
        assertNull(Views.findByText(Views.root(tabs), "Pincode verwijderen"));
    }

    @Test
    public void unlinkingTheAccountsUnlinksThemOnTheServerAndLogsOut() throws Exception {
        // This user's server account has linked accounts, so the final check can see that the
        // linked list ended up empty.
        TabActivity tabs = openSettings("sanne.mobiel");

        Views.click(tabs, "Accounts ontkoppelen");
        Intent unlink = StandInBackend.waitForNextStarted(tabs);
        assertEquals(UnlinkAccountsActivity_.class.getName(), unlink.getComponent().getClassName());
        // Robolectric only records started intents, so the unlink screen is built and run from the
        // captured intent before its button can be clicked.
        Activity confirm = TabScreens.start(unlink).get();
        Views.click(confirm, "Ontkoppelen");

        // The login is started from the application context, so it is read from the application's
        // shadow and not from the tabs activity.
        assertEquals(CredentialsLoginActivity_.class.getName(), waitForStartedByTheApp().getComponent().getClassName());
        assertTrue(((List<?>) backend.server().store().account("sanne.mobiel").get("linked")).isEmpty());
    }

    @Test
    public void loggingOutEndsTheSessionClearsTheDataAndGoesToTheLogin() throws Exception {
        TabActivity tabs = openSettings("jan.jansen");

        Views.click(tabs, "Uitloggen");
        answer(DialogInterface.BUTTON_POSITIVE);

        assertEquals(CredentialsLoginActivity_.class.getName(), waitForStartedByTheApp().getComponent().getClassName());
        assertNull(Realm.getDefaultInstance().where(User.class).findFirst());
        // Ending the server session finishes later than the local cleanup, so the store is polled
        // until the stored token no longer maps to a session.
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server().store().session(backend.prefs.authToken.get()) == null;
            }
        });
    }

    /**
     * Taps the button of the question shown last; the dialog hands the tap on through the looper
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The click reaches the dialog's listener through a message on the main looper; idling it
        // runs that listener before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screens that the app starts from its own context, as the logout does
     */
    private static Intent waitForStartedByTheApp() throws Exception {
        // A one-element array lets the anonymous Callable hand back the intent it found, because
        // captured locals must be effectively final.
        final Intent[] started = new Intent[1];
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each poll consumes at
                // most one and yields null until the app starts something.
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
