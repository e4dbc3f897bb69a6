/*
 * Helpers shared by the tab tests and by tests of the screens reached from the tabs. They log an
 * account in and build activities through Robolectric, wait on the UI until an expected text
 * appears, and run the service intents the app started. Waits go through StandInBackend.waitFor
 * with a condition. resumeWithJobs and runStartedJobs together set the order in which job intents
 * and the app's own call answers are handled.
 */
package nl.belsavo.belstatus.android.ui.activity.tab;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;

import nl.belsavo.belstatus.android.service.JobService;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity_;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;
import rx.Subscriber;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tabs as a customer reaches them after login, and the waits and job runs that the tests of
 * the tabs and the screens they open share
 */
public class TabScreens {

    /**
     * Logs the customer in and opens the tabs as the login screens do after a login
     */
    public static ActivityController<TabActivity_> open(StandInBackend backend, String username) throws Exception {
        // Every test account uses this one password; the login happens before setup() so the
        // account is in place when create, start and resume run.
        backend.logIn(username, "Welkom123");
        // setup() takes the activity through create, start and resume to visible; an empty intent
        // carries no extras.
        return Robolectric.buildActivity(TabActivity_.class, new Intent()).setup();
    }

    /**
     * Logs the customer in and opens the older drawer home on the item at the list position (the
     * header counts as the first row); 0 keeps the usage screen it opens on
     */
    public static HomeActivity openDrawerHome(StandInBackend backend, String username, int item) throws Exception {
        backend.logIn(username, "Welkom123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // Example: item 6, as the messages tests pass, clicks the seventh row, because the header
        // is row 0; replaceFragment is then called to put the chosen screen in place.
        if (item > 0) {
            ((ListView) home.findViewById(R.id.drawer_list)).performItemClick(null, item, 0);
            home.replaceFragment();
        }
        return home;
    }

    /**
     * Starts the screen that the intent names, as the system starts it
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit; a missing
        // class fails with ClassNotFoundException.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * The fragment that the tab bar put in the container, once its transaction has run
     */
    public static Fragment shownTab(TabActivity activity) {
        // Transactions committed by the tab bar run later on the main thread; without executing
        // them, findFragmentById could still return the previous tab or null.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_tab_container);
    }

    /**
     * Waits until the screen shows the text and returns its view
     */
    public static TextView waitForText(final Activity activity, final String text) throws Exception {
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Views.findByText(Views.root(activity), text) != null;
            }
        });
        // The view is looked up again after the wait, because the callable only reports whether it
        // exists.
        return Views.findByText(Views.root(activity), text);
    }

    /**
     * Lets the screens take the answers to the calls they made
     */
    public static void settle() throws Exception {
        // The condition ignores the screen and only turns true after 1000 ms of wall-clock time,
        // so settle always lasts at least a second.
        final long end = System.currentTimeMillis() + 1000;
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /**
     * Resumes the screen and runs the jobs it starts before the answers to the screen's own calls
     * come in, as on a device, where the job service takes its jobs at once: the app's calls wait
     * on their one thread until the jobs are added
     */
    public static void resumeWithJobs(ActivityController<?> controller) {
        // Count 1: the fired callable blocks for up to ten seconds until countDown runs; per the
        // method's description, the app's calls queue behind it on their one thread.
        final CountDownLatch jobsAdded = new CountDownLatch(1);
        ApiExecutorImpl_.getInstance_(RuntimeEnvironment.getApplication()).fire(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return jobsAdded.await(10, TimeUnit.SECONDS);
            }
        }), new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean done) {
            }
        });
        // Order matters: resume queues the screen's calls behind the blocker, the jobs run, and
        // only then is the thread released; counting down before runStartedJobs would let the
        // answers come in first.
        controller.resume();
        runStartedJobs();
        jobsAdded.countDown();
    }

    /**
     * Runs the jobs that the app started, as the system runs the job service for their intents
     */
    public static void runStartedJobs() {
        Intent job;
        // getNextStartedService removes each intent it returns, so the loop ends when the queue is
        // empty, and jobs started while another job runs are picked up too.
        while ((job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // A new service instance is built for each intent and started with flags 0 and start
            // id 1.
            Robolectric.buildService(JobService.class, job).create().startCommand(0, 1);
        }
    }
}
