/*
 * Starts SplashActivity_ with the StandInBackend rule in place and checks the screen it moves on
 * to when the server reports an error. Each test then builds that screen and presses its button.
 * startUp builds the splash activity from an Intent and waits, through
 * StandInBackend.waitForNextStarted, for the activity it starts. Views finds and clicks views by
 * their text, so the tests press the same buttons a user would.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.error.ErrorManager_;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.BlockErrorActivity_;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoUnexpectedException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that the start of the app shows for the errors of the server
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private static Intent startUp(Intent intent) throws Exception {
        return StandInBackend.waitForNextStarted(Robolectric.buildActivity(SplashActivity_.class, intent).setup().get());
    }

    private static Intent startUp() throws Exception {
        // A plain start passes only FLAG_ACTIVITY_NO_HISTORY. The retry test instead passes the
        // Intent the error screen started, extras and flags included.
        return startUp(new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }

    @Test
    public void maintenanceGivesTheBlockScreen() throws Exception {
        // ecareClosed makes the startup end on the block screen with the MAINTENANCE code.
        backend.server().store().settings.put("ecareClosed", true);

        Intent block = startUp();
        assertEquals(BlockErrorActivity_.class.getName(), block.getComponent().getClassName());
        assertEquals(ErrorCode.MAINTENANCE, block.getSerializableExtra("errorCode"));
        Activity blockScreen = Robolectric.buildActivity(BlockErrorActivity_.class, block).setup().get();
        assertNotNull(Views.findByText(Views.root(blockScreen), blockScreen.getString(R.string.error_maintenance_action)));
    }

    @Test
    public void aBlockedVersionGivesTheBlockScreenWithTheStoreLink() throws Exception {
        // A minimum version above the app's own makes the startup end with VERSION_BLOCKED.
        backend.server().store().settings.put("minimumAppVersion", "99.0.0");

        Intent block = startUp();
        assertEquals(ErrorCode.VERSION_BLOCKED, block.getSerializableExtra("errorCode"));
        Activity blockScreen = StandInBackend.show(block, BlockErrorActivity_.class, RuntimeEnvironment.getApplication().getString(R.string.error_version_blocked_action));
        Views.click(blockScreen, blockScreen.getString(R.string.error_version_blocked_action));
        // The action button opens the store page for the app's package.
        assertEquals("market://details?id=nl.belsavo.belstatus", shadowOf(blockScreen).getNextStartedActivity().getDataString());
    }

    @Test
    public void theErrorScreenStartsTheAppAgain() throws Exception {
        // This is the Intent that ErrorManager gives for an unexpected error when both flags are
        // true.
        Intent error = ErrorManager_.getInstance_(RuntimeEnvironment.getApplication()).handleGenericError(new BelsavoUnexpectedException(), true, true);
        Activity errorScreen = Robolectric.buildActivity(ErrorActivity_.class, error).setup().get();
        Views.click(errorScreen, errorScreen.getString(R.string.error_retry_action));

        // The retry button starts the splash again. Started from that Intent, the splash ends on
        // the login screen.
        Intent retry = StandInBackend.waitForNextStarted(errorScreen);
        assertEquals(SplashActivity_.class.getName(), retry.getComponent().getClassName());
        assertEquals(CredentialsLoginActivity_.class.getName(), startUp(retry).getComponent().getClassName());
    }
}
