/*
 * Robolectric test that sends the boot broadcast, the install-referrer broadcast and a job intent
 * to the application, then checks what each registered component does with it. A shadow replaces
 * Analytics.processReferrer, so the referrer intent is recorded instead of handled by the library.
 * instrumentedPackages is needed for Robolectric to shadow a class outside the Android SDK. The
 * three steps run in one method and share the application's files directory.
 */
package nl.belsavo.belstatus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.adobe.mobile.Analytics;

import java.io.File;

import nl.belsavo.belstatus.android.job.messages.DownloadMessagesJob;
import nl.belsavo.belstatus.android.service.BootReceiver;
import nl.belsavo.belstatus.android.service.JobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The receivers and the job service as the manifest registers them, reached by their intents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundComponentsTest.RecordingAnalytics.class, instrumentedPackages = "com.adobe.mobile")
public class BackgroundComponentsTest {

    @Implements(value = Analytics.class, isInAndroidSdk = false)
    public static class RecordingAnalytics {
        /**
         * Static, so the assertion can read what the shadowed call received from the receiver.
         */
        static Intent referrer;

        @Implementation
        protected static void processReferrer(Context context, Intent intent) {
            referrer = intent;
        }
    }

    @Test
    public void bootReferrerAndJobIntentsReachTheirComponents() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File pdf = new File(application.getFilesDir(), "externalpdf/factuur.pdf");
        pdf.getParentFile().mkdirs();
        // createNewFile returns false if the file is left over from an earlier run, which fails
        // the test here instead of at the later check.
        assertTrue(pdf.createNewFile());

        // After a reboot the intermediate PDF files are gone
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Checks that the manifest resolves the boot action to BootReceiver before the broadcast
        // is sent.
        assertEquals(BootReceiver.class.getName(), application.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        application.sendBroadcast(boot);
        // Broadcasts are delivered on the main looper. Until it is idled the receiver has not run,
        // and the file would still exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pdf.exists());

        // The install referrer goes to the analytics library as it came
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test");
        application.sendBroadcast(install);
        shadowOf(Looper.getMainLooper()).idle();
        // The extra arrives unchanged because the shadow stored the very intent the receiver
        // passed on.
        assertEquals("utm_source=test", RecordingAnalytics.referrer.getStringExtra("referrer"));

        // A job's intent names the registered service, which stays sticky for restarts without one
        Intent job = DownloadMessagesJob.newInstance(application);
        assertNotNull(application.getPackageManager().resolveService(job, 0));
        JobService service = Robolectric.buildService(JobService.class, job).create().get();
        // A null intent mimics a restart that has lost its original intent, and the service must
        // still answer START_STICKY.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
    }
}
