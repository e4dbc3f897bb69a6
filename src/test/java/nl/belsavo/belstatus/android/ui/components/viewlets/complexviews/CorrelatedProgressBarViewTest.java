/*
 * Tests of two progress bars. ProgressBarView sizes its second child to the amount's share of the
 * first child's width, and stores amounts above one as 1.0. CorrelatedProgressBarView shows a
 * marker and a label at a correlation value and swaps the marker to a lighter drawable once the
 * amount passes it. Setting the correlation to -1 hides both. Children are reached by index, so
 * the tests depend on the views' child order.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CorrelatedProgressBarViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theBarFillsItsShareOfTheWidthUpToTheWhole() {
        ProgressBarView bar = new ProgressBarView(activity);
        // Child 0 is taken as the full-width track and child 1 as the filled part.
        View underBar = bar.getChildAt(0);
        View overBar = bar.getChildAt(1);

        // Example: if the under bar lays out 200 px wide, an amount of 0.25 must give the over bar
        // 50 px.
        bar.setAmount(0.25f);
        layout(bar);
        assertEquals(underBar.getWidth() / 4, overBar.getWidth());

        bar.setAmount(1.5f);
        layout(bar);
        // 1.5 reads back as 1.0, so the filled part is exactly as wide as the track.
        assertEquals(1.0f, bar.getAmount(), 0);
        assertEquals(underBar.getWidth(), overBar.getWidth());
    }

    @Test
    public void theCorrelationMarkerLightensOnceTheAmountPassesIt() {
        CorrelatedProgressBarView bar = new CorrelatedProgressBarView(activity);
        // Children 3 and 4 are the marker image and its label.
        ImageView marker = (ImageView) bar.getChildAt(3);
        TextView markerText = (TextView) bar.getChildAt(4);

        bar.setCorrelation(0.5f, "Vorige maand");
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals(View.VISIBLE, markerText.getVisibility());
        assertEquals(R.drawable.indicator_progress_correlation, shadowOf(marker.getDrawable()).getCreatedFromResId());

        // 0.8 passes the correlation of 0.5, which swaps in the light drawable.
        bar.setAmount(0.8f);
        assertEquals(R.drawable.indicator_progress_correlation_light, shadowOf(marker.getDrawable()).getCreatedFromResId());

        // -1 hides the marker and its label.
        bar.setCorrelation(-1, "Vorige maand");
        assertEquals(View.GONE, marker.getVisibility());
        assertEquals(View.GONE, markerText.getVisibility());
    }

    /**
     * Measures exactly 200 by 40 and lays out; without this every width stays 0, and 0 / 4 == 0
     * would pass trivially.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
    }
}
