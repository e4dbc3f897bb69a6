/*
 * Drives the splash screen through four starts under Robolectric: a launcher start that opens the
 * app configuration chooser, a chooser row whose result is handed back to the splash, a stored
 * automatic login, and a launcher start over a running task. Robolectric only records the
 * activities the splash starts. Each test therefore reads the started intent, builds the next
 * activity from it by hand and passes any result back with receiveResult. Server access,
 * preferences and logging in go through the backend rule.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.crescentflare.dynamicappconfig.activity.ManageAppConfigActivity;

import io.realm.Realm;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.test.TestSuiteActivity_;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void aNewUserChoosesTheConfigurationAndGetsTheLoginScreen() throws Exception {
        // The main action with the launcher category is what the system sends when the app icon is
        // tapped.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();

        // The configuration chooser is the first screen the splash starts; getNextStartedActivity
        // takes its intent off the shadow's queue of started intents.
        Intent configChoice = shadowOf(splash).getNextStartedActivity();
        assertEquals(ManageAppConfigActivity.class.getName(), configChoice.getComponent().getClassName());
        Activity configScreen = Robolectric.buildActivity(ManageAppConfigActivity.class, configChoice).setup().get();
        ListView configs = (ListView) shadowOf(configScreen).getContentView();
        // Picks the first configuration row; the position and id passed are both 0.
        configs.performItemClick(configs.getChildAt(0), 0, 0);
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result code is delivered to the splash by hand, with no data intent.
        shadowOf(splash).receiveResult(configChoice, shadowOf(configScreen).getResultCode(), null);

        // Unlike the chooser, the screen after the choice is read through
        // StandInBackend.waitForNextStarted rather than getNextStartedActivity.
        Intent next = StandInBackend.waitForNextStarted(splash);
        assertEquals(CredentialsLoginActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theConfigurationWithTheTestSuiteOpensIt() throws Exception {
        // Sets the forced configuration model to null before the splash is built, since this test
        // takes the first started screen as the chooser.
        BelsavoAppConfigManager.instance.setForcedConfigModel(null);
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        Intent configChoice = shadowOf(splash).getNextStartedActivity();
        Activity configScreen = Robolectric.buildActivity(ManageAppConfigActivity.class, configChoice).setup().get();
        ListView configs = (ListView) shadowOf(configScreen).getContentView();
        // The second row, position 1, is the configuration that the assertion expects to open the
        // test suite.
        configs.performItemClick(configs.getChildAt(1), 1, 1);
        shadowOf(splash).receiveResult(configChoice, shadowOf(configScreen).getResultCode(), null);

        assertEquals(TestSuiteActivity_.class.getName(), StandInBackend.waitForNextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aStoredLoginGoesToTheScreenAfterLogin() throws Exception {
        // Stores automatic login with a user name and password before the splash starts, so no
        // screen has to be clicked through.
        backend.prefs.edit().loginAuto.put(true).username.put("jan.jansen").password.put("Welkom123").apply();
        Intent restart = new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Activity splash = Robolectric.buildActivity(SplashActivity_.class, restart).setup().get();

        Intent next = StandInBackend.waitForNextStarted(splash);
        // This customer has yet to choose about personal messages
        assertEquals(PersonalMessagesSettingsActivity_.class.getName(), next.getComponent().getClassName());
        // A user in the default Realm shows that the login's result was stored.
        assertNotNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }

    @Test
    public void theLauncherOverARunningAppKeepsItsLogin() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity_> controller = Robolectric.buildActivity(SplashActivity_.class, launch);
        // Set on the activity before setup(), so the splash already reports that it is not the
        // task root while it is created, as when the launcher is used over a running task.
        shadowOf(controller.get()).setIsTaskRoot(false);

        // The splash finishes instead of starting another screen, and the user from the earlier
        // login is still in Realm.
        assertTrue(controller.setup().get().isFinishing());
        assertNotNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }
}
