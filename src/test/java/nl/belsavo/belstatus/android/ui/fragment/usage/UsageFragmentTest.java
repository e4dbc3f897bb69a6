/*
 * Checks the usage screen of the drawer home, opened with argument 0. One test waits for the
 * out-of-bundle cost header and the per-bundle data and minutes rows built from the server's
 * account. The other test empties the account's active bundles first and expects the card's empty
 * text. The tall h2000dp screen keeps the lower rows laid out so waitForText can find them.
 */
package nl.belsavo.belstatus.android.ui.fragment.usage;

import java.util.ArrayList;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The usage screen of the drawer home: its cost header and its usage cards
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UsageFragmentTest {

    /**
     * A new rule per test, so emptying the active list in one test leaves the other test's account
     * untouched.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theHeaderShowsTheCostsAndTheCardARowPerBundle() throws Exception {
        HomeActivity home = TabScreens.openDrawerHome(backend, "jan.jansen", 0);

        TabScreens.waitForText(home, "Kosten buiten bundel");
        TabScreens.waitForText(home, "€ 1,35");
        TabScreens.waitForText(home, "3,2 GB");
        TabScreens.waitForText(home, "95 min verbruikt");
    }

    @Test
    public void aCustomerWithoutBundlesSeesTheEmptyCard() throws Exception {
        // The active list has to be replaced before the screen opens, because the screen reads the
        // account during that first load.
        backend.server().store().account("jan.jansen").put("active", new ArrayList<Object>());
        HomeActivity home = TabScreens.openDrawerHome(backend, "jan.jansen", 0);

        TabScreens.waitForText(home, "Je hebt geen bundels");
    }
}
