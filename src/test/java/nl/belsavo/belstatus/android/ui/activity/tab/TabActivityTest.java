/*
 * Robolectric tests of the tab screen reached after login. Each test logs an account in through
 * the StandInBackend rule, opens the tab activity with TabScreens.open, and checks which fragment
 * and tab-bar index are shown. Texts are awaited with waitForText rather than read at once,
 * because the usage, invoice and subscription figures arrive from calls that answer later. The
 * last two tests drive the activity's lifecycle through the ActivityController with recreate and
 * pause/resume, and check what survives or reloads.
 */
package nl.belsavo.belstatus.android.ui.activity.tab;

import android.app.Activity;

import java.util.Map;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.fragment.MobileSummaryFragment;
import nl.belsavo.belstatus.android.ui.fragment.ResidentialSummaryFragment;
import nl.belsavo.belstatus.android.ui.fragment.SettingsFragment;
import nl.belsavo.belstatus.android.ui.widget.CustomTabBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /**
     * A new rule instance per test gives each test its own backend; TabScreens.open logs in
     * against it, and the last test edits its store directly.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void aMobileCustomerSeesUsageInvoicesAndSubscriptionOnTheMobileTab() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();

        assertTrue(TabScreens.shownTab(tabs) instanceof MobileSummaryFragment);
        // Index 0 is expected for this account while the home account below expects 1, so the
        // starting tab depends on who is logged in.
        assertEquals(0, Views.find(Views.root(tabs), CustomTabBar.class).getSelectedTab());
        TabScreens.waitForText(tabs, "95 min verbruikt");
        TabScreens.waitForText(tabs, "€ 23,85");
        TabScreens.waitForText(tabs, "Bundels wijzigen");
    }

    @Test
    public void aHomeCustomerOpensOnTheHomeTab() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "henk.thuis").get();

        assertTrue(TabScreens.shownTab(tabs) instanceof ResidentialSummaryFragment);
        assertEquals(1, Views.find(Views.root(tabs), CustomTabBar.class).getSelectedTab());
        TabScreens.waitForText(tabs, "36 minuten, 12 seconden");
    }

    @Test
    public void aHomeCustomerIsAskedToLinkAMobileAccountOnTheMobileTab() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "henk.thuis").get();
        // Tabs are clicked by their visible label, so this must match the tab bar's text exactly.
        Views.click(tabs, "Mobiel");

        assertTrue(TabScreens.shownTab(tabs) instanceof MobileSummaryFragment);
        TabScreens.waitForText(tabs, "Koppel je mobiele account om je verbruik te zien.");
        TabScreens.waitForText(tabs, "Account koppelen");

        Views.click(tabs, "Meer informatie");
        // The info link starts another screen; its intent is shown as the overlay activity, and
        // only its first text is checked.
        Activity info = StandInBackend.show(StandInBackend.waitForNextStarted(tabs), OverlayViewActivity_.class, "Sluiten");
        assertTrue(Views.texts(Views.root(info)).get(0).startsWith("Koppel je mobiele account aan dit account."));
    }

    @Test
    public void theChosenTabIsKeptWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<TabActivity_> controller = TabScreens.open(backend, "jan.jansen");
        Views.click(controller.get(), "Instellingen");
        assertTrue(TabScreens.shownTab(controller.get()) instanceof SettingsFragment);

        // recreate destroys and rebuilds the activity with its saved state, as on a configuration
        // change; index 3 coming back shows the chosen tab is carried through that state.
        TabActivity tabs = controller.recreate().get();
        assertEquals(3, Views.find(Views.root(tabs), CustomTabBar.class).getSelectedTab());
        assertTrue(TabScreens.shownTab(tabs) instanceof SettingsFragment);
    }

    @Test
    public void aResumeLoadsTheUsageFromTheServerAgain() throws Exception {
        ActivityController<TabActivity_> controller = TabScreens.open(backend, "jan.jansen");
        TabScreens.waitForText(controller.get(), "95 min verbruikt");

        ((Map<String, Object>) backend.server().store().account("jan.jansen").get("usage")).put("voice", 120);
        // The stored voice usage was raised to 120 just above; only a fresh fetch on resume can
        // turn the shown 95 into 120.
        controller.pause().resume();
        TabScreens.waitForText(controller.get(), "120 min verbruikt");
    }
}
