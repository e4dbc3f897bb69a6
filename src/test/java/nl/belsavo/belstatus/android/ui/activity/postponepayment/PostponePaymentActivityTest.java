/*
 * Runs the postpone-payment screen under Robolectric for a residential account and a mobile
 * account. The first test goes from the postpone button on the invoices screen to the postpone
 * screen and collects the date cells from its view tree. It checks that a disabled cell cannot be
 * picked while an enabled one can. Confirming through the dialog must start the overlay screen and
 * leave an agreement in the server's store whose billing day matches both the picked cell and the
 * overlay text. The second test opens the screen directly for a mobile account and checks only
 * that an agreement is stored. Cells are picked with real touch events, which a disabled view
 * ignores.
 */
package nl.belsavo.belstatus.android.ui.activity.postponepayment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.invoice.InvoicesActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.DatePickerCellView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Postponing the payment of the overdue home invoices, from the invoices screen: only a date that
 * the server offers can be picked and confirmed
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostponePaymentActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Walks the view tree depth first, in child order, so the list holds the cells in layout
     * order; a cell's own children are not searched.
     */
    private static void collectDates(View view, List<DatePickerCellView> dates) {
        if (view instanceof DatePickerCellView) {
            dates.add((DatePickerCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectDates(((ViewGroup) view).getChildAt(i), dates);
            }
        }
    }

    /**
     * Taps the view with a finger, which (unlike performClick) a disabled view ignores
     */
    private static void tap(View view) {
        // Both events share the down time, and the up event comes 50 ms later at the same point
        // (1, 1) inside the view, which makes a tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts its click to the main looper on the up event instead of running it at once,
        // so the looper is idled for the click to take effect before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onlyAnOfferedDateIsTakenAndConfirmed() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
        final Activity invoices = Robolectric.buildActivity(InvoicesActivity_.class, InvoicesActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(true).get()).setup().get();
        // The click below needs the button to exist, so the test first waits until a view with its
        // text is found.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(invoices), "Later betalen") != null);
        Views.click(invoices, "Later betalen");
        // Clicking the button only records the started intent; the next step builds the postpone
        // screen from it, after the intent's target has been checked.
        Intent request = StandInBackend.waitForNextStarted(invoices);
        assertEquals(PostponePaymentActivity_.class.getName(), request.getComponent().getClassName());
        final Activity postpone = Robolectric.buildActivity(PostponePaymentActivity_.class, request).setup().get();
        // Cells are collected only after the heading text is found, so the list below is not taken
        // from a screen that is still empty.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(postpone), "Kies een datum") != null);

        List<DatePickerCellView> dates = new ArrayList<>();
        collectDates(Views.root(postpone), dates);
        DatePickerCellView refused = null;
        DatePickerCellView offered = null;
        // Takes the first enabled cell as offered and the first disabled one as refused; for cells
        // that are enabled, disabled, enabled, this gives the first and the second. The test needs
        // at least one cell of each kind, or tap gets null.
        for (DatePickerCellView date : dates) {
            if (date.isEnabled() && offered == null) {
                offered = date;
            } else if (!date.isEnabled() && refused == null) {
                refused = date;
            }
        }

        // A date outside the offered ones is not taken, so there is nothing to confirm
        tap(refused);
        // The no-date text is still shown after the refused cell is tapped.
        assertNotNull(Views.findByText(Views.root(postpone), "Geen datum gekozen"));
        Views.click(postpone, "Bevestigen");
        // No dialog has been shown in this test, so without a date the confirm button opened
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());

        tap(offered);
        assertNull(Views.findByText(Views.root(postpone), "Geen datum gekozen"));
        // With a date picked, the confirm button opens an alert dialog, and its positive button
        // sends the agreement.
        Views.click(postpone, "Bevestigen");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The overlay is started once the postponement has been accepted.
        Intent success = StandInBackend.waitForNextStarted(postpone);
        assertEquals(OverlayViewActivity_.class.getName(), success.getComponent().getClassName());
        // The overlay text contains the account's e-mail address.
        assertTrue(success.getStringExtra("markdownText").contains("henk@mail.example"));
        // The day picked is the day the confirmation names and the backend records
        String billingDate = (String) ((Map<String, Object>) backend.server().store().account("henk.thuis").get("agreement")).get("billingDate");
        // The stored billing date is yyyy-MM-dd, so the day starts at index 8. Parsing drops a
        // leading zero, so a day part 07 becomes 7, as the cell shows it.
        String day = String.valueOf(Integer.parseInt(billingDate.substring(8)));
        // The first text in the cell is its day number.
        assertEquals(day, Views.texts(offered).get(0));
        // The spaces around the day keep 7 from matching inside 17 or 27.
        assertTrue(success.getStringExtra("markdownText").contains(" " + day + " "));
        assertTrue(postpone.isFinishing());
    }

    @Test
    public void aMobileDateIsPostponedOnTheMobileAccount() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // Here the screen is opened straight from its intent builder for the mobile side, without
        // going through the invoices screen.
        Intent request = PostponePaymentActivity_.intent(RuntimeEnvironment.getApplication()).isResidential(false).get();
        final Activity postpone = Robolectric.buildActivity(PostponePaymentActivity_.class, request).setup().get();
        StandInBackend.waitFor(() -> Views.findByText(Views.root(postpone), "Kies een datum") != null);
        List<DatePickerCellView> dates = new ArrayList<>();
        collectDates(Views.root(postpone), dates);
        // Taps only the first enabled cell.
        for (DatePickerCellView date : dates) {
            if (date.isEnabled()) {
                tap(date);
                break;
            }
        }
        Views.click(postpone, "Bevestigen");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(OverlayViewActivity_.class.getName(), StandInBackend.waitForNextStarted(postpone).getComponent().getClassName());
        // Any agreement on the account is enough here; the billing date is not compared.
        assertNotNull(backend.server().store().account("jan.jansen").get("agreement"));
    }
}
