/*
 * Builds the subscription card on the residential summary page, a titled card section whose rows
 * are plain link cells. setCanChange clears the rows and rebuilds them: the contract row always
 * comes first, then an optional channel-packages row and an optional extra-options row. The
 * lastItem flag given to each row is true only for the final row, so that row is added differently
 * from the rest. Every constructor ends up in the two-argument one, which sets the title and
 * starts the card with just the contract row.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.crescentflare.unilayout.helpers.UniLayoutParams;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

public class ResidentialSubscriptionSummaryView extends CardSectionContainerView {

    public ResidentialSubscriptionSummaryView(Context context) {
        this(context, null);
    }

    public ResidentialSubscriptionSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The style arguments are ignored; delegating to the two-argument constructor makes init run
     * exactly once.
     */
    public ResidentialSubscriptionSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public ResidentialSubscriptionSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        setVisibility(View.VISIBLE);
        setTitle(getContext().getString(R.string.overview_title_subscription));
        setCanChange(false, false);
    }

    /**
     * Example: (true, false) gives the contract row with lastItem false and then the
     * channel-packages row with lastItem !false = true. (false, false) gives the contract row
     * alone, marked last.
     */
    public void setCanChange(boolean showChannelPackages, boolean showExtraOptions) {
        // Clearing first means a repeat call replaces the rows instead of adding duplicates after
        // the old ones.
        removeAllItemViews();
        addBasicCell(getContext().getString(R.string.subscription_overview_title), PageLinks.ResidentialContract.toString(), !showChannelPackages && !showExtraOptions);
        if (showChannelPackages) {
            addBasicCell(getContext().getString(R.string.residential_summary_channel_packages_title), PageLinks.ResidentialChannelPackages.toString(), !showExtraOptions);
        }
        if (showExtraOptions) {
            addBasicCell(getContext().getString(R.string.residential_summary_extra_options_title), PageLinks.ResidentialExtraOptions.toString(), true);
        }
    }

    /**
     * Rows carry only a label and a link, so the additional and value texts are cleared. A null
     * link leaves the cell disabled. The flag passed with the divider margin is !lastItem, so it
     * is false only for the final row.
     */
    public void addBasicCell(String title, String link, boolean lastItem) {
        BasicCellView cellView = new BasicCellView(getContext());
        cellView.setLabel(title);
        cellView.setAdditional(null);
        cellView.setValue(null);
        cellView.setLayoutParams(prepareItemLayoutParams());
        cellView.setLink(link);
        cellView.setColorizeDisabled(true);
        cellView.setEnabled(link != null);
        ViewletCompat.setBackgroundDrawable(cellView, prepareItemBackground(true));
        addItemView(cellView, !lastItem, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
    }

    /**
     * Rows fill the card width and wrap their content, but are never shorter than cellMinHeight.
     */
    private UniLayoutParams prepareItemLayoutParams() {
        UniLayoutParams layoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        layoutParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
        return layoutParams;
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the empty state set, which
     * matches every state, must be added last. Added earlier, it would hide the selected colour.
     * Selected, focused and pressed all share one selected-colour drawable.
     */
    private Drawable prepareItemBackground(boolean clickable) {
        Drawable background;
        if (clickable) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            background = stateListDrawable;
            ColorDrawable selectedBackground = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelected));
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, selectedBackground);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selectedBackground);
            stateListDrawable.addState(new int[]{}, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
        } else {
            background = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
        return background;
    }
}
