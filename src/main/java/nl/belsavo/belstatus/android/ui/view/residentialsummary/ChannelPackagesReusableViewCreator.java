/*
 * Turns a set of residential subscription options, or a load error, into a flat list of row
 * descriptors and serves them to a reusing list container through the ReusableViewCreator
 * callbacks. setOptions and setLoadError store their input and rebuild the whole list. The
 * container then reads the count and view types, creates a view per type, and fills each view by
 * index in updateView. The link, selection, indent and divider answers all read from that same
 * list, so an index is only meaningful against the most recent rebuild. Held options take
 * precedence over an error.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;

public class ChannelPackagesReusableViewCreator implements ReusableViewCreator
{
    // ---
    // Internal enum
    // ---

    private enum CreatorItemType
    {
        /**
         * The position of each constant is the integer view type returned by getViewType and
         * mapped back in createView, so reordering the constants changes the view type numbers;
         * Unknown is what an out-of-range view type falls back to.
         */
        Unknown,
        Header,
        ExplanationText,
        LinkCell,
        SelectionItem,
        SwitchItem,
        EmptyItem,
        ErrorMessage,
        SectionDivider
    }


    // ---
    // Internal class
    // ---

    private static class CreatorItem
    {
        /**
         * Row descriptor: text carries the string for header, explanation, empty and error rows,
         * while option carries the data for switch and selection rows.
         */
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        /**
         * Used by updateView as a header row's secondary text; no factory here assigns it, so it
         * keeps its empty default.
         */
        private String extraValue = "";
        private String link = "";
        /**
         * When true, getViewLink returns null for the row, so toggling it produces no add or
         * remove link.
         */
        private boolean disabled = false;
        /**
         * Flags the final row of a group, or for dividers the final divider in the list;
         * getIndentMargin, getDividerColor and updateView branch on it.
         */
        private boolean lastItem = false;
        private ResidentialSubscriptionOptionItem option;

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this(itemType, "", lastItem);
        }

        /**
         * Overload that leaves the link empty.
         */
        public static CreatorItem itemForCell(String text, boolean lastItem)
        {
            return itemForCell(text, "", lastItem);
        }

        public static CreatorItem itemForCell(String text, String link, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.LinkCell, text, lastItem);
            item.link = link;
            return item;
        }

        /**
         * The disabled flag is decided by the caller, so refreshItems can disable a whole group at
         * once.
         */
        public static CreatorItem itemForSelection(ResidentialSubscriptionOptionItem option, boolean disabled, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.SelectionItem, lastItem);
            item.option = option;
            item.disabled = disabled;
            return item;
        }

        /**
         * A switch row is disabled on its own: only an option whose isVamoDiscountActive is true
         * gets no link. The option must be non-null because it is dereferenced here.
         */
        public static CreatorItem itemForSwitch(ResidentialSubscriptionOptionItem option, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.SwitchItem, lastItem);
            item.option = option;
            item.disabled = option.isVamoDiscountActive();
            return item;
        }

        /**
         * Called after the list is built, once the final divider is known.
         */
        public void setLastItem(boolean lastItem)
        {
            this.lastItem = lastItem;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public String getText()
        {
            return text;
        }

        public String getExtraValue()
        {
            return extraValue;
        }

        public String getLink()
        {
            return link;
        }

        public boolean isDisabled()
        {
            return disabled;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }

        public ResidentialSubscriptionOptionItem getOption()
        {
            return option;
        }
    }


    // ---
    // Members
    // ---

    private ResidentialSubscriptionOptions options;
    /**
     * Only shown when options is null; once options are held, a later error leaves the option rows
     * in place.
     */
    private Throwable loadError;
    /**
     * Cleared and rebuilt on every refresh; every index-based callback reads from it.
     */
    private List<CreatorItem> items = new ArrayList<>();
    /**
     * A value of -1 means not loaded yet. It is filled on the first createView call because
     * getIndentMargin gets no Context, so until then non-last switch and selection rows report -1.
     */
    private int cachedIndentMargin = -1;


    // ---
    // Methods to create the data items
    // ---

    public ResidentialSubscriptionOptions getOptions()
    {
        return options;
    }

    /**
     * Only the item list is rebuilt here; the caller still has to refresh the container so new
     * rows are drawn.
     */
    public void setOptions(Context context, ResidentialSubscriptionOptions options)
    {
        this.options = options;
        refreshItems(context);
    }

    public void setLoadError(Context context, Throwable loadError)
    {
        this.loadError = loadError;
        refreshItems(context);
    }

    /**
     * Builds the rows in a fixed order. Example: 3 add-ons and 2 packages give Header,
     * Explanation, Switch, Switch, Switch(last), Divider, Header, Select, Select(last),
     * Divider(last), which is 10 rows.
     */
    private void refreshItems(Context context)
    {
        items.clear();
        if (options != null)
        {
            // Fill channel addon list
            List<ResidentialSubscriptionOptionItem> bundles = new ArrayList<>();
            // A null add-on list is handled the same as an empty one, so its header and divider
            // are skipped.
            if (options.getChannelAddons() != null)
            {
                for (ResidentialSubscriptionOptionItem bundle : options.getChannelAddons())
                {
                    bundles.add(bundle);
                }
            }
            if (bundles.size() > 0)
            {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_channel_packages_addons), false));
                items.add(new CreatorItem(CreatorItemType.ExplanationText, context.getString(R.string.residential_channel_packages_description), false));
                for (int i = 0; i < bundles.size(); i++)
                {
                    // Only the final switch row is flagged last, which gives it the full indent
                    // instead of the cached margin.
                    items.add(CreatorItem.itemForSwitch(bundles.get(i), i == bundles.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            // Fill additional channel package list
            List<ResidentialSubscriptionOptionItem> additionalChannels = new ArrayList<>();
            // If any option in this group has the discount active, every selection row in the
            // group is disabled, not just that one.
            boolean disabledList = false;
            for (ResidentialSubscriptionOptionItem channel : options.getFoxSportsPackages())
            {
                additionalChannels.add(channel);
                if (channel.isVamoDiscountActive())
                {
                    disabledList = true;
                }
            }
            if (additionalChannels.size() > 0)
            {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_channel_packages_fox), false));
                for (int i = 0; i < additionalChannels.size(); i++)
                {
                    items.add(CreatorItem.itemForSelection(additionalChannels.get(i), disabledList, i == additionalChannels.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            // Mark the last divider as last item
            CreatorItem lastDivider = null;
            for (CreatorItem item : items)
            {
                if (item.getItemType() == CreatorItemType.SectionDivider)
                {
                    lastDivider = item;
                }
            }
            if (lastDivider != null)
            {
                lastDivider.setLastItem(true);
            }

            // Empty state
            if (items.size() == 0)
            {
                items.add(new CreatorItem(CreatorItemType.EmptyItem, context.getString(R.string.residential_channel_packages_empty), false));
            }
        }
        else if (loadError != null)
        {
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, context.getString(R.string.residential_channel_load_error), false));
        }
    }


    // ---
    // Implementation for UI building
    // ---

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    @Override
    public int getViewType(int index)
    {
        // Returns the ordinal of the row's type by linear search. For example, a SwitchItem row
        // yields 5 (Unknown 0, Header 1, ExplanationText 2, LinkCell 3, SelectionItem 4).
        for (int i = 0; i < CreatorItemType.values().length; i++)
        {
            if (items.get(index).getItemType() == CreatorItemType.values()[i])
            {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        // Unknown matches no case below, so an unrecognised view type returns null and skips the
        // layout step.
        View createdView = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        int extraTopPadding = 0;
        if (viewType < CreatorItemType.values().length)
        {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            case Header:
                BasicHeaderCellView headerView = new BasicHeaderCellView(context);
                UniLayoutParams headerParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // Converts 8dp using the system display density; at density 2.0 this is 16px.
                headerParams.topMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
                headerView.setLayoutParams(headerParams);
                headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerView;
                break;
            case LinkCell:
                createdView = new BasicCellView(context);
                break;
            case ExplanationText:
                createdView = TextViewlet.newTextView(context);
                break;
            case ErrorMessage:
                UniTextView errorMessage = TextViewlet.newTextView(context);
                // The 32dp is added to the top padding in the padding step below, pushing the
                // message down from the top.
                extraTopPadding = (int)(32 * Resources.getSystem().getDisplayMetrics().density);
                errorMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                errorMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                errorMessage.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = errorMessage;
                break;
            case EmptyItem:
                UniTextView empty = TextViewlet.newTextView(context);
                extraTopPadding = (int)(32 * Resources.getSystem().getDisplayMetrics().density);
                empty.setGravity(Gravity.CENTER_HORIZONTAL);
                empty.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                empty.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = empty;
                break;
            case SelectionItem:
                SelectableCellView selectionCell = new SelectableCellView(context);
                // Sets the status label used for the currently active option.
                selectionCell.setStatusCurrentActiveText(context.getString(R.string.bundle_current));
                createdView = selectionCell;
                break;
            case SwitchItem:
                SwitchCellView switchCell = new SwitchCellView(context);
                switchCell.setShowCurrentLabel(true);
                createdView = switchCell;
                break;
            case SectionDivider:
                createdView = new CellSectionDividerView(context);
                break;
        }

        // Add padding and set min height
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams params;
            // Keeps layout params the view already carries, such as the header's top margin, and
            // only forces width and height; other views get fresh params.
            if (createdView.getLayoutParams() instanceof UniLayoutParams)
            {
                params = (UniLayoutParams)createdView.getLayoutParams();
                params.width = UniLayoutParams.MATCH_PARENT;
                params.height = UniLayoutParams.WRAP_CONTENT;
            }
            else
            {
                params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Dividers get neither the minimum height nor the padding below.
            if (checkType != CreatorItemType.SectionDivider)
            {
                params.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(params);
            // Views implementing PageViewUnPaddedComponent are left to handle their own padding.
            if (checkType != CreatorItemType.SectionDivider && !(createdView instanceof PageViewUnPaddedComponent))
            {
                // With vertical padding v, error and empty rows get a top padding of v + 32dp, and
                // all other padded rows get v.
                createdView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }

        // Cache the indent margin
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Every case checks the view's class before casting, so a view of the wrong class is left
        // untouched instead of throwing.
        switch (items.get(index).getItemType())
        {
            case Header:
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView headerView = (BasicHeaderCellView)view;
                    headerView.setTitle(items.get(index).getText());
                    // Header rows from refreshItems carry an empty extraValue, so this sets empty
                    // text.
                    headerView.setText(items.get(index).getExtraValue());
                }
                break;
            case LinkCell:
                if (view instanceof BasicCellView)
                {
                    BasicCellView cellView = (BasicCellView)view;
                    cellView.setLabel(items.get(index).getText());
                    // Clears additional and value, since a recycled cell may still hold text from
                    // an earlier row.
                    cellView.setAdditional(null);
                    cellView.setValue(null);
                }
                break;
            case ExplanationText:
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            case ErrorMessage:
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            case EmptyItem:
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            case SelectionItem:
                if (view instanceof SelectableCellView)
                {
                    SelectableCellView selectionView = (SelectableCellView)view;
                    // The attention colour is reset on each bind so that a recycled view does not
                    // keep the secondary colour from a discounted row.
                    selectionView.setAdditionalColor(ContextCompat.getColor(context, R.color.attention));
                    if (items.get(index).getOption() != null)
                    {
                        // Discounts present with the discount active show the combined benefit
                        // label in the secondary colour. Discounts present otherwise show the
                        // discount description, and null discounts clear the text.
                        if (items.get(index).getOption().getDiscounts() != null)
                        {
                            if (items.get(index).getOption().isVamoDiscountActive())
                            {
                                selectionView.setAdditional(context.getString(R.string.residential_combined_benefit_label));
                                selectionView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                            }
                            else
                            {
                                selectionView.setAdditional(items.get(index).getOption().getDiscountDescription());
                            }
                        }
                        else
                        {
                            selectionView.setAdditional(null);
                        }
                        selectionView.setLabel(items.get(index).getOption().getName());
                        selectionView.setValue(items.get(index).getOption().getPrice().getLabel());
                        // Boolean.TRUE.equals treats a null active flag as inactive.
                        selectionView.setInitiallyActive(Boolean.TRUE.equals(items.get(index).getOption().getActive()));
                    }
                }
                break;
            case SwitchItem:
                if (view instanceof SwitchCellView)
                {
                    SwitchCellView switchView = (SwitchCellView)view;
                    switchView.setLabel(items.get(index).getOption().getName());
                    switchView.setAdditionalColor(ContextCompat.getColor(context, R.color.attention));
                    switchView.setValue(items.get(index).getOption().getPrice().getLabel());
                    switchView.setInitiallyActive(Boolean.TRUE.equals(items.get(index).getOption().getActive()));
                    // Places the switch control at the start of the row.
                    switchView.setSwitchAtStart(true);
                    // The additional text is only written when discounts are present.
                    if (items.get(index).getOption().getDiscounts() != null)
                    {
                        if (items.get(index).getOption().isVamoDiscountActive())
                        {
                            switchView.setAdditional(context.getString(R.string.residential_combined_benefit_label));
                            switchView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                        }
                        else
                        {
                            switchView.setAdditional(items.get(index).getOption().getDiscountDescription());
                        }
                    }
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView)
                {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    // Only the final divider hides its bottom divider.
                    dividerView.disableBottomDivider(items.get(index).isLastItem());
                }
                break;
        }
    }

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // Selection and switch rows produce AddExtra when selected and RemoveExtra when not,
        // followed by a code parameter. For example, selecting an option whose id string is "123"
        // gives the AddExtra link plus "?code=123". Disabled rows and all other row types return
        // null.
        String link = null;
        switch (items.get(index).getItemType())
        {
            case SelectionItem:
            case SwitchItem:
                if (items.get(index).isDisabled())
                {
                    return null;
                }
                String code = items.get(index).getOption().getOptionIdString();
                if (code == null)
                {
                    // A null option id becomes "_undefined_", so a link is still built.
                    code = "_undefined_";
                }
                link = (selected ? ActionLinks.AddExtra : ActionLinks.RemoveExtra).toString();
                link += "?code=" + code;
                break;
        }
        return link;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // This creator handles no interaction itself and always returns false.
        return false;
    }

    @Override
    public int getIndentMargin(int index)
    {
        // Header, error and empty rows get 10000. Switch and selection rows get the cached margin
        // unless they are last, when they get 10000. The last divider gets 0 and other dividers
        // get 10000. Explanation, link and Unknown rows take the default case.
        int indent;
        CreatorItemType checkType = items.get(index).getItemType();
        switch (checkType)
        {
            case Header:
            case ErrorMessage:
            case EmptyItem:
                indent = 10000;
                break;
            case SelectionItem:
                indent = items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
                break;
            case SwitchItem:
                indent = items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
                break;
            case SectionDivider:
                indent = items.get(index).isLastItem() ? 0 : 10000;
                break;
            default:
                indent = items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
                break;
        }
        return indent;
    }

    @Override
    public String getIdentifier(int index)
    {
        // No row has an identifier.
        return null;
    }

    @Override
    public boolean isInitiallySelected(int index)
    {
        // Mirrors the option's active flag for switch and selection rows, with null counting as
        // false; every other row starts unselected.
        boolean initiallySelected = false;
        switch (items.get(index).getItemType())
        {
            case SelectionItem:
                initiallySelected = Boolean.TRUE.equals(items.get(index).getOption().getActive());
                break;
            case SwitchItem:
                initiallySelected = Boolean.TRUE.equals(items.get(index).getOption().getActive());
                break;
        }
        return initiallySelected;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        // Switch rows report a transparent selected background; all other rows keep the default.
        switch (items.get(index).getItemType())
        {
            case SwitchItem:
                return Color.TRANSPARENT;
        }
        return defaultColor;
    }

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        switch (items.get(index).getItemType())
        {
            // Only the final divider takes backgroundExtra, the same colour set on empty and error
            // rows; other dividers fall through to the default.
            case SectionDivider:
                if (items.get(index).isLastItem())
                {
                    return ContextCompat.getColor(context, R.color.backgroundExtra);
                }
        }
        return defaultColor;
    }

    @Override
    public int getSelectionGroup(int index)
    {
        // Selection rows share group 1, and every other row is in group 0.
        switch (items.get(index).getItemType())
        {
            case SelectionItem:
                return 1;
        }
        return 0;
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        // Returns true for any group number.
        return true;
    }

    @Override
    public boolean viewTypeSwipeable(int viewType)
    {
        // No view type supports swiping, so there are no swipe links.
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }
}
