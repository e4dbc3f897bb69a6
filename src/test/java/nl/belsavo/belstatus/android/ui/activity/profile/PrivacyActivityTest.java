/*
 * Checks the privacy settings. On the mobile side they load from the StandInBackend rule's server
 * store, and changing a switch enables saving. The save must reach the store before a confirmation
 * overlay opens. On the home side the screen finishes at once. The cell helper climbs from a label
 * to its switch cell, whose selected state holds the setting.
 */
package nl.belsavo.belstatus.android.ui.activity.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Map;
import java.util.concurrent.Callable;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theMobilePrivacySettingsLoadAndAChangeIsSaved() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();
        Views.click(tabs, "Instellingen");
        TabScreens.waitForText(tabs, "Privacy");
        Views.click(tabs, "Privacy");
        Intent opened = StandInBackend.waitForNextStarted(tabs);
        // The isResidential extra must be false. Because the default is true, a missing extra
        // fails the check.
        assertFalse(opened.getBooleanExtra("isResidential", true));
        Activity privacy = TabScreens.start(opened).get();

        TabScreens.waitForText(privacy, "Verkeersgegevens");
        // Before anything changes, e-mail is on, letter is off and "Opslaan" is disabled.
        assertTrue(cell(privacy, "E-mail").isSelected());
        assertFalse(cell(privacy, "Brief").isSelected());
        assertFalse(Views.findByText(Views.root(privacy), "Opslaan").isEnabled());

        Views.click(privacy, "Brief");
        assertTrue(cell(privacy, "Brief").isSelected());
        Views.click(privacy, "Opslaan");

        // The map is fetched once and then polled, so the save must update that same map in place.
        final Map<?, ?> stored = (Map<?, ?>) backend.server().store().account("jan.jansen").get("privacy");
        StandInBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Boolean.TRUE.equals(stored.get("letterOptInOutStatus"));
            }
        });
        // The confirmation overlay opens after the save, and the e-mail setting must still be
        // TRUE.
        assertEquals(OverlayViewActivity_.class.getName(), StandInBackend.waitForNextStarted(privacy).getComponent().getClassName());
        assertEquals(Boolean.TRUE, stored.get("emailOptInOutStatus"));
    }

    @Test
    public void theHomePrivacyScreenClosesAtOnce() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
        // The home screen is built with isResidential true, and no backend data is awaited.
        Activity privacy = Robolectric.buildActivity(PrivacyActivity_.class, new Intent().putExtra("isResidential", true)).setup().get();

        assertTrue(privacy.isFinishing());
    }

    /**
     * Walks up from the label to the enclosing SwitchCellView. The label must sit inside one.
     */
    private static SwitchCellView cell(Activity activity, String label) {
        View view = Views.findByText(Views.root(activity), label);
        while (!(view instanceof SwitchCellView)) {
            view = (View) view.getParent();
        }
        return (SwitchCellView) view;
    }
}
