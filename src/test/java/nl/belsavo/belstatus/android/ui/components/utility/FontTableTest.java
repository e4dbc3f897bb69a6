/*
 * Checks that FontTable maps names to typefaces. Two title names load fonts from asset files, and
 * other names for the same fonts return the same cached instances. Unknown names fall back to a
 * system typeface whose style follows the name, with "bold" giving bold.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTableTest {

    @Test
    public void namesMapToTheTitleFontsOrTheSystemFont() {
        // The shared instance needs a context before any lookup, since the title fonts are read
        // from assets.
        FontTable.instance.setContext(RuntimeEnvironment.getApplication());
        Typeface demi = FontTable.instance.getTypeface("titleBold");
        Typeface normal = FontTable.instance.getTypeface("titleNormal");

        assertEquals("fonts/FoundrySans-Demi.otf", assetOf(demi));
        assertEquals("fonts/FoundrySans-Normal.otf", assetOf(normal));
        // assertSame shows that different names share one Typeface object rather than each
        // building its own.
        assertSame(demi, FontTable.instance.getTypeface("FoundrySans-Demi"));
        assertSame(demi, FontTable.instance.getTypeface("titleBoldItalics"));
        assertSame(normal, FontTable.instance.getTypeface("titleItalics"));
        // A system typeface has no asset path in its description, so null marks the fallback.
        assertNull(assetOf(FontTable.instance.getTypeface("unknown")));
        assertEquals(Typeface.NORMAL, FontTable.instance.getTypeface("unknown").getStyle());
        assertEquals(Typeface.BOLD, FontTable.instance.getTypeface("bold").getStyle());
    }

    private static String assetOf(Typeface typeface) {
        // The shadow records the family name, which for a typeface made from an asset is its asset
        // path.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }
}
