/*
 * Covers the usage card on the mobile tab in three states. The first is loaded, with bundle names
 * and what is left or used. The second is an account whose active bundle list is emptied, which
 * shows the empty text. The third is a failed load: the user is logged in and the server is then
 * stopped, and the header shows an error while the card never leaves loading. The card is found by
 * its class in the view tree to read isLoading directly.
 */
package nl.belsavo.belstatus.android.ui.view.mobilesummary;

import java.util.ArrayList;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The usage card of the mobile tab and the header above it
 */
@RunWith(RobolectricTestRunner.class)
public class UsageSummaryViewTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theCardLoadsAndThenShowsTheBundlesWithWhatIsLeft() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();

        TabScreens.waitForText(tabs, "5 GB + onbeperkt bellen");
        TabScreens.waitForText(tabs, "3,2 GB");
        TabScreens.waitForText(tabs, "12 sms verbruikt");
        // After the texts appear, the card must also report that it is no longer loading, so stale
        // loading state with visible rows would fail here.
        assertFalse(Views.find(Views.root(tabs), UsageSummaryView.class).isLoading());
    }

    @Test
    public void aCustomerWithoutBundlesSeesThatInTheCard() throws Exception {
        backend.server().store().account("jan.jansen").put("active", new ArrayList<Object>());
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();

        TabScreens.waitForText(tabs, "Je hebt geen bundels");
    }

    @Test
    public void aFailedLoadShowsTheErrorInTheHeaderAndInTheCardThatNeverLoaded() throws Exception {
        // Logging in first leaves a valid session behind, so the tab activity opens normally;
        // stopping the server afterwards makes every data request fail.
        backend.logIn("jan.jansen", "Welkom123");
        backend.server().stop();
        TabActivity tabs = Robolectric.buildActivity(TabActivity_.class).setup().get();

        TabScreens.waitForText(tabs, "Je gegevens kunnen nu niet worden geladen");
        TabScreens.waitForText(tabs, "Niet geladen");
        // No load ever completed, so the card stays in its loading state while the header carries
        // the error text.
        assertTrue(Views.find(Views.root(tabs), UsageSummaryView.class).isLoading());
    }
}
