// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * A view that draws its bar data plainly: one slot per bar index with the bars from the zero line,
 * the value axes with their labels and grid lines, and the slot labels of the X axis. Without data
 * it shows the no-data text.
 */
public class BarChart extends View
{
    // --
    // Members
    // --

    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    /**
     * Empty by default, so a chart without data shows nothing until setNoDataText is called; the
     * library's chart shows "No chart data available." instead.
     */
    private String noDataText = "";
    private Typeface noDataTextTypeface;
    private int noDataTextColor = Color.DKGRAY;
    private int gridBackgroundColor = Color.TRANSPARENT;
    private boolean touchEnabled = true;
    private float phaseX = 1;
    private float phaseY = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float bottomValue;
    private float topValue;


    // --
    // Initialization
    // --

    public BarChart(Context context)
    {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    // --
    // Data
    // --

    public void setData(BarData data)
    {
        this.data = data;
        invalidate();
    }

    public void clear()
    {
        data = null;
        invalidate();
    }

    public void notifyDataSetChanged()
    {
        invalidate();
    }


    // --
    // Components and appearance
    // --

    public XAxis getXAxis()
    {
        return xAxis;
    }

    public YAxis getAxisLeft()
    {
        return axisLeft;
    }

    public YAxis getAxisRight()
    {
        return axisRight;
    }

    public Legend getLegend()
    {
        return legend;
    }

    public Description getDescription()
    {
        return description;
    }

    public void setDescription(String text)
    {
        description.setText(text);
    }

    public void setNoDataText(String text)
    {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextTypeface(Typeface typeface)
    {
        noDataTextTypeface = typeface;
    }

    public void setNoDataTextColor(int color)
    {
        noDataTextColor = color;
    }

    public void setGridBackgroundColor(int color)
    {
        gridBackgroundColor = color;
    }

    /**
     * With touch off the chart takes no touches, so they reach the views below it.
     */
    public void setTouchEnabled(boolean enabled)
    {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches only get View's own handling here, so there is no drag, pinch zoom or tap
        // highlighting, which the library's chart does when touch is on.
        return touchEnabled && super.onTouchEvent(event);
    }


    // --
    // Animation
    // --

    /**
     * Reveals the bars from left to right over durationX and grows them over durationY (ms).
     */
    public void animateXY(final int durationX, final int durationY)
    {
        int duration = Math.max(1, Math.max(durationX, durationY));
        ValueAnimator animator = ValueAnimator.ofInt(0, duration);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                int elapsed = (Integer)animation.getAnimatedValue();
                phaseX = Math.min(1, elapsed / (float)Math.max(1, durationX));
                phaseY = Math.min(1, elapsed / (float)Math.max(1, durationY));
                invalidate();
            }
        });
        animator.start();
    }


    // --
    // Drawing
    // --

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSetCount() == 0)
        {
            paint.setTypeface(noDataTextTypeface);
            paint.setColor(noDataTextColor);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        // Value range and slot count
        int slots = 0;
        float minValue = 0;
        float maxValue = 0;
        for (int i = 0; i < data.getDataSetCount(); i++)
        {
            IBarDataSet dataSet = data.getDataSetByIndex(i);
            slots = Math.max(slots, dataSet.getEntryCount());
            for (int e = 0; e < dataSet.getEntryCount(); e++)
            {
                minValue = Math.min(minValue, dataSet.getEntryForIndex(e).getY());
                maxValue = Math.max(maxValue, dataSet.getEntryForIndex(e).getY());
            }
        }
        bottomValue = axisLeft.isAxisMinimumCustom() ? axisLeft.getAxisMinimum() : minValue;
        // The top is the largest value with no headroom, and labels split the range evenly; the
        // library's YAxis adds space above the top (10 percent by default) and picks rounded label
        // steps, so its labels differ.
        topValue = axisLeft.isAxisMaximumCustom() ? axisLeft.getAxisMaximum() : Math.max(maxValue, bottomValue + 1);
        int steps = axisLeft.getLabelCount() > 0 ? axisLeft.getLabelCount() : 5;

        // Content area, leaving room for the labels
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        content.left += labelWidth(axisLeft, steps, density);
        content.right -= labelWidth(axisRight, steps, density);
        float xLabelHeight = xAxis.isDrawLabelsEnabled() ? applyText(xAxis, density) * 1.5f : 0;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM)
        {
            content.bottom -= xLabelHeight;
        }
        else
        {
            content.top += xLabelHeight;
        }
        content.top += applyText(axisLeft, density) / 2;
        // The grid background is always filled here; the library fills it only after
        // setDrawGridBackground(true), which is off by default.
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(content, paint);
        drawValueAxis(canvas, axisLeft, true, steps, density);
        drawValueAxis(canvas, axisRight, false, steps, density);

        // Bars
        float slotWidth = content.width() / Math.max(1, slots);
        int shownSlots = (int)Math.ceil(slots * phaseX);
        float zeroY = valueToY(Math.max(bottomValue, Math.min(topValue, 0)));
        for (int i = 0; i < data.getDataSetCount(); i++)
        {
            IBarDataSet dataSet = data.getDataSetByIndex(i);
            for (int e = 0; e < dataSet.getEntryCount(); e++)
            {
                BarEntry entry = dataSet.getEntryForIndex(e);
                if (entry.getX() >= shownSlots)
                {
                    continue;
                }
                float center = content.left + slotWidth * (entry.getX() + 0.5f);
                float halfWidth = slotWidth * data.getBarWidth() / 2;
                float valueY = valueToY(entry.getY() * phaseY);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(dataSet.getColor(e));
                canvas.drawRect(center - halfWidth, Math.min(zeroY, valueY), center + halfWidth, Math.max(zeroY, valueY), paint);
                if (dataSet.isDrawValuesEnabled())
                {
                    float textHeight = applyText(axisLeft, density);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Bar values take the left axis formatter and text settings here; the library
                    // draws them with the data set's own value formatter.
                    canvas.drawText(axisLeft.getFormattedLabel(entry.getY()), center, valueY - textHeight / 3, paint);
                }
            }
        }

        // Slot labels and lines of the X axis
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float textHeight = applyText(xAxis, density);
        List<String> xValues = data.getXValues();
        for (int i = 0; i < slots; i++)
        {
            float center = content.left + slotWidth * (i + 0.5f);
            if (xAxis.isDrawGridLinesEnabled())
            {
                canvas.drawLine(center, content.top, center, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled() && i % (xAxis.getSpaceBetweenLabels() + 1) == 0)
            {
                String label = xValues != null ? (i < xValues.size() ? xValues.get(i) : "") : xAxis.getFormattedLabel(i);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, center, atBottom ? content.bottom + textHeight * 1.2f : content.top - textHeight * 0.4f, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled())
        {
            float lineY = atBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }

        // Legend and description
        float legendX = content.left;
        for (int i = 0; legend.isEnabled() && i < data.getDataSetCount(); i++)
        {
            String label = data.getDataSetByIndex(i).getLabel();
            if (label != null && label.length() > 0)
            {
                paint.setColor(data.getDataSetByIndex(i).getColor(0));
                paint.setTextAlign(Paint.Align.LEFT);
                // Legend entries are plain text in the set's first colour, drawn inside the top of
                // the content area; the library draws a colour form beside each label, below the
                // chart by default.
                canvas.drawText(label, legendX, content.top + textHeight, paint);
                legendX += paint.measureText(label) + 8 * density;
            }
        }
        if (description.getText() != null && description.getText().length() > 0)
        {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - textHeight / 2, paint);
        }
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, boolean leftSide, int steps, float density)
    {
        float textHeight = applyText(axis, density);
        float lineX = leftSide ? content.left : content.right;
        for (int i = 0; i <= steps; i++)
        {
            float value = bottomValue + (topValue - bottomValue) * i / steps;
            float y = valueToY(value);
            if (axis.isDrawGridLinesEnabled())
            {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled())
            {
                paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value), leftSide ? lineX - 4 * density : lineX + 4 * density, y + textHeight / 3, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled())
        {
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private float labelWidth(YAxis axis, int steps, float density)
    {
        if (!axis.isDrawLabelsEnabled() || data == null)
        {
            return 0;
        }
        applyText(axis, density);
        float width = 0;
        for (int i = 0; i <= steps; i++)
        {
            width = Math.max(width, paint.measureText(axis.getFormattedLabel(bottomValue + (topValue - bottomValue) * i / steps)));
        }
        return width + 8 * density;
    }

    /**
     * Sets the paint to the text of the axis and gives the text height.
     */
    private float applyText(AxisBase axis, float density)
    {
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize() * density);
        paint.setColor(axis.getTextColor());
        paint.setStrokeWidth(density);
        return paint.getTextSize();
    }

    private float valueToY(float value)
    {
        return content.bottom - (value - bottomValue) / (topValue - bottomValue) * content.height();
    }
}
