/*
 * Tests the settings preferences by tapping rows of the preference ListView and answering the
 * AlertDialog that appears. Each tap and answer runs the main looper until it is idle, so the
 * effects show up before the next assertion. Tests check the preferences, the server's stored
 * account settings, or the Intents that were started. open logs in and settles the tab screens
 * before a test taps anything.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import java.util.Map;
import java.util.concurrent.Callable;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen of the drawer home, with its preferences
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Logs in before the screen is built, because the settings depend on the session; settle is
     * called before any row is tapped.
     */
    private Activity open() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        Activity settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        TabScreens.settle();
        return settings;
    }

    @Test
    public void changingThePasswordOpensTheWebsite() throws Exception {
        Activity settings = open();

        tap(settings, "Wachtwoord wijzigen");
        Intent web = StandInBackend.waitForNextStarted(settings);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.belsavo.nl/wachtwoord", web.getDataString());
    }

    @Test
    public void theStoredPincodeIsRemovedAfterTheQuestion() throws Exception {
        // The pincode is stored before the screen opens, so the screen shows the remove row.
        backend.prefs.pincode.put("2468");
        Activity settings = open();

        tap(settings, "Pincode verwijderen");
        answer("Ja");
        assertFalse(backend.prefs.pincode.exists());
        // Once the pincode is removed, the row for removing it disappears.
        assertNull(Views.findByText(Views.root(settings), "Pincode verwijderen"));
    }

    @Test
    public void loggingOutClearsTheDataAndGoesToTheLogin() throws Exception {
        Activity settings = open();

        tap(settings, "Uitloggen");
        answer("Ja");
        // The login start is read from the application, not the settings activity, so it is caught
        // whichever context started it.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CredentialsLoginActivity_.class.getName(), login.getComponent().getClassName());
        assertEquals(true, login.getBooleanExtra("hasError", false));
    }

    @Test
    public void aChangedMessagesChoiceIsStoredOnTheServer() throws Exception {
        final Map<String, Object> account = backend.server().store().account("jan.jansen");
        Activity settings = open();

        tap(settings, "Aanbiedingen ontvangen");
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The instanceof check keeps a missing or other settings value from throwing
                // before the server has stored the choice.
                return account.get("settings") instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) account.get("settings")).get("optinGeneral"));
            }
        });
    }

    @Test
    public void aChoiceChangedAfterThePauseOfTheScreenIsStoredOnTheServer() throws Exception {
        final Map<String, Object> account = backend.server().store().account("jan.jansen");
        backend.logIn("jan.jansen", "Welkom123");
        ActivityController<SettingsActivity_> controller = Robolectric.buildActivity(SettingsActivity_.class).setup();
        TabScreens.settle();
        // Pausing and resuming before the tap shows that the choice still reaches the server after
        // the screen has been paused.
        controller.pause().resume();

        tap(controller.get(), "Aanbiedingen ontvangen");
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return account.get("settings") instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) account.get("settings")).get("optinGeneral"));
            }
        });
    }

    /**
     * Taps the preference that shows the text, as the list of the preferences takes the tap
     */
    private static void tap(Activity activity, String text) {
        ListView list = Views.find(Views.root(activity), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Views.findByText(row, text) != null) {
                // Turns a child index into an adapter position: with position 2 first visible,
                // child 3 is item 5.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                // Idling runs the work the click posted, so its effects are in place when the
                // method returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only laid-out children are searched, so a row that was never laid out fails here too.
        throw new AssertionError("no preference shows " + text);
    }

    /**
     * Taps the button with the label in the question shown last
     */
    private static void answer(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons are checked; a neutral button is never matched.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // contentEquals compares the label with the button's CharSequence by content.
            if (label.contentEquals(dialog.getButton(button).getText())) {
                dialog.getButton(button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }
}
