/*
 * Tests of the combined benefit tab, each opened from the tab screen by clicking its label. A
 * linked account that qualifies sees the apply prompt and has the gift screen started, which sets
 * a preference. Its apply button then starts the change screen with the Apply purpose. A
 * mobile-only account is shown a different text. Accounts whose stored benefit is set to active
 * get an add-number path whose overlay closes as cancelled.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import java.util.Map;

import nl.belsavo.belstatus.R;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity_;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitGiftActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The combined benefit tab
 */
@RunWith(RobolectricTestRunner.class)
public class CombinedBenefitFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void aLinkedCustomerWhoCanHaveTheBenefitGetsTheGiftOnceAndCanApply() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "sanne.mobiel").get();
        Views.click(tabs, "Voordeel");
        TabScreens.waitForText(tabs, "Vraag je voordeel aan");

        // The first screen started once the tab has loaded is the gift screen.
        assertEquals(CombinedBenefitGiftActivity_.class.getName(), StandInBackend.waitForNextStarted(tabs).getComponent().getClassName());
        // The preference is already set when the gift screen starts, recording that it was shown.
        assertTrue(backend.prefs.isCombinedBenefitGiftAlreadyShown.get());

        Views.click(tabs, "Aanvragen");
        Intent apply = StandInBackend.waitForNextStarted(tabs);
        assertEquals(CombinedBenefitChangeActivity_.class.getName(), apply.getComponent().getClassName());
        // The purpose travels as a serializable extra and is compared by equality with the enum
        // constant.
        assertEquals(CombinedBenefitChangeActivity.Purpose.Apply, apply.getSerializableExtra("purpose"));
    }

    @Test
    public void aCustomerWithOnlyMobileIsToldThatTheBenefitNeedsHome() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();
        Views.click(tabs, "Voordeel");

        TabScreens.waitForText(tabs, "Neem thuis erbij");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anActiveBenefitExplainsAddingANumberAndOffersAReadableChange() throws Exception {
        // Both accounts' stored benefit is changed before any screen opens, so the first load
        // already sees the active state.
        for (String username : new String[] {"sanne.mobiel", "sanne.thuis"}) {
            Map<String, Object> benefit = (Map<String, Object>) backend.server().store().account(username).get("combinedBenefit");
            benefit.put("vamoStatus", "ACTIVE");
            benefit.put("currentVamoPromotion", "INVOICE_DISCOUNT");
        }
        TabActivity tabs = TabScreens.open(backend, "sanne.mobiel").get();
        Views.click(tabs, "Voordeel");
        TabScreens.waitForText(tabs, "Nummer toevoegen");

        // The banner's link reads on the banner's primary background
        assertEquals(ContextCompat.getColor(tabs, R.color.textInverted), Views.findByText(Views.root(tabs), "Wijzigen").getCurrentTextColor());

        Views.click(tabs, "Nummer toevoegen");
        // The info button starts an overlay, which is shown as OverlayViewActivity_ and only its
        // first text is checked.
        Activity info = StandInBackend.show(StandInBackend.waitForNextStarted(tabs), OverlayViewActivity_.class, "Terug");
        assertTrue(Views.texts(Views.root(info)).get(0).startsWith("Wil je ook dubbele data op een ander mobiel nummer?"));
        Views.click(info, "Terug");
        // The back button on the overlay finishes it with RESULT_CANCELED.
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(info).getResultCode());
    }
}
