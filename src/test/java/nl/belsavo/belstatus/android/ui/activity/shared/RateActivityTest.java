/*
 * Checks the rating prompt. Rating opens the store page and records the time of rating. Skipping
 * by the button or by back records the time of skipping. In both cases the other timestamp stays 0
 * and the screen finishes.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void ratingOpensTheStoreAndStartsTheRatedCoolDown() throws Exception {
        RateActivity activity = Robolectric.buildActivity(RateActivity_.class).setup().get();
        click(activity.findViewById(R.id.activity_rate_content), "Beoordelen");

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=nl.belsavo.belstatus", store.getDataString());
        // The timestamp must be within 1000 ms of now, which covers the time the test itself
        // takes.
        assertEquals(System.currentTimeMillis(), backend.prefs.lastRatedTimestamp.get(), 1000);
        // Zero means the skipped timestamp was never written; the cast chooses the long overload
        // of assertEquals.
        assertEquals(0, (long) backend.prefs.lastRateSkippedTimestamp.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skippingByButtonOrBackStartsTheSkippedCoolDown() throws Exception {
        RateActivity activity = Robolectric.buildActivity(RateActivity_.class).setup().get();
        click(activity.findViewById(R.id.activity_rate_content), "Niet nu");
        // Skipping starts no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(System.currentTimeMillis(), backend.prefs.lastRateSkippedTimestamp.get(), 1000);
        assertEquals(0, (long) backend.prefs.lastRatedTimestamp.get());
        assertTrue(activity.isFinishing());

        // The stored skip time is set back to 0, so the check after the back press only passes if
        // the second screen writes it.
        backend.prefs.lastRateSkippedTimestamp.put(0L);
        RateActivity back = Robolectric.buildActivity(RateActivity_.class).setup().get();
        back.onBackPressed();
        assertEquals(System.currentTimeMillis(), backend.prefs.lastRateSkippedTimestamp.get(), 1000);
        assertTrue(back.isFinishing());
    }
}
