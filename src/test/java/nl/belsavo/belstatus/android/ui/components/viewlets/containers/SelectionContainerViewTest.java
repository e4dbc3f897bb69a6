/*
 * Checks that a selection container built by ViewletCreator starts on its selectedItem attribute
 * and follows a tapped cell. After a tap, getSelectedItem returns that cell's itemSelectionId, and
 * only that cell is marked selected. Setting null reads back as an empty string. The cells are
 * found by walking the view tree, because they may sit inside other views the container adds.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.ViewletCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionContainerViewTest {

    @Test
    public void theSelectedItemFollowsTheTappedCell() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("viewlet", "selectionContainer");
        // Starts with the second cell, "b", chosen, so the tap below must move the selection.
        attributes.put("selectedItem", "b");
        attributes.put("items", Arrays.asList(cell("Eerste", "a"), cell("Tweede", "b")));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectionContainerView container = (SelectionContainerView) ViewletCreator.create(activity, attributes, null, null);
        List<SelectableCellView> cells = new ArrayList<>();
        // findCells visits children by index depth-first, so cells.get(0) is the first cell in
        // layout order.
        findCells(container, cells);

        assertEquals("b", container.getSelectedItem());
        // Tapping the first cell moves the selection to its id "a" and clears the second cell's
        // selected state.
        cells.get(0).performClick();
        assertEquals("a", container.getSelectedItem());
        assertTrue(cells.get(0).isSelected());
        assertFalse(cells.get(1).isSelected());

        container.setSelectedItem(null);
        // A null selection reads back as "", not null.
        assertEquals("", container.getSelectedItem());
    }

    /**
     * itemSelectionId is the value getSelectedItem returns once this cell is chosen.
     */
    private static Map<String, Object> cell(String label, String selectionId) {
        Map<String, Object> cell = new HashMap<>();
        cell.put("viewlet", "selectableCell");
        cell.put("label", label);
        cell.put("itemSelectionId", selectionId);
        cell.put("itemDivider", true);
        return cell;
    }

    /**
     * Stops at a SelectableCellView without looking inside it, and ignores views that are neither
     * cells nor groups.
     */
    private static void findCells(View view, List<SelectableCellView> cells) {
        if (view instanceof SelectableCellView) {
            cells.add((SelectableCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
