/*
 * Converts lists of viewlet attribute maps into rows for a reusable view adapter. setItems
 * flattens nested groups and appends plain items. In classic mode it also copies each item while
 * inserting section divider rows and adjusting divider margins and padding. Every interface method
 * then reads attributes by position from that stored list, so setItems must run first, and indexes
 * count the inserted divider rows too. View types are 1-based positions in the registered viewlet
 * name list, with 0 for unknown, and createView turns a type back into a viewlet to build the
 * view.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.view.View;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * A universal utility model to create reusable views for the ReusableViewAdapter
 * This model works with Viewlets and allows to perform all kinds of styling onto the views
 */
public class ViewletReusableViewCreator implements ReusableViewCreator {


    // --
    // Styled modes
    // --

    public enum ItemStyler
    {
        /**
         * Each constant carries the lowercase text used for parsing and returned by toString.
         */
        None("none"),
        Classic("classic");

        private String text;

        ItemStyler(String text)
        {
            this.text = text;
        }

        /**
         * Compares the text case-insensitively against each constant's text, so "CLASSIC" gives
         * Classic; null or any unmatched text gives None.
         */
        public static ItemStyler fromString(String text)
        {
            if (text != null)
            {
                for (ItemStyler styler : ItemStyler.values())
                {
                    if (styler.toString().equalsIgnoreCase(text))
                    {
                        return styler;
                    }
                }
            }
            return None;
        }

        @Override
        public String toString()
        {
            return this.text;
        }
    }


    // --
    // Members
    // --

    private List<Map<String, Object>> items = new ArrayList<>();


    // --
    // Initialization
    // --

    public ViewletReusableViewCreator()
    {
    }

    /**
     * Rebuilds the list from scratch: grouped items come first in depth-first order, then the
     * plain items. items must be non-null for addAll, and itemStyler must be non-null because
     * switching on a null enum throws.
     */
    public void setItems(List<Object> groupedItems, List<Map<String, Object>> items, ItemStyler itemStyler)
    {
        // Flatten grouped items to normal items, if any
        List<Map<String, Object>> flattenedItems = new ArrayList<>();
        if (groupedItems != null)
        {
            addFlattenedItems(flattenedItems, groupedItems);
        }
        flattenedItems.addAll(items);

        // In case of classic mode, add styling to items
        this.items.clear();
        switch (itemStyler)
        {
            case Classic:
                addStyledItemsForClassic(flattenedItems);
                break;
            default:
                this.items.addAll(flattenedItems);
                break;
        }
    }

    /**
     * Walks groups depth-first. Entries that are not string-keyed maps are skipped, and within a
     * group its nested groupedItems are flattened before its own items list is appended. For group
     * A with items a1 containing group B with items b1, the order is b1 then a1.
     */
    private void addFlattenedItems(List<Map<String, Object>> items, List<Object> groupedItems)
    {
        for (Object groupedItem : groupedItems)
        {
            Map<String, Object> groupAttributes = ViewletMapUtil.asStringObjectMap(groupedItem);
            if (groupAttributes != null)
            {
                List<Object> subGroupedItems = ViewletMapUtil.optionalObjectList(groupAttributes, "groupedItems");
                List<Map<String, Object>> addItems = ViewletCreator.attributesForSubViewletList(groupAttributes.get("items"));
                if (subGroupedItems != null)
                {
                    addFlattenedItems(items, subGroupedItems);
                }
                if (addItems != null)
                {
                    items.addAll(addItems);
                }
            }
        }
    }

    /**
     * Copies each item and drops any without a viewlet. For header, text, header, text it yields
     * header, text, divider, header, text, divider. The final divider is flagged
     * disabledBottomDivider, both text items get the large divider margin, and the first text item
     * loses its top padding.
     */
    private void addStyledItemsForClassic(List<Map<String, Object>> items)
    {
        // Loop through items to see where they need dividers
        // - Header cells have a hidden divider at the left side
        // - Text views directly below a header cell get no top padding
        String previousViewlet = "unknown";
        for (int i = 0; i < items.size(); i++)
        {
            // Get current item and check viewlet
            Map<String, Object> addItem = new HashMap<>();
            for (String key : items.get(i).keySet())
            {
                addItem.put(key, items.get(i).get(key));
            }
            String viewlet = ViewletMapUtil.optionalString(addItem, "viewlet", null);
            if (viewlet != null)
            {
                // Find the next item with a viewlet, when it is a header cell (or the end of the list is reached)
                // a section divider is placed below the current cell
                String nextViewlet = "unknown";
                // Items without a viewlet are skipped while searching, so they don't break header
                // adjacency; when none follows, nextViewlet stays unknown.
                for (int j = i + 1; j < items.size(); j++)
                {
                    String checkNextViewlet = ViewletMapUtil.optionalString(items.get(j), "viewlet", null);
                    if (checkNextViewlet != null)
                    {
                        nextViewlet = checkNextViewlet;
                        break;
                    }
                }

                // Add section divider
                Map<String, Object> customDividerItem = null;
                // The last-item check uses the raw index, so when trailing entries lack a viewlet
                // the last kept item gets no end divider.
                if (nextViewlet.equals("basicHeaderCell") || i == items.size() - 1)
                {
                    customDividerItem = new HashMap<>();
                    customDividerItem.put("viewlet", "cellSectionDivider");
                    customDividerItem.put("cellDividerMargin", 10000);
                    if (i == items.size() - 1)
                    {
                        customDividerItem.put("disabledBottomDivider", true);
                    }
                }

                // Hide the divider of header cells and of cells followed by a section divider, unless a margin is set
                if (viewlet.equals("basicHeaderCell") && addItem.get("cellDividerMargin") == null)
                {
                    addItem.put("cellDividerMargin", 10000);
                }
                if (customDividerItem != null && addItem.get("cellDividerMargin") == null)
                {
                    addItem.put("cellDividerMargin", 10000);
                }

                // Correct spacing on text views if occurred below a header cell
                if (viewlet.equals("textView") && previousViewlet.equals("basicHeaderCell"))
                {
                    List<Object> currentPadding = ViewletMapUtil.optionalObjectList(addItem, "padding");
                    // Only a four-value padding list is rewritten, with its second value replaced
                    // by 0: [8, 12, 8, 4] becomes [8, 0, 8, 4]. Other sizes or a missing list are
                    // left as is.
                    if (currentPadding != null && currentPadding.size() == 4)
                    {
                        List<Object> newPadding = new ArrayList<>();
                        newPadding.add(currentPadding.get(0));
                        newPadding.add(0);
                        newPadding.add(currentPadding.get(2));
                        newPadding.add(currentPadding.get(3));
                        addItem.put("padding", newPadding);
                    }
                }

                // Add to list
                this.items.add(addItem);
                if (customDividerItem != null)
                {
                    this.items.add(customDividerItem);
                }
                previousViewlet = viewlet;
            }
        }
    }


    // --
    // Implementation: ReusableViewCreator (static members)
    // --

    @Override
    public boolean viewTypeSwipeable(int viewType)
    {
        // No view type is swipeable, and getSwipeableActionLinks returns null for every type.
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }


    // --
    // Implementation: ReusableViewCreator (general methods)
    // --

    @Override
    public String getIdentifier(int index)
    {
        // Returns null when the item has no cellIdentifier.
        return ViewletMapUtil.optionalString(items.get(index), "cellIdentifier", null);
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        // An empty list is normalized to null, so callers only need a null check.
        List<String> requireItems = ViewletMapUtil.optionalStringList(items.get(index), "cellRequiresSelectedItems");
        if (requireItems == null || requireItems.size() <= 0)
        {
            requireItems = null;
        }
        return requireItems;
    }

    @Override
    public int getViewCount()
    {
        return items.size();
    }


    // --
    // Implementation: ReusableViewCreator (views)
    // --

    @Override
    public int getViewType(int index)
    {
        // The counter is incremented before comparing, so with registered names [a, b, c] the
        // viewlet b maps to 2. A missing or unregistered viewlet gives 0.
        String findViewletName = ViewletMapUtil.optionalString(items.get(index), "viewlet", null);
        if (findViewletName != null)
        {
            List<String> viewletNames = ViewletCreator.registeredViewletNames();
            int type = 0;
            for (String name : viewletNames)
            {
                type++;
                if (name.equals(findViewletName))
                {
                    return type;
                }
            }
        }
        return 0;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        List<String> viewletNames = ViewletCreator.registeredViewletNames();
        Map<String, Object> templateItem = new HashMap<>();
        // Accepts types 1 through the number of registered names and maps back to index viewType -
        // 1. Type 0, out-of-range types or a name without a registered viewlet return null. This
        // relies on registeredViewletNames keeping the same order as when getViewType ran.
        if (viewType > 0 && viewType < (viewletNames.size() + 1))
        {
            templateItem.put("viewlet", viewletNames.get(viewType - 1));
            ViewletCreator.Viewlet viewlet = ViewletCreator.findViewletInAttributes(templateItem);
            if (viewlet != null)
            {
                return viewlet.create(context);
            }
        }
        return null;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Inflates the item's attributes onto the reused view first, then applies its layout
        // attributes.
        ViewletUtil.assertInflateOn(view, items.get(index), null);
        ViewletUtil.applyLayoutAttributes(view, items.get(index));
    }


    // --
    // Implementation: ReusableViewCreator (respondFunctionality)
    // --

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // In the deselected state a cellDeselectLink wins when present; otherwise, and always when
        // selected, cellLink is returned, which may be null.
        String url;
        if (!selected)
        {
            url = ViewletMapUtil.optionalString(items.get(index), "cellDeselectLink", null);
            if (url != null)
            {
                return url;
            }
        }
        url = ViewletMapUtil.optionalString(items.get(index), "cellLink", null);
        return url;
    }

    @Override
    public int getIndentMargin(int index)
    {
        // Returns -1 when no margin is set; classic styling supplies the large margin on header
        // cells and on cells before a section divider.
        return ViewletMapUtil.optionalDimension(items.get(index), "cellDividerMargin", -1);
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // The listener is attached only when the item sets cellCustomInteraction and the view is
        // one of the two container types; the result tells the caller whether it was attached.
        if (ViewletMapUtil.optionalBoolean(items.get(index), "cellCustomInteraction", false))
        {
            if (view instanceof LinearContainerView)
            {
                ((LinearContainerView)view).setInteractionListener(receivingViewListener);
                return true;
            }
            else if (view instanceof FrameContainerView)
            {
                ((FrameContainerView)view).setInteractionListener(receivingViewListener);
                return true;
            }
        }
        return false;
    }


    // --
    // Implementation: ReusableViewCreator (selectFunctionality)
    // --

    @Override
    public int getSelectionGroup(int index)
    {
        // Defaults to -1 when the item sets no cellSelectionGroup.
        return ViewletMapUtil.optionalInteger(items.get(index), "cellSelectionGroup", -1);
    }

    @Override
    public boolean isInitiallySelected(int index)
    {
        return ViewletMapUtil.optionalBoolean(items.get(index), "cellInitiallySelected", false);
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        // No group is ever required to keep a selection.
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        // Falls back to the adapter-supplied default when the item has no readable
        // cellSelectedBackgroundColor.
        return ViewletMapUtil.optionalColor(items.get(index), "cellSelectedBackgroundColor", defaultColor);
    }


    // --
    // Implementation: ReusableViewCreator (other properties)
    // --

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        // Same fallback rule as the selected background color, using cellDividerColor.
        return ViewletMapUtil.optionalColor(items.get(index), "cellDividerColor", defaultColor);
    }
}
