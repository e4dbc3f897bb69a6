/*
 * Builds an ordered list of row descriptors for a page where bundles are chosen, and answers the
 * row-level questions of the ReusableViewCreator interface from that list: count, view type, view
 * creation and binding, action links, selection groups, indents and divider colors. The setters
 * for the bundle list, the load error and the SIM card error each rebuild the list through
 * refreshItems. That method picks the prepaid or postpaid layout, marks the last section divider,
 * then appends one footer, empty or error row where it applies, and finally a bottom spacer. The
 * prepaid, business and short-extra-MB flags are only read later, during a rebuild or while views
 * are created and bound, so they should be set before the data setters for the rows and texts to
 * match. Each row is a CreatorItem holding its row type, the combination, offer or addon it shows,
 * its bundle category and a last-in-section flag, and the row type's enum ordinal doubles as the
 * view type id.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.unilayout.views.UniView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.CellSectionDividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SwitchCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.Subscription4GMessageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.BundleCombination;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.bitlet.bundles.Offer;
import nl.belsavo.belstatus.bitlet.cost.Amount;

/**
 * Creator of the bundles selectable items and other bundle-related cells
 */

public class BundlesReusableViewCreator implements ReusableViewCreator
{
    // --
    // Enums
    // --

    private enum CreatorItemType
    {
        /**
         * Declaration order matters: getViewType returns a constant's ordinal and createView maps
         * the ordinal back, so reordering changes every view type id. Unknown (ordinal 0) is what
         * createView falls back to for an out-of-range view type, and it produces no view.
         */
        Unknown,
        ButtonHeader,
        TextHeader,
        OfferListHeader,
        ExtrasListHeader,
        CombinationItem,
        OfferItem,
        ExtraItem,
        ErrorMessage,
        EmptyItem,
        FooterItem,
        Simcard4GMessage,
        BottomSpacer,
        SectionDivider
    }

    /**
     * Category of a section of rows. getSelectionGroup returns ordinal + 1, so Combination is
     * group 1, Other 2, Data 3, Voice 4 and Text 5. None of the add methods in this class passes
     * Other; a header with it would reach the default branch in updateView.
     */
    private enum BundleItemType
    {
        Combination, Other, Data, Voice, Text
    }

    // --
    // State
    // --

    private List<CreatorItem> items = new ArrayList<>();
    /**
     * Chooses between the prepaid and postpaid layouts in refreshItems and between prepaid and
     * postpaid texts when views are created and bound. setPrepaid does not rebuild, so a change
     * only affects the rows at the next setBundlesList, setLoadError or setSimCardError call.
     */
    private boolean prepaid;
    /**
     * Only used to pick which 4G SIM request URL the Simcard4GMessage row links to.
     */
    private boolean business;
    /**
     * Null means no data yet. In that case refreshItems adds no bundle sections, only the postpaid
     * button header, an optional error row and the spacer.
     */
    private BundlesList bundlesList;
    /**
     * Starts as -1 and is filled from the cellDividerMargin dimension on the first createView
     * call. getIndentMargin has no Context, so it relies on this cached value for inner rows.
     */
    private int cachedIndentMargin = -1;
    /**
     * Only has an effect when a list is loaded and has selectable rows; then the 4G message
     * replaces the footer.
     */
    private boolean simCardError = false;
    /**
     * Only consulted when bundlesList is null; a loaded list takes precedence over this flag.
     */
    private boolean loadError = false;
    /**
     * Read only when the postpaid button header is bound in updateView. Its setter does not
     * rebuild the rows.
     */
    private boolean shortExtraMBFlow = false;

    // --
    // Initialization
    // --

    public void setPrepaid(boolean isPrepaid)
    {
        prepaid = isPrepaid;
    }

    public void setBusiness(boolean isBusiness)
    {
        business = isBusiness;
    }

    public BundlesList getBundlesList()
    {
        return bundlesList;
    }

    /**
     * Stores the list and rebuilds all rows at once, using whatever prepaid, simCardError and
     * loadError values are set at that moment.
     */
    public void setBundlesList(BundlesList bundles)
    {
        this.bundlesList = bundles;
        refreshItems();
    }

    /**
     * Rebuilds the rows. The error row only appears if bundlesList is still null.
     */
    public void setLoadError(boolean show)
    {
        loadError = show;
        refreshItems();
    }

    /**
     * Rebuilds the rows so the footer can switch between the disclaimer and the 4G message.
     */
    public void setSimCardError(boolean show)
    {
        simCardError = show;
        refreshItems();
    }

    /**
     * Stores the flag without rebuilding; the button header text and link pick it up at its next
     * bind.
     */
    public void setShortExtraMBFlow(boolean inVariationGroup)
    {
        shortExtraMBFlow = inVariationGroup;
    }

    public boolean isShortExtraMBFlow()
    {
        return shortExtraMBFlow;
    }

    /**
     * Rebuilds the whole row list from scratch. Positions handed out earlier no longer match after
     * this runs, so views bound by position have to be refreshed by the caller.
     */
    private void refreshItems()
    {
        // Create the items based on whether this is prepaid or not
        items.clear();
        // Prepaid lists get a text header and addon-based sections, while postpaid lists get a
        // button header followed by offer and extra sections.
        if (prepaid)
        {
            addPrepaidItems();
        }
        else
        {
            addPostpaidItems();
        }

        // The last visible item should never have a bottom border, so that later logic on the order of
        // bundle items can ignore this case. Also mark the presence of items with an interactive case
        boolean hasAvailableItems = false;
        // Only the last SectionDivider is kept. Each section ends with one divider, so this is the
        // divider of the final section.
        CreatorItem lastDividerItem = null;
        // A single pass finds both whether any selectable row exists and which divider is last.
        // The footer rows are not in the list yet, so they cannot affect either result.
        for (CreatorItem item : items)
        {
            if (item.getItemType() == CreatorItemType.CombinationItem || item.getItemType() == CreatorItemType.OfferItem || item.getItemType() == CreatorItemType.ExtraItem)
            {
                hasAvailableItems = true;
            }
            if (item.getItemType() == CreatorItemType.SectionDivider)
            {
                lastDividerItem = item;
            }
        }
        if (lastDividerItem != null)
        {
            // For this divider, updateView disables its bottom divider and getIndentMargin returns
            // 0 instead of 10000.
            lastDividerItem.setLastItem(true);
        }

        // Add the footer/error message based on what the state is
        if (bundlesList != null)
        {
            // A loaded list that produced no selectable rows gets the empty message. For example,
            // a postpaid list with only EU roaming bundles yields just the button header, so it
            // shows EmptyItem and no footer.
            if (!hasAvailableItems)
            {
                items.add(new CreatorItem(CreatorItemType.EmptyItem, false));
            }
            else if (simCardError)
            {
                // The 4G message takes the footer's place; it is created with lastItem true, the
                // same as the footer.
                items.add(new CreatorItem(CreatorItemType.Simcard4GMessage, true));
            }
            else
            {
                items.add(new CreatorItem(CreatorItemType.FooterItem, true));
            }
        }
        else if (loadError)
        {
            // With no list and a load error, the error text is shown. With no list and no error,
            // only the spacer, plus the postpaid button header, is present.
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, false));
        }

        // Always add the bottom spacer
        items.add(new CreatorItem(CreatorItemType.BottomSpacer, false));
    }

    /**
     * Adds nothing while the list is null. There is no button header in the prepaid layout, so the
     * prepaid row list starts with the text header.
     */
    private void addPrepaidItems()
    {
        // Show items for a prepaid bundle list
        if (bundlesList != null)
        {
            items.add(new CreatorItem(CreatorItemType.TextHeader, false));
            addAddonAsOfferItems(bundlesList.getDataAddons(), BundleItemType.Data);
            addAddonAsOfferItems(bundlesList.getDisplayableVoiceAddons(), BundleItemType.Voice);
            // Onderling addons are shown as switchable extras under the Voice category. Their
            // extras header is hidden when displayable voice addons exist, because the voice
            // section right above already shows a Voice header.
            addAddonItems(bundlesList.getOnderlingAddons(), BundleItemType.Voice, bundlesList.getDisplayableVoiceAddons() != null && bundlesList.getDisplayableVoiceAddons().size() > 0);
            addAddonAsOfferItems(bundlesList.getTextAddons(), BundleItemType.Text);
        }
    }

    /**
     * Always starts with a ButtonHeader, even when the list is null, in which case both buttons
     * are disabled. The first button depends on EU roaming bundles being present and the second on
     * extra data addons being present.
     */
    private void addPostpaidItems()
    {
        // Buttons and top elements depending on available data
        items.add(CreatorItem.itemForButtonHeader(bundlesList != null && bundlesList.getEURoamingBundles().size() > 0, bundlesList != null && bundlesList.getExtraDataAddonAsList().size() > 0));

        // Show items for a postpaid bundle list
        if (bundlesList != null)
        {
            // > Combinations
            if (bundlesList.getDisplayableCombinations() != null && bundlesList.getDisplayableCombinations().size() > 0)
            {
                // The size check here is repeated inside addCombinationItems, which also adds
                // nothing for an empty or null list.
                addCombinationItems(bundlesList.getDisplayableCombinations(), BundleItemType.Combination);
            }
            // Service addons are listed as extras in the Combination category. Their own header is
            // shown only when no combination rows were added above them.
            addAddonItems(bundlesList.getDisplayableServiceAddons(), BundleItemType.Combination, bundlesList.getDisplayableCombinations() != null && bundlesList.getDisplayableCombinations().size() > 0);

            // > Data
            if (bundlesList.getDataBundle() != null)
            {
                // Data offers come from the data bundle; a null bundle simply skips this section.
                addOfferItems(bundlesList.getDataBundle().getOffers(), BundleItemType.Data);
            }
            // Data addons hide their extras header when data offers exist. For example, with 3
            // offers and 2 addons the rows are: header, 3 offers, divider, 2 extras, divider.
            addAddonItems(bundlesList.getDataAddons(), BundleItemType.Data, bundlesList.getDataBundle() != null && bundlesList.getDataBundle().getOffers() != null && bundlesList.getDataBundle().getOffers().size() > 0);

            // > Voice
            if (bundlesList.getVoiceBundle() != null)
            {
                // Voice offers follow the same header, offer rows and divider pattern as the data
                // section.
                addOfferItems(bundlesList.getVoiceBundle().getOffers(), BundleItemType.Voice);
            }
            // The voice extras header is hidden only when voice offer rows were actually added.
            addAddonItems(bundlesList.getDisplayableVoiceAddons(), BundleItemType.Voice, bundlesList.getVoiceBundle() != null && bundlesList.getVoiceBundle().getOffers() != null && bundlesList.getVoiceBundle().getOffers().size() > 0);

            // > Text
            if (bundlesList.getTextBundle() != null)
            {
                // Text offers come last. If nothing is added in any section, refreshItems later
                // appends the empty message.
                addOfferItems(bundlesList.getTextBundle().getOffers(), BundleItemType.Text);
            }
            // The text extras header is hidden on the same condition, so each category shows at
            // most one header above its offers and extras.
            addAddonItems(bundlesList.getTextAddons(), BundleItemType.Text, bundlesList.getTextBundle() != null && bundlesList.getTextBundle().getOffers() != null && bundlesList.getTextBundle().getOffers().size() > 0);
        }
    }

    /**
     * Adds a bundle header, one row per combination and a closing divider. A null or empty list
     * adds nothing, including no divider.
     */
    private void addCombinationItems(List<BundleCombination> combinations, BundleItemType bundleType)
    {
        // Add combination items if these are available
        if (combinations != null && combinations.size() > 0)
        {
            items.add(CreatorItem.itemForBundleHeader(bundleType));
            for (int i = 0; i < combinations.size(); i++)
            {
                // Only the final row is flagged as last. getIndentMargin gives it 10000, while the
                // rows before it get the cached indent.
                items.add(CreatorItem.itemForCombination(combinations.get(i), i == combinations.size() - 1, bundleType));
            }
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
        }
    }

    /**
     * Same layout as addCombinationItems, but it creates OfferItem rows that hold an Offer.
     */
    private void addOfferItems(List<Offer> offers, BundleItemType bundleType)
    {
        // Add offer items if these are available
        if (offers != null && offers.size() > 0)
        {
            items.add(CreatorItem.itemForBundleHeader(bundleType));
            for (int i = 0; i < offers.size(); i++)
            {
                items.add(CreatorItem.itemForOffer(offers.get(i), i == offers.size() - 1, bundleType));
            }
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
        }
    }

    /**
     * Turns prepaid addons into mutually exclusive offer rows. A deselect entry is put first so
     * one option in the group can stand for having no addon.
     */
    private void addAddonAsOfferItems(List<Addon> addonItems, BundleItemType bundleType)
    {
        // Add items from addons as if these are offers
        if (addonItems != null && addonItems.size() > 0)
        {
            // Make an 'empty' entry that de-selects everything when selected
            Addon emptyAddon = new Addon();
            // The deselect entry has a fixed zero price label, a null name (so it is bound with
            // the bundles_addon_empty label) and is marked active, so it starts out selected.
            Amount emptyPrice = new Amount();
            emptyPrice.setLabel("€ 0,00");
            emptyAddon.setName(null);
            emptyAddon.setActive(true);
            emptyAddon.setPrice(emptyPrice);

            // Add the selectable items and load them
            items.add(CreatorItem.itemForBundleHeader(bundleType));
            // The deselect entry is never the last row, even when only one real addon follows,
            // because at least one real addon always comes after it.
            items.add(CreatorItem.itemForAddonAsOffer(emptyAddon, false, bundleType));
            for (int i = 0; i < addonItems.size(); i++)
            {
                // The final real addon gets the last-item flag, so it is the row without an
                // indent.
                items.add(CreatorItem.itemForAddonAsOffer(addonItems.get(i), i == addonItems.size() - 1, bundleType));
            }
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
        }
    }

    /**
     * Adds switchable extra rows plus a closing divider. When hideHeader is true, the rows join
     * the section above visually, so no ExtrasListHeader is added.
     */
    private void addAddonItems(List<Addon> addonItems, BundleItemType bundleType, boolean hideHeader)
    {
        // Add selectable addon items if these are available
        if (addonItems != null && addonItems.size() > 0)
        {
            if (!hideHeader)
            {
                items.add(CreatorItem.itemForExtraHeader(bundleType));
            }
            for (int i = 0; i < addonItems.size(); i++)
            {
                // Extras are created without a bundle category. They are not in a selection group
                // anyway, because getSelectionGroup only handles combination and offer rows.
                items.add(CreatorItem.itemForExtra(addonItems.get(i),  i == addonItems.size() - 1));
            }
            items.add(new CreatorItem(CreatorItemType.SectionDivider, false));
        }
    }

    // --
    // Interface: ReusableViewCreator
    // --

    public int getViewCount()
    {
        // Includes the footer, error and spacer rows added by refreshItems.
        return items.size();
    }

    /**
     * Maps a row's type to its enum ordinal; for example, OfferItem gives 6. The value
     * values().length (14) is only returned if no constant matches.
     */
    public int getViewType(int position)
    {
        for (int i = 0; i < CreatorItemType.values().length; i++)
        {
            if (items.get(position).getItemType() == CreatorItemType.values()[i])
            {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    /**
     * Builds an empty view for a view type; the content is filled in later by updateView. Views
     * may be reused for any row with the same type, so everything that depends on the row's data
     * must be set in updateView, not here.
     */
    public View createView(Context context, int viewType)
    {
        // Create a new view depending on the enum type
        View createdView = null;
        CreatorItemType checkType = CreatorItemType.Unknown;
        int extraTopPadding = 0;
        // Guards against ids from getViewType's fallback. An out-of-range id becomes Unknown, no
        // case matches, and null is returned.
        if (viewType < CreatorItemType.values().length)
        {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType)
        {
            // Gets neither padding nor a min height override later on; only min height and layout
            // params are applied to it.
            case ButtonHeader:
                createdView = new BundlesImageButtonContainerView(context);
                break;
            case TextHeader:
                UniTextView textView = TextViewlet.newTextView(context);

                UniLayoutParams textViewParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Eight density-independent pixels, taken from the system density instead of the
                // context's. At density 2.0 this adds 16 px on top of the default vertical padding
                // set later.
                extraTopPadding = (int) (Resources.getSystem().getDisplayMetrics().density * 8.0f);

                textView.setLayoutParams(textViewParams);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                textView.setText(context.getString(R.string.bundles_top_description_prepaid));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);

                createdView = textView;
                break;
            case OfferListHeader:
            case ExtrasListHeader:
                BasicHeaderCellView headerView = new BasicHeaderCellView(context);
                UniLayoutParams headerViewParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // This margin survives the layout pass below, because existing UniLayoutParams are
                // reused and only their width and height are reset.
                headerViewParams.topMargin = (int)(Resources.getSystem().getDisplayMetrics().density * 8.0f);
                headerView.setLayoutParams(headerViewParams);
                headerView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerView;
                break;
            case CombinationItem:
            case OfferItem:
                // Combination and offer rows share one view class, so a recycled view can be bound
                // to either of them.
                SelectableCellView selectableView = new SelectableCellView(context);
                selectableView.setStatusCurrentActiveText(context.getString(R.string.bundle_current));
                createdView = selectableView;
                break;
            case ExtraItem:
                SwitchCellView extraView = new SwitchCellView(context);
                // Lets the extra row show its current-state label; the label text itself is set
                // inside SwitchCellView.
                extraView.setShowCurrentLabel(true);
                createdView = extraView;
                break;
            case ErrorMessage:
                UniTextView errorTextView = TextViewlet.newTextView(context);
                errorTextView.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Twenty density-independent pixels of extra top padding set the error text lower
                // down the page than the other rows.
                extraTopPadding = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f);
                errorTextView.setText(context.getString(R.string.bundles_load_error));
                errorTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                errorTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                createdView = errorTextView;
                break;
            case EmptyItem:
                UniTextView emptyMessageView = TextViewlet.newTextView(context);
                emptyMessageView.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The same 20-pixel extra top padding as the error message, so the empty and error
                // states line up.
                extraTopPadding = (int) (Resources.getSystem().getDisplayMetrics().density * 20.0f);
                emptyMessageView.setText(context.getString(R.string.bundles_empty));
                emptyMessageView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                emptyMessageView.setGravity(Gravity.CENTER_HORIZONTAL);
                emptyMessageView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                createdView = emptyMessageView;
                break;
            case FooterItem:
                UniTextView footerView = TextViewlet.newTextView(context);
                footerView.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                footerView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                // Chosen when the view is created, not when it is bound, so it reflects the
                // prepaid flag at creation time.
                footerView.setText(context.getString(prepaid ? R.string.bundles_disclaimer_prepaid : R.string.bundles_disclaimer));
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time.
                footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.additionalText));
                footerView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                footerView.setGravity(Gravity.CENTER_HORIZONTAL);
                createdView = footerView;
                break;
            case Simcard4GMessage:
                Subscription4GMessageView sim4GView = new Subscription4GMessageView(context);
                // Eight density-independent pixels of extra top padding, computed in the same way
                // as for the text header.
                extraTopPadding = (int) (Resources.getSystem().getDisplayMetrics().density * 8.0f);
                UniLayoutParams sim4GLayoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sim4GView.setLayoutParams(sim4GLayoutParams);
                sim4GView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                sim4GView.setTitle(context.getString(R.string.bundles_footer_enable4g_title));
                sim4GView.setText(context.getString(R.string.bundles_footer_enable4g_message));
                sim4GView.setButtonText(context.getString(R.string.bundles_footer_enable4g_button));
                // The link target depends on the business flag read at creation time.
                sim4GView.setActionLink(context.getString(business ? R.string.url_request_4g_sim_business : R.string.url_request_4g_sim_personal));
                createdView = sim4GView;
                break;
            case BottomSpacer:
                // A plain view that only adds the background color plus the default padding. It
                // gets no min height, so its height comes from that padding.
                createdView = new UniView(context);
                createdView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                break;
            case SectionDivider:
                // Gets no min height and no padding, so its size is entirely up to the divider
                // view itself.
                createdView = new CellSectionDividerView(context);
                break;
        }
        // Read even when createdView is null; they are only used for views that pass the padding
        // checks below.
        int defaultHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int defaultVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams useLayoutParams;
            // Reusing existing params keeps any margins set in the switch above (such as the
            // header top margin), while forcing full width and content height.
            if (createdView.getLayoutParams() instanceof UniLayoutParams)
            {
                useLayoutParams = (UniLayoutParams)createdView.getLayoutParams();
                useLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                useLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else
            {
                useLayoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Every row except the divider and the spacer gets at least the standard cell height.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.BottomSpacer)
            {
                useLayoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(useLayoutParams);
            // Padding is skipped for dividers, the button header, and any view implementing
            // PageViewUnPaddedComponent. For example, with a 24 px vertical margin at density 2.0,
            // a TextHeader gets 40 px of top padding and 24 px of bottom padding.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.ButtonHeader && !(createdView instanceof PageViewUnPaddedComponent))
            {
                createdView.setPadding(
                        defaultHorizontalPadding,
                        defaultVerticalPadding + extraTopPadding,
                        defaultHorizontalPadding,
                        defaultVerticalPadding
                );
            }
        }

        // Cache indent margin
        if (cachedIndentMargin < 0)
        {
            // Cached here because this is the first call that has a Context; getIndentMargin reads
            // it without one.
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return createdView;
    }

    /**
     * Binds the row at the given position onto a created or recycled view. Each branch checks the
     * view's class first, so a view of an unexpected class is left untouched.
     */
    public void updateView(Context context, int position, View view)
    {
        // Depending on the view type, setup some components (some components are already set up in the creation cases)
        switch (items.get(position).getItemType())
        {
            case ButtonHeader:
                if (view instanceof BundlesImageButtonContainerView)
                {
                    BundlesImageButtonContainerView containerView = (BundlesImageButtonContainerView)view;
                    // Branches on the prepaid flag at bind time. Each button gets a null link when
                    // its enable flag, stored on the row by addPostpaidItems, is false.
                    if (prepaid)
                    {
                        containerView.setPictureResource(0, R.drawable.button_roaming_europe);
                        containerView.setPictureResource(1, R.drawable.button_roaming_world);
                        containerView.setPictureText(0, context.getString(R.string.bundle_abroad_eu_btn));
                        containerView.setPictureText(1, context.getString(R.string.bundle_abroad_btn));
                        containerView.setPictureLink(0, items.get(position).isFirstEnabled() ? PageLinks.MobileRoamingEuropeBundles.toString() : null);
                        containerView.setPictureLink(1, items.get(position).isSecondEnabled() ? PageLinks.MobileRoamingWorldBundles.toString() : null);
                    }
                    else
                    {
                        String extraBundleLink = PageLinks.MobileExtraBundles.toString();
                        String buttonText = context.getString(R.string.bundle_extra_mb_btn);
                        // The short flow replaces the default button text with the list's extra
                        // data string. It only changes the link when at least one extra data addon
                        // exists.
                        if (isShortExtraMBFlow())
                        {
                            if (bundlesList != null)
                            {
                                buttonText = bundlesList.getExtraDataString(context);

                                // The short flow links directly to the checkout of the first extra data addon
                                if (bundlesList.getExtraDataAddonAsList().size() > 0)
                                {
                                    // Links straight to checkout for the first extra data addon.
                                    // For example, an addon with code X1 gives the checkout link
                                    // followed by "?orderId=X1".
                                    extraBundleLink = PageLinks.MobileBundlesCheckout.toString() + "?orderId=" + bundlesList.getExtraDataAddonAsList().get(0).getCode();
                                }
                            }
                        }
                        containerView.setPictureResource(0, R.drawable.button_roaming_europe);
                        containerView.setPictureResource(1, R.drawable.button_extra_data);
                        containerView.setPictureText(0, context.getString(R.string.bundle_abroad_eu_btn));
                        containerView.setPictureText(1, buttonText);
                        containerView.setPictureLink(0, items.get(position).isFirstEnabled() ? PageLinks.MobileRoamingEuropeBundles.toString() : null);
                        // The extra data button gets a null link when the list had no extra data
                        // addons, matching the flag computed in addPostpaidItems.
                        containerView.setPictureLink(1, items.get(position).isSecondEnabled() ? extraBundleLink : null);
                    }
                }
                break;
            case TextHeader:
                break;
            case OfferListHeader:
            case ExtrasListHeader:
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView basicHeaderView = (BasicHeaderCellView)view;
                    // Extras headers get only a title. Offer headers also get a subtitle, which is
                    // prepaid-specific when prepaid is set.
                    boolean showSubtitle = items.get(position).getItemType() != CreatorItemType.ExtrasListHeader;

                    // Cleared first because header views are recycled. When showSubtitle is false,
                    // this keeps a subtitle from a previous binding from staying visible.
                    basicHeaderView.setText(null);
                    switch (items.get(position).getBundleType())
                    {
                        case Combination:
                            basicHeaderView.setTitle(context.getString(R.string.bundles_combination_title));
                            // The combination subtitle is set as markdown, while the other
                            // categories use plain text.
                            if (showSubtitle) basicHeaderView.setMarkdownText(context.getString(prepaid ? R.string.bundles_prepaid_subtitle : R.string.bundles_combination_subtitle));
                            break;
                        case Data:
                            basicHeaderView.setTitle(context.getString(R.string.bundles_internet_title));
                            if (showSubtitle) basicHeaderView.setText(context.getString(prepaid ? R.string.bundles_prepaid_subtitle : R.string.bundles_internet_subtitle));
                            break;
                        case Voice:
                            basicHeaderView.setTitle(context.getString(R.string.bundles_voice_title));
                            if (showSubtitle) basicHeaderView.setText(context.getString(prepaid ? R.string.bundles_prepaid_subtitle : R.string.bundles_voice_subtitle));
                            break;
                        case Text:
                            basicHeaderView.setTitle(context.getString(R.string.bundles_text_title));
                            if (showSubtitle) basicHeaderView.setText(context.getString(prepaid ? R.string.bundles_prepaid_subtitle : R.string.bundles_text_subtitle));
                            break;
                        // Reached for Other. It sets a subtitle whether or not showSubtitle is
                        // true.
                        default:
                            basicHeaderView.setTitle(context.getString(R.string.bundles_other_title));
                            basicHeaderView.setText(context.getString(R.string.bundles_other_subtitle));
                            break;
                    }
                }
                break;
            case CombinationItem:
                if (view instanceof SelectableCellView)
                {
                    SelectableCellView selectableView = (SelectableCellView)view;
                    selectableView.setLabel(items.get(position).getCombination().getCombinedName());
                    selectableView.setValue(items.get(position).getCombination().getPrice().getLabel());
                    // The additional line is set only when the combination's addition text is
                    // non-empty, and is cleared otherwise, so a recycled view does not keep stale
                    // text.
                    if (!TextUtils.isEmpty(items.get(position).getCombination().getCombinedVamoAddition(context, false)))
                    {
                        selectableView.setAdditional(items.get(position).getCombination().getCombinedVamoAddition(context, false));
                        selectableView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                    }
                    else
                    {
                        selectableView.setAdditional(null);
                    }
                    // The row's initial state follows the combination's active flag, the same
                    // value isInitiallySelected returns.
                    selectableView.setInitiallyActive(items.get(position).getCombination().isActive());
                }
                break;
            case OfferItem:
                if (view instanceof SelectableCellView)
                {
                    SelectableCellView selectableView = (SelectableCellView)view;
                    // Prepaid sections store an Addon in an OfferItem row, and postpaid sections
                    // store an Offer. The addon is checked first, and the offer is used only when
                    // no addon is set.
                    if (items.get(position).getAddon() != null)
                    {
                        // A null display name gets the resource label for the empty option.
                        // addAddonAsOfferItems builds its deselect entry with a null name.
                        if (items.get(position).getAddon().getSafeDisplayName() == null)
                        {
                            selectableView.setLabel(context.getString(R.string.bundles_addon_empty));
                        }
                        else
                        {
                            selectableView.setLabel(items.get(position).getAddon().getSafeDisplayName());
                        }
                        selectableView.setValue(items.get(position).getAddon().getPrice().getLabel());
                        // The same rule as for combinations: set and colored when non-empty,
                        // cleared otherwise.
                        if (!TextUtils.isEmpty(items.get(position).getAddon().getFormattedVamo(context)))
                        {
                            selectableView.setAdditional(items.get(position).getAddon().getFormattedVamo(context));
                            selectableView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                        }
                        else
                        {
                            selectableView.setAdditional(null);
                        }
                        selectableView.setInitiallyActive(items.get(position).getAddon().isActive());
                    }
                    else
                    {
                        // Offer-backed rows are bound the same way as addon-backed rows, but read
                        // the Offer's name, price, additional text and active flag.
                        selectableView.setLabel(items.get(position).getOffer().getSafeDisplayName());
                        selectableView.setValue(items.get(position).getOffer().getPrice().getLabel());
                        if (!TextUtils.isEmpty(items.get(position).getOffer().getFormattedVamo(context)))
                        {
                            selectableView.setAdditional(items.get(position).getOffer().getFormattedVamo(context));
                            selectableView.setAdditionalColor(ContextCompat.getColor(context, R.color.secondary));
                        }
                        else
                        {
                            selectableView.setAdditional(null);
                        }
                        selectableView.setInitiallyActive(items.get(position).getOffer().isActive());
                    }
                }
                break;
            case ExtraItem:
                if (view instanceof SwitchCellView)
                {
                    SwitchCellView extraView = (SwitchCellView)view;
                    // Extras always hold an Addon (see itemForExtra), so no null check on the
                    // row's data is made here.
                    extraView.setLabel(items.get(position).getAddon().getSafeDisplayName());
                    // The additional text is always cleared for extras; only the name, price and
                    // active state are shown.
                    extraView.setAdditional("");
                    extraView.setValue(items.get(position).getAddon().getPrice().getLabel());
                    extraView.setInitiallyActive(items.get(position).getAddon().isActive());
                    // Puts the switch at the start of the row; this is set on every bind because
                    // views can be recycled.
                    extraView.setSwitchAtStart(true);
                }
                break;
            case SectionDivider:
                // Passes false for every other divider, which undoes the disabled state when a
                // recycled view is bound to an inner divider.
                if(view instanceof CellSectionDividerView)
                {
                    // Disable bottom divider of the last section divider
                    ((CellSectionDividerView)view).disableBottomDivider(items.get(position).isLastItem());
                }
                break;
        }
    }

    /**
     * Builds the action link sent when a row is toggled. The action depends on the row type and on
     * whether it is being selected. Rows that are not selectable fall through the switch and
     * return null.
     */
    public String getViewLink(int position, boolean isSelected)
    {
        // Depending on the item type, return a correct link on whether this is being selected or not,
        // otherwise (header / message) there will be no link and thus null is returned

        String link = null;
        switch (items.get(position).getItemType())
        {
            case CombinationItem:
                String combinationCode = items.get(position).getCombination().getCode();
                if (combinationCode == null)
                {
                    // A missing code is replaced by a fixed placeholder, so the link always
                    // carries a code parameter.
                    combinationCode = "_undefined_";
                }
                link = (isSelected ? ActionLinks.SelectBundleCombination : ActionLinks.DeselectBundleCombination) + "?code=" + combinationCode;
                break;
            case OfferItem:
                String offerCode;
                if (items.get(position).getAddon() != null)
                {
                    offerCode = items.get(position).getAddon().getCode();
                }
                else
                {
                    offerCode = items.get(position).getOffer().getCode();
                }
                if (offerCode == null)
                {
                    offerCode = "_undefined_";
                }
                // Addon-backed offer rows use the extra add and remove actions rather than the
                // bundle select actions, even though they appear as offers. For example, selecting
                // one with code A gives the AddExtra link followed by "?code=A".
                if (items.get(position).getAddon() != null)
                {
                    link = (isSelected ? ActionLinks.AddExtra : ActionLinks.RemoveExtra) + "?code=" + offerCode;
                }
                else
                {
                    link = (isSelected ? ActionLinks.SelectBundle : ActionLinks.DeselectBundle) + "?code=" + offerCode;
                }
                break;
            case ExtraItem:
                String extraCode = items.get(position).getAddon().getCode();
                if (extraCode == null)
                {
                    extraCode = "_undefined_";
                }
                // Extras use the same add and remove actions as addon-backed offers, so the
                // receiver treats them the same way.
                link = (isSelected ? ActionLinks.AddExtra : ActionLinks.RemoveExtra) + "?code=" + extraCode;
                break;
        }
        return link;
    }

    /**
     * Returns the divider indent for the row. The value depends on the row type, on its last-item
     * flag and, for the button header, on the type of the next row.
     */
    public int getIndentMargin(int position)
    {
        // Get the appropriate lineIndent depending on the item type and location
        CreatorItemType nextItemType = CreatorItemType.Unknown;
        // For the final row (the spacer) there is no next row, so the next type stays Unknown.
        if (position + 1 < items.size())
        {
            nextItemType = items.get(position + 1).getItemType();
        }
        switch (items.get(position).getItemType())
        {
            case ButtonHeader:
                // The button header gets 10000 when it is directly followed by a text header,
                // empty message or error message, and 0 otherwise. For example, a postpaid page
                // with no list and a load error gives 10000.
                return nextItemType == CreatorItemType.TextHeader || nextItemType == CreatorItemType.EmptyItem || nextItemType == CreatorItemType.ErrorMessage ? 10000 : 0;
            case TextHeader:
                return 0;
            case OfferListHeader:
            case ExtrasListHeader:
            case ErrorMessage:
            case EmptyItem:
            case FooterItem:
            case Simcard4GMessage:
            case BottomSpacer:
                return 10000;
            case CombinationItem:
            case OfferItem:
            case ExtraItem:
                // Inner selectable rows get the cached indent, and the last row of a section gets
                // 10000. The cache stays -1 until createView has run once.
                return items.get(position).isLastItem() ? 10000 : cachedIndentMargin;
            case SectionDivider:
                // Only the divider marked by refreshItems returns 0; every other divider returns
                // 10000.
                return items.get(position).isLastItem() ? 0 : 10000;
        }
        // Reached only for Unknown, since every other constant has a case above that returns.
        return items.get(position).isLastItem() ? 10000 : cachedIndentMargin;
    }

    /**
     * Returns true for the button header and the 4G message even if the view is of another class.
     * The listener is only attached when the class matches.
     */
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int position, View view)
    {
        // Interaction links are handled for these specific view types
        boolean hasCustomInteraction = false;
        switch (items.get(position).getItemType())
        {
            case ButtonHeader:
                hasCustomInteraction = true;
                if (view instanceof BundlesImageButtonContainerView)
                {
                    ((BundlesImageButtonContainerView)view).setInteractionListener(receivingViewListener);
                }
                break;
            case Simcard4GMessage:
                hasCustomInteraction = true;
                if (view instanceof Subscription4GMessageView)
                {
                    ((Subscription4GMessageView)view).setInteractionListener(receivingViewListener);
                }
                break;
        }
        return hasCustomInteraction;
    }

    public boolean isInitiallySelected(int position)
    {
        // Setting selection for items (not for header items)
        boolean isSelected = false;
        switch (items.get(position).getItemType())
        {
            case CombinationItem:
                isSelected = items.get(position).getCombination().isActive();
                break;
            case OfferItem:
                // Matches the binding in updateView: the addon's active flag for addon-backed
                // rows, and the offer's active flag otherwise.
                isSelected = items.get(position).getAddon() != null ? items.get(position).getAddon().isActive() : items.get(position).getOffer().isActive();
                break;
            case ExtraItem:
                isSelected = items.get(position).getAddon().isActive();
                break;
        }
        return isSelected;
    }

    /**
     * No row has a stable identifier; positions are the only handle on a row.
     */
    public String getIdentifier(int position)
    {
        return null;
    }

    public int getSelectedBackgroundColor(Context context, int position, int defaultColor)
    {
        // Get the appropriate active background color for the toggles
        switch (items.get(position).getItemType())
        {
            case CombinationItem:
            case OfferItem:
                break;
            case ExtraItem:
                // Extras show no selected background color (0x0 is a fully transparent ARGB
                // value), while combination and offer rows keep the caller's default.
                defaultColor = 0x0;
                break;
        }
        return defaultColor;
    }

    public int getDividerColor(Context context, int position, int defaultColor)
    {
        // The button header gets the standard divider color. Dividers match the extra background
        // color so they blend into it, and every other row keeps the default.
        if (items.get(position).getItemType() == CreatorItemType.ButtonHeader)
        {
            defaultColor = ContextCompat.getColor(context, R.color.divider);
        }
        else if (items.get(position).getItemType() == CreatorItemType.SectionDivider)
        {
            defaultColor = ContextCompat.getColor(context, R.color.backgroundExtra);
        }
        return defaultColor;
    }

    @Override
    public List<String> requiresSelectedItems(int position)
    {
        // No row depends on other rows being selected.
        return null;
    }

    /**
     * Combination and offer rows are grouped by category ordinal + 1; for example, Data (ordinal
     * 2) gives group 3. All other rows, extras included, get 0.
     */
    public int getSelectionGroup(int position)
    {
        switch (items.get(position).getItemType())
        {
            case CombinationItem:
            case OfferItem:
                for (int i = 0; i < BundleItemType.values().length; i++)
                {
                    if (items.get(position).getBundleType() == BundleItemType.values()[i])
                    {
                        return i + 1;
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * Answers true for every group id, including 0.
     */
    @Override
    public boolean groupRequiresSelection(int groupId)
    {
        // Require selections for the selection groups
        return true;
    }

    /**
     * No view type supports swiping, so getSwipeableActionLinks is paired with a null result.
     */
    public boolean viewTypeSwipeable(int viewType)
    {
        return false;
    }

    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }

    // --
    // Class: CreatorItem
    // --

    private static class CreatorItem
    {
        /**
         * Set once in the constructor and never changed, so a row keeps its view type until the
         * list is rebuilt.
         */
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private BundleCombination combination;
        private Offer offer;
        private Addon addon;
        private BundleItemType bundleType;
        /**
         * For content rows, true marks the final row of a section. For dividers, it is set
         * afterwards only on the final divider, and the footer and 4G rows are created with it
         * set.
         */
        private boolean lastItem = false;
        /**
         * Enable flags for the two buttons of the button header. Only itemForButtonHeader sets
         * them, and they default to false on other rows.
         */
        private boolean firstEnabled = false;
        private boolean secondEnabled = false;

        /**
         * Creates a row with no data. The static factories below fill in the combination, offer,
         * addon or category that each row type needs.
         */
        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }

        /**
         * Used only by addPostpaidItems. The flags decide whether updateView gives each button a
         * link or null.
         */
        public static CreatorItem itemForButtonHeader(boolean firstEnabled, boolean secondEnabled)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.ButtonHeader, false);
            item.firstEnabled = firstEnabled;
            item.secondEnabled = secondEnabled;
            return item;
        }

        /**
         * OfferListHeader rows show a subtitle in updateView, unlike extras headers.
         */
        public static CreatorItem itemForBundleHeader(BundleItemType bundleType)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.OfferListHeader, false);
            item.bundleType = bundleType;
            return item;
        }

        /**
         * ExtrasListHeader rows get only a title in updateView.
         */
        public static CreatorItem itemForExtraHeader(BundleItemType bundleType)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.ExtrasListHeader, false);
            item.bundleType = bundleType;
            return item;
        }

        /**
         * The category drives the header text lookup and the selection group of this row.
         */
        public static CreatorItem itemForCombination(BundleCombination combination, boolean lastItem, BundleItemType bundleType)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.CombinationItem, lastItem);
            item.combination = combination;
            item.bundleType = bundleType;
            return item;
        }

        /**
         * Holds an Offer and leaves the addon null, which is how updateView, getViewLink and
         * isInitiallySelected recognise a postpaid offer.
         */
        public static CreatorItem itemForOffer(Offer offer, boolean lastItem, BundleItemType bundleType)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.OfferItem, lastItem);
            item.offer = offer;
            item.bundleType = bundleType;
            return item;
        }

        /**
         * An OfferItem that holds an Addon instead of an Offer. The methods above check the addon
         * first, so this row is bound, linked and selected through the addon.
         */
        public static CreatorItem itemForAddonAsOffer(Addon addon, boolean lastItem, BundleItemType bundleType)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.OfferItem, lastItem);
            item.addon = addon;
            item.bundleType = bundleType;
            return item;
        }

        /**
         * Sets no category, so the row's bundle type stays null; extras are excluded from
         * selection groups.
         */
        public static CreatorItem itemForExtra(Addon extra, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.ExtraItem, lastItem);
            item.addon = extra;
            return item;
        }

        /**
         * Called only from refreshItems, to mark the final section divider after all rows are
         * added.
         */
        public void setLastItem(boolean lastItem)
        {
            this.lastItem = lastItem;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public BundleCombination getCombination()
        {
            return combination;
        }

        public Offer getOffer()
        {
            return offer;
        }

        public Addon getAddon()
        {
            return addon;
        }

        public BundleItemType getBundleType()
        {
            return bundleType;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }

        public boolean isFirstEnabled()
        {
            return firstEnabled;
        }

        public boolean isSecondEnabled()
        {
            return secondEnabled;
        }
    }
}
