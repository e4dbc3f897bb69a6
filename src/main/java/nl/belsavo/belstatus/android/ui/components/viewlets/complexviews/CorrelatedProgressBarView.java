/*
 * Draws a progress bar with optional text labels under its left and right ends and an optional
 * correlation marker image, with optional text beside it, placed at a fraction of the bar's width.
 * The static viewlet creates instances and applies a property map to them through the public
 * setters, most of which forward to an inner ProgressBarView or show and hide child views.
 * onMeasure derives a preferred size from the bar height, the visible labels and the correlation
 * text, and onLayout puts the bar at the top, the labels below it and the marker over it. The bar
 * reports amount changes back through onAmountChanged, so the marker can switch between its plain
 * and light drawable.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Registers itself as the inner bar's amount listener so the marker drawable can follow the amount
 * after setCorrelation has run.
 */
public class CorrelatedProgressBarView extends UniFrameContainer implements ProgressBarView.AmountChangeListener, PageViewComponentInfo
{
    // Viewlet definition
    //--------------------------------------------------

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new CorrelatedProgressBarView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof CorrelatedProgressBarView)
            {
                CorrelatedProgressBarView progressBar = (CorrelatedProgressBarView) view;
                // Every property falls back to a default when the map lacks it, so a recycled view
                // is fully reset by each update.
                progressBar.setAutoAnimation(ViewletMapUtil.optionalBoolean(map, "autoAnimation", false));
                progressBar.setColorizeBefore(ViewletMapUtil.optionalFloat(map, "colorizeBefore", 0));
                int defaultBarHeight = view.getResources().getDimensionPixelSize(R.dimen.progressBarHeight);
                progressBar.setBarHeight(ViewletMapUtil.optionalDimension(map, "barHeight", defaultBarHeight));
                // An empty default string hides the label, because setStartIndicator and
                // setEndIndicator hide on empty text.
                progressBar.setStartIndicator(ViewletMapUtil.optionalString(map, "startIndicator", ""));
                progressBar.setEndIndicator(ViewletMapUtil.optionalString(map, "endIndicator", ""));
                // The indicator is capped at 1 but not raised, so a missing value stays -1 and
                // hides the marker; 1.5 becomes 1.0. A missing text leaves only the marker
                // visible.
                progressBar.setCorrelation(Math.min(1.0f, ViewletMapUtil.optionalFloat(map, "correlationIndicator", -1)), ViewletMapUtil.optionalString(map, "correlationText", null));
                progressBar.setInitialAnimateFrom(ViewletMapUtil.optionalFloat(map, "initialAnimateFrom", -1));
                progressBar.setAmount(ViewletMapUtil.optionalFloat(map, "amount", 0));
                ViewletUtil.applyGenericViewAttributes(view, map);
                return true;
            }
            // Returning false tells the caller this viewlet did not handle the view.
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            // Any instance can be reused because update resets every property it sets.
            return view instanceof CorrelatedProgressBarView;
        }
    };


    // Members
    //--------------------------------------------------

    private ProgressBarView bar;
    private TextView startIndicatorView;
    private TextView endIndicatorView;
    /**
     * Pixel gap between the bottom of the bar and the top of the labels.
     */
    private int indicatorSpacing;
    /**
     * Pixel gap between the marker and its text, also used as the minimum gap between the start
     * and end labels.
     */
    private int correlationTextSpacing;
    private ImageView correlationOverlayImage;
    private TextView correlationTextView;
    /**
     * Fraction of the content width where the marker's centre sits; a negative value means the
     * marker and its text are hidden.
     */
    private float curCorrelationIndicator;


    // Initialization
    //--------------------------------------------------

    public CorrelatedProgressBarView(Context context)
    {
        // All constructors end in the two-argument one, which is the only one that calls init; the
        // style arguments of the longer constructors are not used.
        this(context, null);
    }

    public CorrelatedProgressBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Children must exist before any setter runs, since every setter dereferences them.
        init(attrs);
    }

    public CorrelatedProgressBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public CorrelatedProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Set up spacing
        indicatorSpacing = getResources().getDimensionPixelSize(R.dimen.progressBarIndicatorSpacing);
        correlationTextSpacing = getResources().getDimensionPixelSize(R.dimen.progressBarCorrelationTextSpacing);

        // Add progress bar widget
        bar = new ProgressBarView(getContext());
        // Without this registration the marker drawable would only be chosen in setCorrelation and
        // never follow later amount changes.
        bar.setAmountChangedListener(this);
        // Children are added bar first and marker later, so with the default child drawing order
        // the marker and its text are drawn on top of the bar.
        addView(bar);

        // Add start and end indicators
        startIndicatorView = new TextView(getContext());
        startIndicatorView.setTypeface(FontTable.instance.getTypeface("normal"));
        startIndicatorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        startIndicatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.smallIndicatorText));
        // Labels start hidden so onMeasure and onLayout skip them until text is set.
        startIndicatorView.setVisibility(GONE);
        addView(startIndicatorView);
        endIndicatorView = new TextView(getContext());
        endIndicatorView.setTypeface(FontTable.instance.getTypeface("normal"));
        endIndicatorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        endIndicatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.smallIndicatorText));
        endIndicatorView.setVisibility(GONE);
        addView(endIndicatorView);

        // Add correlation overlay and text
        correlationOverlayImage = new ImageView(getContext());
        // A drawable is set even while hidden because onMeasure and onLayout read its intrinsic
        // size whenever one is present.
        correlationOverlayImage.setImageResource(R.drawable.indicator_progress_correlation);
        correlationOverlayImage.setVisibility(GONE);
        addView(correlationOverlayImage);
        correlationTextView = new TextView(getContext());
        correlationTextView.setTypeface(FontTable.instance.getTypeface("italics"));
        correlationTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        correlationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.smallIndicatorText));
        correlationTextView.setVisibility(GONE);
        addView(correlationTextView);
    }


    // Bar property access
    //--------------------------------------------------

    public boolean isAutoAnimation()
    {
        return bar.isAutoAnimation();
    }

    public void setAutoAnimation(boolean autoAnimation)
    {
        bar.setAutoAnimation(autoAnimation);
    }

    public void setInitialAnimateFrom(float initialAnimateFrom)
    {
        bar.setInitialAnimateFrom(initialAnimateFrom);
    }

    public float getAmount()
    {
        return bar.getAmount();
    }

    public void setAmount(float amount)
    {
        bar.setAmount(amount);
    }

    public void setAmount(float amount, boolean animated, int animationDelay)
    {
        bar.setAmount(amount, animated, animationDelay);
    }

    public float getColorizeBefore()
    {
        return bar.getColorizeBefore();
    }

    public void setColorizeBefore(float colorizeBefore)
    {
        bar.setColorizeBefore(colorizeBefore);
    }


    // Bar size
    //--------------------------------------------------

    public void setBarHeight(int height)
    {
        bar.setBarHeight(height);
        // Bar height feeds the measured height and the label positions, so a new layout pass is
        // required.
        requestLayout();
    }


    // Start indicator
    //--------------------------------------------------

    public void setStartIndicator(String startIndicator)
    {
        startIndicatorView.setText(startIndicator);
        // Hiding on empty text makes the label take no space in measure or layout.
        startIndicatorView.setVisibility(startIndicator.isEmpty() ? GONE : VISIBLE);
    }


    // End indicator
    //--------------------------------------------------

    public void setEndIndicator(String endIndicator)
    {
        endIndicatorView.setText(endIndicator);
        endIndicatorView.setVisibility(endIndicator.isEmpty() ? GONE : VISIBLE);
    }


    // Correlation settings
    //--------------------------------------------------

    public void setCorrelation(float indicator, String text)
    {
        // Show or hide correlation overlay
        curCorrelationIndicator = indicator;
        // Zero is a valid position (left edge); only negative values hide the marker.
        if (curCorrelationIndicator >= 0)
        {
            correlationOverlayImage.setVisibility(VISIBLE);
            // Plain drawable when the marker is at or past the amount, light when the bar has
            // passed it: indicator 0.6 with amount 0.4 picks plain, with amount 0.8 picks light.
            correlationOverlayImage.setImageResource(curCorrelationIndicator >= bar.getAmount() ? R.drawable.indicator_progress_correlation : R.drawable.indicator_progress_correlation_light);
            if (!TextUtils.isEmpty(text))
            {
                correlationTextView.setText(text);
            }
            // Empty text only hides the text view; earlier text stays in it but is not shown.
            correlationTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
        else
        {
            correlationOverlayImage.setVisibility(GONE);
            correlationTextView.setVisibility(GONE);
        }
        requestLayout();
    }

    @Override
    public void onAmountChanged(float newAmount)
    {
        // Update correlation coloring if needed
        if (correlationOverlayImage.getVisibility() != GONE)
        {
            correlationOverlayImage.setImageResource(curCorrelationIndicator >= bar.getAmount() ? R.drawable.indicator_progress_correlation : R.drawable.indicator_progress_correlation_light);
        }
    }


    // Measuring and layout positioning
    //--------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Get width and height dependent on state
        int indicatorWidth = 0;
        int indicatorHeight = 0;
        if (startIndicatorView.getVisibility() != GONE)
        {
            // Unspecified specs give each label its natural single-pass width for the preferred
            // size.
            startIndicatorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            indicatorWidth += startIndicatorView.getMeasuredWidth();
            indicatorHeight = Math.max(indicatorHeight, startIndicatorView.getMeasuredHeight());
        }
        if (endIndicatorView.getVisibility() != GONE)
        {
            endIndicatorView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (indicatorWidth > 0)
            {
                // A gap is added only when both labels are visible.
                indicatorWidth += correlationTextSpacing;
            }
            indicatorWidth += endIndicatorView.getMeasuredWidth();
            indicatorHeight = Math.max(indicatorHeight, endIndicatorView.getMeasuredHeight());
        }

        // Get correlation details
        int correlationWidth = 0;
        int correlationImageWidth = 0;
        int correlationImageHeight = 0;
        if (correlationOverlayImage.getDrawable() != null)
        {
            correlationImageWidth = correlationOverlayImage.getDrawable().getIntrinsicWidth();
            correlationImageHeight = correlationOverlayImage.getDrawable().getIntrinsicHeight();
        }
        if (correlationTextView.getVisibility() != GONE)
        {
            correlationTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The text sits beside the marker on one side, so the whole width is scaled so that
            // the wider side fits it. Example: text 100px, spacing 10px, image 20px gives 120;
            // indicator 0.25 gives max(0.25, 0.75) = 0.75, so 160px. The text is only visible with
            // a non-negative indicator.
            correlationWidth = (int)((correlationTextView.getMeasuredWidth() + correlationTextSpacing + correlationImageWidth / 2) / Math.max(curCorrelationIndicator, 1.0f - curCorrelationIndicator));
        }

        // Get the full size of the progress bar with vertical spacing
        int width = Math.max(bar.getBarHeight(), Math.max(correlationWidth, indicatorWidth)) + getPaddingLeft() + getPaddingRight();
        int height = bar.getBarHeight() + getPaddingTop() + getPaddingBottom();
        if (indicatorHeight > 0)
        {
            height += indicatorSpacing + indicatorHeight;
        }
        if (correlationOverlayImage.getVisibility() != GONE)
        {
            // A marker taller than the bar and labels sets the height on its own.
            height = Math.max(height, getPaddingTop() + correlationImageHeight + getPaddingBottom());
            if (correlationTextView.getVisibility() != GONE)
            {
                // The text is centred on the marker's bottom edge (see onLayout), so only half its
                // height, rounded up, hangs below: 25px adds 13.
                height += (correlationTextView.getMeasuredHeight() + 1) / 2;
            }
        }

        // Resolve width and height and apply it
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        // Standard spec resolution: exact sizes win, at-most sizes cap the preferred size,
        // unspecified keeps it.
        if (widthSpec == MeasureSpec.EXACTLY)
        {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        else if (widthSpec == MeasureSpec.AT_MOST)
        {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (heightSpec == MeasureSpec.EXACTLY)
        {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        else if (heightSpec == MeasureSpec.AT_MOST)
        {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Get the width of the bar and layout the bar
        int width = right - left - getPaddingLeft() - getPaddingRight();
        bar.measure(width, bar.getBarHeight());
        // The bar spans the full content width at the top of the padded area.
        bar.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + bar.getBarHeight());

        // Place indicators and info
        int indicatorYPos = getPaddingTop() + bar.getBarHeight() + indicatorSpacing;
        int availableWidth = width;
        int availableHeight = bottom - top - getPaddingBottom() - indicatorYPos;
        if (startIndicatorView.getVisibility() != GONE)
        {
            startIndicatorView.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
            startIndicatorView.layout(getPaddingLeft(), indicatorYPos, getPaddingLeft() + startIndicatorView.getMeasuredWidth(), indicatorYPos + startIndicatorView.getMeasuredHeight());
            // The end label may only use what remains after the start label and the gap, never
            // below zero.
            availableWidth = Math.max(0, availableWidth - startIndicatorView.getMeasuredWidth() - correlationTextSpacing);
        }
        if (endIndicatorView.getVisibility() != GONE)
        {
            endIndicatorView.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
            // The end label is right-aligned to the content edge.
            endIndicatorView.layout(getPaddingLeft() + width - endIndicatorView.getMeasuredWidth(), indicatorYPos, getPaddingLeft() + width, indicatorYPos + endIndicatorView.getMeasuredHeight());
        }

        // Place correlation indicator and correlation text
        int correlationImageWidth = 0;
        int correlationImageHeight = 0;
        if (correlationOverlayImage.getDrawable() != null)
        {
            correlationImageWidth = correlationOverlayImage.getDrawable().getIntrinsicWidth();
            correlationImageHeight = correlationOverlayImage.getDrawable().getIntrinsicHeight();
        }
        if (correlationOverlayImage.getVisibility() != GONE)
        {
            // Example: content width 400, indicator 0.25, left padding 8 puts the marker centre at
            // x 108.
            int xPos = (int)(getPaddingLeft() + width * curCorrelationIndicator);
            // The odd pixel of an odd-width image goes to the right half, so a 21px image spans 98
            // to 119 around centre 108.
            correlationOverlayImage.layout(xPos - correlationImageWidth / 2, getPaddingTop(), xPos + (correlationImageWidth + 1) / 2, getPaddingTop() + correlationImageHeight);
            if (correlationTextView.getVisibility() != GONE)
            {
                int yPos = getPaddingTop() + correlationImageHeight;
                // Doubled because the text is centred on the marker's bottom edge, so only half of
                // it uses the space below.
                availableHeight = (bottom - top - getPaddingBottom() - yPos) * 2;
                correlationTextView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
                // Moving up by half the measured height centres the text on the marker's bottom
                // edge.
                yPos -= correlationTextView.getMeasuredHeight() / 2;
                // Text goes left of the marker when it fits between left padding and marker;
                // otherwise it goes right. Example: centre 108, image 20, spacing 10, padding 8
                // leaves 80px, so 100px text goes right, starting at 128.
                if (xPos - correlationImageWidth / 2 - correlationTextSpacing - getPaddingLeft() >= correlationTextView.getMeasuredWidth())
                {
                    xPos -= correlationImageWidth / 2 + correlationTextSpacing + correlationTextView.getMeasuredWidth();
                    correlationTextView.layout(xPos, yPos, xPos + correlationTextView.getMeasuredWidth(), yPos + correlationTextView.getMeasuredHeight());
                }
                else
                {
                    xPos += correlationImageWidth / 2 + correlationTextSpacing;
                    correlationTextView.layout(xPos, yPos, xPos + correlationTextView.getMeasuredWidth(), yPos + correlationTextView.getMeasuredHeight());
                }
            }
        }
    }


    // PageViewComponentInfo implementation
    //--------------------------------------------------

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // The component info map holds this view itself under the "view" key.
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        return componentInfo;
    }
}
