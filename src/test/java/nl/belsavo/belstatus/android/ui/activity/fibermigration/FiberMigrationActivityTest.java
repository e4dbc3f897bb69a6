package nl.belsavo.belstatus.android.ui.activity.fibermigration;

import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.TextLinkView;
import nl.belsavo.belstatus.android.ui.view.fibermigration.FiberMigrationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FiberMigrationActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
    }

    @Test
    public void theUpgradeIsPlannedOnTheFirstDayOfferedAfterTheFaq() throws Exception {
        FiberMigrationActivity activity = Robolectric.buildActivity(FiberMigrationActivity_.class).setup().get();
        FiberMigrationView content = (FiberMigrationView) activity.findViewById(R.id.activity_fiber_migration);
        // The available days load asynchronously; a selected date shows that the picker is filled.
        waitFor(() -> content.getSelectedDate() != null);

        // The questions, and their overlay with more information
        findAll(content, TextLinkView.class).get(0).performClick();
        Intent faq = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiberMigrationFAQActivity_.class.getName(), faq.getComponent().getClassName());
        FiberMigrationFAQActivity faqActivity = Robolectric.buildActivity(FiberMigrationFAQActivity_.class, faq).setup().get();
        // The first link in the FAQ opens the overlay with the answer text.
        findAll(faqActivity.findViewById(R.id.activity_fiber_migration_faq), TextLinkView.class).get(0).performClick();
        Intent overlay = shadowOf(faqActivity).getNextStartedActivity();
        assertEquals(OverlayViewActivity_.class.getName(), overlay.getComponent().getClassName());
        View overlayContent = Robolectric.buildActivity(OverlayViewActivity_.class, overlay).setup().get().findViewById(R.id.activity_overlay_content);
        assertTrue(texts(overlayContent).contains("Een monteur is niet nodig. Je krijgt een nieuw modem thuis."));
        assertTrue(texts(overlayContent).contains("Sluiten"));

        // Confirming plans the upgrade on the chosen day on the server, then the completed screen
        // follows
        String chosenDay = new SimpleDateFormat("yyyy-MM-dd").format(content.getSelectedDate());
        findAll(content, ButtonView.class).get(0).performClick();
        // A one-element array lets the lambda store the captured intent, since locals it uses must
        // be effectively final.
        Intent[] completed = new Intent[1];
        // Each poll takes the next started intent, so the one that ends the wait is kept for the
        // asserts below.
        waitFor(() -> (completed[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(FiberMigrationCompletedActivity_.class.getName(), completed[0].getComponent().getClassName());
        assertEquals(chosenDay, fiberOf("henk.thuis").get("planDate"));

        // Back to the home tab from there
        FiberMigrationCompletedActivity completedActivity = Robolectric.buildActivity(FiberMigrationCompletedActivity_.class, completed[0]).setup().get();
        findAll(completedActivity.findViewById(R.id.activity_fiber_migration_completed), ButtonView.class).get(0).performClick();
        Intent tabs = shadowOf(completedActivity).getNextStartedActivity();
        assertEquals(TabActivity_.class.getName(), tabs.getComponent().getClassName());
        // Tab 1 is the home tab that the completed screen returns to, and that screen finishes
        // itself.
        assertEquals(1, tabs.getIntExtra("keySelectedTab", -1));
        assertTrue(completedActivity.isFinishing());
    }

    @Test
    public void thePickerOpensOnThePlannedUpgradeDayInItsMonthAndNamesIt() throws Exception {
        // Planned in a later month than the one the picker opens on
        LocalDate planned = LocalDate.now().plusDays(50);
        // getDayOfWeek values 6 and 7 are Saturday and Sunday, so the date moves forward to a
        // weekday; 50 days ahead always lies in a later month than the current one.
        while (planned.getDayOfWeek().getValue() > 5) {
            planned = planned.plusDays(1);
        }
        fiberOf("henk.thuis").put("planDate", planned.toString());
        FiberMigrationActivity activity = Robolectric.buildActivity(FiberMigrationActivity_.class).setup().get();
        FiberMigrationView content = (FiberMigrationView) activity.findViewById(R.id.activity_fiber_migration);
        waitFor(() -> content.getSelectedDate() != null);

        // Parsing gives midnight in the default time zone, which the selected date must equal
        // exactly.
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse(planned.toString());
        assertEquals(day, content.getSelectedDate());
        Locale dutch = new Locale("nl", "NL");
        String month = new SimpleDateFormat("MMMM, yyyy", dutch).format(day);
        // The Dutch month name is lowercase in SimpleDateFormat output, so the first letter is
        // raised to match the shown header.
        assertTrue(texts(content).contains(month.substring(0, 1).toUpperCase() + month.substring(1)));
        assertTrue(texts(content).contains(new SimpleDateFormat("EEEE, dd MMMM", dutch).format(day)));
        // Once a plan date exists, the placeholder text for no chosen date must be gone.
        assertFalse(texts(content).contains("Geen datum gekozen"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> fiberOf(String username) {
        return (Map<String, Object>) backend.server().store().account(username).get("fiber");
    }
}
