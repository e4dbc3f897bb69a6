/*
 * Turns a Voice usage object, or a load error flag, into a flat list of typed rows and serves them
 * to a reusing container through the ReusableViewCreator callbacks. Each setter rebuilds the row
 * list at once. The container then reads the count and view types, builds one view per type with
 * createView, and fills each row with updateView. A view type number is the position of the row's
 * CreatorItemType in values(), and createView maps that number back. updateView also loads the
 * divider indent that getIndentMargin returns, so indented rows report -1 until updateView has run
 * once.
 */
package nl.belsavo.belstatus.android.ui.view.residential;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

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
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicHeaderCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.VoiceCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.usage.GroupedVoiceCalls;
import nl.belsavo.belstatus.bitlet.usage.Voice;
import nl.belsavo.belstatus.bitlet.usage.VoiceCall;

public class VoiceUsageReusableViewCreator implements ReusableViewCreator
{
    // --
    // Helper class
    // --

    private enum CreatorItemType
    {
        /**
         * Declaration order is part of the view type numbering: getViewType returns each
         * constant's position, so reordering constants changes the ids the container sees.
         */
        Unknown,
        Header,
        InfoCell,
        ListCell,
        ListHeaderCell,
        ErrorMessage,
        SectionDivider,
        /**
         * A spacer row carries no data: createView gives it a background and an 8dp top padding,
         * and updateView has no case for it.
         */
        EmptyBottomSpacer
    }

    /**
     * Holds the data for one row; fields a type does not use keep their defaults (empty text and
     * link, null values).
     */
    private static class CreatorItem
    {
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String value = null;
        private String secondValue = null;
        private String link = "";
        /**
         * Marks a row that closes its group: getIndentMargin gives it the fixed 10000 margin, and
         * for a SectionDivider updateView passes it to disableBottomDivider.
         */
        private boolean lastItem = false;
        /**
         * Read only for Header rows, where updateView picks the backgroundExtra colour instead of
         * background.
         */
        private boolean extraBackground = false;

        /**
         * Used for the error message row, which needs only a type and its text.
         */
        public CreatorItem(CreatorItemType itemtype, String text, boolean lastItem)
        {
            itemType = itemtype;
            this.text = text;
            this.lastItem = lastItem;
        }

        public CreatorItem(CreatorItemType itemtype, boolean lastItem)
        {
            itemType = itemtype;
            this.lastItem = lastItem;
        }

        /**
         * Headers are never marked last, but getIndentMargin still treats them like last rows
         * because of their type.
         */
        public static CreatorItem itemForHeader(String text, boolean extraBackground)
        {
            CreatorItem result = new CreatorItem(CreatorItemType.Header, false);
            result.text = text;
            result.extraBackground = extraBackground;
            return result;
        }

        public static CreatorItem itemForInfoCell(String text, String value, boolean lastItem)
        {
            CreatorItem result = new CreatorItem(CreatorItemType.InfoCell, lastItem);
            result.text = text;
            result.value = value;
            return result;
        }

        /**
         * The link is the page URI string that getViewLink returns for this row.
         */
        public static CreatorItem itemForListCell(String text, String value, String secondValue, String link, boolean lastItem)
        {
            CreatorItem result = new CreatorItem(CreatorItemType.ListCell, lastItem);
            result.text = text;
            result.value = value;
            result.secondValue = secondValue;
            result.link = link;
            return result;
        }

        public static CreatorItem itemForListHeaderCell(String text)
        {
            CreatorItem result = new CreatorItem(CreatorItemType.ListHeaderCell, false);
            result.text = text;
            return result;
        }

        public CreatorItemType getItemType()
        {
            return itemType;
        }

        public String getText()
        {
            return text;
        }

        public String getValue()
        {
            return value;
        }

        public String getSecondValue()
        {
            return secondValue;
        }

        public String getLink()
        {
            return link;
        }

        public boolean isLastItem()
        {
            return lastItem;
        }

        public boolean isExtraBackground()
        {
            return extraBackground;
        }
    }


    // --
    // Members
    // --

    private Context applicationContext;
    /**
     * Rebuilt in place by refreshItems; the indices the container passes in refer to this list, so
     * the owner must call refreshData on the container after each setter.
     */
    private List<CreatorItem> items = new ArrayList<>();
    private Voice voice;
    private boolean loadError;

    /**
     * -1 means not loaded yet; the first updateView fills it from the cellDividerMargin dimension.
     */
    private int cachedIndentMargin = -1;


    // --
    // Initialization
    // --

    public VoiceUsageReusableViewCreator(Context context)
    {
        // Used for strings and colours while building rows; VoiceUsageView passes the application
        // context.
        applicationContext = context;
    }


    // --
    // Setters
    // --

    public void setVoice(Voice voice)
    {
        this.voice = voice;
        // Rebuilds rows immediately, but the container shows them only after its owner calls
        // refreshData.
        refreshItems();
    }

    public void setLoadError(boolean loadError)
    {
        this.loadError = loadError;
        refreshItems();
    }


    // --
    // Getters
    // --

    public Voice getVoice()
    {
        return voice;
    }


    // --
    // Create items
    // --

    private void refreshItems()
    {
        // A non-null voice wins over loadError; with no voice and no error the list stays empty
        // and nothing is shown.
        items.clear();
        if (voice != null)
        {
            items.add(CreatorItem.itemForHeader(applicationContext.getString(R.string.residential_voice_overview_title), false));
            // The call count comes from the ungrouped transaction list, e.g. three calls give the
            // value "3".
            items.add(CreatorItem.itemForInfoCell(applicationContext.getString(R.string.residential_voice_amount), Integer.toString(voice.getTransactions().size()), false));
            items.add(CreatorItem.itemForInfoCell(applicationContext.getString(R.string.residential_voice_total_time), voice.getTotalDurationFormatted(applicationContext), false));
            // The costs row is marked last so it gets the 10000 margin instead of an indented
            // divider.
            items.add(CreatorItem.itemForInfoCell(applicationContext.getString(R.string.residential_voice_costs), voice.getTotal().getLabel(), true));
            // lastItem true here makes updateView call disableBottomDivider(true) on this divider.
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));

            // The calls section is added only when at least one date group exists; otherwise the
            // list ends with the divider.
            int transactionsAmount = voice.getGroupedTransactions().size();
            if (transactionsAmount > 0)
            {
                items.add(CreatorItem.itemForHeader(applicationContext.getString(R.string.residential_voice_calls_title), true));
                for (int groupindex = 0; groupindex < transactionsAmount; groupindex++)
                {
                    GroupedVoiceCalls transactionGroup = voice.getGroupedTransactions().get(groupindex);
                    // Each group opens with a date heading; updateView later upper-cases this
                    // text.
                    items.add(CreatorItem.itemForListHeaderCell(DateUtil.dateToString(transactionGroup.getDate(), "EEEE d MMMM yyyy")));
                    for (int itemIndex = 0; itemIndex < transactionGroup.getTransactions().size(); itemIndex++)
                    {
                        VoiceCall voiceCall = transactionGroup.getTransactions().get(itemIndex);
                        // Each call row links to the detail page with its group index and its
                        // index inside the group, e.g. the second call of the first group gives
                        // groupindex=0 and itemindex=1.
                        PageUri uri = new PageUri(PageLinks.ResidentialVoiceUsageDetail.toString());
                        uri.getParameters().put("groupindex", Integer.toString(groupindex));
                        uri.getParameters().put("itemindex", Integer.toString(itemIndex));
                        // text holds the duration, value the formatted destination and secondValue
                        // the cost; updateView maps them to setDuration, setPhone and setCost.
                        items.add(CreatorItem.itemForListCell(voiceCall.getDurationLabel(), voiceCall.getToFormatted(), voiceCall.getTotalAmount().getLabel(), uri.recomposeUriString(), false));
                    }
                }
                // The spacer is marked last, so getIndentMargin returns 10000 for it.
                items.add(new CreatorItem(CreatorItemType.EmptyBottomSpacer, true));
            }
        }
        else if (loadError)
        {
            // Not marked last, but getIndentMargin still returns 10000 for ErrorMessage rows by
            // type.
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, applicationContext.getString(R.string.residential_voice_load_error), false));
        }
    }


    // --
    // Override: Overridable methods
    // --

    @Override
    public int getViewCount()
    {
        return items.size();
    }

    @Override
    public int getViewType(int index)
    {
        // Linear search for the row type's position in values(), e.g. a ListCell row gives 3.
        for (int i = 0; i < CreatorItemType.values().length; i++)
        {
            if (items.get(index).getItemType() == CreatorItemType.values()[i])
            {
                return i;
            }
        }
        // Reached only when no constant matches; createView maps this out-of-range number to
        // Unknown.
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType)
    {
        // Unknown has no case below, so an Unknown or out-of-range view type returns null.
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
            {
                BasicHeaderCellView item = new BasicHeaderCellView(context);
                UniLayoutParams params = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // 8dp converted with the system display density, e.g. density 2.0 gives 16px,
                // added later only to the top padding.
                extraTopPadding = (int) (8.0f * Resources.getSystem().getDisplayMetrics().density);
                item.setLayoutParams(params);
                item.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                // A starting colour only; updateView sets the final one from the item's
                // extraBackground flag.
                item.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.background));
                createdView = item;
                break;
            }
            case InfoCell:
            {
                BasicCellView item = new BasicCellView(context);
                createdView = item;
                break;
            }
            case ListCell:
            {
                VoiceCellView item = new VoiceCellView(context);
                createdView = item;
                break;
            }
            case ListHeaderCell:
            {
                UniTextView item = TextViewlet.newTextView(applicationContext);
                item.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.backgroundExtra));
                // The dimension is already in pixels, so the size is applied as raw px.
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.cellAdditionalText));
                createdView = item;
                break;
            }
            case SectionDivider:
            {
                CellSectionDividerView item = new CellSectionDividerView(context);
                createdView = item;
                break;
            }
            case EmptyBottomSpacer:
            {
                UniView item = new UniView(context);
                item.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.backgroundExtra));
                createdView = item;
                extraTopPadding = (int)(8.0f * Resources.getSystem().getDisplayMetrics().density);
                break;
            }
            case ErrorMessage:
            {
                UniTextView item = TextViewlet.newTextView(context);
                // A 32dp top offset pushes the error text down, e.g. density 3.0 gives 96px.
                extraTopPadding = (int)(32.0f * Resources.getSystem().getDisplayMetrics().density);
                item.setGravity(Gravity.CENTER_HORIZONTAL);
                item.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                item.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = item;
                break;
            }
        }
        // Horizontal padding is the same on both sides; list cells and the spacer get no vertical
        // padding, so the spacer's height comes only from its 8dp top padding.
        int paddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int paddingVertical = (checkType == CreatorItemType.ListCell || checkType == CreatorItemType.EmptyBottomSpacer) ? 0 : context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams params;
            // Keeps layout params already set on the view (as for Header) and only forces the
            // size; other views get new params.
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
            // Only Header, InfoCell, ListCell and ErrorMessage rows get the minimum cell height;
            // dividers, spacers and date headings can be shorter.
            if (checkType != CreatorItemType.SectionDivider && checkType != CreatorItemType.EmptyBottomSpacer && checkType != CreatorItemType.ListHeaderCell)
            {
                params.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(params);
            // Dividers and views marked PageViewUnPaddedComponent keep their own padding.
            if (checkType != CreatorItemType.SectionDivider && !(createdView instanceof PageViewUnPaddedComponent))
            {
                createdView.setPadding(paddingHorizontal, paddingVertical + extraTopPadding, paddingHorizontal, paddingVertical);
            }
        }
        return createdView;
    }

    @Override
    public void updateView(Context context, int index, View view)
    {
        // Each case checks the view's class before casting, so a view of another class is left as
        // it is instead of throwing.
        switch (items.get(index).getItemType())
        {
            case Header:
            {
                if (view instanceof BasicHeaderCellView)
                {
                    BasicHeaderCellView item = (BasicHeaderCellView)view;
                    item.setTitle(items.get(index).getText());
                    item.setBackgroundColor(ContextCompat.getColor(applicationContext, items.get(index).isExtraBackground() ? R.color.backgroundExtra : R.color.background));
                    // Clears the second line so a header shows only its title.
                    item.setText(null);
                }
                break;
            }
            case InfoCell:
            {
                if (view instanceof BasicCellView)
                {
                    BasicCellView item = (BasicCellView)view;
                    item.setLabel(items.get(index).getText());
                    item.setValue(items.get(index).getValue());
                    // Clears the additional text so the cell shows only its label and value.
                    item.setAdditional(null);
                }
                break;
            }
            case ListCell:
            {
                if (view instanceof VoiceCellView)
                {
                    VoiceCellView cell = (VoiceCellView)view;
                    cell.setDuration(items.get(index).getText());
                    cell.setPhone(items.get(index).getValue());
                    cell.setCost(items.get(index).getSecondValue());
                }
                break;
            }
            case ListHeaderCell:
            {
                if (view instanceof UniTextView)
                {
                    UniTextView item = (UniTextView)view;
                    // Upper-cased with the default locale.
                    item.setText(items.get(index).getText().toUpperCase());
                }
                break;
            }
            case SectionDivider:
            {
                if (view instanceof CellSectionDividerView)
                {
                    CellSectionDividerView divider = (CellSectionDividerView)view;
                    divider.disableBottomDivider(items.get(index).isLastItem());
                }
                break;
            }
            case ErrorMessage:
            {
                if (view instanceof UniTextView)
                {
                    UniTextView item = (UniTextView)view;
                    item.setText(items.get(index).getText());
                }
                break;
            }
        }
        // Loaded here because updateView gets a Context; getIndentMargin depends on this having
        // run at least once.
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }


    // --
    // Override: Link handling
    // --

    @Override
    public String getViewLink(int index, boolean selected)
    {
        // Only call rows carry a link; every other row returns null.
        switch (items.get(index).getItemType())
        {
            case ListCell:
                return items.get(index).getLink();
        }
        return null;
    }


    // --
    // Override: Identification
    // --

    @Override
    public String getIdentifier(int index)
    {
        return null;
    }


    // --
    // Override: Margins
    // --

    @Override
    public int getIndentMargin(int index)
    {
        CreatorItemType checkType = items.get(index).getItemType();
        // Dividers, headers, last rows and the error message get a fixed 10000; other rows (the
        // first two info cells, date headings, call rows) get the cached divider margin.
        return (checkType == CreatorItemType.SectionDivider || checkType == CreatorItemType.Header || items.get(index).isLastItem() || checkType == CreatorItemType.ErrorMessage) ? 10000 : cachedIndentMargin;
    }


    // --
    // Override: Unused
    // --

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        // The remaining overrides keep the container defaults: no custom interaction, no
        // selection, default colours and no swipe actions.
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
    public List<String> requiresSelectedItems(int index)
    {
        // No row requires other items to be selected.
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
        // No view type can be swiped, so no swipe links are given.
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }
}
