/*
 * Builds a fixed list of rows describing one voice call and feeds them to a reusing vertical
 * container through the ReusableViewCreator callbacks. setDetail stores the call and rebuilds the
 * rows: one header, seven label/value cells, then a section divider. The container asks for the
 * row count and each row's view type, builds a view per type with createView, and fills it with
 * updateView. updateView also loads the indent margin that getIndentMargin returns, so info-cell
 * indents depend on an earlier bind. Selection and swiping are unused, and their methods return
 * neutral values.
 */
package nl.belsavo.belstatus.android.ui.view.residential;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;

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
import nl.belsavo.belstatus.bitlet.usage.VoiceCallDetail;

public class VoiceUsageDetailReusableViewCreator implements ReusableViewCreator {

    // ------
    // Local types
    // ------

    private enum CreatorItemType {
        /**
         * Fallback type for createView when the view type index is out of range; the switch builds
         * nothing for it, so the result is null.
         */
        Unknown,
        Header,
        InfoCell,
        SectionDivider,
    }

    /**
     * One row's data: its type, the title or label in text, a value that only info cells set, and
     * whether the row ends its section.
     */
    private static class CreatorItem {

        private CreatorItemType itemType = CreatorItemType.Unknown;
        private String text = "";
        private String value = null;
        /**
         * Read by getIndentMargin, where true selects the fixed 10000 indent, and by divider rows,
         * where it is passed to disableBottomDivider.
         */
        private boolean lastItem = false;

        public CreatorItem(CreatorItemType type, String text, boolean lastItem) {
            this.itemType = type;
            this.text = text;
            this.lastItem = lastItem;
        }

        public CreatorItem(CreatorItemType type, boolean lastItem) {
            this.itemType = type;
            this.lastItem = lastItem;
        }

        public static CreatorItem itemForHeader(String title) {
            // Headers are never marked last, and their title is stored in text.
            CreatorItem result = new CreatorItem(CreatorItemType.Header, false);
            result.text = title;
            return result;
        }

        public static CreatorItem itemForInfoCell(String label, String name, boolean lastItem) {
            CreatorItem result = new CreatorItem(CreatorItemType.InfoCell, lastItem);
            result.text = label;
            result.value = name;
            return result;
        }

        public CreatorItemType getItemType() {
            return itemType;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }

        public boolean isLastItem() {
            return lastItem;
        }

    }

    // ------
    // Members
    // ------

    private List<CreatorItem> items;
    /**
     * -1 marks the margin as not loaded yet; updateView fills it from the cellDividerMargin
     * dimension.
     */
    private int cachedIndentMargin;
    /**
     * Holds the context passed in, which VoiceUsageDetailView gives as the application context;
     * used for string lookups and the header background colour.
     */
    private Context applicationContext;
    private VoiceCallDetail detail;

    // ------
    // Construction
    // ------

    public VoiceUsageDetailReusableViewCreator(Context context) {
        items = new ArrayList<>();
        cachedIndentMargin = -1;
        applicationContext = context;
    }

    // ------
    // Data and refresh management
    // ------

    public void setDetail(VoiceCallDetail detail) {
        this.detail = detail;
        refreshItems();
    }

    private void refreshItems() {
        // Clearing first means a null detail leaves the list empty, so the container gets a count
        // of 0.
        items.clear();

        if (detail != null) {

            // Row order is fixed: header at position 0, info cells at 1 to 7, divider at 8, nine
            // rows in total.
            items.add(CreatorItem.itemForHeader(
                    applicationContext.getString(R.string.residential_voice_calls_detail_cell_title)));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_date),
                    detail.getDate(),
                    false
            ));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_start_time),
                    detail.getStartTime(),
                    false
            ));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_end_time),
                    detail.getEndTime(),
                    false
            ));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_duration),
                    detail.getDuration(),
                    false
            ));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_called_from),
                    detail.getCallFrom(),
                    false
            ));
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_called_to),
                    detail.getCallTo(),
                    false
            ));
            // Costs is the last info cell, so it is marked last and gets the 10000 indent, unlike
            // the six cells above it.
            items.add(CreatorItem.itemForInfoCell(
                    applicationContext.getString(R.string.residential_voice_calls_detail_costs),
                    detail.getTotalAmount(),
                    true
            ));
            // The divider is marked last, and updateView passes that to disableBottomDivider.
            items.add(new CreatorItem(CreatorItemType.SectionDivider, true));

        }
    }

    @Override
    public int getViewCount() {
        return items.size();
    }

    @Override
    public String getViewLink(int position, boolean isFirst) {
        // No row links anywhere.
        return null;
    }

    // ------
    // View management
    // ------

    @Override
    public int getViewType(int position) {
        // Returns the type's index in values(), for example 2 for InfoCell. The fallback,
        // values().length, is mapped back to Unknown by createView.
        for (int i = 0; i < CreatorItemType.values().length; i++) {
            if (items.get(position).getItemType() == CreatorItemType.values()[i]) {
                return i;
            }
        }
        return CreatorItemType.values().length;
    }

    @Override
    public View createView(Context context, int viewType) {
        View resultView = null;
        int extraTopPadding = 0;
        CreatorItemType checkType = CreatorItemType.Unknown;
        // Any index of values().length or more stays Unknown instead of indexing past the array.
        if (viewType < CreatorItemType.values().length) {
            checkType = CreatorItemType.values()[viewType];
        }
        switch (checkType) {
            case Header:
                BasicHeaderCellView headerCellView = new BasicHeaderCellView(context);
                UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
                // 8 dp converted to pixels with the system display density; for example, density
                // 2.0 gives 16 px.
                layoutParams.topMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 8);
                headerCellView.setLayoutParams(layoutParams);
                headerCellView.setTitleTextColor(ContextCompat.getColor(context, R.color.primary));
                headerCellView.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.background));
                resultView = headerCellView;
                break;
            case InfoCell:
                BasicCellView infoCellView = new BasicCellView(context);
                resultView = infoCellView;
                break;
            case SectionDivider:
                resultView = new CellSectionDividerView(context);
                break;
        }
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        // Unknown types leave resultView null, and it is returned unchanged.
        if (resultView != null) {
            UniLayoutParams generalLayoutParams;
            // The header already has UniLayoutParams carrying its top margin; reusing them keeps
            // that margin while width and height are reset.
            if (resultView.getLayoutParams() instanceof UniLayoutParams) {
                generalLayoutParams = (UniLayoutParams) resultView.getLayoutParams();
                generalLayoutParams.width = UniLayoutParams.MATCH_PARENT;
                generalLayoutParams.height = UniLayoutParams.WRAP_CONTENT;
            } else {
                generalLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
            }
            // Dividers get no minimum height and no padding, so they keep their own size.
            if (checkType != CreatorItemType.SectionDivider) {
                generalLayoutParams.minHeight = context.getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
            }
            resultView.setLayoutParams(generalLayoutParams);
            if (checkType != CreatorItemType.SectionDivider && !(resultView instanceof PageViewUnPaddedComponent)) {
                // extraTopPadding is 0 here, so the top and bottom padding are equal.
                resultView.setPadding(horizontalPadding, verticalPadding + extraTopPadding, horizontalPadding, verticalPadding);
            }
        }
        return resultView;
    }

    @Override
    public void updateView(Context context, int position, View view) {
        // The instanceof checks skip binding when the view handed in is not the class expected for
        // the row's type.
        switch (items.get(position).getItemType()) {
            case Header:
                if (view instanceof BasicHeaderCellView) {
                    BasicHeaderCellView headerCellView = (BasicHeaderCellView) view;
                    headerCellView.setTitle(items.get(position).getText());
                    headerCellView.setText(null);
                }
                break;
            case InfoCell:
                if (view instanceof BasicCellView) {
                    BasicCellView infoCellView = (BasicCellView) view;
                    infoCellView.setLabel(items.get(position).getText());
                    infoCellView.setValue(items.get(position).getValue());
                    infoCellView.setAdditional(null);
                }
                break;
            case SectionDivider:
                if (view instanceof CellSectionDividerView) {
                    CellSectionDividerView sectionDividerView = (CellSectionDividerView) view;
                    // Only a divider marked last turns off its bottom divider; the single divider
                    // built by refreshItems is always last.
                    sectionDividerView.disableBottomDivider(items.get(position).isLastItem());
                }
                break;
        }
        // The margin is loaded on the first bind only; before any updateView call, getIndentMargin
        // returns -1 for info cells that are not last.
        if (cachedIndentMargin < 0) {
            cachedIndentMargin = context.getResources().getDimensionPixelSize(R.dimen.cellDividerMargin);
        }
    }

    @Override
    public int getIndentMargin(int position) {
        CreatorItemType checkType = items.get(position).getItemType();
        // For example, position 0 (header), 7 (costs) and 8 (divider) return 10000, while position
        // 1 (date) returns the cached margin.
        if (checkType == CreatorItemType.SectionDivider || checkType == CreatorItemType.Header || items.get(position).isLastItem()) {
            return 10000;
        }
        return cachedIndentMargin;
    }

    @Override
    public boolean linkCustomInteraction(PageViewInteractionListener interactionListener, int position, View view) {
        // No custom interaction is attached, so this reports false for every row.
        return false;
    }

    // ------
    // Selection (not applicable)
    // ------

    @Override
    public boolean isInitiallySelected(int position) {
        return false;
    }

    @Override
    public int getSelectedBackgroundColor(Context context, int position, int defaultColor) {
        return defaultColor;
    }

    @Override
    public int getDividerColor(Context context, int position, int defaultColor) {
        return defaultColor;
    }

    @Override
    public int getSelectionGroup(int position) {
        // Every row is in selection group 0.
        return 0;
    }

    @Override
    public String getIdentifier(int position) {
        return null;
    }

    @Override
    public List<String> requiresSelectedItems(int position) {
        return null;
    }

    @Override
    public boolean groupRequiresSelection(int group) {
        return false;
    }

    // ------
    // Swiping (not applicable)
    // ------

    @Override
    public boolean viewTypeSwipeable(int viewType) {
        // No view type can be swiped.
        return false;
    }

    @Override
    public Map<SwipableAction, String> getSwipeableActionLinks(int viewType) {
        return null;
    }

}
