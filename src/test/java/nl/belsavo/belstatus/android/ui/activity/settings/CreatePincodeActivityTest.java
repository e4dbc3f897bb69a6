/*
 * Checks the two-step pincode creation: a first entry, then a confirmation. A mismatch shows a
 * message and stores nothing. A matching entry then stores the pincode in the preferences and
 * opens the overlay.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.app.Activity;
import android.content.Intent;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreatePincodeActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void thePincodeIsStoredWhenTheConfirmationMatches() {
        Activity create = Robolectric.buildActivity(CreatePincodeActivity_.class, new Intent()).setup().get();

        Views.enterPin(create, "1234");
        Views.enterPin(create, "4321");
        // The mismatch message is shown and the preference stays unwritten.
        assertNotNull(Views.findByText(Views.root(create), "De pincodes zijn niet gelijk. Probeer het opnieuw."));
        assertFalse(backend.prefs.pincode.exists());

        // After the mismatch only one more entry is needed, so the first pincode is kept and only
        // the confirmation is asked again.
        Views.enterPin(create, "1234");
        assertEquals("1234", backend.prefs.pincode.get());
        assertEquals(OverlayViewActivity_.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }
}
