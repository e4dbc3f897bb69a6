/*
 * Drives the startup end to end in one method. It starts the backend server, launches the splash
 * screen, answers the configuration picker the way a tap would, then follows each activity start
 * until none is left. Each activity is built and resumed before its own next start is read, so the
 * chain follows real navigation. The server is stopped in the finally block whatever fails.
 */
package nl.belsavo.belstatus.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import backend.BackendServer;

import com.crescentflare.dynamicappconfig.activity.ManageAppConfigActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, with Robolectric as the host: the backend stand-in on its
 * default port, the launcher screen under BaseApplication_, the debug configuration chosen on the
 * config screen, then the screens the startup opens. It prints the screen in front and writes its
 * picture to target/start-app.png. Not part of the test run (surefire's patterns skip the name):
 * mvn -B -q test-compile surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() runs the full create-to-resume cycle, so an activity the splash starts
            // during it is queued on its shadow.
            Activity splash = Robolectric.buildActivity(SplashActivity_.class, launch).setup().get();

            // A debug build first asks for the configuration: pick the first, as a user would
            Intent configChoice = shadowOf(splash).getNextStartedActivity();
            Activity configScreen = Robolectric.buildActivity(ManageAppConfigActivity.class, configChoice).setup().get();
            ListView configs = (ListView) shadowOf(configScreen).getContentView();
            // The click goes through the list's item click listener. The result code read next is
            // whatever that listener set on the screen.
            configs.performItemClick(configs.getChildAt(0), 0, 0);
            // Robolectric does not route results between separately built activities, so the
            // splash receives the result here, with no data Intent.
            shadowOf(splash).receiveResult(configChoice, shadowOf(configScreen).getResultCode(), null);

            // Each screen the startup opens comes to the front
            Activity front = splash;
            // The first start is read through StandInBackend.waitForNextStarted on the splash, and
            // each later one from the screen just built. The loop ends when a screen starts
            // nothing, leaving front at the last screen.
            for (Intent next = StandInBackend.waitForNextStarted(splash); next != null; next = shadowOf(front).getNextStartedActivity()) {
                // The class name is loaded by reflection and narrowed with asSubclass, so an
                // intent naming a non-Activity class fails here with ClassCastException.
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("Screen in front: " + front.getClass().getName());

            View root = front.getWindow().getDecorView();
            // Width and height come from the laid-out decor view. A zero size would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, and the target folder must exist or
            // the stream fails to open.
            File file = new File("target", "start-app.png");
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            // Stopping in finally frees the port even when a screen fails, so the next run can
            // bind it again.
            server.stop();
        }
    }
}
