/*
 * Opens the drawer home with argument 3 and waits until the contract period, the bundles heading
 * and a bundle price have all rendered from the backend's data. The h2000dp qualifier makes the
 * screen 2000dp tall, so rows further down are laid out and can be found by their text.
 */
package nl.belsavo.belstatus.android.ui.fragment.subscription;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.home.HomeActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The subscription screen of the drawer home
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SubscriptionFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theContractShowsWithItsPeriodAndBundles() throws Exception {
        HomeActivity home = TabScreens.openDrawerHome(backend, "jan.jansen", 3);

        TabScreens.waitForText(home, "04-2025 t/m 04-2027");
        TabScreens.waitForText(home, "Bundels");
        TabScreens.waitForText(home, "€ 20,00");
    }
}
