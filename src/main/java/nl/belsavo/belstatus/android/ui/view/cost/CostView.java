/*
 * Shows the cost page of a subscription. Construction inflates the stored costs layout, and the
 * annotation binder fills the referenced fields with the inflated child views. Callers switch
 * between a loading or error panel and the cost content with setState, and fill the content with
 * one of two supply methods. supplyMobileData copies labels from a cost overview, while
 * supplyResidentialData adds up fixed, voice and video-on-demand amounts and formats them itself.
 * Both clear the detail container before adding rows, so a repeated call replaces the list rather
 * than appending to it.
 */
package nl.belsavo.belstatus.android.ui.view.cost;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniSpinnerView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.ProgressBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.BalanceLineView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.view.ViewState;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.bitlet.cost.Cost;
import nl.belsavo.belstatus.bitlet.cost.CostAmount;
import nl.belsavo.belstatus.bitlet.cost.CostOverview;
import nl.belsavo.belstatus.bitlet.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.bitlet.usage.VideoOnDemand;
import nl.belsavo.belstatus.bitlet.usage.Voice;

/**
 * Cost page
 */
public class CostView extends FrameContainerView
{
    // ---
    // Constructors
    // ---

    public CostView(Context context)
    {
        this(context, null);
    }

    /**
     * Every other constructor delegates here, so the superclass setup and init run exactly once
     * per instance, and the child views exist before any setter is called.
     */
    public CostView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public CostView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public CostView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    /**
     * Sets the background, then inflates the stored layout onto this view. The binder assigns each
     * ViewletRef field from the view with the matching id, so setState and the supply methods
     * depend on this having run first.
     */
    private void init(AttributeSet attrs)
    {
        // Initialize background
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Inflate and bind views with viewlets
        ViewletUtil.assertInflateOn(this, PageStorage.instance.load("subscription/costs", getContext()).getLayout(), null, new ViewletAnnotationBinder(this));
    }

    // ---
    // View elements
    // ---

    @ViewletRef("usageCostsPageLoadingContainer")
    LinearContainerView loadingContainer;
    /**
     * The fields below are assigned by the annotation binder during init, matched by the id in
     * each ViewletRef.
     */
    @ViewletRef("usageCostsPageSpinner")
    UniSpinnerView spinnerView;
    @ViewletRef("usageCostsPageLoadingText")
    UniTextView loadingTextView;
    @ViewletRef("usageCostsPageTopContainer")
    LinearContainerView topContainer;
    @ViewletRef("usageCostsPageTotalLabel")
    UniTextView totalLabelView;
    @ViewletRef("usageCostsPageTotalValue")
    UniTextView totalValueView;
    @ViewletRef("usageCostsPagePriceBar")
    ProgressBarView priceBarView;
    @ViewletRef("usageCostsPageCostBaseContainer")
    LinearContainerView costBaseContainer;
    @ViewletRef("usageCostsPageBaseCostBalance")
    BalanceLineView baseCostBalanceView;
    @ViewletRef("usageCostsPageExtraCostBalance")
    BalanceLineView extraCostBalanceView;
    @ViewletRef("usageCostsPageCostDetailContainer")
    LinearContainerView costDetailContainer;

    // ---
    // Operations
    // ---

    /**
     * Controls the loading state
     */
    public void setState(ViewState state, boolean animated)
    {
        // Idle shows the cost content and hides the loading panel; any other state does the
        // reverse.
        loadingContainer.setVisibility(state != ViewState.Idle ? View.VISIBLE : View.GONE);
        topContainer.setVisibility(state != ViewState.Idle ? View.GONE : View.VISIBLE);
        costBaseContainer.setVisibility(state != ViewState.Idle ? View.GONE : View.VISIBLE);
        if (state != ViewState.Idle)
        {
            // Loading shows the not-loaded text together with the spinner. Any other non-idle
            // state is treated as an error, so it shows the error text with the spinner hidden.
            loadingTextView.setText(getContext().getString(state == ViewState.Loading ? R.string.cost_not_loaded : R.string.cost_load_error));
            spinnerView.setVisibility(state == ViewState.Loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Supply a mobile subscription
     */
    public void supplyMobileData(CostOverview data, boolean ex)
    {
        // A null overview leaves every view as it was, including detail rows from an earlier call.
        if (data != null)
        {
            // Set price bar based on base cost and the total costs
            float baseCost = 0.0f;
            float totalCosts = 0.0f;
            if (data.getFixedCostsTotal() != null && data.getFixedCostsTotal().getDetail() != null)
            {
                // A true ex picks the amount excluding VAT, otherwise the amount including VAT. A
                // missing fixed-cost total keeps baseCost at zero, which sets an empty bar when
                // the total is known.
                baseCost = ex ? data.getFixedCostsTotal().getDetail().getExVAT() : data.getFixedCostsTotal().getDetail().getIncVAT();
            }
            if (data.getCurrentCosts() != null && data.getCurrentCosts().getDetail() != null)
            {
                totalCosts = ex ? data.getCurrentCosts().getDetail().getExVAT() : data.getCurrentCosts().getDetail().getIncVAT();
                totalLabelView.setText(data.getCurrentCosts().getLabel());
                totalValueView.setText(data.getCurrentCosts().getDetail().getLabel());
            }
            // The bar shows the fixed share of the current costs: a base of 20 and a total of 50
            // set 20 / 50 = 0.4. A zero total skips the call, so the bar keeps its previous
            // amount.
            if (totalCosts != 0.0f)
            {
                priceBarView.setAmount(baseCost / totalCosts);
            }

            // Set the balance lines with fixed costs and extra costs
            if (data.getFixedCostsTotal() != null && data.getFixedCostsTotal().getDetail() != null)
            {
                baseCostBalanceView.setLabel(data.getFixedCostsTotal().getLabel());
                baseCostBalanceView.setValue(data.getFixedCostsTotal().getDetail().getLabel());
            }
            if (data.getExtraCostsTotal() != null && data.getExtraCostsTotal().getDetail() != null)
            {
                extraCostBalanceView.setLabel(data.getExtraCostsTotal().getLabel());
                extraCostBalanceView.setValue(data.getExtraCostsTotal().getDetail().getLabel());
            }

            // List all extra costs
            List<Cost> extraCosts = data.getExtraCostsList();
            // The container is cleared before the null check, so a missing extra-costs list leaves
            // the detail pane empty. Each Cost becomes one grouped container built by
            // createDetailContainer.
            costDetailContainer.removeAllViews();
            if (extraCosts != null)
            {
                for (int i = 0; i < extraCosts.size(); i++)
                {
                    costDetailContainer.addView(createDetailContainer(extraCosts.get(i)));
                }
            }
        }
    }

    /**
     * Supply a residential subscription
     */
    public void supplyResidentialData(Voice voice, VideoOnDemand vod, ResidentialSubscription data, boolean ex)
    {
        if (data != null)
        {
            // Calculate total fixed costs and extra costs
            float baseCost = 0.0f;
            float voiceCost = 0.0f;
            float vodCost = 0.0f;
            // Each missing source counts as zero in the sum, and the ex choice applies to all
            // three amounts alike.
            if (data.getTotalPrice() != null)
            {
                baseCost = ex ? data.getTotalPrice().getExVAT() : data.getTotalPrice().getIncVAT();
            }
            if (voice != null)
            {
                voiceCost = ex ? voice.getTotal().getExVAT() : voice.getTotal().getIncVAT();
            }
            if (vod != null)
            {
                vodCost = ex ? vod.getTotal().getExVAT() : vod.getTotal().getIncVAT();
            }
            // Worked example: a base of 30.00, voice of 5.50 and video of 4.00 give a total of
            // 39.50.
            float totalCost = baseCost + vodCost + voiceCost;

            // Set base data
            totalLabelView.setText(getContext().getString(R.string.cost_current));
            // The int cast drops the fraction before formatting, so the 39.50 total is passed as
            // 39. The balance values below are cut the same way.
            totalValueView.setText(TextUtil.numberToCurrency((int)totalCost));
            if (totalCost != 0.0f)
            {
                // With the example, the bar is set to 30 / 39.5, about 0.76. A zero total skips
                // the call and keeps the previous amount.
                priceBarView.setAmount(baseCost / totalCost);
            }

            // Set balance lines
            baseCostBalanceView.setLabel(getContext().getString(R.string.cost_fixed_section));
            baseCostBalanceView.setValue(TextUtil.numberToCurrency((int)baseCost));
            extraCostBalanceView.setLabel(getContext().getString(R.string.cost_extra_section));
            // Voice and video are summed as floats before truncating. So 5.50 + 4.50 shows as 10,
            // where truncating each part first would give 9.
            extraCostBalanceView.setValue(TextUtil.numberToCurrency((int)(voiceCost + vodCost)));

            // Set the detail pane
            int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
            int verticalMargin = getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
            costDetailContainer.removeAllViews();
            // Each source that is present gets one light row, padded like the mobile groups. A
            // source passed as null gets no row and counts as zero above.
            if (voice != null)
            {
                BalanceLineView voiceBalance = createBalanceLineView(BalanceLineView.Style.Light, getContext().getString(R.string.cost_voice_section), TextUtil.numberToCurrency((int)voiceCost));
                voiceBalance.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                costDetailContainer.addView(voiceBalance);
            }
            if (vod != null)
            {
                BalanceLineView vodBalance = createBalanceLineView(BalanceLineView.Style.Light, getContext().getString(R.string.cost_vod_section), TextUtil.numberToCurrency((int)vodCost));
                vodBalance.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                costDetailContainer.addView(vodBalance);
            }
        }
    }

    /**
     * Create a container with balance items for the detailed view
     */
    private LinearContainerView createDetailContainer(Cost cost)
    {
        // Builds one vertical group: a medium header row with the group label and total, then one
        // light row per cost item. The container carries the cell padding.
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.cellHorizontalMargin);
        int verticalMargin = getResources().getDimensionPixelSize(R.dimen.cellVerticalMargin);
        // Converts 3 dp to pixels with the system display density: 3 × 2.0 gives 6 px, and 3 × 1.5
        // = 4.5 is truncated to 4.
        int smallMargin = (int)(3 * Resources.getSystem().getDisplayMetrics().density);
        LinearContainerView container = new LinearContainerView(getContext());
        container.setLayoutParams(new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        BalanceLineView balanceLine = createBalanceLineView(BalanceLineView.Style.Medium, cost.getGroupLabel(), cost.getGroupTotal().getLabel());
        container.addView(balanceLine);
        // A null item list leaves the group with only its header row. Each item row sits
        // smallMargin below the row above it.
        if (cost.getCostItems() != null)
        {
            for (CostAmount item : cost.getCostItems())
            {
                BalanceLineView subBalanceLine = createBalanceLineView(BalanceLineView.Style.Light, item.getLabel(), item.getDetail().getLabel(), smallMargin);
                container.addView(subBalanceLine);
            }
        }
        return container;
    }

    /**
     * Create a balance line view
     */
    private BalanceLineView createBalanceLineView(BalanceLineView.Style style, String text, String value)
    {
        return createBalanceLineView(style, text, value, 0);
    }

    /**
     * Creates a full-width, content-height row. Only the top margin is set, and the dot colour is
     * made transparent.
     */
    private BalanceLineView createBalanceLineView(BalanceLineView.Style style, String text, String value, int topMargin)
    {
        BalanceLineView balanceLine = new BalanceLineView(getContext());
        UniLayoutParams params = new UniLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, topMargin, 0, 0);
        balanceLine.setLayoutParams(params);
        balanceLine.setDotColor(Color.TRANSPARENT);
        balanceLine.setStyle(style);
        balanceLine.setLabel(text);
        balanceLine.setValue(value);
        return balanceLine;
    }
}
