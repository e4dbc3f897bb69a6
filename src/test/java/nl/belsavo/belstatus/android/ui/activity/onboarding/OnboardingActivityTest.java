/*
 * Checks that the onboarding tour appears on the first start with a stored automatic login, and
 * not on the next start. startUp launches the splash screen and returns the intent it starts. The
 * onboarding version recorded in the StandInBackend rule's preferences is what the second start
 * finds.
 */
package nl.belsavo.belstatus.android.ui.activity.onboarding;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Starts the app with the stored login, and gives the screen it goes to
     */
    private Intent startUp() throws Exception {
        // The splash is built anew on every call, from an intent that carries only
        // FLAG_ACTIVITY_NO_HISTORY.
        Intent restart = new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return StandInBackend.waitForNextStarted(Robolectric.buildActivity(SplashActivity_.class, restart).setup().get());
    }

    @Test
    public void theTourShowsOncePerVersionThenTheTabs() throws Exception {
        // loginAuto, together with the stored username and password, lets the splash log in
        // without the login screen.
        backend.prefs.edit().loginAuto.put(true).username.put("petra.prepaid").password.put("Welkom123").apply();

        Intent tour = startUp();
        assertEquals(OnboardingActivity_.class.getName(), tour.getComponent().getClassName());
        // Showing the tour records the current ONBOARDING_VERSION in the preferences.
        assertEquals(AppDefinitions.ONBOARDING_VERSION, backend.prefs.onboardingVersion.get());
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity_.class, tour).setup().get();
        Views.click(onboarding, "Aan de slag");
        // "Aan de slag" leaves the tour for the tabs.
        assertEquals(TabActivity_.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());

        // With the version already recorded, the same start must go straight to the tabs.
        assertEquals(TabActivity_.class.getName(), startUp().getComponent().getClassName());
    }
}
