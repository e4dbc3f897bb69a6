/*
 * A vertically scrolling, view-reusing list that is configured from viewlet attribute maps and
 * hands item count, view types, views, links and selection rules to a ReusableViewCreator. The
 * viewlet's update applies colors, multi-select, styler and items, then wires a parent that
 * implements PageViewInteractionListener as the listener. The nested Adapter turns selection
 * changes into radio-style group behaviour, groups that keep at least one selection, multi-select
 * requirement checks and link dispatch. Links and pull-to-refresh state go through the owner to a
 * weakly held listener. refreshData re-applies selections while a flag stops those changes from
 * firing links.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.containers;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniReusingContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniReusableView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.UnderCellView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;

/**
 * A component: container view with vertical item reusing
 * <p>
 * Selecting an item triggers its link, items within the same selection group deselect each other.
 */
public class AlternativeVerticalReusingContainerView extends UniReusingContainer implements PageViewInteractionListener {

    //--
    // Viewlet
    //--

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context) {
            return new AlternativeVerticalReusingContainerView(context);
        }

        // Returns false without touching the view when it is not this container type. Multi-select
        // and the item styler are set before the items because setViewletItems builds items with
        // the current styler and then runs refreshData, which reads isMultiSelect to decide which
        // items are enabled.
        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof AlternativeVerticalReusingContainerView) {
                AlternativeVerticalReusingContainerView containerView = (AlternativeVerticalReusingContainerView)view;
                containerView.setMultiSelect(ViewletMapUtil.optionalBoolean(attributes, "multiSelect", false));
                containerView.setSelectableBackgroundColor(ViewletMapUtil.optionalColor(attributes, "selectableBackgroundColor", ContextCompat.getColor(view.getContext(), R.color.backgroundSelected)));
                containerView.setDividerColor(ViewletMapUtil.optionalColor(attributes, "dividerColor", ContextCompat.getColor(view.getContext(), R.color.divider)));
                containerView.setItemStyler(ViewletReusableViewCreator.ItemStyler.fromString(ViewletMapUtil.optionalString(attributes, "itemStyler", null)));
                // The flat "items" list is converted into sub-viewlet attribute maps, while
                // "groupedItems" is passed through as raw objects; both go to the viewlet view
                // creator together.
                containerView.setViewletItems(ViewletMapUtil.optionalObjectList(attributes, "groupedItems"), ViewletCreator.attributesForSubViewletList(attributes.get("items")));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // The listener only changes when the parent implements the interface, so a
                // listener set earlier is kept under any other parent.
                if (parent instanceof PageViewInteractionListener) {
                    containerView.setInteractionListener((PageViewInteractionListener)parent);
                }
                // "pullToRefresh" may be a string list or a single string. A single value such as
                // "news" becomes the one-element list ["news"]. If neither is present, null is
                // passed, which tells the listener to disable refresh if dependencies were set
                // before.
                List<String> pullToRefreshDependency = ViewletMapUtil.optionalStringList(attributes, "pullToRefresh");
                if (pullToRefreshDependency.size() > 0) {
                    containerView.setPullToRefresh(pullToRefreshDependency);
                } else {
                    String optionalDependency = ViewletMapUtil.optionalString(attributes, "pullToRefresh", null);
                    if (optionalDependency != null) {
                        pullToRefreshDependency = new ArrayList<>();
                        pullToRefreshDependency.add(optionalDependency);
                        containerView.setPullToRefresh(pullToRefreshDependency);
                    } else {
                        containerView.setPullToRefresh(null);
                    }
                }
                return true;
            }
            return false;
        }

        // Any instance of this container can be reused whatever the new attributes are, because
        // update reapplies every setting.
        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof AlternativeVerticalReusingContainerView;
        }
    };


    //--
    // Compatibility helpers
    //--

    public static void compatSetViewCreator(View containerView, ReusableViewCreator viewCreator)
    {
        if (containerView instanceof AlternativeVerticalReusingContainerView)
        {
            ((AlternativeVerticalReusingContainerView)containerView).setViewCreator(viewCreator);
        }
    }

    /**
     * Refreshes only when the view is this container type; keepSelections is passed on to
     * refreshData(boolean).
     */
    public static void compatRefreshData(View containerView, boolean keepSelections)
    {
        if (containerView instanceof AlternativeVerticalReusingContainerView)
        {
            ((AlternativeVerticalReusingContainerView)containerView).refreshData(keepSelections);
        }
    }

    /**
     * Scrolls to the last adapter index, the item count minus one; with 20 items that is position
     * 19.
     */
    public static void compatScrollToBottom(View containerView)
    {
        if (containerView instanceof AlternativeVerticalReusingContainerView)
        {
            ((AlternativeVerticalReusingContainerView)containerView).scrollToPosition((((AlternativeVerticalReusingContainerView)containerView).getAdapter().getItemCount()) - 1);
        }
    }


    //--
    // Container adapter (for reusing)
    //--

    private static class Adapter extends UniReusingContainer.Adapter {

        //--
        // Members
        //--

        private AlternativeVerticalReusingContainerView owner;


        //--
        // Construction and callbacks
        //--

        public Adapter(AlternativeVerticalReusingContainerView owner) {
            this.owner = owner;
        }

        @Override
        public int getItemCount() {
            // Without a view creator the list is empty, so nothing is created or bound.
            return owner.viewCreator != null ? owner.viewCreator.getViewCount() : 0;
        }

        @Override
        public String getItemViewType(int position) {
            // The creator's integer view type is turned into a string because the base adapter
            // keys view types by string. onCreateView and onCreateUnderView parse it back with
            // Integer.parseInt, and they only do so when a creator exists, the same case in which
            // a numeric string is returned here.
            return owner.viewCreator != null ? ("" + owner.viewCreator.getViewType(position)) : "unknown";
        }

        /**
         * Runs four steps in order: deselect the rest of a selection group, recompute enabled
         * states, dispatch the item's link, and undo selection for cells that cannot show it.
         */
        @Override
        public void onSelectionChanged(int itemPosition, boolean selected) {
            if (owner.viewCreator != null) {
                int viewCount = owner.viewCreator.getViewCount();
                if (selected) {
                    int selectionGroup = owner.viewCreator.getSelectionGroup(itemPosition);
                    // Group numbers of zero or less mean the item is in no group. Otherwise every
                    // other member of the same group is deselected, which gives radio-button
                    // behaviour, and each deselection goes through the setItemSelected override.
                    if (selectionGroup > 0) {
                        for (int i = 0; i < viewCount; i++) {
                            if (i != itemPosition && owner.viewCreator.getSelectionGroup(i) == selectionGroup) {
                                setItemSelected(i, false);
                            }
                        }
                    }
                }
                // An item is enabled only if it has a link. In multi-select mode its required
                // items must also be selected. The state is only written when it changes, and an
                // item that loses its requirements while selected is deselected first.
                for (int i = 0; i < viewCount; i++) {
                    if (i != itemPosition) {
                        boolean requirementsMet = !owner.isMultiSelect() || areRequirementsMet(i);
                        boolean enabled = requirementsMet && (owner.viewCreator.getViewLink(i, true) != null);
                        if (enabled != isItemEnabled(i)) {
                            if (!requirementsMet && isItemSelected(i)) {
                                setItemSelected(i, false);
                            }
                            setItemEnabled(i, enabled);
                        }
                    }
                }
                UniReusableView view = owner.getReusableView(itemPosition, true);
                boolean selectableView = view != null && view.getItemView() instanceof UniReusableView.AnimatingItemView;
                if (!owner.initializingSelections) {
                    // In multi-select mode, deselecting an item asks the creator for its link with
                    // false as the second argument; every other case passes true. The link fires
                    // only if one exists and either the cell can show selection or the item was
                    // selected. Nothing fires while refreshData is initializing selections.
                    String link = owner.viewCreator.getViewLink(itemPosition, !(owner.isMultiSelect() && !selected));
                    if (link != null && (selectableView || selected)) {
                        Map<String, Object> componentInfo = new HashMap<>();
                        // Component info stays an empty map unless the item view implements
                        // PageViewComponentInfo.
                        if (view != null && view.getItemView() instanceof PageViewComponentInfo) {
                            componentInfo = ((PageViewComponentInfo)view.getItemView()).obtainComponentInfo();
                        }
                        owner.onLinkClick(link, componentInfo);
                    }
                }
                // A cell whose item view is not an AnimatingItemView cannot show selection, so its
                // selection is cleared at once and it acts as a plain tap target.
                if (view != null && !selectableView) {
                    setItemSelected(itemPosition, false);
                }
            }
        }

        /**
         * A deselection inside a group that requires a selection is ignored unless at least two
         * members of that group are selected. Example: group 3 holds items 1 and 4 and only item 4
         * is selected, so deselecting item 4 counts 1 and returns early. This also applies to the
         * resets done by refreshData.
         */
        @Override
        public void setItemSelected(int itemPosition, boolean selected) {
            if (owner.viewCreator != null && !selected) {
                int selectionGroup = owner.viewCreator.getSelectionGroup(itemPosition);
                if (selectionGroup > 0 && owner.viewCreator.groupRequiresSelection(selectionGroup)) {
                    int count = owner.viewCreator.getViewCount();
                    int selectedCount = 0;
                    for (int i = 0; i < count; i++) {
                        if (owner.viewCreator.getSelectionGroup(i) == selectionGroup && isItemSelected(i)) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount < 2) {
                        return;
                    }
                }
            }
            super.setItemSelected(itemPosition, selected);
        }

        /**
         * If there is no creator or it returns null, an empty plain View is used, so the container
         * always gets an item view. The divider takes the owner's current color and the cell gets
         * the standard background.
         */
        @Override
        public View onCreateView(UniReusableView container, String viewType) {
            View itemView = null;
            if (owner.viewCreator != null) {
                itemView = owner.viewCreator.createView(container.getContext(), Integer.parseInt(viewType));
            }
            if (itemView == null) {
                itemView = new View(container.getContext());
            }
            container.getDividerView().setBackgroundColor(owner.dividerColor);
            container.setBackgroundColor(ContextCompat.getColor(owner.getContext(), R.color.background));
            return itemView;
        }

        @Override
        public void onUpdateView(UniReusableView container, View view, String viewType, int itemPosition) {
            // The divider's left margin comes from the creator's indent for this item. A negative
            // value, which is also the result when there is no creator, falls back to the
            // cellDividerMargin dimension.
            int dividerMargin = -1;
            if (owner.viewCreator != null) {
                dividerMargin = owner.viewCreator.getIndentMargin(itemPosition);
            }
            if (dividerMargin < 0) {
                dividerMargin = container.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
            }
            ((UniLayoutParams)container.getDividerView().getLayoutParams()).leftMargin = dividerMargin;
            ((UniLayoutParams)container.getDividerView().getLayoutParams()).height = owner.getContext().getResources().getDimensionPixelSize(R.dimen.divider);
            if (owner.viewCreator != null) {
                // The creator may give each item its own divider color, using the owner's divider
                // color as the default.
                container.getDividerView().setBackgroundColor(owner.viewCreator.getDividerColor(container.getContext(), itemPosition, owner.getDividerColor()));
            }
            boolean hasCustomInteraction = false;
            if (owner.viewCreator != null) {
                owner.viewCreator.updateView(owner.getContext(), itemPosition, view);
                // linkCustomInteraction reports whether the creator attached its own interaction
                // to the view. That keeps the view enabled even when the item itself is disabled.
                hasCustomInteraction = owner.viewCreator.linkCustomInteraction(owner, itemPosition, view);
            }
            if (owner.viewCreator != null) {
                // Only enabled items get a highlight color; a color of 0 turns the tap highlight
                // off for disabled items.
                if (isItemEnabled(itemPosition)) {
                    container.setHighlightColor(owner.viewCreator.getSelectedBackgroundColor(owner.getContext(), itemPosition, owner.getSelectableBackgroundColor()));
                } else {
                    container.setHighlightColor(0);
                }
                view.setEnabled(isItemEnabled(itemPosition) || hasCustomInteraction);
            }
        }

        @Override
        public View onCreateUnderView(UniReusableView container, String viewType) {
            UnderCellView view = null;
            // Only view types the creator marks as swipeable get an under-view; returning null
            // leaves the other cells without swipe actions.
            if (owner.viewCreator != null && owner.viewCreator.viewTypeSwipeable(Integer.parseInt(viewType))) {
                view = new UnderCellView(container.getContext());
                UniLayoutParams uniLayoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A vertical gravity of 0.5 centers the under-view within the cell height.
                uniLayoutParams.verticalGravity = 0.5f;
                view.setLayoutParams(uniLayoutParams);
            }
            return view;
        }

        @Override
        public void onUpdateUnderView(UniReusableView container, View view, String viewType, int itemPosition) {
            // Only the Delete entry of the creator's swipe-action map is used. Setting the owner
            // as listener sends that link through onLinkClick, where a cancel link closes the
            // swiped cell.
            if (owner.viewCreator != null) {
                Map<ReusableViewCreator.SwipableAction, String> list = owner.viewCreator.getSwipeableActionLinks(itemPosition);
                if (view instanceof UnderCellView) {
                    UnderCellView underCellView = (UnderCellView) view;
                    underCellView.setDeleteLink(list.get(ReusableViewCreator.SwipableAction.Delete));
                    underCellView.setInteractionListener(owner);
                }
            }
        }

        /**
         * Returns true when no creator exists or the item lists no requirements. Otherwise every
         * item whose identifier matches a required one must be selected. Example: the item
         * requires ["a"] and items 2 and 5 have identifier "a", so both must be selected. An
         * identifier that no item carries adds no condition.
         */
        private boolean areRequirementsMet(int index) {
            if (owner.viewCreator != null) {
                List<String> requiresSelectedItems = owner.viewCreator.requiresSelectedItems(index);
                if (requiresSelectedItems != null) {
                    for (String requiresSelectedItem : requiresSelectedItems) {
                        for (int i = 0; i < owner.viewCreator.getViewCount(); i++) {
                            String checkIdentifier = owner.viewCreator.getIdentifier(i);
                            if (checkIdentifier != null && checkIdentifier.equals(requiresSelectedItem) && !isItemSelected(i)) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
    }


    //--
    // Members
    //--

    private ReusableViewCreator viewCreator;
    /**
     * Read only when setViewletItems builds items, so changing it has no effect until items are
     * set again.
     */
    private ViewletReusableViewCreator.ItemStyler itemStyler = ViewletReusableViewCreator.ItemStyler.None;
    private Adapter adapter;
    /**
     * True only inside refreshData's selection loop; onSelectionChanged skips link dispatch while
     * it is set.
     */
    private boolean initializingSelections;
    private int selectableBackgroundColor;
    private int dividerColor;
    /**
     * Held weakly so the container does not keep its parent listener alive; every use checks that
     * the referent still exists.
     */
    private WeakReference<PageViewInteractionListener> interactionListener;
    /**
     * Null means pull-to-refresh is not used and scroll changes are not reported to the listener.
     */
    private List<String> pullToRefreshDependencies;
    /**
     * Starts at -1, which matches neither 0 nor a scrolled position, until the posted callback in
     * init or a scroll event records a real position.
     */
    private int lastScroll = -1;


    //--
    // Initialization
    //--

    public AlternativeVerticalReusingContainerView(Context context) {
        this(context, null);
    }

    /**
     * The style arguments are ignored; all constructors end in the two-argument one so init always
     * runs.
     */
    public AlternativeVerticalReusingContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public AlternativeVerticalReusingContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    public AlternativeVerticalReusingContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        selectableBackgroundColor = ContextCompat.getColor(getContext(), R.color.backgroundSelected);
        dividerColor = ContextCompat.getColor(getContext(), R.color.divider);
        adapter = new Adapter(this);
        setAdapter(adapter);
        // Report the initial scroll state from a posted callback
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onScrollStartChanged(getScrollY() == 0);
                lastScroll = getScrollY();
            }
        }, 0);
    }


    //--
    // Scrolling events
    //--

    @Override
    protected void onScrollChanged(int left, int top, int previousLeft, int previousTop) {
        super.onScrollChanged(left, top, previousLeft, previousTop);
        // Reports only when the view crosses the top edge. Example: 0 to 40 reports false, 40 to
        // 80 reports nothing, and 80 back to 0 reports true.
        if (top == 0 && lastScroll != 0) {
            onScrollStartChanged(true);
        } else if (top != 0 && lastScroll == 0) {
            onScrollStartChanged(false);
        }
        lastScroll = top;
    }

    public void onScrollStartChanged(boolean isStart) {
        // Nothing is reported without a live listener or without pull-to-refresh dependencies.
        if (interactionListener != null && interactionListener.get() != null && pullToRefreshDependencies != null) {
            interactionListener.get().onSwipeRefreshEnable(isStart, pullToRefreshDependencies);
        }
    }


    //--
    // Settings: view creator
    //--

    public void setViewCreator(ReusableViewCreator viewCreator) {
        // This does not refresh the list; callers such as compatSetViewCreator's users must call
        // refreshData afterwards.
        this.viewCreator = viewCreator;
    }


    //--
    // Settings: viewlets
    //--

    public void setViewletItems(List<Map<String, Object>> items) {
        setViewletItems(null, items);
    }

    public void setViewletItems(List<Object> groupedItems, List<Map<String, Object>> items) {
        // An existing viewlet creator is reused; any other creator, or none, is replaced by a new
        // one. The refresh afterwards resets selections to their initial values.
        if (!(viewCreator instanceof ViewletReusableViewCreator)) {
            viewCreator = new ViewletReusableViewCreator();
        }
        ((ViewletReusableViewCreator)viewCreator).setItems(groupedItems, items, itemStyler);
        refreshData();
    }


    //--
    // Settings: other configuration
    //--

    public void setItemStyler(ViewletReusableViewCreator.ItemStyler itemStyler) {
        this.itemStyler = itemStyler;
    }

    public void setPullToRefresh(List<String> identifiers) {
        // When dependencies are cleared after being set, the listener is told once to disable
        // refresh, with an empty list, before they are dropped.
        if (pullToRefreshDependencies != null && identifiers == null && interactionListener != null && interactionListener.get() != null) {
            interactionListener.get().onSwipeRefreshEnable(false, new ArrayList<String>());
        }
        pullToRefreshDependencies = identifiers;
    }

    public int getSelectableBackgroundColor() {
        return selectableBackgroundColor;
    }

    public void setSelectableBackgroundColor(int selectableBackgroundColor) {
        // Used the next time a cell is bound in onUpdateView; visible cells keep their old
        // highlight until rebound.
        this.selectableBackgroundColor = selectableBackgroundColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        // onCreateView reads this color when creating a cell; onUpdateView passes it to the
        // creator as the default divider color.
        this.dividerColor = dividerColor;
    }


    //--
    // Interaction listener
    //--

    public void setInteractionListener(PageViewInteractionListener interactionListener) {
        this.interactionListener = new WeakReference<>(interactionListener);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // A cancel link first closes any cell that is swiped open and is then still forwarded like
        // every other link.
        if (link != null && link.equals(ActionLinks.Cancel.toString())) {
            closeSwipedOpen();
        }
        if (interactionListener != null && interactionListener.get() != null) {
            interactionListener.get().onLinkClick(link, componentInfo);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> pullToRefreshDependency) {
        if (interactionListener != null && interactionListener.get() != null) {
            interactionListener.get().onSwipeRefreshEnable(enable, pullToRefreshDependency);
        }
    }


    //--
    // UI
    //--

    /**
     * Refresh the data in the container
     */
    public void refreshData() {
        refreshData(false);
    }

    /**
     * Refresh the data in the container
     * Parameter keepSelections: Pass true to keep selections and false to reset the selections to the defaults
     */
    public void refreshData(boolean keepSelections) {
        // Old selections are read before notifyDataSetChanged because the item count may change.
        // With no items the snapshot stays null and every item gets its default.
        boolean[] oldSelections = null;
        if (keepSelections) {
            int count = adapter.getItemCount();
            if (count > 0) {
                oldSelections = new boolean[count];
                for (int i = 0; i < count; i++) {
                    oldSelections[i] = adapter.isItemSelected(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
        int count = adapter.getItemCount();
        initializingSelections = true;
        for (int i = 0; i < count; i++) {
            boolean selected = false;
            // Restores by index: positions covered by the snapshot keep their old state, and new
            // positions past its end use the creator's initial selection.
            if (oldSelections != null && i < oldSelections.length) {
                selected = oldSelections[i];
            } else if (viewCreator != null) {
                selected = viewCreator.isInitiallySelected(i);
            }
            adapter.setItemSelected(i, selected);
        }
        initializingSelections = false;
        // Enabled states are computed after all selections are set, because in multi-select mode
        // they depend on which required items are selected.
        if (viewCreator != null) {
            for (int i = 0; i < count; i++) {
                boolean enabled = (!isMultiSelect() || adapter.areRequirementsMet(i)) && (viewCreator.getViewLink(i, true) != null);
                adapter.setItemEnabled(i, enabled);
            }
        }
    }
}
