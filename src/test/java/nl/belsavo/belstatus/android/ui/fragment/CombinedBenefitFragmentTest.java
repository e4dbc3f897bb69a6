package nl.belsavo.belstatus.android.ui.fragment;

import android.content.Intent;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity_;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitGiftActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

        assertEquals(CombinedBenefitGiftActivity_.class.getName(), StandInBackend.waitForNextStarted(tabs).getComponent().getClassName());
        assertTrue(backend.prefs.isCombinedBenefitGiftAlreadyShown.get());

        Views.click(tabs, "Aanvragen");
        Intent apply = StandInBackend.waitForNextStarted(tabs);
        assertEquals(CombinedBenefitChangeActivity_.class.getName(), apply.getComponent().getClassName());
        assertEquals(CombinedBenefitChangeActivity.Purpose.Apply, apply.getSerializableExtra("purpose"));
    }

    @Test
    public void aCustomerWithOnlyMobileIsToldThatTheBenefitNeedsHome() throws Exception {
        TabActivity tabs = TabScreens.open(backend, "jan.jansen").get();
        Views.click(tabs, "Voordeel");

        TabScreens.waitForText(tabs, "Neem thuis erbij");
    }
}
