/*
 * Tests the combined-benefit change screen against the backend store, logged in as the first of
 * two accounts in setUp. With an active benefit seeded on both accounts, the test swipes the card
 * pager to another card and selects it. Confirming must open the confirm screen with the Change
 * purpose and finish the change screen. The server must then record the new promotion on the
 * second account. Without a benefit, the screen only shows the empty message and no cards.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardContainerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CombinedBenefitChangeActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Every test starts logged in, so the screen can load that account's benefit.
     */
    @Before
    public void setUp() throws Exception {
        backend.logIn("sanne.mobiel", "Welkom123");
    }

    @Test
    public void anActiveBenefitIsChangedForAnother() throws Exception {
        // Seeds the server store directly before the screen is built, so the screen's first load
        // already sees an active benefit.
        registerBenefit("INVOICE_DISCOUNT");
        CombinedBenefitChangeActivity activity = Robolectric.buildActivity(CombinedBenefitChangeActivity_.class,
                CombinedBenefitChangeActivity_.intent(RuntimeEnvironment.getApplication()).purpose(CombinedBenefitChangeActivity.Purpose.Change).get()).setup().get();
        View content = activity.findViewById(R.id.activity_combined_benefit_change_content);
        // Cards arrive from a background call, so the test waits for at least one before reading
        // labels.
        waitFor(() -> !findAll(content, CardContainerView.class).isEmpty());
        // With an active benefit the screen offers the change action and not the request one.
        assertTrue(texts(content).contains("Wijzigen"));
        assertFalse(texts(content).contains("Aanvragen"));

        // The second card, the sports package, is chosen instead of the current discount
        findAll(content, ViewPager.class).get(0).setCurrentItem(1, false);
        waitFor(() -> texts(content).contains("Sportpakket"));
        List<CardContainerView> cards = findAll(content, CardContainerView.class);
        // The pager may hold cards of several pages, so the label picks the card to click.
        for (CardContainerView card : cards) {
            if (texts(card).contains("Sportpakket")) {
                card.performClick();
            }
        }
        click(content, "Wijzigen");
        Intent[] confirm = new Intent[1];
        // Assigning inside the lambda keeps the intent that getNextStartedActivity consumes.
        waitFor(() -> (confirm[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CombinedBenefitConfirmActivity_.class.getName(), confirm[0].getComponent().getClassName());
        assertEquals(CombinedBenefitChangeActivity.Purpose.Change, confirm[0].getSerializableExtra("purpose"));
        assertTrue(activity.isFinishing());
        // The change is checked on the second account's record in the store, not on the logged-in
        // one.
        assertEquals("FOX", benefitOf("sanne.thuis").get("currentVamoPromotion"));
    }

    @Test
    public void withoutABenefitThereIsNothingToChange() throws Exception {
        CombinedBenefitChangeActivity activity = Robolectric.buildActivity(CombinedBenefitChangeActivity_.class,
                CombinedBenefitChangeActivity_.intent(RuntimeEnvironment.getApplication()).purpose(CombinedBenefitChangeActivity.Purpose.Change).get()).setup().get();
        View content = activity.findViewById(R.id.activity_combined_benefit_change_content);
        waitFor(() -> texts(content).contains("Je hebt nog geen voordeel om te wijzigen."));
        assertTrue(findAll(content, CardContainerView.class).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> benefitOf(String username) {
        // Returns the map held in the server store, so puts on it change what the server answers
        // afterwards.
        return (Map<String, Object>) backend.server().store().account(username).get("combinedBenefit");
    }

    /**
     * Both accounts get the same status and promotion before the screen loads.
     */
    private void registerBenefit(String promotion) {
        for (String username : new String[] {"sanne.mobiel", "sanne.thuis"}) {
            benefitOf(username).put("vamoStatus", "ACTIVE");
            benefitOf(username).put("currentVamoPromotion", promotion);
        }
    }
}
