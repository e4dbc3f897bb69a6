/*
 * Checks the voice usage list and its detail screen after a login. The calls are grouped under one
 * heading per day, and the headings are built here from today's date. A tap on one call row starts
 * the detail screen, whose labels are each followed by their value. A stopped server shows the
 * load error inside the list.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.VoiceCellView;
import nl.belsavo.belstatus.android.utility.DateUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VoiceUsageActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
    }

    @Test
    public void theCallsAreListedByDayAndACallOpensItsDetail() throws Exception {
        VoiceUsageActivity activity = Robolectric.buildActivity(VoiceUsageActivity_.class).setup().get();
        View content = activity.findViewById(R.id.activity_residential_voice_usage_content);
        // Waiting for three call cells makes sure the list is filled before its texts are read.
        waitFor(() -> findAll(content, VoiceCellView.class).size() == 3);

        // the seeded calls of yesterday and of four days ago, under a heading for each day
        List<String> list = texts(content);
        assertTrue(list.contains(dayHeading(1)));
        assertTrue(list.contains(dayHeading(4)));
        // The count label is followed by its value among the texts.
        assertEquals("3", list.get(list.indexOf("Aantal gesprekken") + 1));

        VoiceCellView call = null;
        // The loop keeps the last cell that shows the number; if no cell shows it, call stays null
        // and the click below throws a NullPointerException.
        for (VoiceCellView cell : findAll(content, VoiceCellView.class)) {
            if (texts(cell).contains("0612345678")) {
                call = cell;
            }
        }
        ((View) call.getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceUsageDetailActivity_.class.getName(), detail.getComponent().getClassName());

        VoiceUsageDetailActivity detailActivity = Robolectric.buildActivity(VoiceUsageDetailActivity_.class, detail).setup().get();
        List<String> shown = texts(detailActivity.findViewById(R.id.residential_voice_usage_detail_content));
        assertEquals("0201234567", shown.get(shown.indexOf("Gebeld vanaf") + 1));
        assertEquals("0612345678", shown.get(shown.indexOf("Gebeld naar") + 1));
        assertEquals("00:05:12", shown.get(shown.indexOf("Duur") + 1));
        assertEquals("€ 0,78", shown.get(shown.indexOf("Kosten") + 1));
    }

    @Test
    public void aFailedLoadShowsTheErrorInTheList() throws Exception {
        // With the server stopped the load fails, which is what brings up the error text.
        backend.server().stop();
        VoiceUsageActivity activity = Robolectric.buildActivity(VoiceUsageActivity_.class).setup().get();
        View content = activity.findViewById(R.id.activity_residential_voice_usage_content);
        waitFor(() -> texts(content).contains(activity.getString(R.string.residential_voice_load_error)));
    }

    /**
     * Builds a day heading from the start of the day, daysAgo days back, in the system time zone.
     * dayHeading(1) is yesterday at midnight, formatted with the pattern and upper-cased to match
     * the list.
     */
    private static String dayHeading(int daysAgo) {
        Date day = Date.from(LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant());
        return DateUtil.dateToString(day, "EEEE d MMMM yyyy").toUpperCase();
    }
}
