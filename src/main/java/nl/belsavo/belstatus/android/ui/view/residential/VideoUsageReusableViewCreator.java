/*
 * Turns video-on-demand transaction data into a flat list of rows and serves them to a reusing
 * list container through the ReusableViewCreator callbacks. setVideoOnDemand and setLoadError each
 * rebuild the rows. The container then asks for the count, a view type per index, a new view per
 * type and filling per index through updateView. Each transaction becomes four rows: a title
 * header, a date cell, a cost cell and a section divider. An empty transaction list gives one
 * empty-message row, and missing data with a load error gives one error row. Selection, swipe,
 * links and custom interaction are not used.
 */
package nl.belsavo.belstatus.android.ui.view.residential;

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
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.bitlet.usage.VideoOnDemand;
import nl.belsavo.belstatus.bitlet.usage.VideoTransactionItem;

public class VideoUsageReusableViewCreator implements ReusableViewCreator
{
    /**
     * Null until data is supplied. When set, it takes priority over loadError in refreshItems.
     */
    private VideoOnDemand videoOnDemand;
    private boolean loadError;
    /**
     * Used to look up the row texts while building items, independent of any view context.
     */
    private Context applicationContext;
    private List<CreatorItem> items = new ArrayList<>();
    /**
     * A value of -1 means not yet looked up. It is filled on the first updateView call and read by
     * getIndentMargin.
     */
    private int cachedIndentMargin = -1;

    public VideoUsageReusableViewCreator(Context applicationContext)
    {
        this.applicationContext = applicationContext;
    }

    public void setVideoOnDemand(VideoOnDemand videoOnDemand)
    {
        this.videoOnDemand = videoOnDemand;
        refreshItems();
    }

    public void setLoadError(boolean loadError)
    {
        this.loadError = loadError;
        refreshItems();
    }

    public VideoOnDemand getVideoOnDemand()
    {
        return videoOnDemand;
    }

    /**
     * Rebuilds the rows from scratch without telling the container. VideoUsageView calls
     * refreshData after feeding new state.
     */
    private void refreshItems()
    {
        items.clear();

        if (videoOnDemand != null)
        {
            // For example, two transactions give eight rows, and only the final divider is flagged
            // as the last item.
            int amount = videoOnDemand.getTransactions()
                                      .size();
            if (amount > 0)
            {
                for (int i = 0; i < amount; i++)
                {
                    // Each entry is cast to VideoTransactionItem, so any other element type would
                    // throw a ClassCastException.
                    VideoTransactionItem videoTransactionItem = (VideoTransactionItem)videoOnDemand.getTransactions().get(i);
                    items.add(CreatorItem.itemForHeader(videoTransactionItem.getTitle()));
                    // Dates are shown as day-month-year with dashes, for example 05-03-2021.
                    items.add(CreatorItem.itemForInfoCell(applicationContext.getString(R.string.residential_video_date), DateUtil.dateToString(videoTransactionItem.getDate(), "dd-MM-yyyy"), false));
                    // The cost cell is flagged as the last item, so getIndentMargin returns 10000
                    // for it instead of the cached margin.
                    items.add(CreatorItem.itemForInfoCell(applicationContext.getString(R.string.residential_video_costs), videoTransactionItem.getAmount().getLabel(), true));
                    // lastItem is true only for the divider after the final transaction.
                    // updateView uses it to disable that divider's bottom line.
                    items.add(new CreatorItem(CreatorItemType.SectionDivider, i == amount - 1));
                }
            }
            else
            {
                // Data is present but has no transactions.
                items.add(new CreatorItem(CreatorItemType.EmptyMessage, applicationContext.getString(R.string.residential_usage_empty_text), false));
            }
        }
        else if (loadError)
        {
            // Only reached when there is no data. With no data and no error, the list stays empty
            // and the container shows no rows.
            items.add(new CreatorItem(CreatorItemType.ErrorMessage, applicationContext.getString(R.string.residential_video_detail_load_error), false));
        }
    }

    /**
     * No row has an identifier, selection group, required selection, swipe action, link or custom
     * interaction. These callbacks return null, 0 or false.
     */
    public String getIdentifier(int index)
    {
        return null;
    }

    public int getSelectionGroup(int index)
    {
        return 0;
    }

    public List<String> requiresSelectedItems(int position)
    {
        return null;
    }

    public boolean groupRequiresSelection(int group)
    {
        return false;
    }

    public boolean viewTypeSwipeable(int viewType)
    {
        return false;
    }

    public Map<ReusableViewCreator.SwipableAction, String> getSwipeableActionLinks(int viewType)
    {
        return null;
    }

    public int getViewCount()
    {
        return items.size();
    }

    /**
     * The view type is the position of the row's type in CreatorItemType.values(), for example
     * InfoCell gives 2. values().length, which is 6, is the fallback, and createView maps it to
     * Unknown.
     */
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
     * Maps the view type back to an enum value, builds a bare view for it, then applies the shared
     * full-width layout, minimum height and padding. Unknown builds nothing and returns null.
     */
    public View createView(Context context, int viewType)
    {
        int topPadding = 0;
        View createdView = null;
        // Any out-of-range type becomes Unknown. No switch case matches it, so createdView stays
        // null and is returned as null.
        CreatorItemType checkType = ((viewType < CreatorItemType.values().length) ? CreatorItemType.values()[viewType] : CreatorItemType.Unknown);
        switch (checkType)
        {
            case Header:
                BasicHeaderCellView headerCellView = new BasicHeaderCellView(context);
                UniLayoutParams headerParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // 8 dp is converted with the system display density, for example 16 px at density
                // 2.0.
                headerParams.topMargin = (int)(8 * Resources.getSystem().getDisplayMetrics().density);
                headerCellView.setLayoutParams(headerParams);
                headerCellView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                createdView = headerCellView;
                break;
            case InfoCell:
                createdView = new BasicCellView(context);
                break;
            case SectionDivider:
                createdView = new CellSectionDividerView(context);
                break;
            case ErrorMessage:
            case EmptyMessage:
                UniTextView textView = TextViewlet.newTextView(context);
                // Message rows get an extra 32 dp on top of the normal vertical padding, for
                // example 96 px plus cellVerticalMargin at density 3.0.
                topPadding = (int)(32 * Resources.getSystem().getDisplayMetrics().density);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundExtra));
                textView.setTextColor(ContextCompat.getColor(context, R.color.textClarification));
                createdView = textView;
                break;
        }
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        if (createdView != null)
        {
            UniLayoutParams params;
            // The header's own params are reused, so its top margin survives and only width and
            // height are reset.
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
            // Dividers get neither a minimum height nor padding.
            if (checkType != CreatorItemType.SectionDivider)
            {
                params.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            createdView.setLayoutParams(params);
            // Views implementing PageViewUnPaddedComponent keep their own padding.
            if ((checkType != CreatorItemType.SectionDivider) && !(createdView instanceof PageViewUnPaddedComponent))
            {
                createdView.setPadding(horizontalPadding, verticalPadding + topPadding, horizontalPadding, verticalPadding);
            }
        }
        return createdView;
    }

    /**
     * Fills a view from the row at this index. Each instanceof check means a view of a different
     * class than the row type expects is left unchanged.
     */
    public void updateView(Context context, int index, View view)
    {
        switch (items.get(index)
                     .getItemType())
        {
            case Header:
                if (view instanceof BasicHeaderCellView)
                {
                    ((BasicHeaderCellView)view).setTitle(items.get(index)
                                                              .getText());
                    ((BasicHeaderCellView)view).setText(null);
                }
                break;
            case InfoCell:
                if (view instanceof BasicCellView)
                {
                    ((BasicCellView)view).setLabel(items.get(index)
                                                         .getText());
                    ((BasicCellView)view).setValue(items.get(index)
                                                        .getValue());
                    ((BasicCellView)view).setAdditional(null);
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView)
                {
                    ((CellSectionDividerView)view).disableBottomDivider(items.get(index)
                                                                             .isLastItem());
                }
                break;
            case ErrorMessage:
            case EmptyMessage:
                if (view instanceof UniTextView)
                {
                    ((UniTextView)view).setText(items.get(index)
                                                     .getText());
                }
                break;
        }

        //Cache the indent margin to improve performance lookup
        if (cachedIndentMargin < 0)
        {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    public boolean linkCustomInteraction(PageViewInteractionListener receivingViewListener, int index, View view)
    {
        return false;
    }

    public String getViewLink(int index, boolean isSelectMode)
    {
        return null;
    }

    /**
     * Dividers, headers, message rows and any last-flagged row get 10000; other rows get the
     * cached divider margin. For example, a date cell gets the cached margin and a cost cell gets
     * 10000.
     */
    public int getIndentMargin(int index)
    {
        CreatorItemType checkType = items.get(index)
                                         .getItemType();
        return ((checkType == CreatorItemType.SectionDivider) || (checkType == CreatorItemType.Header) || items.get(index)
                                                                                                               .isLastItem() || (checkType == CreatorItemType.ErrorMessage) || (checkType == CreatorItemType.EmptyMessage)) ? 10000 : cachedIndentMargin;
    }

    public boolean isInitiallySelected(int index)
    {
        return false;
    }

    /**
     * Both color callbacks return the incoming color unchanged.
     */
    public int getSelectedBackgroundColor(Context context, int index, int color)
    {
        return color;
    }

    public int getDividerColor(Context context, int index, int color)
    {
        return color;
    }

    /**
     * Order matters: getViewType uses each value's position as the view type, so reordering
     * changes the numbers that createView maps back.
     */
    private enum CreatorItemType
    {
        Unknown,
        Header,
        InfoCell,
        ErrorMessage,
        EmptyMessage,
        SectionDivider
    }

    /**
     * One row of the list. value is used only by info cells, and lastItem drives divider drawing
     * and indent.
     */
    private static class CreatorItem
    {
        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String value = null;
        private boolean lastItem = false;

        public CreatorItem(CreatorItemType itemType, String text, boolean lastItem)
        {
            this.itemType = itemType;
            this.text = text;
            this.lastItem = lastItem;
        }

        /**
         * Leaves text as the empty string, as used for section dividers.
         */
        public CreatorItem(CreatorItemType itemType, boolean lastItem)
        {
            this.itemType = itemType;
            this.lastItem = lastItem;
        }

        public static CreatorItem itemForHeader(String text)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.Header, false);
            item.text = text;
            return item;
        }

        public static CreatorItem itemForInfoCell(String label, String value, boolean lastItem)
        {
            CreatorItem item = new CreatorItem(CreatorItemType.InfoCell, lastItem);
            item.text = label;
            item.value = value;
            return item;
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

        public boolean isLastItem()
        {
            return lastItem;
        }
    }
}
