/*
 * Builds a section out of four fixed children added once at construction: a top divider, a header
 * cell, an inner content container and a bottom section divider. Items, and any divider views that
 * follow them, always go into the inner container, so the fixed children are never replaced. The
 * update routine expands the item attributes, inserting a divider map after each item that asks
 * for one, and then creates the subviews inside the inner container. After any item is added or
 * its visibility changes, divider visibility is recalculated so no divider is left showing after
 * the last visible item. The header hides itself when both its title and its text are empty.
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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletImage;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.DividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;

/**
 * A section container
 * Basic features:
 * - Is an extension of LinearContainerView for the content
 * - Adds a header cell view above and a section divider at the bottom
 */
public class SectionContainerView extends LinearContainerView
{
    // ---
    // Members
    // ---

    private LinearContainerView contentContainer;
    /**
     * Both the header and the inner container report their events to this container, which is set
     * as their listener in init.
     */
    private BasicHeaderCellView titleView;


    // ---
    // Viewlet registration
    // ---

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new SectionContainerView(context);
        }

        @Override
        public boolean update(View view, final Map<String, Object> attrs, ViewGroup parent, final ViewletBinder binder)
        {
            if (view instanceof SectionContainerView)
            {
                // Set texts
                SectionContainerView container = (SectionContainerView)view;
                // The title is set before the text, and each setter checks the other value when
                // deciding visibility, so the header's final visibility reflects both new values.
                container.setTitle(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attrs, "localizedTitle", null), ViewletMapUtil.optionalString(attrs, "title", null)));
                container.setText(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attrs, "localizedText", null), ViewletMapUtil.optionalString(attrs, "text", null)));

                // Set icons
                final ViewletImage image = new ViewletImage(container.getContext(), ViewletMapUtil.optionalString(attrs, "icon", null), ViewletMapUtil.optionalColor(attrs, "iconColorize", 0));
                image.setHighlighted(container.getContext(), ViewletMapUtil.optionalString(attrs, "iconHighlighted", null), ViewletMapUtil.optionalColor(attrs, "iconColorizeHighlighted", 0));
                image.setSelected(container.getContext(), ViewletMapUtil.optionalString(attrs, "iconSelected", null), ViewletMapUtil.optionalColor(attrs, "iconColorizeSelected", 0));
                image.setDisabled(container.getContext(), ViewletMapUtil.optionalString(attrs, "iconDisabled", null), ViewletMapUtil.optionalColor(attrs, "iconColorizeDisabled", 0));
                container.setIcon(image);
                container.setIconLink(ViewletMapUtil.optionalString(attrs, "iconLink", null));
                container.setIconName(ViewletMapUtil.optionalString(attrs, "iconName", null));

                // Create subviews and add dividers (but this will use its own container)
                List<Map<String, Object>> attrsList = new ArrayList<>();
                List<Map<String, Object>> subViewAttrsList = ViewletCreator.attributesForSubViewletList(attrs.get("items"));
                for (Map<String, Object> subViewAttrs : subViewAttrsList)
                {
                    // An item with itemDivider gets a divider attribute map placed right after it;
                    // marginLeft is added only when itemDividerMargin is given.
                    boolean addDivider = ViewletMapUtil.optionalBoolean(subViewAttrs, "itemDivider", false);
                    attrsList.add(subViewAttrs);
                    if (addDivider)
                    {
                        Map<String, Object> dividerAttrs = new HashMap<>();
                        String dividerMargin = ViewletMapUtil.optionalString(subViewAttrs, "itemDividerMargin", null);
                        dividerAttrs.put("viewlet", "divider");
                        dividerAttrs.put("width", "stretchToParent");
                        dividerAttrs.put("height", "$divider");
                        dividerAttrs.put("backgroundColor", "$divider");
                        if (dividerMargin != null)
                        {
                            dividerAttrs.put("marginLeft", dividerMargin);
                        }
                        attrsList.add(dividerAttrs);
                    }
                }
                // Subviews are created inside the inner container, not this view, and the divider
                // check then runs on the new children.
                ViewletUtil.createSubviews(container.contentContainer, container, attrs, attrsList, binder);
                container.checkDividerVisibility();

                // Apply generic attributes
                ViewletUtil.applyGenericViewAttributes(view, attrs);

                // Setup listener
                if (parent instanceof PageViewInteractionListener)
                {
                    container.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs)
        {
            return view instanceof SectionContainerView;
        }
    };


    // ---
    // Initialization
    // ---

    public SectionContainerView(Context context)
    {
        this(context, null);
    }

    public SectionContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SectionContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public SectionContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Add top divider
        DividerView topDividerView = new DividerView(getContext());
        // The top divider's height comes from the divider dimension resource.
        topDividerView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider)));
        addView(topDividerView);

        // Add title view
        titleView = new BasicHeaderCellView(getContext());
        titleView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        titleView.setInteractionListener(this);
        // The header starts with no text, so it stays hidden until a title or text is set.
        titleView.setText(null);
        titleView.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        titleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        addView(titleView);

        // Add content container
        contentContainer = new LinearContainerView(getContext());
        contentContainer.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        contentContainer.setInteractionListener(this);
        contentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        addView(contentContainer);

        // Add bottom divider
        CellSectionDividerView bottomDividerView = new CellSectionDividerView(getContext());
        UniLayoutParams bottomDividerLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        bottomDividerView.setLayoutParams(bottomDividerLayoutParams);
        bottomDividerView.disableBottomDivider(true);
        addView(bottomDividerView);
    }


    // ---
    // View interface with content management
    // ---

    public void addItemView(View itemView)
    {
        addItemView(itemView, false, 0);
    }

    public void addItemView(View itemView, boolean addDivider)
    {
        addItemView(itemView, addDivider, 0);
    }

    public void addItemView(View itemView, boolean addDivider, int dividerLeftMargin)
    {
        // Nested containers send their events to the inner container, which passes them on to this
        // section.
        if (itemView instanceof LinearContainerView)
        {
            ((LinearContainerView)itemView).setInteractionListener(contentContainer);
        }
        else if (itemView instanceof FrameContainerView)
        {
            ((FrameContainerView)itemView).setInteractionListener(contentContainer);
        }
        // Existing UniLayoutParams keep their height and only have their width forced to match the
        // parent; any other layout params are replaced with match parent by wrap content.
        if (itemView.getLayoutParams() instanceof UniLayoutParams)
        {
            ((UniLayoutParams)itemView.getLayoutParams()).width = UniLayoutParams.MATCH_PARENT;
        }
        else
        {
            itemView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        }
        contentContainer.addView(itemView);
        if (addDivider)
        {
            DividerView dividerView = new DividerView(getContext());
            UniLayoutParams dividerLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.divider));
            dividerLayoutParams.leftMargin = dividerLeftMargin;
            dividerView.setLayoutParams(dividerLayoutParams);
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            contentContainer.addView(dividerView);
            // The divider starts visible, and the visibility check that runs next decides whether
            // it stays visible.
            dividerView.setVisibility(VISIBLE);
        }
        checkDividerVisibility();
    }

    public void removeAllItemViews()
    {
        // This clears items and dividers together; the fixed header and dividers outside the inner
        // container are untouched.
        contentContainer.removeAllViews();
    }

    public void setItemVisibility(View itemView, int visibility)
    {
        itemView.setVisibility(visibility);
        // Changing one item's visibility can change which divider is the trailing one, so
        // visibility is recalculated.
        checkDividerVisibility();
    }

    /**
     * Walks the children from the bottom up and sets only the divider directly after each
     * non-divider item. Until a visible item has been seen, those dividers are hidden; after that,
     * each one copies its item's visibility. For example, with A visible, D1, B visible, D2: when
     * B is reached no visible item has been seen yet, so D2 becomes GONE and B is marked as seen,
     * and then D1 copies A and becomes VISIBLE.
     */
    private void checkDividerVisibility()
    {
        boolean encounteredVisibleItem = false;
        for (int i = contentContainer.getChildCount() - 1; i >= 0; i--)
        {
            if (!(contentContainer.getChildAt(i) instanceof DividerView))
            {
                int wantedVisibility = GONE;
                if (encounteredVisibleItem)
                {
                    wantedVisibility = contentContainer.getChildAt(i).getVisibility();
                }
                else if (contentContainer.getChildAt(i).getVisibility() == VISIBLE)
                {
                    encounteredVisibleItem = true;
                }
                if (i + 1 < contentContainer.getChildCount() && contentContainer.getChildAt(i + 1) instanceof DividerView)
                {
                    contentContainer.getChildAt(i + 1).setVisibility(wantedVisibility);
                }
            }
        }
    }


    // ---
    // Setter to set attributes
    // ---

    public void setTitle(String title)
    {
        // A null title is stored as an empty string, and the header is hidden only when the new
        // title and the current text are both empty.
        if (title != null)
        {
            titleView.setTitle(title);
        }
        else
        {
            titleView.setTitle("");
        }
        titleView.setVisibility(TextUtils.isEmpty(title) && TextUtils.isEmpty(titleView.getText()) ? GONE : VISIBLE);
    }

    public void setText(String text)
    {
        if (text != null)
        {
            titleView.setText(text);
        }
        else
        {
            titleView.setText("");
        }
        // This mirrors setTitle: the header is hidden only when the new text and the current title
        // are both empty.
        titleView.setVisibility(TextUtils.isEmpty(text) && TextUtils.isEmpty(titleView.getTitle()) ? GONE : VISIBLE);
    }

    public void setIcon(ViewletImage icon)
    {
        titleView.setIcon(icon);
    }

    public void setIconLink(String iconLink)
    {
        titleView.setIconLink(iconLink);
    }

    public void setIconName(String iconName)
    {
        titleView.setIconName(iconName);
    }


    // ---
    // Other public methods
    // ---

    public int getNumberOfItems()
    {
        // Counts every child that is not a DividerView, hidden items included.
        int itemCount = 0;
        for (int i = 0; i < contentContainer.getChildCount(); i++)
        {
            if (!(contentContainer.getChildAt(i) instanceof DividerView))
            {
                itemCount++;
            }
        }
        return itemCount;
    }

    public boolean hasItems()
    {
        // Returns true when at least one non-divider child exists, even if all of them are hidden.
        return getNumberOfItems() > 0;
    }
}
