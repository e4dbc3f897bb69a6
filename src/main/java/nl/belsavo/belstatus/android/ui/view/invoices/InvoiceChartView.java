/*
 * Draws invoice amounts as a bar chart with one bar per invoice, each labelled with its issuing
 * month. initChart styles the chart and fills the color palette once the view is set up.
 * updateChart then turns a Realm query result into a single bar data set, coloring each bar by
 * whether its invoice falls in the current month or is paid. updateChart reads the colors field,
 * so initChart must have run before it is called. Touch is disabled, so the chart only displays
 * data.
 */
package nl.belsavo.belstatus.android.ui.view.invoices;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DateUtil;
import nl.belsavo.belstatus.android.utility.TextUtil;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EView;

@EView
public class InvoiceChartView extends BarChart {

    /**
     * Bar palette filled by initChart: index 0 for paid invoices, 1 for unpaid ones, 2 for
     * invoices issued in the current month.
     */
    private int colors[];
    /**
     * Duration in milliseconds of both the X and Y entry animations, so 2.5 seconds each.
     */
    private static final int CHART_ANIMATION = 2500;

    public InvoiceChartView(Context context) {
        super(context);
    }

    public InvoiceChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the view is set up, and sets the palette and axis styling that updateChart depends
     * on.
     */
    @AfterViews
    protected void initChart() {
        colors = new int[] {
                ContextCompat.getColor(getContext(), R.color.primary_first),
                ContextCompat.getColor(getContext(), R.color.primary_third),
                ContextCompat.getColor(getContext(), R.color.primary_second)
        };

        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        setGridBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        setTouchEnabled(false);

        getLegend().setEnabled(false);

        int axisTextColor = ContextCompat.getColor(getContext(), R.color.text_color_fourth);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(axisTextColor);

        setDescription("");
        setContentDescription("");
        // Shown by the chart while no data has been set, for instance when updateChart has only
        // received null or empty results.
        setNoDataText(getResources().getString(R.string.invoices_no_chart_data));

        getAxisLeft().setDrawGridLines(true);
        getAxisLeft().setDrawAxisLine(false);
        // Left axis labels become rounded currency strings; the right axis below is stripped of
        // lines and labels, so only one scale appears.
        getAxisLeft().setValueFormatter(new YValuesFormatter());
        getAxisLeft().setTextColor(axisTextColor);

        getAxisRight().setDrawGridLines(false);
        getAxisRight().setDrawAxisLine(false);
        getAxisRight().setDrawLabels(false);

        animateXY(CHART_ANIMATION, CHART_ANIMATION);
    }

    public void updateChart(RealmResults<Invoice> invoiceResults, boolean showExVAT) {
        // A null or empty result returns early and leaves the current chart data untouched, so
        // earlier bars or the no-data text stay visible.
        if (invoiceResults == null || invoiceResults.isEmpty()) {
            return;
        }

        // Copies the results into a list so their order can be reversed, so the first bar comes
        // from the last result: results A, B, C plot as C, B, A from left to right.
        ArrayList<Invoice> invoices = new ArrayList<>(invoiceResults.size());
        for (Invoice currentInvoice : invoiceResults) {
            invoices.add(currentInvoice);
        }
        Collections.reverse(invoices);

        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> barColors = new ArrayList<>();

        Calendar currentDate = Calendar.getInstance();

        for (int i = 0; i < invoices.size(); i++) {
            Invoice currentInvoice = invoices.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentInvoice.getIssuingDate());

            boolean isSameMonth = calendar.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH);

            // Bars for today's month get colors[2] whatever their paid status; other bars get
            // colors[0] if paid and colors[1] if not.
            if (isSameMonth) {
                barColors.add(colors[2]);
            } else {
                barColors.add(currentInvoice.isPaid() ? colors[0] : colors[1]);
            }

            // The entry starts with value 0 at x index i, matching the label added to xVals at the
            // same position, so an invoice without an initial amount plots as a zero-height bar.
            BarEntry barEntry = new BarEntry(0, i);
            Amount amount = currentInvoice.getInitialAmount();
            if (amount != null) {
                // showExVAT picks the amount excluding VAT; otherwise the amount including VAT is
                // used.
                barEntry.setVal(showExVAT ? (float) amount.getExVAT() : amount.getIncVAT());
            }
            yVals.add(barEntry);

            xVals.add(DateUtil.dateToString(calendar.getTime(), "MMM"));
        }

        BarDataSet set = new BarDataSet(yVals, "amounts");
        // barColors holds one color per entry in the same order, so each bar gets its own color.
        set.setColors(barColors);
        set.setDrawValues(false);

        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        // xVals and yVals were filled in the same loop, so label i belongs to bar i.
        BarData data = new BarData(xVals, dataSets);
        setData(data);
        invalidate();
    }

    private class YValuesFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float yValue) {
            // The float is cast to int before formatting, which drops the fraction: 1499.7 is
            // formatted as 1499.
            return TextUtil.numberToCurrencyRounded((int) yValue);
        }
    }
}
