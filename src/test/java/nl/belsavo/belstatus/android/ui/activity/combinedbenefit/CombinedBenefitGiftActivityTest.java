package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardContainerView;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CombinedBenefitGiftActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("sanne.mobiel", "Welkom123");
    }

    @Test
    public void theUnwrappedGiftLeadsToChoosingTheBenefitToApplyFor() throws Exception {
        CombinedBenefitGiftActivity gift = Robolectric.buildActivity(CombinedBenefitGiftActivity_.class).setup().get();
        click(gift.findViewById(R.id.activity_combined_benefit_gift_content), "Uitpakken");
        for (int i = 0; i < 20 && !gift.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(gift.isFinishing());
        Intent apply = shadowOf(gift).getNextStartedActivity();
        assertEquals(CombinedBenefitChangeActivity_.class.getName(), apply.getComponent().getClassName());
        assertEquals(CombinedBenefitChangeActivity.Purpose.Apply, apply.getSerializableExtra("purpose"));

        // The linked customer without a benefit chooses one of the cards
        CombinedBenefitChangeActivity change = Robolectric.buildActivity(CombinedBenefitChangeActivity_.class, apply).setup().get();
        View changeContent = change.findViewById(R.id.activity_combined_benefit_change_content);
        waitFor(() -> !findAll(changeContent, CardContainerView.class).isEmpty());
        assertTrue(texts(changeContent).contains("Aanvragen"));
        findAll(changeContent, CardContainerView.class).get(0).performClick();
        click(changeContent, "Aanvragen");
        Intent personalData = shadowOf(change).getNextStartedActivity();
        assertEquals(CombinedBenefitPersonalDataActivity_.class.getName(), personalData.getComponent().getClassName());
        assertEquals(CombinedBenefitType.InvoiceDiscount, personalData.getSerializableExtra("changeBenefitType"));
    }
}
