/*
 * Shows a list of selectable cells between a divider above and a divider below. It tracks which
 * cell is selected through the id carried in each cell's Select action link. Items come either
 * from viewlet properties through update, which turns each itemSelectionId into a link and inserts
 * divider entries, or from addItemView calls. Both paths place children in contentContainer and
 * finish with checkDividerVisibility. A Select link click reaches onLinkClick, which marks the
 * matching cell selected, and getSelectedItem reads the choice back by scanning for the selected
 * cell. Selection state lives only in the cells, so update reapplies it from selectedItem after
 * rebuilding them.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.DividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.utility.PageUri;

/**
 * The view with a list of items that you can select
 */

public class SelectionContainerView extends LinearContainerView
{
    /**
     * Viewlet definition that builds this container from a property map: create makes an empty
     * instance and update fills it, returning false when the view is some other type.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new SelectionContainerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> properties, ViewGroup adapterView, ViewletBinder binder)
        {
            if (!(view instanceof SelectionContainerView))
            {
                return false;
            }
            SelectionContainerView container = (SelectionContainerView)view;

            // Process the item list
            List<Map<String, Object>> items = new ArrayList<>();
            // Each map from attributesForSubViewletList becomes one item, optionally followed by
            // its own divider entry.
            Object itemsObj = properties.get("items");
            List<Map<String, Object>> itemList = ViewletCreator.attributesForSubViewletList(itemsObj);
            for (int i = 0; i < itemList.size(); i++)
            {
                Map<String, Object> itemAttributes = itemList.get(i);

                // Obtain selection ID and assign selection link
                String itemSelectionId = ViewletMapUtil.optionalString(itemAttributes, "itemSelectionId", "");
                // An item without itemSelectionId keeps whatever link it already has and is
                // ignored by setSelectedItem. With id "wifi" the link becomes the Select action
                // string plus "?id=wifi", the form that onLinkClick and setSelectedItem parse
                // back.
                if (!TextUtils.isEmpty(itemSelectionId))
                {
                    itemAttributes.put("link", ActionLinks.Select.toString() + "?id=" + itemSelectionId);
                }

                // Process item data
                items.add(itemAttributes);
                // The divider is a separate sibling entry placed right after its item, which
                // checkDividerVisibility relies on when it looks at the child following each item.
                boolean hasDivider = ViewletMapUtil.optionalBoolean(itemAttributes, "itemDivider", false);
                if (hasDivider)
                {
                    Map<String, Object> lineObj = new HashMap<>();
                    // itemDividerMargin is passed on unparsed as the divider's marginLeft; without
                    // it the divider spans the full width.
                    String indentString = ViewletMapUtil.optionalString(itemAttributes, "itemDividerMargin", null);
                    lineObj.put("viewlet", "divider");
                    lineObj.put("width", "stretchToParent");
                    // Height is the divider dimension resolved to whole pixels here, not a
                    // dimension string.
                    lineObj.put("height", view.getContext().getResources().getDimensionPixelSize(R.dimen.divider));
                    lineObj.put("backgroundColor", "$divider");
                    if (indentString != null)
                    {
                        lineObj.put("marginLeft", indentString);
                    }
                    items.add(lineObj);
                }
            }

            // Recreate subviews, restore selection and update divider visibility
            ViewletUtil.createSubviews(container.contentContainer, container, properties, items, binder);
            // Rebuilding the children drops any previous selection, so the selectedItem property
            // is reapplied without animation; a missing value deselects every cell that has a
            // Select link with an id.
            container.setSelectedItem(ViewletMapUtil.optionalString(properties, "selectedItem", null), false);
            // Runs after the children exist, so the divider of the last visible item is hidden.
            container.checkDividerVisibility();
            ViewletUtil.applyGenericViewAttributes(view, properties);
            return true;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> properties)
        {
            return view instanceof SelectionContainerView;
        }
    };

    // --
    // Members
    // --

    private LinearContainerView contentContainer;


    // --
    // Constructors
    // --

    public SelectionContainerView(Context context)
    {
        this(context, null);
    }

    public SelectionContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored; every constructor ends in the two-argument one, so init
     * runs exactly once.
     */
    public SelectionContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public SelectionContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * Builds the fixed three-child frame: a top divider, the contentContainer holding all items
     * and their dividers, and a bottom divider. Item methods only touch contentContainer, so the
     * two frame dividers stay in place.
     */
    private void init(AttributeSet attrs)
    {
        // Create divider at the top
        DividerView divider = new DividerView(getContext());
        divider.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.divider)));
        addView(divider);

        // Create content container
        contentContainer = new LinearContainerView(getContext());
        contentContainer.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        // Registers this container as the interaction listener of contentContainer; addItemView
        // points nested container items at contentContainer, forming the chain that leads to
        // onLinkClick here.
        contentContainer.setInteractionListener(this);
        contentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        addView(contentContainer);

        // Create divider at the end
        DividerView divider2 = new DividerView(getContext());
        divider2.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.divider)));
        addView(divider2);
    }


    // --
    // Item handling
    // --

    public void addItemView(View view)
    {
        addItemView(view, false, 0, null);
    }

    public void addItemView(View view, boolean divider)
    {
        addItemView(view, divider, 0, null);
    }

    public void addItemView(View view, boolean divider, int dividerIndentation)
    {
        addItemView(view, divider, dividerIndentation, null);
    }

    /**
     * Adds one item, forces its width to MATCH_PARENT, and optionally appends a divider indented
     * by dividerIndentation pixels. A selectionId becomes a Select link only when the view is a
     * SelectableCellView; other views get no link and never take part in selection.
     */
    public void addItemView(View view, boolean divider, int dividerIndentation, String selectionId)
    {
        if (view instanceof LinearContainerView)
        {
            ((LinearContainerView)view).setInteractionListener(contentContainer);
        }
        else if (view instanceof FrameContainerView)
        {
            ((FrameContainerView)view).setInteractionListener(contentContainer);
        }
        // Existing UniLayoutParams are edited in place, so their height, margins and weight
        // survive; any other kind is replaced with a wrap-content height.
        if (view.getLayoutParams() instanceof UniLayoutParams)
        {
            ((UniLayoutParams)view.getLayoutParams()).width = UniLayoutParams.MATCH_PARENT;
        }
        else
        {
            view.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        }
        contentContainer.addView(view);
        if (!TextUtils.isEmpty(selectionId) && view instanceof SelectableCellView)
        {
            ((SelectableCellView)view).setLink(ActionLinks.Select.toString() + "?id=" + selectionId);
        }
        if (divider)
        {
            DividerView line = new DividerView(getContext());
            UniLayoutParams layout = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.divider));
            layout.leftMargin = dividerIndentation;
            line.setLayoutParams(layout);
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            contentContainer.addView(line);
            line.setVisibility(View.VISIBLE);
        }
        // Rechecked after every add. After adding B with a divider below A with a divider, B's
        // divider is hidden and A's is shown again.
        checkDividerVisibility();
    }

    public void removeAllItemViews()
    {
        // Clears items and their dividers but not the two frame dividers, which are children of
        // this view rather than of contentContainer.
        contentContainer.removeAllViews();
    }

    public void setItemVisibility(View view, int visibility)
    {
        view.setVisibility(visibility);
        // Hiding an item can make an earlier item the last visible one, so dividers are
        // recomputed.
        checkDividerVisibility();
    }

    /**
     * Walks the children from the end. Every divider after the last visible item is hidden,
     * including that item's own, and each earlier item's divider copies its item's visibility. For
     * A, dA, B, dB, C (gone), dC the result is dC gone, dB gone and dA visible. Only a DividerView
     * directly after an item counts as that item's divider.
     */
    private void checkDividerVisibility()
    {
        boolean foundTarget = false;
        for (int i = contentContainer.getChildCount() - 1; i >= 0; i--)
        {
            if (!(contentContainer.getChildAt(i) instanceof DividerView))
            {
                // Find target divider visibility state
                int visibility = View.GONE;
                if (foundTarget)
                {
                    visibility = contentContainer.getChildAt(i).getVisibility();
                }
                else if (contentContainer.getChildAt(i).getVisibility() == View.VISIBLE)
                {
                    visibility = View.GONE;
                    foundTarget = true;
                }

                // Update divider visiblity (if present)
                if (i + 1 < contentContainer.getChildCount() && contentContainer.getChildAt(i + 1) instanceof DividerView)
                {
                    contentContainer.getChildAt(i + 1).setVisibility(visibility);
                }
            }
        }
    }


    // --
    // Selection
    // --

    @Override
    public void onLinkClick(String link, Map<String, Object> views)
    {
        // The super call runs first. Selection then changes only for links in the action scheme
        // whose base is Select, with the id taken from the query, so "?id=wifi" selects the cell
        // linked with id wifi.
        super.onLinkClick(link, views);

        // Check for selection link
        PageUri linkItem = new PageUri(link);
        if (linkItem.getScheme().equals(ActionLinks.scheme) && ActionLinks.fromString(linkItem.getBaseUriString()) == ActionLinks.Select)
        {
            String targetSelectionId = (String)linkItem.getParameters().get("id");
            setSelectedItem(targetSelectionId);
        }
    }

    /**
     * Returns the id from the link of a selected SelectableCellView, or an empty string when none
     * is selected. If several are selected, the last one in child order wins. Only the link scheme
     * is checked here, not the Select action.
     */
    public String getSelectedItem()
    {
        String selectedId = "";

        for (int i = 0; i < contentContainer.getChildCount(); i++)
        {
            View childView = contentContainer.getChildAt(i);
            if (childView instanceof SelectableCellView && childView.isSelected())
            {
                String link = ((SelectableCellView)childView).getLink();
                PageUri linkUri = new PageUri(link);
                if (linkUri.getScheme().equals(ActionLinks.scheme))
                {
                    selectedId = linkUri.getParameters().get("id");
                }
            }
        }

        return selectedId;
    }

    public void setSelectedItem(String selectedId)
    {
        setSelectedItem(selectedId, true);
    }

    /**
     * Cells whose link is missing, uses another scheme or action, or carries no id are left
     * untouched. Every other cell is selected exactly when its id equals selectedId, and its
     * background switches between the selected shape color and transparent to match.
     */
    public void setSelectedItem(String selectedId, boolean animate)
    {
        for (int i = 0; i < contentContainer.getChildCount(); i++)
        {
            View childView = contentContainer.getChildAt(i);
            if (childView instanceof SelectableCellView)
            {
                String link = ((SelectableCellView)childView).getLink();
                if (link != null)
                {
                    PageUri linkItem = new PageUri(link);
                    if (linkItem.getScheme().equals(ActionLinks.scheme) && ActionLinks.fromString(linkItem.getBaseUriString()) == ActionLinks.Select)
                    {
                        String targetSelectionId = (String)linkItem.getParameters().get("id");
                        if (targetSelectionId != null)
                        {
                            ((SelectableCellView)childView).setSelected(targetSelectionId.equals(selectedId), animate);
                            childView.setBackgroundColor(ContextCompat.getColor(getContext(), targetSelectionId.equals(selectedId) ? R.color.backgroundShape : R.color.transparent));
                        }
                    }
                }
            }
        }
    }

}
