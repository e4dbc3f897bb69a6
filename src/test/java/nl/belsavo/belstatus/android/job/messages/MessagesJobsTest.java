/*
 * Exercises the message jobs end to end against a locally started BackendServer. setUp points the
 * forced app config at that server and logs in, so that every later request reaches it. Each test
 * then starts JobService with a job's intent and polls the Realm database until the job's effect
 * shows. downloadInbox is the shared first and last step. It empties the database and refills it
 * from the server, so a test can read back the server's state after its own job ran. The last test
 * skips the jobs and drives the API executor directly, to reach the failed relogin path.
 */
package nl.belsavo.belstatus.android.job.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import io.realm.Realm;

import java.util.concurrent.Callable;

import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.android.service.JobService;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Subscriber;

/**
 * The jobs run as the app runs them: their intent starts the JobService, whose job queue runs
 * them against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private Application application;
    private BackendServer server;
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        application = RuntimeEnvironment.getApplication();
        // The static preferences are replaced before anything reads them, so each test's code uses
        // preferences bound to this test's application.
        BaseApplication.securePreferences = new SecurePreferences(application);
        // Emptying the database first keeps an inbox or user left by an earlier test from making a
        // later await condition true too early.
        RealmUtil.clearDatabaseContent();
        // Port 0 lets the system choose a free port, and url() then gives the address that goes
        // into the config.
        server = BackendServer.start(0);
        BelsavoAppConfigModel config = new BelsavoAppConfigModel();
        config.setApiUrl(server.url());
        BelsavoAppConfigManager.instance.setForcedConfigModel(config);
        ApiExecutorImpl_ apiExecutor = ApiExecutorImpl_.getInstance_(application);
        // configChanged is called after the forced config is set, so the executor is told about
        // the new API URL before the login request below.
        apiExecutor.configChanged();

        // A one-element array is used because the anonymous Subscriber can only capture
        // effectively final locals, and onNext writes through it.
        final boolean[] loggedIn = new boolean[1];
        apiExecutor.login("jan.jansen", "Welkom123").subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(User user) {
                loggedIn[0] = true;
            }
        });
        await(() -> loggedIn[0]);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
        // The forced config is cleared so that later tests in the same run do not keep sending
        // requests to this server after it stops.
        BelsavoAppConfigManager.instance.setForcedConfigModel(null);
        server.stop();
    }

    /**
     * Polls up to 500 times, sleeping 20 ms between passes, which is about 10 seconds plus idle
     * time. Each pass drains the main looper so that callbacks posted there can run. The condition
     * is checked once more after the loop, and the assertion fails the test if it never became
     * true.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private void run(Intent jobIntent) {
        // Creates the service with the job's intent and delivers onCreate, then onStartCommand
        // with flags 0 and start id 1, as a real start would.
        Robolectric.buildService(JobService.class, jobIntent).create().startCommand(0, 1);
    }

    private Message downloadInbox() throws Exception {
        // Clearing first means the Inbox check in the next await only passes for an inbox stored
        // by this download, not by an earlier one.
        RealmUtil.clearDatabaseContent();
        run(DownloadMessagesJob.newInstance(application));
        await(() -> realm.where(Inbox.class).findFirst() != null);
        // Returns the first unread message, or null if the server's inbox has none. Callers call
        // getId on it directly.
        return realm.where(Message.class).equalTo("unread", true).findFirst();
    }

    @Test
    public void theInboxIsDownloadedAndStored() throws Exception {
        Message unread = downloadInbox();
        Inbox inbox = realm.where(Inbox.class).findFirst();
        assertEquals(0, inbox.getId());
        assertFalse(inbox.getMessages().isEmpty());
        assertTrue(unread.isUnread());
    }

    @Test
    public void aMessageMarkedReadIsReadOnTheServer() throws Exception {
        final int id = downloadInbox().getId();
        realm.beginTransaction();
        // Realm writes must happen inside a transaction. The test expects MarkAsReadJob to clear
        // this flag once it has sent the status, which is what the await below waits for.
        realm.where(Message.class).equalTo("id", id).findFirst().setNeedStatusUpdate(true);
        realm.commitTransaction();

        run(MarkAsReadJob.newInstance(application));
        await(() -> !realm.where(Message.class).equalTo("id", id).findFirst().isNeedStatusUpdate());

        // Downloading again replaces the local rows with the server's data, so the unread check
        // reflects the server and not a local edit.
        downloadInbox();
        assertFalse(realm.where(Message.class).equalTo("id", id).findFirst().isUnread());
    }

    @Test
    public void aDeletedMessageIsGoneFromTheServerAndTheDatabase() throws Exception {
        final int id = downloadInbox().getId();
        realm.beginTransaction();
        // Only the local deleted flag is set here. The server is told by the job below, and the
        // row is expected to disappear locally once it has done so.
        realm.where(Message.class).equalTo("id", id).findFirst().setDeleted(true);
        realm.commitTransaction();

        run(DeleteMessagesJob.newInstance(application));
        await(() -> realm.where(Message.class).equalTo("id", id).findFirst() == null);

        downloadInbox();
        assertNull(realm.where(Message.class).equalTo("id", id).findFirst());
    }

    @Test
    public void anExpiredSessionWhoseReloginFailsGivesTheLoginErrorAndNoInbox() throws Exception {
        // Auto-login is switched on with a wrong stored password, so any relogin attempt made with
        // these preferences fails.
        new BelsavoPreferences(application).edit().loginAuto.put(true).username.put("jan.jansen").password.put("Verkeerd1").apply();
        // Closing all of the account's sessions on the server makes the next request meet an
        // expired session.
        server.store().closeSessionsOf(server.store().account("jan.jansen"));

        final Throwable[] error = new Throwable[1];
        final boolean[] delivered = new boolean[1];
        ApiExecutorImpl_ apiExecutor = ApiExecutorImpl_.getInstance_(application);
        apiExecutor.fire(apiExecutor.getMessages(), new Subscriber<Inbox>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                error[0] = e;
            }

            @Override
            public void onNext(Inbox inbox) {
                delivered[0] = true;
            }
        });
        // The wait ends on either outcome, so a delivered inbox stops the wait at once and the
        // assertions below report it.
        await(() -> error[0] != null || delivered[0]);

        assertFalse(delivered[0]);
        // The error's string is the assertion message, so a failure shows which error actually
        // arrived.
        assertTrue(String.valueOf(error[0]), error[0] instanceof BelsavoAuthorizationFailedException);
    }
}
