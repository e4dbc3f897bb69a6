/*
 * Turns a residential subscription into a flat list of typed rows and serves that list to a
 * reusing container through the ReusableViewCreator interface. The rows are an overview section, a
 * package section, an extra-options section with totals, a closing divider and up to two action
 * buttons, or a single error message when there is no subscription. The setters store state and
 * call refreshItems to rebuild the list. The container then asks for the count, maps each index to
 * a view type, creates a view per type and fills it per index. The channel and extras flags do not
 * trigger a rebuild, so they must be set before setSubscriptionOptions or setLoadError.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscriptionOptionItem;

/**
 * Creates the reusable cells for the residential contract overview
 */
public class ResidentialContractReusableViewCreator implements ReusableViewCreator
{
    // --
    // Subscription options
    // --

    private ResidentialSubscription subscription;

    /**
     * Returns the subscription last passed to setSubscriptionOptions, or null before that call.
     */
    public ResidentialSubscription getSubscription()
    {
        return subscription;
    }


    /**
     * Stores the subscription and VAT mode, then rebuilds the rows at once. Any changes to the
     * channel and extras flags must come before this call to show up in the buttons. With a null
     * subscription the list holds only the error row when loadError is set, and is empty
     * otherwise.
     */
    public void setSubscriptionOptions(Context context, ResidentialSubscription subscription, boolean exVat)
    {
        this.subscription = subscription;
        this.exVat = exVat;
        refreshItems(context);
    }

    // --
    // Error
    // --

    private boolean loadError;

    /**
     * Rebuilds the rows. The error row only appears while no subscription is stored, because
     * refreshItems checks the subscription first.
     */
    public void setLoadError(Context context, boolean loadError)
    {
        this.loadError = loadError;
        refreshItems(context);
    }

    /**
     * Read only inside refreshItems, and the setter does not rebuild, so a change shows only after
     * the next setSubscriptionOptions or setLoadError call.
     */
    private boolean channelsChangeAvailable = false;

    public void setChannelsChangeAvailable(boolean changeChannels)
    {
        this.channelsChangeAvailable = changeChannels;
    }

    /**
     * Read only inside refreshItems, and the setter does not rebuild, so a change shows only after
     * the next setSubscriptionOptions or setLoadError call.
     */
    private boolean extrasChangeAvailable = false;

    public void setExtrasChangeAvailable(boolean extrasChange)
    {
        this.extrasChangeAvailable = extrasChange;
    }

    // --
    // Items
    // --

    private enum CreatorItemType
    {
        /**
         * The position of each constant is used as the numeric view type in getViewType and
         * createView, so reordering these changes the type ids; Unknown sits at 0.
         */
        Unknown, Header, Item, ActionButton, SecondaryActionButton, ErrorMessage, SectionDivider
    }

    // --

    private static class CreatorItem
    {
        // --
        // Variables
        // --
        private CreatorItemType itemType = CreatorItemType.Unknown;
        /**
         * Used only by button rows; other rows keep Standard.
         */
        private ButtonView.ColorStyle colorStyle = ButtonView.ColorStyle.Standard;
        /**
         * Empty strings by default, so getters return non-null values unless a caller passes null
         * in.
         */
        private String text = "";
        private String extraValue = "";
        private String link = "";
        /**
         * For Item rows this marks the final cell of a section, which changes its indent margin.
         * For SectionDivider it marks the divider before the buttons, which hides its bottom line
         * and gets a zero indent.
         */
        private boolean lastItem = false;

        // --
        // Initialization
        // --

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            // Base constructor; extraValue, link and colorStyle keep their defaults unless a
            // factory sets them.
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        /**
         * Used for rows without text, such as section dividers.
         */
        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this(itemType, "", lastItem);
        }

        /**
         * A cell whose value side is left empty.
         */
        public static CreatorItem itemForCell(String text, boolean lastItem)
        {
            return itemForCell(text, "", lastItem);
        }

        public static CreatorItem itemForCell(String text, String extraValue, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Item, text, lastItem);
            item.extraValue = extraValue;
            return item;
        }

        public static CreatorItem itemForButton(String text, String link, ButtonView.ColorStyle colorStyle, boolean isSecondary, boolean lastItem)
        {
            // isSecondary selects SecondaryActionButton, which createView builds without the 16dp
            // top padding that the primary button gets.
            CreatorItem item = new CreatorItem(isSecondary ? CreatorItemType.SecondaryActionButton : CreatorItemType.ActionButton, text, lastItem);
            item.colorStyle = colorStyle;
            item.link = link;
            return item;
        }

        // --
        // Getters
        // --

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

        public ButtonView.ColorStyle getColorStyle()
        {
            return colorStyle;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }
    }

    // --

    private List<ResidentialContractReusableViewCreator.CreatorItem> items = new ArrayList<>();

    /**
     * Clears and rebuilds all rows. Each section is first gathered in a temporary list so its
     * divider and header are only added when it has entries, and so the final entry can be copied
     * in with lastItem set. For example, three overview cells become a header followed by cells
     * flagged false, false, true.
     */
    private void refreshItems(Context context)
    {
        items.clear();
        if (subscription != null)
        {
            // Subscription overview
            List<ResidentialContractReusableViewCreator.CreatorItem> infoItems = new ArrayList<>();
            // The package row is added unconditionally, so the overview section is present
            // whenever a subscription is set.
            infoItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_package), subscription.getPackageName(), false));
            if (subscription.getContractEndDate() != null)
            {
                // Contract end date shown as day, full month name and four-digit year.
                infoItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.subscription_contract_end), DateUtil.dateToString(subscription.getContractEndDate(), "d MMMM yyyy"), false));
            }
            // An Unknown VamoType is treated like a missing one and gives no row.
            if (subscription.getVamoType() != null && !subscription.getVamoType().equals(ResidentialSubscription.VamoType.Unknown))
            {
                infoItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.combined_benefit_title), context.getString(subscription.getVamoType().getStringResource()), false));
            }
            if (subscription.getTotalPrice() != null)
            {
                // Monthly suffix appended to the price label.
                infoItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_month_costs), subscription.getTotalPrice().getLabel() + " /mnd", false));
            }
            if (infoItems.size() > 0)
            {
                items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.Header, context.getString(R.string.subscription_overview_title), false));
                for (int i = 0; i < infoItems.size(); i++)
                {
                    ResidentialContractReusableViewCreator.CreatorItem copyItem = infoItems.get(i);
                    // Re-creates the cell with the same text and value, only setting lastItem on
                    // the final entry.
                    items.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(copyItem.getText(), copyItem.getExtraValue(), i == infoItems.size() - 1));
                }
            }

            // Subscription package
            List<ResidentialContractReusableViewCreator.CreatorItem> packageItems = new ArrayList<>();
            if (subscription.getContent() != null)
            {
                // Internet row shows the commercial speed label as its value.
                if (subscription.getContent().getInternet())
                {
                    packageItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.bundles_internet_title), subscription.getContent().getCommercialSpeed().getLabel(), false));
                }
                // Interactive TV takes precedence over plain TV, so at most one TV row appears.
                if (subscription.getContent().getInteractiveTv())
                {
                    packageItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_tv_title), context.getString(R.string.residential_contract_interactive_tv_package), false));
                }
                else if (subscription.getContent().getTv())
                {
                    packageItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_tv_title), context.getString(R.string.residential_contract_tv_package), false));
                }
                if (subscription.getContent().getVoice())
                {
                    packageItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.bundles_voice_title), context.getString(R.string.residential_voice_title), false));
                }
            }
            if (subscription.getPackagePrice() != null)
            {
                // Package price is added even when content is null, so this section can consist of
                // only the price row.
                packageItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_cost_package), subscription.getPackagePrice().getLabel() + " /mnd", false));
            }
            if (packageItems.size() > 0)
            {
                // Sections after the first are separated by a divider placed before their header.
                items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.SectionDivider, false));
                items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_contract_package_title), false));
                for (int i = 0; i < packageItems.size(); i++)
                {
                    ResidentialContractReusableViewCreator.CreatorItem copyItem = packageItems.get(i);
                    items.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(copyItem.getText(), copyItem.getExtraValue(), i == packageItems.size() - 1));
                }
            }

            // Extra subscription options
            List<ResidentialContractReusableViewCreator.CreatorItem> extraItems = new ArrayList<>();
            if (subscription.getResidentialSubscriptionOptions() != null)
            {
                for (ResidentialSubscriptionOptionItem option : subscription.getResidentialSubscriptionOptions())
                {
                    // Options missing a name, a price or a price label are skipped silently.
                    if (option.getName() != null && option.getPrice() != null && option.getPrice().getLabel() != null)
                    {
                        extraItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(option.getName(), option.getPrice().getLabel(), false));
                    }
                }
            }
            // Totals rows are added only when at least one option was listed.
            if (extraItems.size() > 0)
            {
                // The discount check reads the incl. VAT amount whatever exVat says. Both rows
                // then use the amounts in the chosen VAT mode. The discount row shows the negated
                // amount, and the total shows the options price minus the discount. For example,
                // options 10.00 incl. VAT with a 2.50 discount give -2.50 and 7.50 /mnd, each
                // formatted by TextUtil.numberToCurrency.
                if (subscription.getTotalDiscounts() != null && subscription.getTotalDiscounts().getIncVAT() > 0)
                {
                    extraItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_cost_extra_options_discount), TextUtil.numberToCurrency(-(exVat ? subscription.getTotalDiscounts().getExVAT() : subscription.getTotalDiscounts().getIncVAT())), false));
                    extraItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_cost_extra_options), TextUtil.numberToCurrency(exVat ? (subscription.getTotalOptionsPrice().getExVAT() - subscription.getTotalDiscounts().getExVAT()) : (subscription.getTotalOptionsPrice().getIncVAT() - subscription.getTotalDiscounts().getIncVAT())) + " /mnd", false));
                }
                else
                {
                    // Without a positive discount the total uses the options price label as given.
                    extraItems.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(context.getString(R.string.residential_contract_cost_extra_options), subscription.getTotalOptionsPrice().getLabel() + " /mnd", false));
                }
                items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.SectionDivider, false));
                items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.Header, context.getString(R.string.residential_contract_cost_extra_options_title), false));
                for (int i = 0; i < extraItems.size(); i++)
                {
                    ResidentialContractReusableViewCreator.CreatorItem copyItem = extraItems.get(i);
                    items.add(ResidentialContractReusableViewCreator.CreatorItem.itemForCell(copyItem.getText(), copyItem.getExtraValue(), i == extraItems.size() - 1));
                }
            }

            // Actionable items
            items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.SectionDivider, true));
            // The divider just above is always added and flagged as last. This flag tracks whether
            // the channels button was shown, so the extras button can drop to the secondary
            // outline style beneath it.
            boolean addedPrimaryButton = false;
            if (subscription != null && channelsChangeAvailable == true)
            {
                items.add(ResidentialContractReusableViewCreator.CreatorItem.itemForButton(context.getString(R.string.residential_channel_packages_title), PageLinks.ResidentialChannelPackages.toString(), ButtonView.ColorStyle.Attention, false, false));
                addedPrimaryButton = true;
            }
            if (subscription != null && extrasChangeAvailable == true)
            {
                // With both flags set, the extras button becomes a SecondaryActionButton in
                // AttentionOutline. With only the extras flag it is the primary Attention button.
                // It is always flagged as last.
                items.add(ResidentialContractReusableViewCreator.CreatorItem.itemForButton(context.getString(R.string.residential_summary_extra_options_title), PageLinks.ResidentialExtraOptions.toString(), addedPrimaryButton ? ButtonView.ColorStyle.AttentionOutline : ButtonView.ColorStyle.Attention, addedPrimaryButton, true));
            }
        }
        else if (loadError)
        {
            // Reached only when no subscription is stored and the load error flag is set.
            items.add(new ResidentialContractReusableViewCreator.CreatorItem(CreatorItemType.ErrorMessage, context.getString(R.string.subscription_load_error), false));
        }
    }

    // --
    // Setup screen creation
    // --

    @Override
    public int getViewCount()
    {
        // The count reflects the last rebuild; it is zero before any setter that rebuilds has run.
        return items.size();
    }

    /**
     * Returns the enum position of the row's type by comparing it against each constant; a row
     * matching none, such as a null type, maps to values().length. For example, an Item row yields
     * 2.
     */
    @Override
    public int getViewType(int index)
    {
        for (int i = 0; i < CreatorItemType.values().length; i++)
        {
            if (items.get(index).getItemType() == CreatorItemType.values()[i])
            {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    /**
     * Maps the view type back to an enum constant. Values of values().length or more fall to
     * Unknown, which no case handles, so the method returns null. The built view then gets shared
     * layout rules.
     */
    @Override
    public View createView(Context context, int viewType)
    {
        View createdView = null;
        ResidentialContractReusableViewCreator.CreatorItemType checkType = ResidentialContractReusableViewCreator.CreatorItemType.Unknown;
        int extraTopPadding = 0;
        if (viewType < ResidentialContractReusableViewCreator.CreatorItemType.values().length)
        {
            checkType = ResidentialContractReusableViewCreator.CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            case Header:
            {
                BasicHeaderCellView headerView = new BasicHeaderCellView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Top margin of 8dp, scaled with the system display density rather than the
                // context's resources.
                layoutParams.topMargin = (int)(Resources.getSystem().getDisplayMetrics().density * 8.0f);
                headerView.setLayoutParams(layoutParams);
                headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerView;
                break;
            }
            case ActionButton:
            case SecondaryActionButton:
            {
                FrameContainerView buttonContainer = new FrameContainerView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ButtonView button = new ButtonView(context);

                // Horizontal cell margin on both sides and 16dp at the bottom. The top gets 16dp
                // only for the primary button, so a secondary button sits directly below the
                // primary one.
                buttonContainer.setPadding(context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), checkType == ResidentialContractReusableViewCreator.CreatorItemType.ActionButton ? (int)(Resources.getSystem().getDisplayMetrics().density * 16.0f) : 0, context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), (int)(Resources.getSystem().getDisplayMetrics().density * 16.0f));
                buttonContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));

                buttonContainer.addView(button);
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.buttonHeight);
                button.setLayoutParams(layoutParams);
                // Button interactions go through the container, whose own listener is set later in
                // linkCustomInteraction.
                button.setInteractionListener(buttonContainer);
                createdView = buttonContainer;
                break;
            }
            case Item:
            {
                createdView = new BasicCellView(context);
                break;
            }
            case ErrorMessage:
            {
                UniTextView errorTextView = TextViewlet.newTextView(context);
                // Added to the normal top padding below, giving the error message 32dp of extra
                // space above it.
                extraTopPadding = (int)(Resources.getSystem().getDisplayMetrics().density * 32.0f);
                errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                errorTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                createdView = errorTextView;
                break;
            }
            case SectionDivider:
            {
                createdView = new CellSectionDividerView(context);
                break;
            }
        }

        // Set up default layout properties
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams layoutParams;
            // A view that already has UniLayoutParams (the header) keeps them, so its 8dp top
            // margin survives while width and height are reset.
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
            // Minimum cell height is applied only to headers, cells and error messages; dividers
            // and buttons size themselves.
            if (checkType != ResidentialContractReusableViewCreator.CreatorItemType.SectionDivider && checkType != ResidentialContractReusableViewCreator.CreatorItemType.ActionButton && checkType != ResidentialContractReusableViewCreator.CreatorItemType.SecondaryActionButton)
            {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(layoutParams);
            // Standard cell padding is skipped for dividers, buttons and any view that marks
            // itself as PageViewUnPaddedComponent.
            if (checkType != ResidentialContractReusableViewCreator.CreatorItemType.SectionDivider && checkType != ResidentialContractReusableViewCreator.CreatorItemType.ActionButton && checkType != ResidentialContractReusableViewCreator.CreatorItemType.SecondaryActionButton && !(createdView instanceof PageViewUnPaddedComponent))
            {
                createdView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }
        // The indent margin is read lazily on the first createView call; until then
        // getIndentMargin returns -1 for regular cells.
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return createdView;
    }

    // --

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Fills a created view with the row at this index. The instanceof checks make a view of
        // the wrong class a silent no-op.
        switch (items.get(index).getItemType())
        {
            case Header:
            {
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView headerView = (BasicHeaderCellView)view;
                    headerView.setTitle(items.get(index).getText());
                    // Headers are built with the plain constructor, so their extra value is the
                    // empty default.
                    headerView.setText(items.get(index).getExtraValue());
                }
                break;
            }
            case ActionButton:
            case SecondaryActionButton:
            {
                if (view instanceof FrameContainerView)
                {
                    FrameContainerView buttonContainer = (FrameContainerView)view;
                    // Expects the single ButtonView child that createView places in the container;
                    // any other layout is left untouched.
                    if (buttonContainer.getChildCount() == 1 && buttonContainer.getChildAt(0) instanceof ButtonView)
                    {
                        ButtonView button = (ButtonView)buttonContainer.getChildAt(0);
                        button.setColorStyle(items.get(index).getColorStyle());
                        button.setText(items.get(index).getText());
                        button.setLink(items.get(index).getLink());
                    }
                }
                break;
            }
            case Item:
            {
                if (view instanceof BasicCellView)
                {
                    BasicCellView cellView = (BasicCellView)view;
                    cellView.setLabel(items.get(index).getText());
                    // Cleared on every bind so a reused cell does not keep earlier additional
                    // text.
                    cellView.setAdditional(null);
                    cellView.setValue(items.get(index).getExtraValue());
                }
                break;
            }
            case ErrorMessage:
            {
                if (view instanceof UniTextView)
                {
                    UniTextView textView = (UniTextView)view;
                    textView.setText(items.get(index).getText());
                }
                break;
            }
            case SectionDivider:
            {
                if (view instanceof CellSectionDividerView)
                {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    // Only the closing divider, flagged as last, has its bottom divider disabled.
                    dividerView.disableBottomDivider(items.get(index).isLastItem());
                }
                break;
            }
        }
    }

    // --

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // Rows carry no link of their own; buttons get their link set directly in updateView.
        return null;
    }

    // --

    private int cachedIndentMargin = -1;

    /**
     * Returns 10000 for headers and the error row, 0 for buttons and the closing divider, and
     * 10000 for other dividers. Regular cells get the cached divider margin, or 10000 when they
     * are the last cell of their section.
     */
    @Override
    public int getIndentMargin(int index)
    {
        ResidentialContractReusableViewCreator.CreatorItemType checkType = items.get(index).getItemType();
        switch (checkType)
        {
            case Header:
            case ErrorMessage:
            {
                return 10000;
            }
            case ActionButton:
            case SecondaryActionButton:
            {
                return 0;
            }
            case SectionDivider:
            {
                return items.get(index).isLastItem() ? 0 : 10000;
            }
            default:
            {
                return items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
            }
        }
    }

    // --

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // For button rows the container's listener is replaced with the receiving listener, and
        // true reports that the interaction is handled here. Other rows return false.
        if (items.get(index).getItemType() == ResidentialContractReusableViewCreator.CreatorItemType.ActionButton || items.get(index).getItemType() == ResidentialContractReusableViewCreator.CreatorItemType.SecondaryActionButton)
        {
            if (view instanceof FrameContainerView)
            {
                ((FrameContainerView)view).setInteractionListener(receivingViewListener);
            }
            return true;
        }
        return false;
    }

    // --

    @Override
    public boolean isInitiallySelected(int index)
    {
        // No row starts selected.
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int index, int defaultColor)
    {
        // Selection color is never customised.
        return defaultColor;
    }

    // --

    private boolean exVat = false;

    @Override
    public int getDividerColor(Context context, int index, int defaultColor)
    {
        // Buttons and dividers get the backgroundExtra color, the same color the button containers
        // use as their background.
        switch (items.get(index).getItemType())
        {
            case ActionButton:
            case SecondaryActionButton:
            case SectionDivider:
            {
                return ContextCompat.getColor(context, R.color.backgroundExtra);
            }
            default:
            {
                return defaultColor;
            }
        }
    }

    // --
    // Selection handling
    // --

    @Override
    public int getSelectionGroup(int index)
    {
        // Every row is in group 0.
        return 0;
    }

    @Override
    public String getIdentifier(int index)
    {
        // Rows carry no identifier.
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int index)
    {
        // No row depends on other selected rows.
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group)
    {
        // Selection is never required.
        return false;
    }

    // --
    // Swipable actions
    // --

    @Override
    public boolean viewTypeSwipeable(int viewType)
    {
        // No view type supports swiping.
        return false;
    }

    @Override
    public Map<ReusableViewCreator.SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        // No swipe actions are defined.
        return null;
    }
}
