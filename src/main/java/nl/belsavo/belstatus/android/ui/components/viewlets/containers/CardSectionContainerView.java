/*
 * Shows a titled section inside a card: a header cell sits above a vertical list of item views,
 * both inside a card inset horizontally from the section edges. The viewlet update sets the
 * header's title, text and multi-state icon, expands the "items" list with generated divider
 * entries, and builds that list into the inner content container. Code can also add items
 * directly, each with an optional trailing divider. When items are added or their visibility
 * changes through this class, divider visibility is recomputed so that no divider trails the last
 * visible item and every other divider follows its item's visibility. The header and the list
 * report their events to this view, which forwards them through the inherited listener.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.graphics.Color;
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
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.DividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;

public class CardSectionContainerView extends FrameContainerView
{
    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Viewlet definition
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context)
        {
            return new CardSectionContainerView(context);
        }

        // Returns false for any other view type. For a section it rewrites the header, icon and
        // items on every call and returns true.
        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof CardSectionContainerView)
            {
                // Update data
                CardSectionContainerView sectionView = (CardSectionContainerView)view;
                // The localized key and the plain value are both handed to the utility to resolve;
                // setTitle and setText then treat a null result as empty.
                sectionView.setTitle(ViewletUtil.localizedString(view.getContext(),
                        ViewletMapUtil.optionalString(map, "localizedTitle", null),
                        ViewletMapUtil.optionalString(map, "title", null)));
                sectionView.setText(ViewletUtil.localizedString(view.getContext(),
                        ViewletMapUtil.optionalString(map, "localizedText", null),
                        ViewletMapUtil.optionalString(map, "text", null)));
                // The icon has four states (normal, highlighted, selected and disabled). Each
                // state has its own image name and a tint that defaults to Color.TRANSPARENT when
                // absent.
                ViewletImage icon = new ViewletImage(sectionView.getContext(),
                        ViewletMapUtil.optionalString(map, "icon", null),
                        ViewletMapUtil.optionalColor(map, "iconColorize", Color.TRANSPARENT));
                icon.setHighlighted(sectionView.getContext(),
                        ViewletMapUtil.optionalString(map, "iconHighlighted", null),
                        ViewletMapUtil.optionalColor(map, "iconColorizeHighlighted", Color.TRANSPARENT));
                icon.setSelected(sectionView.getContext(),
                        ViewletMapUtil.optionalString(map, "iconSelected", null),
                        ViewletMapUtil.optionalColor(map, "iconColorizeSelected", Color.TRANSPARENT));
                icon.setDisabled(sectionView.getContext(),
                        ViewletMapUtil.optionalString(map, "iconDisabled", null),
                        ViewletMapUtil.optionalColor(map, "iconColorizeDisabled", Color.TRANSPARENT));
                sectionView.setIcon(icon);
                sectionView.setIconLink(ViewletMapUtil.optionalString(map, "iconLink", null));
                sectionView.setIconName(ViewletMapUtil.optionalString(map, "iconName", null));

                // Add separators between items if needed
                List<Map<String, Object>> contentItems = new ArrayList<>();
                // Each item that asks for a divider gets an extra divider viewlet map inserted
                // right after it. For example, items [A with itemDivider true, B] become [A,
                // divider, B]; the item's own map is passed on unchanged.
                List<Map<String, Object>> items = ViewletCreator.attributesForSubViewletList(map.get("items"));
                for (Map<String, Object> item : items)
                {
                    boolean wantsItemDivider = ViewletMapUtil.optionalBoolean(item, "itemDivider", false);
                    contentItems.add(item);
                    if (wantsItemDivider)
                    {
                        Map<String, Object> divider = new HashMap<>();
                        // The optional left margin is passed on as the raw string from the item
                        // and indents only the divider, not the item.
                        String itemDividerMargin = ViewletMapUtil.optionalString(item, "itemDividerMargin", null);
                        divider.put("viewlet", "divider");
                        divider.put("width", "stretchToParent");
                        divider.put("height", "$divider");
                        divider.put("backgroundColor", "$divider");
                        if (itemDividerMargin != null)
                        {
                            divider.put("marginLeft", itemDividerMargin);
                        }
                        contentItems.add(divider);
                    }
                }

                // Apply the list of attributes to the content container
                ViewletUtil.createSubviews(sectionView.contentContainer, sectionView, map, contentItems, binder);
                // Runs after the subviews exist, so dividers at or below the last visible item are
                // hidden; only children that are DividerView instances are affected.
                sectionView.checkDividerVisibility();

                // Apply other attributes
                ViewletUtil.applyGenericViewAttributes(view, map);
                // As with the card, the parent replaces the listener only when it implements the
                // interface.
                if (parent instanceof PageViewInteractionListener)
                {
                    sectionView.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            return view instanceof CardSectionContainerView;
        }
    };


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    private CardContainerView cardContainer;
    /**
     * Holds only the item views and their dividers; the header lives in the sibling container
     * above it. The viewlet update writes into this field directly.
     */
    private LinearContainerView contentContainer;
    /**
     * Header cell for the title, text and icon; it is hidden whenever both the title and the text
     * are empty.
     */
    private BasicHeaderCellView titleView;


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Construct
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardSectionContainerView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public CardSectionContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardSectionContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // The style arguments are not used; every path reaches the two-argument constructor, which
        // runs init.
        this(context, attrs);
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public CardSectionContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set up initial structure
        UniLayoutParams cardLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        // The dimension resource sets the card's left and right inset; its top and bottom margins
        // stay zero.
        int cardMargin = getResources().getDimensionPixelSize(R.dimen.cardSectionContainerHorizontalMargin);
        cardContainer = new CardContainerView(getContext());
        cardLayoutParams.setMargins(cardMargin, 0, cardMargin, 0);
        cardContainer.setLayoutParams(cardLayoutParams);
        cardContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));
        addView(cardContainer);
        // A vertical container becomes the card's single content view and stacks the header over
        // the item list: section, then card, then this container, then the header and the items.
        LinearContainerView cardContentView = new LinearContainerView(getContext());
        cardContentView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        cardContainer.setContentView(cardContentView);

        // Set up header
        titleView = new BasicHeaderCellView(getContext());
        titleView.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        // The header and the item list both send their events to this section, which relays them
        // through the weak listener inherited from the frame container.
        titleView.setInteractionListener(this);
        titleView.setText(null);
        titleView.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        cardContentView.addView(titleView);

        // Set up content container
        contentContainer = new LinearContainerView(getContext());
        contentContainer.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        contentContainer.setInteractionListener(this);
        cardContentView.addView(contentContainer);
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Extra functions
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public void addItemView(View view)
    {
        // Both shorter forms add no divider, so the indentation value is unused.
        addItemView(view, false, 0);
    }

    public void addItemView(View view, boolean showAsDivided)
    {
        addItemView(view, showAsDivided, 0);
    }

    /**
     * Adds one item to the end of the list, optionally followed by its own divider, then
     * recomputes which dividers show. Container items are set to report to the item list, so their
     * events travel from the list to this section and then to its listener.
     */
    public void addItemView(View view, boolean showAsDivided, int dividerItemIndentation)
    {
        // View is added with full width as layout parameters (assumes it's not predefined differently)
        if (view instanceof LinearContainerView)
        {
            ((LinearContainerView)view).setInteractionListener(contentContainer);
        }
        else if (view instanceof FrameContainerView)
        {
            ((FrameContainerView)view).setInteractionListener(contentContainer);
        }
        // Existing UniLayoutParams keep their height and margins and only get a full width. Any
        // other layout params are replaced with full width and wrap-content height.
        if (view.getLayoutParams() instanceof UniLayoutParams)
        {
            ((UniLayoutParams)view.getLayoutParams()).width = UniLayoutParams.MATCH_PARENT;
        }
        else
        {
            view.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
        }
        contentContainer.addView(view);

        // Assume the item is visible and add an end divider if requested
        if (showAsDivided)
        {
            DividerView dividerLine = new DividerView(getContext());
            UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.divider));
            layoutParams.leftMargin = dividerItemIndentation;
            dividerLine.setLayoutParams(layoutParams);
            dividerLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.divider));
            contentContainer.addView(dividerLine);
            // Forced visible here, but the check that follows hides it again if this item is the
            // last visible one.
            dividerLine.setVisibility(VISIBLE);
        }
        checkDividerVisibility();
    }

    public void removeAllItemViews()
    {
        // Removes items and dividers alike; the header sits outside this container and is left
        // untouched.
        contentContainer.removeAllViews();
    }

    public void setItemVisibility(View itemView, int visibility)
    {
        // Use this rather than setting visibility directly, so the dividers are recomputed.
        itemView.setVisibility(visibility);
        checkDividerVisibility();
    }

    private void checkDividerVisibility()
    {
        // Loop upwards from the bottom: dividers below items up to and including the last visible item are hidden,
        // dividers below earlier items follow the visibility of their item
        boolean lastContentItemVisible = false;
        // Example: for children [A, D1, B, D2, C] with C gone, C leaves the flag false. B is the
        // last visible item, so D2 is hidden and the flag turns true. A then passes its own
        // VISIBLE to D1, so only D1 shows.
        for (int i = contentContainer.getChildCount() - 1; i >= 0; --i)
        {
            if (!(contentContainer.getChildAt(i) instanceof DividerView))
            {
                int dividerVisibility;
                if (lastContentItemVisible)
                {
                    dividerVisibility = contentContainer.getChildAt(i).getVisibility();
                }
                else
                {
                    dividerVisibility = GONE;
                    lastContentItemVisible = (contentContainer.getChildAt(i).getVisibility() == VISIBLE);
                }
                // A divider is changed only when it directly follows a non-divider child; a
                // divider at index 0 or one after another divider keeps its current visibility.
                if (i + 1 < contentContainer.getChildCount() && contentContainer.getChildAt(i + 1) instanceof DividerView)
                {
                    contentContainer.getChildAt(i + 1).setVisibility(dividerVisibility);
                }
            }
        }
    }


    // ------------------------------------------------------------------------------------------------------------------------------------------------
    // Exposed interface
    // ------------------------------------------------------------------------------------------------------------------------------------------------

    public void setTitle(String title)
    {
        // Null is stored as an empty title; the header is hidden only when both the new title and
        // the current text are empty.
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
        // Mirrors setTitle with the roles swapped, so whichever of the two runs last decides
        // visibility from both values.
        titleView.setVisibility(TextUtils.isEmpty(text) && TextUtils.isEmpty(titleView.getTitle()) ? GONE : VISIBLE);
    }

    public void setIcon(ViewletImage icon)
    {
        titleView.setIcon(icon);
    }

    public void setIconLink(String link)
    {
        titleView.setIconLink(link);
    }

    public void setIconName(String name)
    {
        titleView.setIconName(name);
    }

    public int getNumberOfItems()
    {
        // Counts only the non-divider children of the item list, so the header and the dividers
        // are excluded while hidden items still count.
        int items = 0;
        for (int i = 0; i < contentContainer.getChildCount(); ++i)
        {
            if (!(contentContainer.getChildAt(i) instanceof DividerView))
            {
                items += 1;
            }
        }
        return items;
    }

    public boolean hasItems()
    {
        // True when at least one item view exists, whether it is visible or not.
        return getNumberOfItems() > 0;
    }
}
