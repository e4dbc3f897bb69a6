/*
 * Renders a bar chart from viewlet attribute maps. The viewlet's update reads the "values" list
 * into bar entries, colors and labels, styles both axes, and hands the entries to setData. setData
 * picks a left-axis range of at most STEP_COUNT evenly sized steps, using chartRangeFits to test
 * each size in an ascending ladder. X-axis labels come from one BarNameFormatter, installed in
 * init and refilled through setBarNames after each data update. The chart is redrawn only when
 * update calls invalidate, after both the data and the names are in place.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Bar chart whose styling and data come from viewlet attributes; the right axis is hidden, so only
 * the left axis shows values.
 */
@SuppressWarnings("unused")
public class BarChartView extends BarChart implements PageViewComponentInfo
{
    // --
    // Definitions
    // --

    private static final int STEP_COUNT = 4;


    // --
    // Viewlet
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new BarChartView(context);
        }


        // Applies one attribute map to a recycled or new view; every call rebuilds the formatters,
        // entries and labels from scratch.
        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup constraints, ViewletBinder binder)
        {
            // Returning false tells the creator that this viewlet could not apply the attributes
            // to the given view.
            if (view instanceof BarChartView)
            {
                BarChartView barChartView = (BarChartView)view;

                // Any value other than "euro", including a missing attribute, selects the plain
                // formatter.
                String axisValueFormatter = ViewletMapUtil.optionalString(attributes, "valueFormatter", "");
                if (axisValueFormatter.equals("euro"))
                {
                    barChartView.getAxisLeft().setValueFormatter(new BarEuroFormatter());
                }
                else
                {
                    barChartView.getAxisLeft().setValueFormatter(new BarDefaultFormatter());
                }

                String defaultFont = ViewletMapUtil.optionalString(attributes, "font", null);
                int defaultTextSize = view.getResources().getDimensionPixelSize(R.dimen.smallIndicatorText);
                // This size and the text color below only serve as fallbacks for the separate
                // value and indicator settings further down.
                defaultTextSize = ViewletMapUtil.optionalDimension(attributes, "textSize", defaultTextSize);
                int defaultTextColor = ViewletMapUtil.optionalColor(attributes, "textColor", Color.DKGRAY);
                // Pixel sizes are divided by display density before being passed to the chart's
                // text size setters, so 24 px at density 2.0 becomes 12; the int cast truncates,
                // so 25 px also gives 12.
                float scaledDensity = Resources.getSystem().getDisplayMetrics().density;

                barChartView.getAxisLeft().setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "valueFont", defaultFont)));
                barChartView.getAxisLeft().setTextSize((int)((float)ViewletMapUtil.optionalDimension(attributes, "valueTextSize", defaultTextSize) / scaledDensity));
                barChartView.getAxisLeft().setTextColor(ViewletMapUtil.optionalColor(attributes, "valueTextColor", defaultTextColor));

                barChartView.getXAxis().setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "indicatorFont", defaultFont)));
                barChartView.getXAxis().setTextSize((int)((float)ViewletMapUtil.optionalDimension(attributes, "indicatorTextSize", defaultTextSize) / scaledDensity));
                barChartView.getXAxis().setTextColor(ViewletMapUtil.optionalColor(attributes, "indicatorTextColor", defaultTextColor));

                barChartView.setNoDataTextTypeface(FontTable.instance.getTypeface(defaultFont));
                barChartView.setNoDataTextColor(defaultTextColor);

                // When set, negative values are clamped to zero before entries are built, so
                // setData never sees a negative minimum.
                boolean discardNegative = ViewletMapUtil.optionalBoolean(attributes, "discardNegativeValues", false);
                List<BarEntry> barData = new ArrayList<>();
                List<Integer> barColors = new ArrayList<>();
                List<String> barNames = new ArrayList<>();
                List<String> barLinks = new ArrayList<>();
                // Items that are not maps are skipped without taking an index, so accepted bars
                // stay at consecutive x positions.
                for (Object barDataObject : ViewletMapUtil.optionalObjectList(attributes, "values"))
                {
                    Map<String, Object> barDataMap = ViewletMapUtil.asStringObjectMap(barDataObject);
                    if (barDataMap != null)
                    {
                        float barDataItem = ViewletMapUtil.optionalFloat(barDataMap, "value", 0);
                        if (discardNegative)
                        {
                            barDataItem = Math.max(0, barDataItem);
                        }
                        // The x position is the number of bars already accepted, which is the same
                        // index BarNameFormatter uses to look up this bar's label.
                        barData.add(new BarEntry(barData.size(), barDataItem));
                        barColors.add(ViewletMapUtil.optionalColor(barDataMap, "color", Color.BLACK));
                        barLinks.add(ViewletMapUtil.optionalString(barDataMap, "link", null));
                        // A date takes precedence over "name"; an item with neither gets an empty
                        // label so the name list stays aligned with the entries.
                        Date barDate = ViewletMapUtil.optionalDate(barDataMap, "date", null);
                        if (barDate != null)
                        {
                            String name = new SimpleDateFormat("MMM", new Locale("nl", "NL")).format(barDate);
                            if (!TextUtils.isEmpty(name))
                            {
                                // Capitalizes the first letter of the short Dutch month name and
                                // removes any dots, so a result such as "jan." becomes "Jan".
                                barNames.add((name.substring(0, 1).toUpperCase() + name.substring(1)).replace(".", ""));
                            }
                            else
                            {
                                barNames.add("");
                            }
                        }
                        else
                        {
                            barNames.add(ViewletMapUtil.optionalString(barDataMap, "name", ""));
                        }
                    }
                }
                // All bars share one data set, and barColors gives each bar its own color in entry
                // order.
                List<IBarDataSet> barDataSet = new ArrayList<>();
                BarDataSet mainBarData = new BarDataSet(barData, "");
                mainBarData.setColors(barColors);
                mainBarData.setDrawValues(false);
                barDataSet.add(mainBarData);
                // With no bars the chart is cleared rather than given empty data, so it shows the
                // no-data text instead.
                if (barData.size() == 0)
                {
                    barChartView.clear();
                }
                else
                {
                    BarData barChartData = new BarData(barDataSet);
                    // Bars sit one x unit apart, so the default width of 0.85 leaves a gap of 0.15
                    // between neighbours.
                    barChartData.setBarWidth(ViewletMapUtil.optionalFloat(attributes, "barWidth", 0.85f));
                    barChartView.setData(barChartData);
                }
                // Names are read by the axis formatter at draw time, so they must be replaced
                // before the invalidate that follows.
                barChartView.setBarNames(barNames);
                barChartView.invalidate();
                barChartView.setNoDataText(ViewletMapUtil.optionalString(attributes, "emptyText", ""));
                if (ViewletMapUtil.optionalBoolean(attributes, "autoAnimation", false))
                {
                    // Animates both axes over 1000 milliseconds each.
                    barChartView.animateXY(1000, 1000);
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                // The listener is only taken from a parent that implements the interface;
                // otherwise any earlier listener is kept.
                if (constraints instanceof PageViewInteractionListener)
                {
                    barChartView.setInteractionListener((PageViewInteractionListener)constraints);
                }
                return true;
            }
            return false;
        }


        // Any BarChartView can be reused, because update resets its data, labels and styling.
        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof BarChartView;
        }
    };


    // --
    // Initialization
    // --

    private WeakReference<PageViewInteractionListener> interactionListener;

    /**
     * The other constructors all end here, so init runs exactly once for each instance.
     */
    public BarChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }


    public BarChartView(Context context)
    {
        this(context, null);
    }


    public BarChartView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }


    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }


    /**
     * Removes the description text and the legend, places the names along the bottom X axis
     * without grid lines, and hides the right axis completely.
     */
    private void init(AttributeSet attrs)
    {
        getDescription().setText("");
        setContentDescription("");

        getXAxis().setDrawGridLines(false);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setValueFormatter(barNameFormatter);
        getLegend().setEnabled(false);

        getAxisRight().setDrawGridLines(false);
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setDrawLabels(false);
    }


    // --
    // Number format
    // --

    public static class BarEuroFormatter implements IAxisValueFormatter
    {
        /**
         * Formats Dutch currency with no fraction digits, rounding away from zero, so 12.1 shows
         * as 13 euros and -12.1 as -13 euros.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis)
        {
            try
            {
                NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("nl", "NL"));
                currencyFormat.setMaximumFractionDigits(0);
                currencyFormat.setRoundingMode(RoundingMode.UP);
                return currencyFormat.format(value);
            }
            catch (NumberFormatException exception)
            {
                // Fixed fallback text returned when formatting throws a NumberFormatException.
                return "\u20ac 0";
            }
        }
    }

    public static class BarDefaultFormatter implements IAxisValueFormatter
    {
        /**
         * Plain float-to-string conversion, so an axis value of 5 shows as "5.0".
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis)
        {
            return "" + value;
        }
    }


    // --
    // Bar name formatting
    // --

    private BarNameFormatter barNameFormatter = new BarNameFormatter();
    private List<String> barLinks = new ArrayList<>();

    /**
     * The list is kept as given, so later changes to it show up in the labels at the next redraw.
     */
    public void setBarNames(List<String> barNames)
    {
        barNameFormatter.setNames(barNames);
    }

    /**
     * Turns an x-axis position into the name of the bar at that index.
     */
    private static class BarNameFormatter implements IAxisValueFormatter
    {
        // --
        // Members
        // --

        private List<String> names = new ArrayList<>();


        // --
        // Additional public functions
        // --

        public void setNames(List<String> names)
        {
            this.names = names;
        }


        // --
        // Value formatting
        // --

        @Override
        public String getFormattedValue(float value, AxisBase axis)
        {
            // Truncation maps 2.7 to bar 2; any index past the end of the list gives an empty
            // label.
            int index = (int)value;
            return (index < names.size()) ? names.get(index) : "";
        }
    }


    // --
    // Data configuration
    // --

    @Override
    public void setData(BarData data)
    {
        // The superclass stores the data first; the rest only adjusts the axes and must finish
        // with notifyDataSetChanged.
        super.setData(data);

        // --
        // Find chart range
        // --

        double chartOffset = (1 << 24) - 1;
        // Starting min and max at opposite extremes means the first real value replaces both.
        double minValue = chartOffset;
        double maxValue = -chartOffset;
        // One x label per bar of the largest data set.
        int labelCount = 0;
        for (int i = 0; i < data.getDataSetCount(); i++)
        {
            IBarDataSet barSet = data.getDataSetByIndex(i);
            labelCount = Math.max(labelCount, barSet.getEntryCount());
            for (int e = 0; e < barSet.getEntryCount(); e++)
            {
                float value = barSet.getEntryForIndex(e).getY();
                minValue = Math.min(minValue, value);
                maxValue = Math.max(maxValue, value);
            }
        }
        // Forces the range to include zero and span at least 1, so all-zero data becomes 0 to 1.
        if (minValue > 0.0)
        {
            minValue = 0.0;
        }
        if (maxValue < 0.0)
        {
            maxValue = 0.0;
        }
        if (maxValue < (minValue + 1.0))
        {
            maxValue = minValue + 1.0;
        }

        // --
        // Find usable step size
        // --

        List<Double> stepSizes = new ArrayList<>();
        // Builds an ascending ladder 1, 2, 5, 10, 20, 40, 50, 100 and so on up to 5,000,000; the
        // first size that fits is the smallest usable step.
        double multiplier = 1;
        for (int i = 1; i < 8; i++)
        {
            if (multiplier == 1)
            {
                stepSizes.addAll(Arrays.asList(1.0 * multiplier, 2.0 * multiplier, 5.0 * multiplier));
            }
            else
            {
                stepSizes.addAll(Arrays.asList(1.0 * multiplier, 2.0 * multiplier, 4.0 * multiplier, 5.0 * multiplier));
            }
            multiplier *= 10;
        }
        // If no size fits, this stays -1 and the axis falls back to the library's automatic range.
        double wantStepSize = -1;
        for (double stepSize : stepSizes)
        {
            if (chartRangeFits(minValue, maxValue, stepSize))
            {
                wantStepSize = stepSize;
                break;
            }
        }

        // --
        // Configure Y axis with step size
        // --

        if (wantStepSize > 0)
        {
            int correctedStepCount = STEP_COUNT;
            // A negative minimum is placed on the step boundary at floor(min / step).
            // Example: min -3, step 2 gives floor(-1.5) * 2 = -4. Non-negative data always
            // starts at zero.
            getAxisLeft().setAxisMinimum(minValue < 0.0 ? (float)(Math.floor(minValue / wantStepSize) * wantStepSize) : 0.0f);
            // Starts with STEP_COUNT steps above the minimum and drops one step when the maximum
            // still fits. For data from 0 to 14 the step is 5, giving 20; since 15 still covers
            // 14, the top becomes 15 with 3 steps.
            float wantMax = getAxisLeft().getAxisMinimum() + ((float)wantStepSize) * (float)STEP_COUNT;
            if ((wantMax - wantStepSize) >= maxValue)
            {
                correctedStepCount -= 1;
                wantMax -= wantStepSize;
            }
            getAxisLeft().setAxisMaximum(wantMax);
            getAxisLeft().setLabelCount(correctedStepCount);
        }
        else
        {
            // Clears any fixed range from earlier data, so the chart scales itself again.
            getAxisLeft().resetAxisMinimum();
            getAxisLeft().resetAxisMaximum();
            getAxisLeft().setLabelCount(0);
        }

        // --
        // Configure X axis with correct label counts
        // --

        getXAxis().setLabelCount(Math.max(1, labelCount));

        // --
        // Notify chart that data has changed
        // --

        notifyDataSetChanged();
    }


    /**
     * Held through a weak reference, so this view does not keep the listener alive.
     */
    public void setInteractionListener(PageViewInteractionListener interactionListener)
    {
        this.interactionListener = new WeakReference<>(interactionListener);
    }


    /**
     * Counts the steps needed below and above zero and accepts the size when their total is at
     * most STEP_COUNT.
     */
    private boolean chartRangeFits(double minValue, double maxValue, double stepSize)
    {
        // --
        // Verify that the number of necessary steps isn't higher than allowed
        // --

        double precision = 0.0001;
        // Subtracting a small precision keeps exact multiples from needing an extra step. With max
        // 10 and step 5, floor((10 + 5 - 0.0001) / 5) = 2; with min -3 and step 2, two steps cover
        // the negative side.
        int usedMinimumSteps = (minValue < 0.0) ? ((int)Math.floor((-minValue + stepSize - precision) / stepSize)) : 0;
        int usedMaximumSteps = ((int)Math.floor((maxValue + stepSize - precision) / stepSize));
        return (usedMinimumSteps + usedMaximumSteps) <= STEP_COUNT;
    }


    // --
    // PageViewComponentInfo
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        // Exposes the view itself under the key "view".
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        return result;
    }
}
