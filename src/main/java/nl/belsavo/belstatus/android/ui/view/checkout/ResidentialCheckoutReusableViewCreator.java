/*
 * Builds a flat list of checkout rows from a subscription, its options and a validation result,
 * and serves those rows to a reusing list container through the ReusableViewCreator interface. The
 * rows are section headers, option cells that pair an old option with a new one, section dividers,
 * the old and new totals, and a disclaimer footer, or a single error row when the data set is
 * incomplete. Calling setData or setLoadError rebuilds the list at once through refreshItems. That
 * method asks a migration manager which options were switched off and on, then walks the channel,
 * TV, phone and internet sections in that fixed order. Views are created per view type in
 * createView and filled per index in updateView. getIndentMargin returns the margin that the first
 * updateView call caches, and -1 before that call.
 */
package nl.belsavo.belstatus.android.ui.view.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutPurpose;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SubscriptionCheckoutCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.TotalCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.model.channels.ResidentialOptionsMigrationManager;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;

public class ResidentialCheckoutReusableViewCreator implements ReusableViewCreator
{
    // Enumeration

    private enum CreatorItemType
    {
        /**
         * getViewType returns each constant's position in values() and createView maps that number
         * back, so view type numbers follow this declaration order. Unknown is the fallback for an
         * out-of-range type and matches no case in createView, so no view is created for it.
         */
        Unknown,
        Header,
        OptionCell,
        DisabledAmount,
        EnabledAmount,
        Footer,
        ErrorMessage,
        EmptyMessage,
        SectionDivider,
    }

    // Member variables

    private List<CreatorItem> items = new ArrayList<>();
    private ResidentialSubscription subscription;
    private ResidentialSubscriptionOptions options;
    private ResidentialSubscriptionValidation validation;
    /**
     * Options the migration manager reports as switched off. refreshItems sets this list before
     * any section is built, and both extract methods iterate over it.
     */
    private List<ResidentialSubscriptionOptionItem> disabledValidationItems;
    /**
     * Options the migration manager reports as switched on. Like the disabled list, it is
     * refreshed on every data rebuild.
     */
    private List<ResidentialSubscriptionOptionItem> enabledValidationItems;
    private ResidentialCheckoutPurpose checkoutPurpose;
    /**
     * Only shown when subscription, options or validation is missing; a complete data set takes
     * precedence in refreshItems.
     */
    private Throwable loadError;
    private Context applicationContext;
    /**
     * -1 means the cellDividerMargin resource has not been read yet; updateView fills it lazily.
     */
    private int cachedIndentMargin = -1;

    /**
     * One option row: the active item is the new state and the inactive item is the old state.
     * Either side may be null.
     */
    private class PresentableItem
    {
        ResidentialSubscriptionOptionItem activeItem = null;
        ResidentialSubscriptionOptionItem inactiveItem = null;

        public PresentableItem(ResidentialSubscriptionOptionItem activeItem, ResidentialSubscriptionOptionItem inactiveItem)
        {
            this.activeItem = activeItem;
            this.inactiveItem = inactiveItem;
        }

        public ResidentialSubscriptionOptionItem getActiveItem()
        {
            return activeItem;
        }

        public ResidentialSubscriptionOptionItem getInactiveItem()
        {
            return inactiveItem;
        }

        public void setActiveItem(ResidentialSubscriptionOptionItem activeItem)
        {
            this.activeItem = activeItem;
        }

        public void setInactiveItem(ResidentialSubscriptionOptionItem inactiveItem)
        {
            this.inactiveItem = inactiveItem;
        }
    }

    // Construction

    public ResidentialCheckoutReusableViewCreator(Context applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    /**
     * Stores all four values and rebuilds the rows immediately. The container still has to be
     * refreshed afterwards to show them, as ResidentialCheckoutView does.
     */
    public void setData(ResidentialSubscription subscription, ResidentialSubscriptionOptions options, ResidentialSubscriptionValidation validation, ResidentialCheckoutPurpose checkoutPurpose)
    {
        this.subscription = subscription;
        this.options = options;
        this.validation = validation;
        this.checkoutPurpose = checkoutPurpose;
        refreshItems();
    }

    /**
     * Rebuilds the rows. The error row appears only while the data set is incomplete, because
     * refreshItems checks for complete data first.
     */
    public void setLoadError(Throwable throwable)
    {
        loadError = throwable;
        refreshItems();
    }

    /**
     * Stays null until setData supplies a validation; ResidentialCheckoutView uses this to decide
     * whether an error may replace the list.
     */
    public ResidentialSubscriptionValidation getValidation()
    {
        return validation;
    }

    // Private API

    private void addSectionItems(String sectionTitle, List<ResidentialSubscriptionOptionItem> selectionItems, List<ResidentialSubscriptionOptionItem> switchableItems, String offItemTitle)
    {
        // Each section gets at most one header. The selection row adds it, and otherwise the
        // switchable rows add it. A section with no changed options adds no rows at all.
        boolean addedHeader = false;
        if (selectionItems != null)
        {
            PresentableItem selectionResult = extractPresentableItems(selectionItems, offItemTitle);
            // The selection list is treated as a single choice. extractPresentableItems returns a
            // non-null active side whenever either side changed, so this check skips only an
            // unchanged list.
            if (selectionResult.getActiveItem() != null)
            {
                items.add(CreatorItem.itemForHeader(sectionTitle));
                // A selection row is followed by its own divider.
                addItemToContainer(selectionResult, true, true);
                addedHeader = true;
            }
        }
        if (switchableItems != null)
        {
            // Each changed switchable option becomes its own row, with the old side or the new
            // side filled in, never both.
            List<PresentableItem> switchableResult = extractPresentableItemList(switchableItems);
            if (switchableResult.size() > 0)
            {
                if (!addedHeader)
                {
                    items.add(CreatorItem.itemForHeader(sectionTitle));
                }
                addItemListToContainer(switchableResult);
            }
        }
    }

    /**
     * In the channel section the sports packages are the single-choice list and the channel
     * add-ons are the switchable options.
     */
    private void addChannelItems()
    {
        addSectionItems(
                applicationContext.getString(R.string.residential_channel_packages_addons),
                options.getFoxSportsPackages(),
                options.getChannelAddons(),
                applicationContext.getString(R.string.residential_checkout_checkout_option_lable_off));
    }

    /**
     * In the TV section the receiver packages are the single-choice list and the TV add-ons are
     * the switchable options. This section uses its own off text for a missing side.
     */
    private void addTvItems()
    {
        addSectionItems(
                applicationContext.getString(R.string.residential_extra_options_tv),
                options.getTvReceiverPackages(),
                options.getTvAddOns(),
                applicationContext.getString(R.string.residential_checkout_checkout_option_lable_off_extra_option_tv));
    }

    /**
     * The phone and internet sections have no single-choice list, so they produce switchable rows
     * only.
     */
    private void addPhoneItems()
    {
        addSectionItems(
                applicationContext.getString(R.string.residential_extra_options_phone),
                null,
                options.getTelephonyAddOns(),
                applicationContext.getString(R.string.residential_checkout_checkout_option_lable_off));
    }

    private void addInternetItems()
    {
        addSectionItems(
                applicationContext.getString(R.string.residential_extra_options_internet),
                null,
                options.getInternetAddOns(),
                applicationContext.getString(R.string.residential_checkout_checkout_option_lable_off));
    }

    private void refreshItems()
    {
        // Clearing first keeps repeated setData or setLoadError calls from appending duplicate
        // rows.
        items.clear();
        // All three values are needed. Otherwise an error row is shown if loadError is set, and
        // the list stays empty if it is not.
        if (subscription != null && options != null && validation != null)
        {
            // A new manager is built on every rebuild. It records the initial state from the
            // options, then the current state from the validated orders, and the changed lists
            // come from the difference between the two.
            ResidentialOptionsMigrationManager migrationManager = new ResidentialOptionsMigrationManager();
            migrationManager.applyInitialState(options);
            migrationManager.applyCurrentStateFromValidatedOrders(validation);
            disabledValidationItems = migrationManager.getChangedDisabledItems();
            enabledValidationItems = migrationManager.getChangedEnabledItems();

            // The row order is fixed: the four sections, then the old total, the new total and the
            // footer. The footer is the only row flagged as last.
            addChannelItems();
            addTvItems();
            addPhoneItems();
            addInternetItems();
            // The old total comes from the current subscription and shows an empty string when it
            // has no total price.
            items.add(CreatorItem.itemForDisabledAmountCell(
                    applicationContext.getString(R.string.checkout_amount),
                    subscription.getTotalPrice() != null ? subscription.getTotalPrice().getLabel() : "", false));
            // The new total comes from the validation's simple subscription. It falls back to an
            // empty string if either that subscription or its price is missing.
            items.add(CreatorItem.itemForEnabledAmountCell(
                    applicationContext.getString(R.string.checkout_new_amount),
                    validation.getSimpleSubscription() != null && validation.getSimpleSubscription().getTotalPrice() != null ? validation.getSimpleSubscription().getTotalPrice().getLabel() : "", false));
            // An extra-options checkout uses its own disclaimer, and every other purpose uses the
            // default disclaimer.
            items.add(CreatorItem.itemForFooterCell(
                    checkoutPurpose == ResidentialCheckoutPurpose.CheckoutExtraOptions ? applicationContext.getString(R.string.residential_checkout_disclaimer_extra_options_text) : applicationContext.getString(R.string.residential_checkout_disclaimer_text), true));
        }
        else if (loadError != null)
        {
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, applicationContext.getString(R.string.checkout_load_error), false));
        }
    }

    // Interface implementation: ReusableViewCreator

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    @Override
    public int getViewType(int index)
    {
        // Returns the ordinal position of the row's type, for example 1 for Header and 2 for
        // OptionCell. The final return is reached only if no constant matches.
        for (int viewTypeIndex = 0; viewTypeIndex < CreatorItemType.values().length; viewTypeIndex++)
        {
            if (items.get(index).getItemType() == CreatorItemType.values()[viewTypeIndex])
            {
                return viewTypeIndex;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        // Create the view
        View createdView = null;
        // An out-of-range viewType stays Unknown. Unknown hits no case, so createdView stays null
        // and null is returned without layout or padding.
        CreatorItemType checkType = CreatorItemType.Unknown;
        int extraTopPadding = 0;
        if (viewType < CreatorItemType.values().length)
        {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            case Header:
            {
                BasicHeaderCellView headerView = new BasicHeaderCellView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 8 dp is converted with the system display density, so a density of 2 gives a 16
                // px top margin.
                layoutParams.topMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
                headerView.setLayoutParams(layoutParams);
                headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerView;
                break;
            }
            case OptionCell:
                createdView = new SubscriptionCheckoutCellView(context);
                break;
            case DisabledAmount:
            {
                TotalCellView totalCellView = new TotalCellView(context);
                totalCellView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                // The disabled flag is what visually separates the old total from the new one. The
                // two cases differ only in this flag.
                totalCellView.setDisabled(true);
                createdView = totalCellView;
                break;
            }
            case EnabledAmount:
            {
                TotalCellView totalCellView = new TotalCellView(context);
                totalCellView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                totalCellView.setDisabled(false);
                createdView = totalCellView;
                break;
            }
            case Footer:
            {
                UniTextView view = TextViewlet.newTextView(context);
                view.setGravity(Gravity.CENTER_HORIZONTAL);
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                view.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = view;
                break;
            }
            case SectionDivider:
                createdView = new CellSectionDividerView(context);
                break;
            case ErrorMessage:
            case EmptyMessage:
            {
                UniTextView errorTextView = TextViewlet.newTextView(context);
                // 32 dp is added to the top padding below. At density 3 that gives 96 px on top of
                // the normal cell vertical padding.
                extraTopPadding = (int)(32 * Resources.getSystem().getDisplayMetrics().density);
                errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                errorTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                errorTextView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = errorTextView;
                break;
            }
        }

        // Standard minimum height and paddings
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams layoutParams;
            // The header's own layout params are reused so that its top margin survives; only the
            // width and height are forced.
            if (createdView.getLayoutParams() instanceof UniLayoutParams)
            {
                layoutParams = (UniLayoutParams)createdView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else
            {
                layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Option cells and dividers keep their natural height, and every other row gets the
            // standard minimum cell height.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.OptionCell)
            {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(layoutParams);
            // Dividers keep their own padding, and all other rows get the standard cell padding.
            if (checkType != CreatorItemType.SectionDivider)
            {
                createdView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }

        // Return created view
        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Each branch checks the view class first, so a view of an unexpected class is left
        // unchanged.
        switch (items.get(index).getItemType())
        {
            case Header:
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView cellView = (BasicHeaderCellView)view;
                    cellView.setTitle(items.get(index).getText());
                    // Header rows carry only a title, so any secondary text is cleared.
                    cellView.setText(null);
                }
                break;
            case OptionCell:
                if (view instanceof SubscriptionCheckoutCellView)
                {
                    SubscriptionCheckoutCellView cellView = (SubscriptionCheckoutCellView)view;
                    // The new side fills the label and value, and the old side fills the disabled
                    // label and value. The getters turn null into "", so a missing side shows
                    // empty strings.
                    cellView.setLabel(items.get(index).getText());
                    cellView.setValue(items.get(index).getValue());
                    cellView.setDisabledLabel(items.get(index).getTextDisable());
                    cellView.setDisabledValue(items.get(index).getValueDisable());
                    cellView.setAdditional(null);
                }
                break;
            case DisabledAmount:
                if (view instanceof TotalCellView)
                {
                    TotalCellView totalCellView = (TotalCellView)view;
                    // The factory for old totals stores its data in the disable fields, so this
                    // branch reads those fields while the new-total branch reads text and value.
                    totalCellView.setLabel(items.get(index).getTextDisable());
                    totalCellView.setValue(items.get(index).getValueDisable());
                }
                break;
            case EnabledAmount:
                if (view instanceof TotalCellView)
                {
                    TotalCellView totalCellView = (TotalCellView)view;
                    totalCellView.setLabel(items.get(index).getText());
                    totalCellView.setValue(items.get(index).getValue());
                }
                break;
            case Footer:
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView)
                {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    // Dividers are always drawn without their bottom divider line.
                    dividerView.disableBottomDivider(true);
                }
                break;
            case ErrorMessage:
            case EmptyMessage:
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
        }

        // Standard update
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // Rows carry no links.
        return null;
    }

    @Override
    public int getIndentMargin(int index)
    {
        // Totals, headers, dividers, message rows and the row flagged as last get 10000. Any other
        // row gets the cached cellDividerMargin. In practice that means option cells, because the
        // footer is flagged as last.
        CreatorItemType checkType = items.get(index).getItemType();
        switch (checkType)
        {
            case DisabledAmount:
            case EnabledAmount:
            case Header:
            case SectionDivider:
                return 10000;
        }
        if (items.get(index).isLastItem())
        {
            return 10000;
        }
        if (checkType == CreatorItemType.ErrorMessage || checkType == CreatorItemType.EmptyMessage)
        {
            return 10000;
        }
        return cachedIndentMargin;
    }

    /**
     * This method and the ones after it return fixed defaults: no custom interaction, no
     * selection, the default colours, selection group 0, no identifiers or required items, and no
     * swipe actions.
     */
    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        return false;
    }

    @Override
    public boolean isInitiallySelected(int index)
    {
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        return defaultColor;
    }

    @Override
    public int getSelectionGroup(int index)
    {
        return 0;
    }

    @Override
    public String getIdentifier(int index)
    {
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        return false;
    }

    @Override
    public boolean viewTypeSwipeable(int viewType)
    {
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }

    // Private API

    private ResidentialSubscriptionOptionItem generateMissingNoOptionItem(String text)
    {
        // Builds a placeholder off option with a zero price, both excluding and including VAT, so
        // that a row missing one side still shows a name and a price label.
        ResidentialSubscriptionOptionItem generatedItem = new ResidentialSubscriptionOptionItem();
        generatedItem.setName(text);
        Amount generatedAmount = new Amount();
        generatedAmount.setExVAT(0);
        generatedAmount.setIncVAT(0);
        generatedAmount.setLabel("€ 0,00");
        generatedItem.setPrice(generatedAmount);
        return generatedItem;
    }

    /**
     * Finds the changed items that belong to this single-choice list, one on each side.
     */
    private PresentableItem extractPresentableItems(List<ResidentialSubscriptionOptionItem> optionItems, String offText)
    {
        PresentableItem item = new PresentableItem(null, null);
        ResidentialSubscriptionOptionItem enabledOption = null;
        ResidentialSubscriptionOptionItem disabledOption = null;
        // If several changed items belong to the list, the last match in the manager's order wins.
        for (ResidentialSubscriptionOptionItem checkItem : disabledValidationItems)
        {
            if (optionItems.contains(checkItem))
            {
                disabledOption = checkItem;
            }
        }
        for (ResidentialSubscriptionOptionItem checkItem : enabledValidationItems)
        {
            if (optionItems.contains(checkItem))
            {
                enabledOption = checkItem;
            }
        }
        // A missing side is filled with the off placeholder. For example, a package that is newly
        // switched on with nothing switched off gets an inactive side named offText at zero price.
        // When both sides are found they are kept as they are, and when neither is found the
        // active side stays null.
        if (enabledOption != null && disabledOption == null)
        {
            disabledOption = generateMissingNoOptionItem(offText);
        }
        else if (enabledOption == null && disabledOption != null)
        {
            enabledOption = generateMissingNoOptionItem(offText);
        }
        item.setActiveItem(enabledOption);
        item.setInactiveItem(disabledOption);
        return item;
    }

    private void addItemToContainer(PresentableItem item, boolean addDivider, boolean showDate)
    {
        // Null names or labels passed here are shown as empty strings by the CreatorItem getters.
        items.add(CreatorItem.itemForOptionCell(
                item.getActiveItem() != null ? item.getActiveItem().getName() : null,
                item.getActiveItem() != null ? item.getActiveItem().getPrice().getLabel() : null,
                item.getInactiveItem() != null ? item.getInactiveItem().getName() : null,
                item.getInactiveItem() != null ? item.getInactiveItem().getPrice().getLabel() : null, false));
        // Only selection rows pass true, so each single-choice row gets its own divider.
        if (addDivider)
        {
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
        }
    }

    /**
     * Switchable rows have no dividers between them, and the group ends with one divider flagged
     * as last.
     */
    private void addItemListToContainer(List<PresentableItem> list)
    {
        for (PresentableItem item : list)
        {
            addItemToContainer(item, false, false);
        }
        if (list.size() > 0)
        {
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));
        }
    }

    /**
     * Switched-off items come first, each with only an old side, followed by switched-on items,
     * each with only a new side. Items are not paired, so turning A off and B on gives two rows.
     */
    private List<PresentableItem> extractPresentableItemList(List<ResidentialSubscriptionOptionItem> dataList)
    {
        List<PresentableItem> list = new ArrayList<>();
        for (ResidentialSubscriptionOptionItem item : disabledValidationItems)
        {
            if (dataList.contains(item))
            {
                list.add(new PresentableItem(null, item));
            }
        }
        for (ResidentialSubscriptionOptionItem item : enabledValidationItems)
        {
            if (dataList.contains(item))
            {
                list.add(new PresentableItem(item, null));
            }
        }
        return list;
    }

    // Support classes

    private static class CreatorItem
    {
        /**
         * Row data: text and value hold the new side or the only text, while textDisable and
         * valueDisable hold the old side. Each string getter returns "" for null.
         */
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String value = null;
        private String textDisable = null;
        private String valueDisable = null;
        private boolean lastItem = false;

        /**
         * Used for error rows, which need only a type and a text.
         */
        CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }

        static CreatorItem itemForHeader(String text)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Header, false);
            item.text = text;
            return item;
        }

        static CreatorItem itemForOptionCell(String text, String value, String textDisable, String valueDisable, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.OptionCell, lastItem);
            item.text = text;
            item.value = value;
            item.textDisable = textDisable;
            item.valueDisable = valueDisable;
            return item;
        }

        static CreatorItem itemForDisabledAmountCell(String text, String value, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.DisabledAmount, lastItem);
            item.textDisable = text;
            item.valueDisable = value;
            return item;
        }

        static CreatorItem itemForEnabledAmountCell(String text, String value, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.EnabledAmount, lastItem);
            item.text = text;
            item.value = value;
            return item;
        }

        static CreatorItem itemForFooterCell(String text, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Footer, lastItem);
            item.text = text;
            return item;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public String getText()
        {
            return text != null ? text : "";
        }

        public String getValue()
        {
            return value != null ? value : "";
        }

        public boolean isLastItem()
        {
            return lastItem;
        }

        public void setItemType(CreatorItemType itemType)
        {
            this.itemType = itemType;
        }

        public void setText(String text)
        {
            this.text = text;
        }

        public void setValue(String value)
        {
            this.value = value;
        }

        public String getTextDisable()
        {
            return textDisable != null ? textDisable : "";
        }

        public void setTextDisable(String textDisable)
        {
            this.textDisable = textDisable;
        }

        public String getValueDisable()
        {
            return valueDisable != null ? valueDisable : "";
        }

        public void setValueDisable(String valueDisable)
        {
            this.valueDisable = valueDisable;
        }

        public void setLastItem(boolean lastItem)
        {
            this.lastItem = lastItem;
        }
    }

}
