/*
 * Checks that the video usage screen lists the rented films with their costs once the logged-in
 * account's data has loaded. It finds each cost by its place in the screen's texts, counted from
 * the film's title.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class VideoUsageActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
    }

    @Test
    public void theRentedFilmsAreListedWithTheirCosts() throws Exception {
        VideoUsageActivity activity = Robolectric.buildActivity(VideoUsageActivity_.class).setup().get();
        View content = activity.findViewById(R.id.activity_residential_video_usage_content);
        waitFor(() -> texts(content).contains("Natuurdocumentaire"));

        List<String> shown = texts(content);
        // Each cost is the fourth text after its title; if the cell gains or loses a text view,
        // this offset must change with it.
        assertEquals("€ 4,99", shown.get(shown.indexOf("De grote avonturenfilm") + 4));
        assertEquals("€ 2,99", shown.get(shown.indexOf("Natuurdocumentaire") + 4));
    }
}
