/*
 * Builds a paging container through ViewletCreator from an attribute map of three plain pages with
 * selection enabled. A listener writes each callback into events as text, and the tests compare
 * that log. Those comparisons pin down the order of selected and deselected callbacks, what a
 * repeated selection or disabling does, and that a tap selects a page only while selection is on.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.crescentflare.viewletcreator.ViewletCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagingContainerViewTest {

    /**
     * JUnit makes a new instance per test, so the log always starts empty.
     */
    private final List<String> events = new ArrayList<>();
    private PagingContainerView paging;
    private ViewPager pager;

    @Before
    public void setUp() {
        // One page description is reused for all three items.
        Map<String, Object> page = new HashMap<>();
        page.put("viewlet", "view");
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("viewlet", "pagingContainer");
        attributes.put("selectionEnabled", true);
        attributes.put("items", Arrays.asList(page, page, page));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        paging = (PagingContainerView) ViewletCreator.create(activity, attributes, null, null);
        paging.setOnPageChangeListener(new PagingContainerView.PageUpdateListener() {
            @Override
            public void onPageSelected(int index) {
                events.add("selected " + index);
            }

            @Override
            public void onPageDeselected(int index) {
                events.add("deselected " + index);
            }

            @Override
            public void onPageChanged(int index) {
                events.add("changed " + index);
            }
        });
        activity.setContentView(paging);
        // Idling the main looper runs posted work, so the pager has its page views before the
        // tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        // The ViewPager is taken to be the container's first child.
        pager = (ViewPager) paging.getChildAt(0);
    }

    @Test
    public void selectingAPageDeselectsTheOtherOne() {
        paging.selectPage(1);
        paging.selectPage(2);
        paging.selectPage(2);
        paging.deselectPage();

        // Trace: select 1 logs "selected 1"; select 2 logs "deselected 1" then "selected 2";
        // selecting 2 again logs nothing; deselectPage logs "deselected 2"; no "changed" entries
        // appear.
        assertEquals(Arrays.asList("selected 1", "deselected 1", "selected 2", "deselected 2"), events);
    }

    @Test
    public void disablingSelectionClearsIt() {
        paging.selectPage(0);
        paging.setSelectionEnabled(false);

        // Turning selection off deselects the current page and reports it.
        assertEquals(Arrays.asList("selected 0", "deselected 0"), events);
    }

    @Test
    public void aTapSelectsThePageOnlyWhileSelectionIsEnabled() {
        View first = pager.getChildAt(0);
        first.performClick();
        assertTrue(first.isSelected());
        first.performClick();
        // The second tap added no entry, so tapping the selected page neither deselects nor
        // reselects it.
        assertEquals(Arrays.asList("selected 0"), events);

        paging.setSelectionEnabled(false);
        first.performClick();
        // With selection off, a tap no longer marks the page selected.
        assertFalse(first.isSelected());
    }
}
