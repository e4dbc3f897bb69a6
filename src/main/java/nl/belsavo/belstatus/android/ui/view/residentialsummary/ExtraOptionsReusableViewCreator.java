/*
 * Turns a residential subscription's extra options into a flat list of display items and serves
 * them to a reusing list container through the ReusableViewCreator callbacks. setOptions or
 * setLoadError rebuilds the list. The container then asks for the count and each position's view
 * type, creates a view per type, binds each position to a view, and asks for links, selection,
 * indents and colors. TV receiver packages form one selection group; TV, telephony and internet
 * add-ons become switch rows, and each non-empty section ends in a divider. getIndentMargin reads
 * a margin cached by createView, so it only returns the real margin after at least one view has
 * been created.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * Creator class: reusable view creator for extra options
 */
public class ExtraOptionsReusableViewCreator implements ReusableViewCreator {

    // --
    // Properties
    // --

    private List<CreatorItem> items = new ArrayList<>();
    /**
     * A value of -1 means the margin has not been read from resources yet. The first createView
     * call fills it. Until then, getIndentMargin returns -1 for non-last selection and switch
     * rows.
     */
    private int cachedIndentMargin = -1;
    /**
     * When options is non-null, refreshItems ignores loadError. A later load error therefore never
     * replaces a list that has already been built.
     */
    private ResidentialSubscriptionOptions options;
    private Throwable loadError;


    public ResidentialSubscriptionOptions getOptions() {
        return options;
    }


    // --
    // Data supplying and error handling
    // --

    public void setOptions(Context context, ResidentialSubscriptionOptions options) {
        // The list is rebuilt at once, but the container is not told; the caller must refresh it
        // afterwards.
        this.options = options;
        refreshItems(context);
    }


    /**
     * The previous options are kept. The error row only appears if no options were ever supplied.
     */
    public void setLoadError(Context context, Throwable throwable) {
        loadError = throwable;
        refreshItems(context);
    }


    // --
    // Item refreshing
    // --

    private void refreshItems(Context context) {
        // The list is cleared first. With both options and loadError null, the list ends up empty
        // and getViewCount returns 0.
        items.clear();
        if (options != null) {
            // Evaluate extra options
            List<ResidentialSubscriptionOptionItem> tvUsersItems = new ArrayList<>();
            // If any single receiver package has the combined discount active, every receiver
            // package row is marked disabled. getViewLink then returns null for all of them, so
            // none can be changed.
            boolean disabledList = false;
            for (ResidentialSubscriptionOptionItem option : options.getTvReceiverPackages()) {
                tvUsersItems.add(option);
                if (option.isVamoDiscountActive()) {
                    disabledList = true;
                }
            }

            if (tvUsersItems.size() > 0) {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_extra_options_tv), false));
                for (int i = 0; i < tvUsersItems.size(); i++) {
                    // Only the final package gets the last flag, which makes getIndentMargin
                    // return 10000 for it instead of the cached margin.
                    items.add(CreatorItem.itemForSelection(tvUsersItems.get(i), disabledList, i == tvUsersItems.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            // Unlike the other sections, TV add-ons get no header. Their rows follow straight
            // after the receiver package divider.
            List<ResidentialSubscriptionOptionItem> tvItems = new ArrayList<>();
            tvItems.addAll(options.getTvAddOns());
            if (tvItems.size() > 0) {
                for (int i = 0; i < tvItems.size(); i++) {
                    // Unlike selection rows, each switch row is disabled on its own, based on its
                    // own option's discount state (see itemForSwitch).
                    items.add(CreatorItem.itemForSwitch(tvItems.get(i), i == tvItems.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            List<ResidentialSubscriptionOptionItem> phoneItems = new ArrayList<>();
            phoneItems.addAll(options.visibleTelephonyAddons());
            if (phoneItems.size() > 0) {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_extra_options_phone), false));
                for (int i = 0; i < phoneItems.size(); i++) {
                    items.add(CreatorItem.itemForSwitch(phoneItems.get(i), i == phoneItems.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            List<ResidentialSubscriptionOptionItem> internetItems = new ArrayList<>();
            internetItems.addAll(options.getInternetAddOns());
            if (internetItems.size() > 0) {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_extra_options_internet), false));
                for (int i = 0; i < internetItems.size(); i++) {
                    items.add(CreatorItem.itemForSwitch(internetItems.get(i), i == internetItems.size() - 1));
                }
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }

            // Evaluate last divider
            CreatorItem lastDivider = null;
            // The scan ends on the divider of the last non-empty section. For example, with phone
            // add-ons present but no internet add-ons, the phone divider is the one flagged.
            for (CreatorItem item : items) {
                if (item.getItemType() == CreatorItemType.SectionDivider) {
                    lastDivider = item;
                }
            }
            if (lastDivider != null) {
                lastDivider.setLastItem(true);
            }

            // When no items: show message
            if (items.size() == 0) {
                // Every section adds items only when its list is non-empty, so an empty list here
                // means all four option lists were empty.
                items.add(new CreatorItem(CreatorItemType.EmptyItem, context.getString(R.string.residential_extra_options_empty), false));
            }
        } else if (loadError != null) {
            // Reached only when options is null, so the error row is the single item in the list.
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, context.getString(R.string.residential_extra_options_load_error), false));
        }
    }


    // --
    // ReusableViewCreator methods
    // --

    public int getViewCount() {
        // This count is only valid after setOptions or setLoadError. Positions passed to the other
        // callbacks index into this same list.
        return items.size();
    }


    /**
     * Returns the enum ordinal found by a linear search. For example, Header gives 1 and
     * SectionDivider gives 8. The fallback value, the number of constants (9), is mapped back to
     * Unknown by createView.
     */
    public int getViewType(int position) {
        for (int i = 0; i < CreatorItemType.values().length; i++) {
            if (items.get(position).getItemType() == CreatorItemType.values()[i]) {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }


    /**
     * Any out-of-range view type becomes Unknown. Unknown matches no case, so null is returned and
     * no padding is applied.
     */
    public View createView(Context context, int viewType) {
        CreatorItemType checkType = CreatorItemType.Unknown;
        View newView = null;
        int extraTopPadding = 0;
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType) {
            case Header: {
                BasicHeaderCellView headerView = new BasicHeaderCellView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // 8 dp is converted to pixels with the system display density; for example,
                // density 2.0 gives 16 px. These layout params are reused further down, so the
                // margin survives.
                layoutParams.topMargin = (int) (8.0f * Resources.getSystem().getDisplayMetrics().density);
                headerView.setLayoutParams(layoutParams);
                headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                newView = headerView;
                break;
            }
            case LinkCell: {
                newView = new BasicCellView(context);
                break;
            }
            case ExplanationText: {
                newView = TextViewlet.newTextView(context);
                break;
            }
            case ErrorMessage: {
                UniTextView textView = TextViewlet.newTextView(context);
                // The 32 dp is added on top of the normal vertical padding below. At density 2.0,
                // the top padding is cellVerticalMargin + 64 px.
                extraTopPadding = (int) (32.0f * Resources.getSystem().getDisplayMetrics().density);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                newView = textView;
                break;
            }
            case EmptyItem: {
                UniTextView textView = TextViewlet.newTextView(context);
                extraTopPadding = (int) (32.0f * Resources.getSystem().getDisplayMetrics().density);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                newView = textView;
                break;
            }
            case SelectionItem: {
                SelectableCellView selectableCellView = new SelectableCellView(context);
                selectableCellView.setStatusCurrentActiveText(context.getString(R.string.bundle_current));
                newView = selectableCellView;
                break;
            }
            case SwitchItem: {
                SwitchCellView switchCellView = new SwitchCellView(context);
                switchCellView.setShowCurrentLabel(true);
                newView = switchCellView;
                break;
            }
            case SectionDivider: {
                newView = new CellSectionDividerView(context);
                break;
            }
        }
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (newView != null) {
            UniLayoutParams layoutParams = null;
            // Header views already carry the params set above, so only their width and height are
            // overwritten and the top margin is kept. Every other type gets fresh params.
            if (newView.getLayoutParams() instanceof UniLayoutParams) {
                layoutParams = (UniLayoutParams)newView.getLayoutParams();
                layoutParams.width = UniLayoutParams.MATCH_PARENT;
                layoutParams.height = UniLayoutParams.WRAP_CONTENT;
            } else {
                layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Dividers skip both the minimum height and the padding, so they keep the size their
            // own view defines.
            if (checkType != CreatorItemType.SectionDivider) {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            newView.setLayoutParams(layoutParams);
            // Views implementing PageViewUnPaddedComponent opt out of the cell padding.
            if (checkType != CreatorItemType.SectionDivider && !(newView instanceof PageViewUnPaddedComponent)) {
                newView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }
        // Caching here means the first created view of any type supplies the indent margin used
        // later by getIndentMargin.
        if (cachedIndentMargin < 0) {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return newView;
    }


    /**
     * Binds the item at a position to a reused view of its type. Each instanceof check skips
     * binding if the container hands over a view of another class.
     */
    public void updateView(Context context, int position, View view) {
        switch (items.get(position).getItemType()) {
            case Header: {
                if (view instanceof BasicHeaderCellView) {
                    BasicHeaderCellView headerView = (BasicHeaderCellView)view;
                    headerView.setTitle(items.get(position).getText());
                    // extraValue is never assigned in this class, so the header's secondary text
                    // is always set to the empty string.
                    headerView.setText(items.get(position).getExtraValue());
                }
                break;
            }
            case LinkCell: {
                if (view instanceof BasicCellView) {
                    BasicCellView cellView = (BasicCellView)view;
                    cellView.setLabel(items.get(position).getText());
                    cellView.setAdditional(null);
                    cellView.setValue(null);
                }
                break;
            }
            case ExplanationText: {
                if (view instanceof UniTextView) {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(position).getText());
                }
                break;
            }
            case ErrorMessage: {
                if (view instanceof UniTextView) {
                    UniTextView textView = (UniTextView) view;
                    textView.setText(items.get(position).getText());
                }
                break;
            }
            case EmptyItem: {
                if (view instanceof UniTextView) {
                    UniTextView textView = (UniTextView) view;
                    textView.setText(items.get(position).getText());
                }
                break;
            }
            case SelectionItem: {
                if (view instanceof SelectableCellView) {
                    SelectableCellView cellView = (SelectableCellView) view;
                    // The attention color is set again on every bind, because a recycled view may
                    // still carry the secondary color from a discounted option.
                    cellView.setAdditionalColor(ContextCompat.getColor(context, R.color.attention));
                    if (items.get(position).getOption() != null) {
                        // Three outcomes. With no discounts, the additional text is cleared. With
                        // the combined discount active, the benefit label is shown in the
                        // secondary color. Otherwise, the option's own discount description is
                        // shown.
                        if (items.get(position).getOption().getDiscounts() != null) {
                            if (items.get(position).getOption().isVamoDiscountActive()) {
                                cellView.setAdditional(context.getString(R.string.residential_combined_benefit_label));
                                cellView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                            } else {
                                cellView.setAdditional(items.get(position).getOption().getDiscountDescription());
                            }
                        } else {
                            cellView.setAdditional(null);
                        }
                        cellView.setLabel(items.get(position).getOption().getName());
                        cellView.setValue(items.get(position).getOption().getPrice().getLabel());
                        // Boolean.TRUE.equals treats a null active flag as inactive.
                        cellView.setInitiallyActive(Boolean.TRUE.equals(items.get(position).getOption().getActive()));
                    }
                }
                break;
            }
            case SwitchItem: {
                if (view instanceof SwitchCellView) {
                    SwitchCellView cellView = (SwitchCellView) view;
                    // The option is not null-checked here, because itemForSwitch already called a
                    // method on it when the item was built.
                    cellView.setLabel(items.get(position).getOption().getName());
                    cellView.setAdditionalColor(ContextCompat.getColor(context, R.color.attention));
                    cellView.setValue(items.get(position).getOption().getPrice().getLabel());
                    cellView.setInitiallyActive(Boolean.TRUE.equals(items.get(position).getOption().getActive()));
                    cellView.setSwitchAtStart(true);
                    if (items.get(position).getOption().getDiscounts() != null) {
                        if (items.get(position).getOption().isVamoDiscountActive()) {
                            cellView.setAdditional(context.getString(R.string.residential_combined_benefit_label));
                            cellView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                        } else {
                            cellView.setAdditional(items.get(position).getOption().getDiscountDescription());
                        }
                    } else {
                        cellView.setAdditional(null);
                    }
                }
                break;
            }
            case SectionDivider: {
                if (view instanceof CellSectionDividerView) {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    // Only the final divider of the list hides its bottom divider line.
                    dividerView.disableBottomDivider(items.get(position).isLastItem());
                }
                break;
            }
        }
    }


    /**
     * Builds an action link for enabled selection and switch rows. For example, a selected row
     * whose option id string is "42" gives the AddExtra link followed by "?code=42", and a
     * deselected row gives RemoveExtra. Disabled rows and all other types return null.
     */
    public String getViewLink(int position, boolean isSelected) {
        String link = null;
        switch (items.get(position).getItemType()) {
            case SelectionItem:
            case SwitchItem: {
                if (!items.get(position).isDisabled()) {
                    String code = items.get(position).getOption().getOptionIdString();
                    if (code == null) {
                        // An option without an id string still produces a link, using this
                        // placeholder code.
                        code = "_undefined_";
                    }
                    link = (isSelected ? ActionLinks.AddExtra : ActionLinks.RemoveExtra).toString();
                    link += "?code=" + code;
                }
                break;
            }
        }
        return link;
    }


    /**
     * Headers, error and empty rows, and the last row of each section return 10000. Other rows
     * return the cached margin. Dividers return 0 only when they are the final divider. The
     * default branch covers LinkCell, ExplanationText and Unknown.
     */
    public int getIndentMargin(int position) {
        CreatorItemType checkType = items.get(position).getItemType();
        int indentMargin = 0;
        switch (checkType) {
            case Header:
            case ErrorMessage:
            case EmptyItem: {
                indentMargin = 10000;
                break;
            }
            case SelectionItem:
            case SwitchItem: {
                indentMargin = items.get(position).isLastItem() ? 10000 : cachedIndentMargin;
                break;
            }
            case SectionDivider: {
                indentMargin = items.get(position).isLastItem() ? 0 : 10000;
                break;
            }
            default: {
                indentMargin = items.get(position).isLastItem() ? 10000 : cachedIndentMargin;
                break;
            }
        }
        return indentMargin;
    }


    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int position, View senderView) {
        return false;
    }


    /**
     * The initial selection mirrors the option's active flag, with null counting as not selected.
     * Only selection and switch rows can start selected.
     */
    public boolean isInitiallySelected(int position) {
        boolean isSelected = false;
        switch (items.get(position).getItemType()) {
            case SelectionItem: {
                isSelected = Boolean.TRUE.equals(items.get(position).getOption().getActive());
                break;
            }
            case SwitchItem: {
                isSelected = Boolean.TRUE.equals(items.get(position).getOption().getActive());
                break;
            }
            default:
        }
        return isSelected;
    }


    /**
     * Switch rows report 0 as their selected background color, while every other type keeps the
     * container's default.
     */
    public int getSelectedBackgroundColor(Context context, int position, int defaultColor) {
        switch (items.get(position).getItemType()) {
            case SwitchItem: {
                return 0;
            }
            default:
                return defaultColor;
        }
    }


    /**
     * Only the final divider takes the backgroundExtra color, the same color used behind the error
     * and empty messages. Every other position keeps the default.
     */
    public int getDividerColor(Context context, int position, int defaultColor) {
        switch (items.get(position).getItemType()) {
            case SectionDivider: {
                if (items.get(position).isLastItem()) {
                  return ContextCompat.getColor(context, R.color.backgroundExtra);
                }
                break;
            }
            default:
        }
        return defaultColor;
    }


    /**
     * All receiver package rows share group 1, while switch rows and the rest fall in group 0.
     */
    public int getSelectionGroup(int position) {
        switch (items.get(position).getItemType()) {
            case SelectionItem: {
                return 1;
            }
            default:
                return 0;
        }
    }


    public String getIdentifier(int position) {
        return null;
    }


    public List<String> requiresSelectedItems(int position) {
        return null;
    }


    /**
     * Every group number, 0 included, is reported as requiring a selection.
     */
    public boolean groupRequiresSelection(int group) {
        return true;
    }


    /**
     * Rows never swipe, and getSwipeableActionLinks returns null for every view type.
     */
    public boolean viewTypeSwipeable(int position) {
        return false;
    }


    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType) {
        return null;
    }


    // --
    // Inner classes
    // --

    private static class CreatorItem {

        // --
        // Properties
        // --

        private CreatorItemType itemType = CreatorItemType.Unknown;
        /**
         * Set only by itemForSelection and itemForSwitch. It stays null for headers, dividers,
         * error and empty rows, so the option-reading callbacks touch it only for those two types.
         */
        private ResidentialSubscriptionOptionItem option;
        private String text = "";
        private String extraValue = "";
        private String link = "";
        /**
         * For selection rows, the caller passes the whole-list flag. For switch rows, it comes
         * from the option itself. Only getViewLink reads it.
         */
        private boolean disabled = false;
        /**
         * The meaning depends on the type. For rows, it marks the final row of a section. For
         * dividers, refreshItems sets it only on the final divider of the whole list.
         */
        private boolean lastItem = false;


        // --
        // Initialization
        // --

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem) {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }


        public CreatorItem(CreatorItemType itemType, boolean lastItem) {
            // text defaults to the empty string for items such as dividers that show no text.
            this(itemType, "", lastItem);
        }


        public static CreatorItem itemForCell(String title, boolean lastItem) {
            return itemForCell(title, "", lastItem);
        }


        public static CreatorItem itemForCell(String title, String value, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.LinkCell, title, lastItem);
            item.link = value;
            return item;
        }


        public static CreatorItem itemForSelection(ResidentialSubscriptionOptionItem option, boolean disabled, boolean lastItem) {
            // The selection type and last flag go through the two-argument constructor, so text
            // stays empty; the label comes from the option when binding.
            CreatorItem item = new CreatorItem(CreatorItemType.SelectionItem, lastItem);
            item.option = option;
            item.disabled = disabled;
            return item;
        }


        public static CreatorItem itemForSwitch(ResidentialSubscriptionOptionItem option, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.SwitchItem, lastItem);
            item.option = option;
            // A switch whose own option has the combined discount active is disabled, so
            // getViewLink yields no link for it.
            item.disabled = option.isVamoDiscountActive();
            return item;
        }


        // --
        // Setters
        // --

        public void setLastItem(boolean lastItem) {
            // Called only by refreshItems, to mark the final divider after all sections have been
            // added.
            this.lastItem = lastItem;
        }


        // --
        // Getters
        // --

        public CreatorItemType getItemType() {
            return itemType;
        }


        public String getText() {
            return text;
        }


        public String getExtraValue() {
            return extraValue;
        }


        public String getLink() {
            return link;
        }


        public boolean isDisabled() {
            return disabled;
        }


        public boolean isLastItem() {
            return lastItem;
        }


        public ResidentialSubscriptionOptionItem getOption() {
            return option;
        }
    }


    /**
     * The constant order defines the integers getViewType returns and createView maps back.
     * Reordering the constants changes every view type number.
     */
    private enum CreatorItemType {
        Unknown,
        Header,
        ExplanationText,

        LinkCell,
        SelectionItem,
        SwitchItem,

        ErrorMessage,
        EmptyItem,

        SectionDivider
    }
}
