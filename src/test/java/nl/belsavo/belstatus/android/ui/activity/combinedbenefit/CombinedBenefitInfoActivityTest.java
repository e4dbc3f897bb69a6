/*
 * Checks that the combined-benefit info screen shows its title, opens its conditions link as a
 * VIEW intent for the browser, and finishes when it is closed. The screen needs no login, so there
 * is no setup step.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombinedBenefitInfoActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theInfoOpensItsWebLinkInTheBrowserAndCloses() throws Exception {
        // The activity is built and resumed directly, with no extras.
        CombinedBenefitInfoActivity activity = Robolectric.buildActivity(CombinedBenefitInfoActivity_.class).setup().get();
        View content = activity.findViewById(R.id.activity_combined_benefit_info_content);
        assertTrue(texts(content).contains("Voordeel met mobiel en thuis"));

        click(content, "Lees de voorwaarden");
        // The link leaves the app, so its effect is seen only as the started intent.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The exact data string is compared, so any change to the link target breaks this
        // assertion.
        assertEquals("https://www.belsavo.example/combivoordeel", browser.getDataString());

        click(content, "Sluiten");
        // Closing only asks the activity to finish, which Robolectric reports through isFinishing.
        assertTrue(activity.isFinishing());
    }
}
