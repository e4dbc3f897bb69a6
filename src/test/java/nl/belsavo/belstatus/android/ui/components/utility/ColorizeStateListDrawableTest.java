/*
 * Checks that ColorizeStateListDrawable gives its current drawable a multiply color filter chosen
 * by state. A state set that has pressed or focused uses the highlight color, one without enabled
 * uses the disabled color, and selected uses the selected color once one is set, else the normal
 * color. Equal filters are compared through PorterDuffColorFilter's color and mode.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorizeStateListDrawableTest {

    /**
     * Reused in most state sets; a set that lacks it counts as disabled.
     */
    private static final int ENABLED = android.R.attr.state_enabled;

    @Test
    public void eachStateIsColorizedAndFallsBackToTheNormalColor() {
        ColorizeStateListDrawable drawable = ColorizeStateListDrawable.create(new ColorDrawable(Color.WHITE));
        drawable.setColorizeNormal(Color.GRAY);
        drawable.setColorizeHighlight(Color.BLUE);
        drawable.setColorizeDisabled(Color.LTGRAY);

        drawable.setState(new int[] {ENABLED});
        assertEquals(filter(Color.GRAY), drawable.getCurrent().getColorFilter());
        drawable.setState(new int[] {ENABLED, android.R.attr.state_pressed});
        assertEquals(filter(Color.BLUE), drawable.getCurrent().getColorFilter());
        drawable.setState(new int[] {ENABLED, android.R.attr.state_focused});
        assertEquals(filter(Color.BLUE), drawable.getCurrent().getColorFilter());
        // An empty set has no state_enabled, so the disabled color applies.
        drawable.setState(new int[] {});
        assertEquals(filter(Color.LTGRAY), drawable.getCurrent().getColorFilter());
        // No selected color: the selected state keeps the normal one
        drawable.setState(new int[] {ENABLED, android.R.attr.state_selected});
        assertEquals(filter(Color.GRAY), drawable.getCurrent().getColorFilter());

        drawable.setColorizeSelected(Color.RED);
        // A different state is set first, because Drawable.setState does nothing when the new set
        // equals the current one, which was already enabled plus selected.
        drawable.setState(new int[] {ENABLED});
        drawable.setState(new int[] {ENABLED, android.R.attr.state_selected});
        assertEquals(filter(Color.RED), drawable.getCurrent().getColorFilter());
    }

    /**
     * Builds the filter the drawable is expected to hold, with MULTIPLY as the mode.
     */
    private static PorterDuffColorFilter filter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
