/*
 * Checks the overlay screen built from its Intent builder with a text and optional button labels.
 * The action button finishes with RESULT_OK and the cancel button with RESULT_CANCELED. Without
 * button labels only the text shows and the screen stays open.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayViewActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theActionButtonConfirmsAndTheCancelButtonCloses() throws Exception {
        OverlayViewActivity confirmed = overlay();
        View content = confirmed.findViewById(R.id.activity_overlay_content);
        // Texts are read from the content view, so the message and both labels can be found there.
        assertTrue(texts(content).contains("Weet je het zeker?"));
        click(content, "Ja");
        assertTrue(confirmed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirmed).getResultCode());

        // A second overlay is needed because the first one is already finishing.
        OverlayViewActivity canceled = overlay();
        click(canceled.findViewById(R.id.activity_overlay_content), "Nee");
        assertTrue(canceled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(canceled).getResultCode());
    }

    @Test
    public void withoutButtonTextsTheButtonsAreHidden() throws Exception {
        OverlayViewActivity activity = Robolectric.buildActivity(OverlayViewActivity_.class,
                OverlayViewActivity_.intent(RuntimeEnvironment.getApplication()).text("Alleen tekst").get()).setup().get();
        // The list holds only the message, so neither button label is among the shown texts.
        assertEquals(java.util.Collections.singletonList("Alleen tekst"), texts(activity.findViewById(R.id.activity_overlay_content)));
        // Nothing finishes the overlay by itself when no button is shown.
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds an overlay with a message and both button labels, ready for either answer.
     */
    private OverlayViewActivity overlay() {
        return Robolectric.buildActivity(OverlayViewActivity_.class, OverlayViewActivity_.intent(RuntimeEnvironment.getApplication())
                .text("Weet je het zeker?").actionButtonText("Ja").cancelButtonText("Nee").get()).setup().get();
    }
}
