/*
 * Checks the cost overview for both the mobile and the home tab. Each test logs in a different
 * customer, opens the cost screen with the matching flag, waits until the total is shown, and then
 * looks up expected texts anywhere in the view tree.
 */
package nl.belsavo.belstatus.android.ui.activity.cost;

import android.app.Activity;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.utility.TextUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * The costs so far, as the mobile and home tabs open them: the total, the fixed costs, and the
 * details of the extra costs
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CostActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Opens the screen with the residential flag and blocks until the given total appears. Callers
     * therefore always assert against loaded data; if the total never matches, waitFor is where
     * the test fails.
     */
    private static Activity costs(boolean residential, String total) throws Exception {
        final Activity costs = Robolectric.buildActivity(CostActivity_.class, CostActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(residential).get()).setup().get();
        StandInBackend.waitFor(() -> Views.findByText(Views.root(costs), total) != null);
        return costs;
    }

    @Test
    public void theMobileCostsShowTheOverviewAndItsDetails() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // The mobile amounts are written out in the shown currency format, including the euro sign
        // and the comma.
        Activity costs = costs(false, "€ 23,85");

        assertNotNull(Views.findByText(Views.root(costs), "€ 22,50"));
        assertNotNull(Views.findByText(Views.root(costs), "Bellen naar 0900-nummers"));
    }

    @Test
    public void theHomeCostsAddCallsAndVideosToThePackage() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
        // The home amounts go through the app's own currency formatter, so the expected text
        // follows its formatting.
        Activity costs = costs(true, TextUtil.numberToCurrency(8286));

        assertNotNull(Views.findByText(Views.root(costs), TextUtil.numberToCurrency(7250)));
        assertNotNull(Views.findByText(Views.root(costs), "Films en series"));
    }
}
