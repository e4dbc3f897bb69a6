/*
 * Builds a card section that summarizes video-on-demand usage as a column of basic cells, and
 * shows a placeholder until data arrives. Callers show a placeholder while loading and call
 * supplyData once a VideoOnDemand object is available. The isLoading flag starts true and is
 * cleared by the first non-null supplyData; it decides whether a later error placeholder may
 * replace content. Every item, whether data cell or placeholder, gets the full-width, wrap-height
 * layout with a minimum cell height from prepareItemLayoutParams.
 */
package nl.belsavo.belstatus.android.ui.view.residentialsummary;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.BasicCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.CardSectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;

/**
 * The residential video usage summary section
 */
public class VideoSummaryView extends CardSectionContainerView
{
    // --
    // Definitions
    // --

    private boolean isLoading = true;


    // --
    // Initialization
    // --

    public VideoSummaryView(Context context)
    {
        // Delegates to the two-argument constructor, so init runs once with null attributes.
        this(context, null);
    }


    public VideoSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    /**
     * The style arguments are not passed on; the two-argument constructor sets the title the same
     * way for every entry point.
     */
    public VideoSummaryView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }


    public VideoSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    /**
     * attrs is not read; init only sets the section title from resources.
     */
    private void init(AttributeSet attrs)
    {
        setTitle(getContext().getString(R.string.residential_video_title));
    }


    // --
    // Interface
    // --

    /**
     * Supply page data
     */
    public void supplyData(VideoOnDemand videosonDemand)
    {
        // A null argument leaves the current items (placeholder or earlier cells) untouched and
        // keeps isLoading unchanged.
        if (videosonDemand != null)
        {
            // Clearing first makes repeated calls replace the cells rather than append to them.
            removeAllItemViews();
            isLoading = false;
            // With no transactions, one cell marked last shows the empty text, so no divider
            // follows it.
            if (videosonDemand.getTransactions().size() < 1)
            {
                addBasicCell(getContext().getString(R.string.residential_usage_empty_text), null, null, true);
            }
            else
            {
                // With three transactions, for example, this adds cells for the count "3", the
                // total cost and a details link. Only the link cell is marked last, so dividers
                // follow the first two cells.
                addBasicCell(getContext().getString(R.string.residential_video_amount), Integer.toString(videosonDemand.getTransactions().size()), null, false);
                // A missing total is shown as a fixed zero-amount label instead of calling
                // getLabel on null.
                addBasicCell(getContext().getString(R.string.residential_video_costs), videosonDemand.getTotal() == null ? "€ 0,00" : videosonDemand.getTotal().getLabel(), null, false);
                // This cell gets a PageLinks target, so addBasicCell enables it; cells with a null
                // link stay disabled.
                addBasicCell(getContext().getString(R.string.residential_voice_details), null, PageLinks.ResidentialVideoUsage.toString(), true);
            }
        }
    }

    /**
     * True until supplyData has received non-null data; showPlaceholder reads the same flag.
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * When last is false, addItemView is asked for a divider after the cell, inset by the cell
     * divider margin.
     */
    public void addBasicCell(String label, String value, String link, boolean last)
    {
        BasicCellView basicCell = new BasicCellView(getContext());
        basicCell.setLabel(label);
        basicCell.setValue(value);
        basicCell.setAdditional(null);
        basicCell.setLayoutParams(prepareItemLayoutParams());
        basicCell.setLink(link);
        // Only linked cells are enabled, so value-only cells don't act as clickable.
        basicCell.setEnabled(link != null);
        // Every cell gets the state-list background: the selected color when selected, focused or
        // pressed, and the plain background color otherwise.
        ViewletCompat.setBackgroundDrawable(basicCell, prepareItemBackground(true));
        addItemView(basicCell, !last, getContext().getResources().getDimensionPixelSize(R.dimen.cellDividerMargin));
    }


    /**
     * Show a placeholder whilst loading page data
     */
    public void showPlaceholder(boolean error)
    {
        // With error and still loading, the error placeholder replaces the items. With error after
        // data arrived, nothing changes, so the shown cells stay. Without error, the loading
        // placeholder always replaces the items, and isLoading keeps its value.
        if (error && isLoading) {
            removeAllItemViews();
            addItemView(createPlaceholderView(error));
        }
        else if (!error) {
            removeAllItemViews();
            addItemView(createPlaceholderView(error));
        }
    }

    /**
     * Stacks the placeholder image in a frame container. In the error case it overlays centered
     * generic error text that fills the frame, and dims the image to 75% opacity beneath it.
     */
    private UniFrameContainer createPlaceholderView(boolean error) {
        UniFrameContainer container = new UniFrameContainer(getContext());
        UniImageView placeholderImage = new UniImageView(getContext());
        int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        container.setLayoutParams(prepareItemLayoutParams());

        placeholderImage.setLayoutParams(prepareItemLayoutParams());
        placeholderImage.setImageResource(R.drawable.placeholder_summary_vod);
        // Horizontal cell margins left and right and the vertical margin at the bottom only; no
        // top padding.
        placeholderImage.setPadding(horizontalMargin, 0, horizontalMargin, verticalMargin);
        container.addView(placeholderImage);

        if (error) {
            UniTextView textView = TextViewlet.newTextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setText(getContext().getString(R.string.error_generic_summary));
            container.addView(textView);
        }

        placeholderImage.setAlpha(error ? 0.75f : 1f);

        return container;
    }


    // --
    // Item preparation
    // --

    private UniLayoutParams prepareItemLayoutParams()
    {
        // Items fill the width and wrap their height, but never get shorter than the cell minimum
        // height.
        UniLayoutParams itemParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT);
        itemParams.minHeight = getResources().getDimensionPixelSize(R.dimen.cellMinHeight);
        return itemParams;
    }


    /**
     * When clickable is false, a plain background color is returned with no state feedback.
     */
    private Drawable prepareItemBackground(boolean clickable)
    {
        if (clickable)
        {
            StateListDrawable clickableBackground = new StateListDrawable();
            ColorDrawable selectedDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.backgroundSelected));
            // StateListDrawable uses the first entry that matches, so the empty state set must
            // come last as the fallback. If it were added first, it would match every state and
            // hide the selected color.
            clickableBackground.addState(new int[]{ android.R.attr.state_selected }, selectedDrawable);
            clickableBackground.addState(new int[]{ android.R.attr.state_focused }, selectedDrawable);
            clickableBackground.addState(new int[]{ android.R.attr.state_pressed }, selectedDrawable);
            clickableBackground.addState(new int[]{ }, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background)));
            return clickableBackground;
        }
        else
        {
            return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.background));
        }
    }
}
