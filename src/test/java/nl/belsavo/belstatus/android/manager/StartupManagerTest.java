/*
 * Tests StartupManager's choice of the screen that follows a login, its auto-login rule, and
 * performStartup against a BackendServer. The screen choice reads the stored User's mobile profile
 * features and the preferences. Each test therefore starts from an empty database and writes the
 * user it needs through storeUser. performStartup reports through an rx Subscriber, and startup()
 * collects its outcome while draining the main looper until a terminal event arrives.
 */
package nl.belsavo.belstatus.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import com.google.gson.Gson;

import io.realm.Realm;

import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.android.ui.activity.PersonalMessagesSettingsActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.MigrateBelsavoIDActivity_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class StartupManagerTest {

    private Application application;
    private BelsavoPreferences preferences;
    private StartupManager startupManager;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        BaseApplication.securePreferences = new SecurePreferences(application);
        preferences = new BelsavoPreferences(application);
        RealmUtil.clearDatabaseContent();
        startupManager = StartupManager_.getInstance_(application);
    }

    private void storeUser(String... mobileFeatures) {
        // Builds a quoted comma list: ("A", "B") gives "A","B". No arguments give an empty string,
        // so the features array below is [] and not [""].
        String features = mobileFeatures.length == 0 ? "" : "\"" + String.join("\",\"", mobileFeatures) + "\"";
        // Gson fills a User from minimal JSON: one profile with ssoType MOBILE and the given
        // features. The other fields stay at their defaults.
        User user = new Gson().fromJson("{\"profiles\":[{\"ssoType\":\"MOBILE\",\"features\":[" + features + "]}]}", User.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        // The helper opens its own Realm instance and closes it after the commit, so no instance
        // is left open on this thread.
        realm.close();
    }

    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void theMessagesChoiceComesFirstAndOnlyUntilItIsMade() {
        storeUser("CONFIRM_OPTIN", "ELIGIBLE_FOR_TFID");
        // With both features and no recorded decision, the personal messages settings screen comes
        // first.
        assertEquals(PersonalMessagesSettingsActivity_.class.getName(), screenOf(startupManager.getNextScreenAfterSuccesfulLogin()));

        // Once the decision is recorded, that screen is skipped and the next one is
        // MigrateBelsavoIDActivity_ with noBackButton set.
        preferences.isPersonalMessagesDecisionMade.put(true);
        Intent migration = startupManager.getNextScreenAfterSuccesfulLogin();
        assertEquals(MigrateBelsavoIDActivity_.class.getName(), screenOf(migration));
        assertTrue(migration.getBooleanExtra("noBackButton", false));
    }

    @Test
    public void theOnboardingShowsOncePerVersionThenTheTabs() {
        storeUser();
        // With no features the first call gives the full onboarding slideshow. The second call
        // gives the tabs, so the first call records that the onboarding was shown.
        Intent onboarding = startupManager.getNextScreenAfterSuccesfulLogin();
        assertEquals(OnboardingActivity_.class.getName(), screenOf(onboarding));
        assertTrue(onboarding.getBooleanExtra("completeSlideshow", false));
        assertEquals(TabActivity_.class.getName(), screenOf(startupManager.getNextScreenAfterSuccesfulLogin()));
    }

    @Test
    public void autoLoginNeedsTheSettingAndBothCredentials() {
        // The username alone is not enough. Adding the password makes it true, and switching the
        // setting off makes it false again.
        preferences.edit().loginAuto.put(true).username.put("jan").apply();
        assertFalse(startupManager.canAutoLogin());
        preferences.password.put("geheim");
        assertTrue(startupManager.canAutoLogin());
        preferences.loginAuto.put(false);
        assertFalse(startupManager.canAutoLogin());
    }

    @Test
    public void startupChecksTheStatusAndLogsInWithTheStoredCredentials() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            BelsavoAppConfigModel config = new BelsavoAppConfigModel();
            config.setApiUrl(server.url());
            BelsavoAppConfigManager.instance.setForcedConfigModel(config);
            ApiExecutorImpl_.getInstance_(application).configChanged();

            preferences.edit().loginAuto.put(true).username.put("jan.jansen").password.put("Welkom123").apply();
            // Each startup() is a full run against the same server, and the cases below change
            // only the preferences or the server settings between runs.
            Object[] result = startup();
            assertTrue(result[0] instanceof User);
            assertNotNull(((User) result[0]).getAuthToken());

            // A wrong stored password ends the run in onError with an authorization failure.
            preferences.password.put("Verkeerd1");
            assertTrue(startup()[1] instanceof BelsavoAuthorizationFailedException);

            preferences.loginAuto.put(false);
            // Without auto-login the run completes with neither a user nor an error.
            Object[] noLogin = startup();
            assertNull(noLogin[0]);
            assertNull(noLogin[1]);

            // With ecareClosed set, the run fails with a maintenance error even though auto-login
            // is off, so the server status is checked on every startup.
            server.store().settings.put("ecareClosed", true);
            assertTrue(startup()[1] instanceof BelsavoMaintenanceException);
        } finally {
            BelsavoAppConfigManager.instance.setForcedConfigModel(null);
            server.stop();
        }
    }

    /**
     * Runs the startup and waits for its end: the user (or null) at 0, the error at 1.
     */
    private Object[] startup() throws InterruptedException {
        // These are arrays because the anonymous Subscriber can only capture effectively final
        // locals.
        final Object[] result = new Object[2];
        final boolean[] done = new boolean[1];
        startupManager.performStartup(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                result[1] = e;
                done[0] = true;
            }

            @Override
            public void onNext(User user) {
                // onNext does not set done. Only onCompleted or onError ends the wait, so a user
                // always arrives before the run is seen as finished.
                result[0] = user;
            }
        });
        // Polls about 10 seconds, draining the main looper each pass, then fails if no terminal
        // event came.
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done[0]);
        return result;
    }
}
