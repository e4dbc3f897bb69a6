/*
 * Builds the row list for an extra-bundles screen and supplies views for it to a reusing container
 * through ReusableViewCreator. Setting the bundle list or the load error rebuilds an ordered list
 * of CreatorItem rows. The container then calls back by row index: getViewType maps a row to an
 * int, createView builds an empty view for that int, updateView fills addon rows, and the link,
 * selection and divider methods read the same rows. The screen type and prepaid flag are read
 * while rows are built and views are created, so they need to be set before setBundlesList.
 * getIndentMargin depends on a margin that createView caches on its first call.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.unilayout.views.UniView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ReusableViewCreator;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.ExtraBundleCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.bitlet.bundles.Addon;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;

public class ExtraBundlesReusableViewCreator implements ReusableViewCreator
{
    // ---
    // Members
    // ---

    private List<CreatorItem> items = new ArrayList<CreatorItem>();
    /**
     * Chooses which addon list feeds the rows, plus the header icon, header text and footer
     * disclaimer; null or any other value yields no addon rows.
     */
    private ExtraBundlesScreenType extraBundleType;
    private BundlesList bundlesList;
    private boolean prepaid;
    private boolean loadError;
    /**
     * A value of -1 means the divider margin has not been read yet; the first createView call
     * fills it from resources.
     */
    private int cachedIndentMargin = -1;


    // ---
    // Initialization
    // ---

    public void setPrepaid(boolean prepaid)
    {
        this.prepaid = prepaid;
    }

    public void setExtraBundleType(ExtraBundlesScreenType extraBundlesScreenType)
    {
        this.extraBundleType = extraBundlesScreenType;
    }

    public BundlesList getBundlesList()
    {
        return bundlesList;
    }

    public void setBundlesList(BundlesList bundlesList)
    {
        this.bundlesList = bundlesList;
        // Rows are rebuilt at once, so the screen type must already be set or addAddonItems picks
        // no list.
        refreshItems();
    }

    public void setLoadError(boolean error)
    {
        loadError = error;
        // The error row appears only while bundlesList is null; once a list is set, this flag only
        // triggers a rebuild.
        refreshItems();
    }

    /**
     * Rows always start with an image header and end with a bottom spacer. For example, a list
     * with two inactive addons gives ImageHeader, TextHeader, ExtraItem, ExtraItem, FooterItem,
     * BottomSpacer (six rows). A null list gives ImageHeader, ErrorMessage, BottomSpacer when
     * loadError is set, otherwise just ImageHeader, BottomSpacer.
     */
    private void refreshItems()
    {
        items.clear();
        items.add(CreatorItem.itemForImageHeader());

        if (bundlesList != null)
        {
            items.add(CreatorItem.itemForTextHeader());
            addAddonItems();

            // Show empty text view or show footer view
            boolean hasAvailableItems = false;
            // Only addAddonItems adds ExtraItem rows, so this scan tells whether any addon
            // survived the filter; if none did, the empty-text row takes the footer's place.
            for (CreatorItem item : items)
            {
                if (item.getItemType() == CreatorItemType.ExtraItem)
                {
                    hasAvailableItems = true;
                    break;
                }
            }
            if (!hasAvailableItems)
            {
                items.add(new CreatorItem(CreatorItemType.EmptyItem, false));
            }
            else
            {
                items.add(new CreatorItem(CreatorItemType.FooterItem, false));
            }
        }
        else if (loadError)
        {
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, false));
        }
        items.add(new CreatorItem(CreatorItemType.BottomSpacer, false));
    }

    /**
     * The three screen types map to three bundle lists; an unmatched type adds nothing, and
     * refreshItems then shows the empty row.
     */
    private void addAddonItems()
    {
        if (extraBundleType == ExtraBundlesScreenType.ExtraData)
        {
            addAddonItemsFromList(bundlesList.getExtraDataAddonAsList());
        }
        else if (extraBundleType == ExtraBundlesScreenType.RoamingEurope)
        {
            addAddonItemsFromList(bundlesList.getEURoamingBundles());
        }
        else if (extraBundleType == ExtraBundlesScreenType.RoamingWorld)
        {
            addAddonItemsFromList(bundlesList.getWorldRoamingBundles());
        }
    }

    private void addAddonItemsFromList(List<Addon> addonList)
    {
        if (addonList != null)
        {
            for (int i = 0; i < addonList.size(); i++)
            {
                // Skip missing or active addons
                if (addonList.get(i) == null || addonList.get(i).isActive()) {
                    continue;
                }
                // The last-item flag compares i with the input list's final index. It is therefore
                // set only when that final entry is itself shown; if it is skipped as null or
                // active, no added row carries the flag.
                items.add(CreatorItem.itemForExtra(addonList.get(i), i == addonList.size() - 1));
            }
        }
    }

    /**
     * The container sizes its list from this, so the count changes only when refreshItems runs.
     */
    @Override
    public int getViewCount()
    {
        return items.size();
    }


    // ---
    // View type management
    // ---

    @Override
    public int getViewType(int index)
    {
        // Returns the row type's position in CreatorItemType, which is its ordinal; ExtraItem, for
        // example, yields 3. createView maps the int back through the same values() array, so both
        // sides stay consistent if the enum is reordered.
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
    public boolean viewTypeSwipeable(int viewType)
    {
        // No row type is swipeable, which matches getSwipeableActionLinks returning null.
        return false;
    }

    /**
     * The declaration order sets the view-type ints. Unknown is 0 and gets no view from
     * createView.
     */
    private enum CreatorItemType
    {
        Unknown,
        ImageHeader,
        TextHeader,
        ExtraItem,
        ErrorMessage,
        EmptyItem,
        FooterItem,
        BottomSpacer
    }

    /**
     * One row of the list; addon is set only through itemForExtra, so only ExtraItem rows carry
     * one.
     */
    private static class CreatorItem
    {
        // ---
        // Members
        // ---

        private CreatorItemType itemType = CreatorItemType.Unknown;
        private Addon addon;
        private boolean lastItem = false;


        // ---
        // Constructor
        // ---

        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }

        public static CreatorItem itemForImageHeader()
        {
            return new CreatorItem(CreatorItemType.ImageHeader, false);
        }

        public static CreatorItem itemForTextHeader()
        {
            return new CreatorItem(CreatorItemType.TextHeader, false);
        }

        public static CreatorItem itemForExtra(Addon addon, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.ExtraItem, lastItem);
            item.addon = addon;
            return item;
        }


        // ---
        // Getters
        // ---

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public Addon getAddon()
        {
            return addon;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }
    }


    // ---
    // View creation
    // ---

    @SuppressWarnings("deprecation")
    @Override
    public View createView(Context context, int viewType)
    {
        // An int outside the enum range becomes Unknown, which leaves view null, and the result is
        // null.
        CreatorItemType cellType = (viewType < CreatorItemType.values().length) ? CreatorItemType.values()[viewType] : CreatorItemType.Unknown;
        View view = null;

        // Create view
        switch (cellType)
        {
            // ---
            // Cell types unsupported
            // ---

            case Unknown:
                break;


            // ---
            // Cells supported
            // ---

            case ImageHeader:
            {
                UniImageView imageView = new UniImageView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Converts 8 dp to pixels with the system display density; at density 2.0 this
                // gives 16 px. The margin survives the common step below, because that step reuses
                // existing UniLayoutParams and only overrides width and height.
                layoutParams.topMargin = (int)(8.0f * Resources.getSystem().getDisplayMetrics().density);
                imageView.setLayoutParams(layoutParams);
                // With no matching screen type, no image resource is set.
                if (extraBundleType == ExtraBundlesScreenType.ExtraData) {
                    imageView.setImageResource(R.drawable.bigicon_extra_data);
                } else if (extraBundleType == ExtraBundlesScreenType.RoamingEurope) {
                    imageView.setImageResource(R.drawable.bigicon_roaming_europe);
                } else if (extraBundleType == ExtraBundlesScreenType.RoamingWorld) {
                    imageView.setImageResource(R.drawable.bigicon_roaming_world);
                }
                view = imageView;
                break;
            }

            case TextHeader:
            {
                UniTextView textView = TextViewlet.newTextView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int)(8.0f * Resources.getSystem().getDisplayMetrics().density);
                textView.setLayoutParams(layoutParams);
                // For prepaid users only the two roaming types get text; ExtraData with prepaid
                // leaves the header empty.
                if (prepaid) {
                    if (extraBundleType == ExtraBundlesScreenType.RoamingEurope) {
                        textView.setText(context.getString(R.string.extra_bundle_roaming_eu_prepaid));
                    } else if (extraBundleType == ExtraBundlesScreenType.RoamingWorld) {
                        textView.setText(context.getString(R.string.extra_bundle_roaming_world_prepaid));
                    }
                } else if (extraBundleType == ExtraBundlesScreenType.ExtraData) {
                    textView.setText(context.getString(R.string.extra_bundle_extramb));
                } else if (extraBundleType == ExtraBundlesScreenType.RoamingEurope) {
                    textView.setText(context.getString(R.string.extra_bundle_roaming_eu_postpaid));
                } else if (extraBundleType == ExtraBundlesScreenType.RoamingWorld) {
                    textView.setText(context.getString(R.string.extra_bundle_roaming_world_postpaid));
                }
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                view = textView;
                break;
            }

            case ErrorMessage:
            {
                UniTextView textView = TextViewlet.newTextView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Error and empty rows use a larger 20 dp top margin, which is 40 px at density
                // 2.0.
                layoutParams.topMargin = (int)(20.0f * Resources.getSystem().getDisplayMetrics().density);
                textView.setLayoutParams(layoutParams);
                textView.setText(context.getString(R.string.bundles_load_error));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                view = textView;
                break;
            }

            case EmptyItem:
            {
                UniTextView textView = TextViewlet.newTextView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = (int)(20.0f * Resources.getSystem().getDisplayMetrics().density);
                textView.setLayoutParams(layoutParams);
                textView.setText(context.getString(R.string.bundles_empty));
                textView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                view = textView;
                break;
            }

            case FooterItem:
            {
                UniTextView textView = TextViewlet.newTextView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(layoutParams);
                textView.setTypeface(FontTable.instance.getTypeface("normal"));
                // ExtraData uses its own disclaimer; every other type, including null, uses the
                // roaming disclaimer.
                textView.setText(context.getString(extraBundleType == ExtraBundlesScreenType.ExtraData ? R.string.extra_bundle_disclaimer_extra : R.string.extra_bundle_disclaimer_buitenland));
                // The dimension resource is already in pixels, so the size is applied in pixel
                // units rather than scaled again.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.additionalText));
                textView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                view = textView;
                break;
            }

            case BottomSpacer:
            {
                view = new UniView(context);
                break;
            }

            case ExtraItem:
            {
                // The cell is created empty; updateView sets its label and description per row.
                view = new ExtraBundleCellView(context);
                break;
            }
        }

        // Apply common layout parameters and padding (unless the view handles its own padding)
        int horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        // From here on, every non-null view gets full width and wrap-content height, whatever
        // createView set for it above.
        int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (view != null)
        {
            UniLayoutParams layoutParams;
            // Existing UniLayoutParams are reused, so the top margins set per type are kept; only
            // width and height are forced.
            if (view.getLayoutParams() instanceof UniLayoutParams) {
                layoutParams = (UniLayoutParams)view.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The spacer gets no minimum height, so its height comes from the vertical padding
            // alone.
            if (cellType != CreatorItemType.BottomSpacer) {
                layoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            view.setLayoutParams(layoutParams);
            // Views that implement PageViewUnPaddedComponent keep their own padding.
            if (!(view instanceof PageViewUnPaddedComponent)) {
                view.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            }
        }

        // Remember the indent margin for later
        if (cachedIndentMargin < 0) {
            // Read once per creator instance. Until the first createView call, getIndentMargin
            // returns -1 for non-last addon rows.
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
        return view;
    }


    // ---
    // View update
    // ---

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Only addon rows carry per-row data; every other row is fully built in createView.
        switch (items.get(index).getItemType())
        {
            case ExtraItem:
                // The type check skips a recycled view of another class instead of failing on the
                // cast.
                if (view instanceof ExtraBundleCellView) {
                    ExtraBundleCellView extraBundleCellView = (ExtraBundleCellView)view;
                    extraBundleCellView.setLabel(items.get(index).getAddon().getSafeDisplayName());
                    extraBundleCellView.setAdditional(items.get(index).getAddon().getDescription());
                }
                break;

            default: break;
        }
    }


    // ---
    // View interaction
    // ---

    @Override
    public String getViewLink(int index, boolean alternativeUse)
    {
        // Get link
        String link = null;
        // Only addon rows link anywhere; all other rows return null.
        if (items.get(index).getItemType() == CreatorItemType.ExtraItem)
        {
            String code = items.get(index).getAddon().getCode();
            if (code == null)
            {
                // A missing code is replaced by a fixed placeholder so the link always carries a
                // code parameter.
                code = "_undefined_";
            }
            // alternativeUse picks the add action, otherwise the remove action; code "X1" with
            // alternativeUse true gives AddExtra followed by "?code=X1".
            link = (alternativeUse ? ActionLinks.AddExtra : ActionLinks.RemoveExtra) + "?code=" + code;
        }
        return link;
    }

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
    public int getSelectedBackgroundColor(Context context, int index, int selectedBgColor)
    {
        switch (items.get(index).getItemType())
        {
            case ExtraItem:
                // Addon rows report 0, a fully transparent ARGB colour, as their selected
                // background; all other rows keep the colour passed in.
                return 0;

            default:
                break;
        }
        return selectedBgColor;
    }


    // ---
    // View styling
    // ---

    @Override
    public int getDividerColor(Context context, int index, int dividerColor)
    {
        return dividerColor;
    }

    @Override
    public int getIndentMargin(int index)
    {
        int indentMargin = 0;
        // Header, message, footer and spacer rows always use the indent value 10000, as the last
        // addon row does; every other addon row uses the cached divider margin.
        switch (items.get(index).getItemType())
        {
            case ImageHeader:
            case TextHeader:
            case ErrorMessage:
            case BottomSpacer:
            case EmptyItem:
            case FooterItem:
                indentMargin = 10000;
                break;

            case ExtraItem:
                indentMargin = items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
                break;

            default:
                // Unknown rows, which refreshItems never creates, follow the addon rule.
                indentMargin = items.get(index).isLastItem() ? 10000 : cachedIndentMargin;
                break;
        }
        return indentMargin;
    }

    // ---
    // View selection
    // ---

    @Override
    public int getSelectionGroup(int index)
    {
        int selectionGroup = 0;
        // Addon rows form selection group 1; every other row falls in group 0.
        switch (items.get(index).getItemType())
        {
            case ExtraItem:
                selectionGroup = 1;
                break;

            default: break;
        }
        return selectionGroup;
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


    // ---
    // Swiping
    // ---

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int index)
    {
        return null;
    }
}
