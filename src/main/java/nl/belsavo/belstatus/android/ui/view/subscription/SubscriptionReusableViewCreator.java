/*
 * Turns a mobile subscription into a flat list of typed row descriptors and serves them to a
 * reusable vertical container through the ReusableViewCreator interface. setSubscription and
 * setLoadError rebuild that list at once through refreshItems. setPhoneNumber and
 * setOrderingEnabled only store a value that shows up on the next rebuild, so they have to be
 * called before setSubscription. The container learns the row count and each row's type number,
 * gets a blank view for a type from createView, and fills it from the row at an index in
 * updateView. getIndentMargin and getDividerColor read each row's type and lastItem flag to shape
 * the dividers, and getIndentMargin relies on a margin that createView caches.
 */
package nl.belsavo.belstatus.android.ui.view.subscription;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.subscription.MobileSubscription;

/**
 * Subscription: subscription view creator implementation for the subscription view
 * Fulfills the needs of view creators to let the container know how to build item views
 */
public class SubscriptionReusableViewCreator implements ReusableViewCreator
{
    // ---
    // Constants and enums
    // ---

    private enum CreatorItemType
    {
        /**
         * Ordinals double as view type numbers: getViewType returns them and createView maps them
         * back, so reordering these constants changes every type number. Unknown is the fallback
         * in createView, where no view is built.
         */
        Unknown,
        Header,
        Item,
        ActionButton,
        ErrorMessage,
        SectionDivider
    }


    // ---
    // Membership variables
    // ---

    private List<CreatorItem> items = new ArrayList<>();
    /**
     * Set to -1 until the first createView reads the cellDividerMargin dimension; getIndentMargin
     * returns it for cells that are not last, so before any createView those cells get -1.
     */
    private int cachedIndentMargin = -1;

    private MobileSubscription mobileSubscription;
    private boolean loadError;
    private boolean orderingEnabled;
    /**
     * Selects ex-VAT or inc-VAT figures for the bundle and extra lists, their totals and the
     * inflation correction check.
     */
    private boolean exVat = false;
    /**
     * When null, no phone number row is added to the first group.
     */
    private String phoneNumber;


    // ---
    // Subscription item getters
    // ---

    public MobileSubscription getMobileSubscription()
    {
        return mobileSubscription;
    }


    // ---
    // Public interface
    // ---

    public void setSubscription(Context context, MobileSubscription subscription, boolean exVat)
    {
        // Rebuilds the rows at once, but the container still has to be told to refresh, as
        // SubscriptionView does after calling this.
        mobileSubscription = subscription;
        this.exVat = exVat;
        refreshItems(context);
    }

    public void setLoadError(Context context, boolean loadError)
    {
        // The error row is only added while no subscription is set, so once setSubscription has
        // run, this flag changes nothing on screen.
        this.loadError = loadError;
        refreshItems(context);
    }

    public void setPhoneNumber(String phoneNumber)
    {
        // Stored only; it reaches the rows on the next refreshItems, which runs from
        // setSubscription or setLoadError.
        this.phoneNumber = phoneNumber;
    }

    public void setOrderingEnabled(boolean orderingEnabled)
    {
        this.orderingEnabled = orderingEnabled;
    }

    /**
     * With a subscription the rows are: overview group, optional renew button, bundles group,
     * optional extras group, then a closing divider; without one, only an error row when loadError
     * is set; the change button follows only with a subscription and ordering enabled.
     */
    private void refreshItems(Context context)
    {
        // Create list of items
        // Items are layed out as group1 => group2 => group3 => group4 => group5, group 5 being optional
        // Items inside a group are as header followed by cell items, and optionally a button
        // Groups are split be dividers
        boolean hasPrimaryButton = false;
        // Cleared first so each rebuild replaces the list instead of appending a second copy of
        // every row.
        items.clear();
        if (mobileSubscription != null)
        {
            // Add group 1: subscription
            List<CreatorItem> groupItems = new ArrayList<>();
            if (phoneNumber != null)
            {
                groupItems.add(CreatorItem.itemForCell(context.getString(R.string.subscription_phone_number), phoneNumber, false));
            }
            // The renewal row needs a date and either flag; its label reads "since" when the
            // contract is renewable and "from" when it is only shown as renewable.
            if (mobileSubscription.getRenewalDate() != null && (mobileSubscription.isRenewable() || mobileSubscription.isShowRenewable()))
            {
                groupItems.add(CreatorItem.itemForCell(context.getString(mobileSubscription.isRenewable() ? R.string.subscription_contract_renewal_text_since : R.string.subscription_contract_renewal_text_from), DateUtil.dateToString(mobileSubscription.getRenewalDate(), "d MMMM yyyy"), false));
            }
            // A contract duration of 1 shows the monthly terminable text even with no end date;
            // any other duration only gets here with a non-null end date, so the date formatting
            // always has a date.
            if (mobileSubscription.getEndDate() != null || mobileSubscription.getContractDuration() == 1)
            {
                groupItems.add(CreatorItem.itemForCell(context.getString(R.string.subscription_contract_end), mobileSubscription.getContractDuration() == 1 ? context.getString(R.string.subscription_contract_monthly_terminable) : DateUtil.dateToString(mobileSubscription.getEndDate(), "d MMMM yyyy"), false));
            }
            if (mobileSubscription.getTotalMonthlyFee() != null)
            {
                // The lastItem flag given here is not kept, because the rows are rebuilt below
                // with the flag worked out again.
                groupItems.add(CreatorItem.itemForCell(context.getString(R.string.subscription_total), mobileSubscription.getTotalMonthlyFee().getLabel() + " /mnd", true));
            }
            // Rows are collected first so the header is only added when the group has rows, and
            // copying them lets only the final row carry lastItem; for a phone row plus an end
            // date row, the copy at index 1 gets true and index 0 false.
            if (groupItems.size() > 0)
            {
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.subscription_overview_title), false));
                for (int i = 0; i < groupItems.size(); i++)
                {
                    CreatorItem copyItem = groupItems.get(i);
                    items.add(CreatorItem.itemForCell(copyItem.getText(), copyItem.getExtraValue(), i == groupItems.size() - 1));
                }
            }
            // The renewal URL gets a title and a shareSession parameter added before being
            // recomposed into the button link. The divider before it is flagged last, and
            // hasPrimaryButton makes the later change button use the outline style.
            if (mobileSubscription.isRenewable() && mobileSubscription.getRenewalUrl() != null)
            {
                PageUri renewUri = new PageUri(mobileSubscription.getRenewalUrl());
                renewUri.getParameters().put("title", context.getString(R.string.subscription_renew_page_title));
                renewUri.getParameters().put("shareSession", "true");
                items.add(new CreatorItem(CreatorItemType.SectionDivider, true));
                items.add(CreatorItem.itemForButton(context.getString(R.string.subscription_renew_button_title), renewUri.recomposeUriString(), ButtonView.ColorStyle.Attention, false));
                hasPrimaryButton = true;
            }

            // Add group 2: bundle groups
            List<Offer> bundleItems = mobileSubscription.getBundleItems(exVat, context);
            // The divider is only inserted when the previous row is a cell; after the renew button
            // the last row is an ActionButton, so no second divider follows it. Checking
            // groupItems first also keeps items.get from running on an empty list.
            if (groupItems.size() > 0 && items.get(items.size() - 1).getItemType() == CreatorItemType.Item)
            {
                items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
            }
            // The bundles header is always added; with no bundles the group holds a single empty
            // row instead.
            items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.subscription_bundles_title), false));
            if (bundleItems != null && bundleItems.size() > 0)
            {
                // Bundle items
                for (int i = 0; i < bundleItems.size(); i++)
                {
                    Offer bundleItem = bundleItems.get(i);
                    // Stays empty when the bundle has no promotion label, and updateView treats an
                    // empty additional text as none.
                    String vamoFormatted = "";
                    if (bundleItem != null &&
                            bundleItem.getVamoPromotion() != null &&
                            bundleItem.getVamoPromotion().getLabel() != null) {
                        vamoFormatted = bundleItem.getVamoPromotion().getFormattedString(context);
                    }
                    // The value is the price label, or null when the bundle has no price.
                    // itemForCell marks the promotion text as a combined benefit, so it is drawn
                    // in the secondary color.
                    items.add(CreatorItem.itemForCell(bundleItem.getSafeDisplayName(), bundleItem.getPrice() != null ? bundleItem.getPrice().getLabel() : null, vamoFormatted, false));
                }
                if (mobileSubscription.getTotalBundlesPrice(exVat, context) != null)
                {
                    // Total bundle cost
                    String additional = null;
                    // The correction line only appears when its amount for the chosen VAT mode is
                    // above zero; its label replaces the [[value]] placeholder in the resource
                    // text.
                    if (mobileSubscription.getInflationCorrection() != null && (exVat ? mobileSubscription.getInflationCorrection().getExVAT() : mobileSubscription.getInflationCorrection().getIncVAT()) > 0)
                    {
                        additional = context.getString(R.string.subscription_inflation_correction).replace("[[value]]", mobileSubscription.getInflationCorrection().getLabel());
                    }
                    // itemForTotalCell clears the combined benefit flag, so the inflation
                    // correction text is drawn in the plain additional color rather than the
                    // promotion color.
                    items.add(CreatorItem.itemForTotalCell(context.getString(R.string.subscription_total_bundle_cost), mobileSubscription.getTotalBundlesPrice(exVat, context) + " /mnd", additional, true));
                }
            }
            else
            {
                // Empty
                items.add(CreatorItem.itemForCell(context.getString(R.string.subscription_empty), false));
            }

            // Add group 3: extra groups (optional)
            List<Offer> extraItems = mobileSubscription.getExtraItems(exVat, context);
            // The whole extras group, header included, is left out when the list is null or empty.
            if (extraItems != null && extraItems.size() > 0)
            {
                // Same divider rule as before the bundles group; because of the groupItems check,
                // no divider is added here when the overview group had no rows.
                if (groupItems.size() > 0 && items.get(items.size() - 1).getItemType() == CreatorItemType.Item)
                {
                    items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
                }
                items.add(new CreatorItem(CreatorItemType.Header, context.getString(R.string.subscription_extras_title), false));
                for (int i = 0; i < extraItems.size(); i++)
                {
                    Offer extraItem = extraItems.get(i);
                    items.add(CreatorItem.itemForCell(extraItem.getSafeDisplayName(), extraItem.getPrice() != null ? extraItem.getPrice().getLabel() : null, false));
                }
                if (mobileSubscription.getTotalExtraBundlesPrice(exVat, context) != null)
                {
                    // Only this total is flagged last; without a total, no row in the extras group
                    // carries the flag.
                    items.add(CreatorItem.itemForCell(context.getString(R.string.subscription_total_extras_cost), mobileSubscription.getTotalExtraBundlesPrice(exVat, context) + " /mnd", true));
                }
            }

            // Add divider to group 4
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));
        }
        else if (loadError)
        {
            // Add load error
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, context.getString(R.string.subscription_load_error), false));
        }

        // Add order button in group 5
        if (mobileSubscription != null && orderingEnabled)
        {
            // Uses the filled Attention style unless a renew button was added, in which case this
            // one is outlined so only one button is drawn as primary.
            items.add(CreatorItem.itemForButton(context.getString(R.string.subscription_change_button), PageLinks.MobileBundles.toString(), hasPrimaryButton ? ButtonView.ColorStyle.AttentionOutline : ButtonView.ColorStyle.Attention, true));
        }
    }


    // ---
    // ReusableViewCreator implementation
    // ---

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    /**
     * Finds the ordinal by a linear search over the enum; for example a Header row gives 1 and a
     * SectionDivider gives 5. A type matching no constant yields values().length, which createView
     * treats as Unknown.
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
     * Builds an empty view for a type number; content is filled in later by updateView, and the
     * view may be reused for other rows of the same type.
     */
    @Override
    public View createView(Context context, int viewType)
    {
        View newView = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        int extraTopPadding = 0;
        // Type numbers at or above the enum size stay Unknown, which matches no case, so newView
        // stays null and null is returned.
        if (viewType < CreatorItemType.values().length)
        {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            case Header:
            {
                // Create a basic header cell view
                BasicHeaderCellView cellView = new BasicHeaderCellView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // An 8 dp top margin using the system density; it survives the general step below
                // because that step keeps existing UniLayoutParams and only resets width and
                // height.
                layoutParams.topMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
                cellView.setLayoutParams(layoutParams);
                cellView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                newView = cellView;
                break;
            }
            case Item:
            {
                // Create a basic cell view
                newView = new BasicCellView(context);
                break;
            }
            case ActionButton:
            {
                // Create a frame container view with a button inside
                // The button passes its interactions on to the container
                FrameContainerView frameContainer = new FrameContainerView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                ButtonView buttonView = new ButtonView(context);
                // Horizontal padding equals the cell margin and vertical padding is 24 dp; the
                // general padding step below skips ActionButton, so these values stay.
                frameContainer.setPadding(context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), (int)(24 * Resources.getSystem().getDisplayMetrics().density), context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin), (int)(24 * Resources.getSystem().getDisplayMetrics().density));
                frameContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                frameContainer.addView(buttonView);
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.buttonHeight);
                buttonView.setLayoutParams(layoutParams);
                buttonView.setColorStyle(ButtonView.ColorStyle.Attention);
                // Clicks go from the button to the frame; linkCustomInteraction later gives the
                // frame the container's listener, finishing the chain.
                buttonView.setInteractionListener(frameContainer);
                newView = frameContainer;
                break;
            }
            case ErrorMessage:
            {
                // Create a simple text view
                UniTextView errorView = TextViewlet.newTextView(context);
                // Adds 32 dp on top of the normal top padding applied below, only for the error
                // row.
                extraTopPadding = (int)(32 * Resources.getSystem().getDisplayMetrics().density);
                errorView.setGravity(Gravity.CENTER_HORIZONTAL);
                errorView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                newView = errorView;
                break;
            }
            case SectionDivider:
            {
                // Create a section divider
                newView = new CellSectionDividerView(context);
                break;
            }
        }

        // Set the view parameters
        int cellHorizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int cellVerticalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (newView != null)
        {
            UniLayoutParams layoutParams;
            // Reusing an existing UniLayoutParams keeps margins set above, such as the header's
            // top margin.
            if (newView.getLayoutParams() instanceof UniLayoutParams)
            {
                layoutParams = (UniLayoutParams)newView.getLayoutParams();
                layoutParams.width = UniLayoutParams.MATCH_PARENT;
                layoutParams.height = UniLayoutParams.WRAP_CONTENT;
            }
            else
            {
                layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Headers, cells and the error row get the cell minimum height; dividers and buttons
            // keep their own sizing.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.ActionButton)
            {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            newView.setLayoutParams(layoutParams);
            // Views implementing PageViewUnPaddedComponent keep their own padding, as do dividers
            // and the button frame.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.ActionButton && !(newView instanceof PageViewUnPaddedComponent))
            {
                newView.setPadding(cellHorizontalMargin, cellVerticalMargin + extraTopPadding, cellHorizontalMargin, cellVerticalMargin);
            }
        }
        // Cached here because getIndentMargin gets no Context to read the dimension itself.
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return newView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Each case checks the view's class before casting, so a view of a different kind is left
        // untouched.
        switch (items.get(index).getItemType())
        {
            case Header:
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView cellView = (BasicHeaderCellView)view;
                    cellView.setTitle(items.get(index).getText());
                    // For headers the extra value is the default empty string, since the Header
                    // constructor never sets it.
                    cellView.setText(items.get(index).getExtraValue());
                }
                break;
            case Item:
                if (view instanceof BasicCellView)
                {
                    BasicCellView cellView = (BasicCellView)view;
                    cellView.setLabel(items.get(index).getText());
                    cellView.setValue(items.get(index).getExtraValue());
                    // Empty or null additional text is reset to an empty string, so a reused cell
                    // drops text left over from its previous row. Bundle promotions use the
                    // secondary color and total lines the plain additional color.
                    if (!TextUtils.isEmpty(items.get(index).getAdditional()))
                    {
                        cellView.setAdditional(items.get(index).getAdditional());
                        cellView.setAdditionalColor(ContextCompat.getColor(context, items.get(index).isAdditionalCombinedBenefit() ? R.color.secondary : R.color.textAdditional));
                    }
                    else
                    {
                        cellView.setAdditional("");
                    }
                }
                break;
            case ActionButton:
                if (view instanceof FrameContainerView)
                {
                    FrameContainerView frameContainer = (FrameContainerView)view;
                    // Only a frame holding exactly one ButtonView, the shape createView builds, is
                    // filled.
                    if (frameContainer.getChildCount() == 1 && frameContainer.getChildAt(0) instanceof ButtonView)
                    {
                        ButtonView buttonView = (ButtonView)frameContainer.getChildAt(0);
                        buttonView.setText(items.get(index).getText());
                        buttonView.setLink(items.get(index).getLink());
                        // Replaces the Attention style set in createView with the style chosen in
                        // refreshItems.
                        buttonView.setColorStyle(items.get(index).getColorStyle());
                    }
                }
                break;
            case ErrorMessage:
                if (view instanceof UniTextView)
                {
                    UniTextView errorView = (UniTextView)view;
                    errorView.setText(items.get(index).getText());
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView)
                {
                    CellSectionDividerView dividerView = (CellSectionDividerView)view;
                    // Dividers flagged last, the one before the renew button and the closing one,
                    // hide their bottom line.
                    dividerView.disableBottomDivider(items.get(index).isLastItem());
                }
                break;
        }
    }

    @Override
    public String getViewLink(int index, boolean fromSwipe)
    {
        // No row returns a link here; the buttons carry their own links through setLink.
        return null;
    }

    /**
     * Headers, the error row, non-last dividers and last cells give 10000, buttons and the last
     * divider 0, other cells cachedIndentMargin. In a two-row overview group the first row gets
     * the cached margin and the second 10000.
     */
    @Override
    public int getIndentMargin(int index)
    {
        // Margin between start of the divider line and the item after the margin
        switch (items.get(index).getItemType())
        {
            case Header:
                return 10000;
            case SectionDivider:
                return items.get(index).isLastItem() ? 0 : 10000;
            case ErrorMessage:
                return 10000;
            case ActionButton:
                return 0;
            default:
                return items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
        }
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // Returning true for buttons tells the container their interaction is handled by the
        // frame, which forwards the button's clicks to receivingViewListener.
        if (items.get(index).getItemType() == CreatorItemType.ActionButton)
        {
            if (view instanceof FrameContainerView)
            {
                ((FrameContainerView)view).setInteractionListener(receivingViewListener);
            }
            return true;
        }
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
        // The last button and the last divider use the same extra background color as the button
        // frame; other rows keep the default.
        switch (items.get(index).getItemType())
        {
            case ActionButton:
            case SectionDivider:
                return items.get(index).isLastItem() ? ContextCompat.getColor(context, R.color.backgroundExtra) : defaultColor;
            default:
                return defaultColor;
        }
    }

    @Override
    public int getSelectionGroup(int index)
    {
        // Every row shares group 0, and no row is ever selected or required.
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
        // Swiping is off for every view type, so there are no swipe links.
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }


    // ---
    // Inner classes
    // ---

    private static class CreatorItem
    {
        /**
         * Text fields start as empty strings, so getters return "" unless a factory sets them;
         * colorStyle stays null for rows that are not buttons.
         */
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String extraValue = "";
        private String link = "";
        private String additional = "";
        private ButtonView.ColorStyle colorStyle;

        private boolean additionalCombinedBenefit = false;
        /**
         * Drives divider indentation, divider color and whether a divider hides its bottom line.
         */
        private boolean lastItem = false;

        public static CreatorItem itemForCell(String text, boolean lastItem)
        {
            return itemForCell(text, "", lastItem);
        }

        public static CreatorItem itemForCell(String text, String extraValue, boolean lastItem)
        {
            return itemForCell(text, extraValue, "", lastItem);
        }

        /**
         * Every cell built through these factories is marked as a combined benefit, which picks
         * the secondary color whenever additional text is present.
         */
        public static CreatorItem itemForCell(String text, String extraValue, String additional, boolean lastItem) {
            CreatorItem item = new CreatorItem(CreatorItemType.Item, text, lastItem);
            item.extraValue = extraValue;
            item.additional = additional;
            item.additionalCombinedBenefit = true;
            return item;
        }

        /**
         * Same as a cell, but with the flag cleared so the additional text is drawn in the plain
         * additional color.
         */
        public static CreatorItem itemForTotalCell(String text, String extraValue, String additional, boolean lastItem) {
            CreatorItem item = itemForCell(text, extraValue, additional, lastItem);
            item.additionalCombinedBenefit = false;
            return item;
        }

        public static CreatorItem itemForButton(String title, String link, ButtonView.ColorStyle colorStyle, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.ActionButton, title, lastItem);
            item.colorStyle = colorStyle;
            item.link = link;
            return item;
        }

        /**
         * For dividers and other rows without text; the text stays an empty string.
         */
        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this(itemType, "", lastItem);
        }

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            this.itemType = itemType;
            this.text = text;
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

        public String getAdditional()
        {
            return additional;
        }

        public String getLink()
        {
            return link;
        }

        public ButtonView.ColorStyle getColorStyle()
        {
            return colorStyle;
        }

        public boolean isAdditionalCombinedBenefit()
        {
            return additionalCombinedBenefit;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }
    }

}
