/*
 * JUnit rule that gives each screen test a fresh backend. Before each test it starts the server on
 * a port the system picks, forces the app config to that URL, and replaces the application's
 * preferences. It then signals the config change and empties the Realm database; after the test it
 * drops the forced config and stops the server. The static helpers pump Robolectric's paused main
 * looper while background answers arrive. The screen tests chain them: show a screen, act on it
 * through Views, wait for the next started intent, then show that screen.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started in-process on a free port for one test, with the app's config
 * pointing apiUrl and the page server at it; plus the waits that the screen tests share
 */
public class StandInBackend extends ExternalResource {

    /**
     * Set in before and stopped in after, so each test gets its own server and store.
     */
    private BackendServer server;
    /**
     * Built after the config change is signalled, on this test's application; tests use it to seed
     * and check stored values.
     */
    public BelsavoPreferences prefs;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system choose a free port, so the URL is only known from url() after
        // start.
        server = BackendServer.start(0);
        BelsavoAppConfigModel config = new BelsavoAppConfigModel();
        config.setApiUrl(server.url());
        config.setPageServer(server.url() + "pages/4.9.8");
        // The forced model replaces any chosen config for the whole app, which is why after clears
        // it again.
        BelsavoAppConfigManager.instance.setForcedConfigModel(config);
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        // The preferences of this test's application (the static one is kept from the first)
        BaseApplication.securePreferences = new SecurePreferences(application);
        // Called only once the forced config and the new preferences are both in place, so the
        // change it signals sees both.
        application.onChangedConfig();
        prefs = new BelsavoPreferences(application);
        // Empties what an earlier test in the same process stored, so cached users or benefits do
        // not carry over between tests.
        RealmUtil.clearDatabaseContent();
    }

    @Override
    protected void after() {
        // Dropping the forced model keeps later code from being pointed at this server once it is
        // stopped.
        BelsavoAppConfigManager.instance.setForcedConfigModel(null);
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    /**
     * Logs the customer in through the app's API executor, as the login screens do, and keeps the
     * credentials as they keep them
     */
    public void logIn(String username, String password) throws Exception {
        // A one-element array lets the anonymous subscriber hand the user out, since captured
        // locals must be effectively final.
        final User[] user = new User[1];
        ApiExecutorImpl_.getInstance_(RuntimeEnvironment.getApplication()).login(username, password).subscribe(new Action1<User>() {
            @Override
            public void call(User loggedIn) {
                user[0] = loggedIn;
            }
        });
        // The answer arrives through the main looper, so the looper is pumped until the user is
        // set or ten seconds pass.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user[0] != null;
            }
        });
        // Credentials are stored only after a successful login; a login that never answers fails
        // in waitFor before this point.
        prefs.edit().username.put(username).password.put(password).apply();
    }

    /**
     * Runs the main looper (and with it the answers of the background calls) until the condition
     * holds, for at most ten seconds
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline of ten seconds; each pass advances the looper by 100 ms of simulated
        // time and sleeps 10 ms of real time, so background threads can deliver their answers.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // The condition is checked before the deadline, so a condition that already holds
            // returns at once without idling the looper.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Starts the screen that the intent names, and waits until it shows the text
     */
    public static Activity show(Intent intent, Class<? extends Activity> type, String text) throws Exception {
        // Fails at once if the intent names another screen, so a wrong route shows up as a class
        // mismatch rather than as a timeout.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> Views.findByText(Views.root(screen), text) != null);
        return screen;
    }

    /**
     * Waits for the activity to start another screen and returns its intent
     */
    public static Intent waitForNextStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity consumes the intent it returns, so it is kept here; a
                // second call would yield the following start or null.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }
}
