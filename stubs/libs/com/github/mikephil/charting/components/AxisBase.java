// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * The settings of one chart axis: its labels, lines and range. Text sizes are in dp.
 */
public class AxisBase
{
    // --
    // Members
    // --

    private IAxisValueFormatter axisValueFormatter;
    private ValueFormatter valueFormatter;
    private Typeface typeface;
    private float textSize = 10;
    private int textColor = Color.BLACK;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private float axisMinimum = 0;
    private float axisMaximum = 0;
    private boolean customAxisMinimum = false;
    private boolean customAxisMaximum = false;
    private int labelCount = 6;


    // --
    // Labels
    // --

    public void setValueFormatter(IAxisValueFormatter formatter)
    {
        axisValueFormatter = formatter;
        valueFormatter = null;
    }

    public void setValueFormatter(ValueFormatter formatter)
    {
        valueFormatter = formatter;
        axisValueFormatter = null;
    }

    public String getFormattedLabel(float value)
    {
        if (axisValueFormatter != null)
        {
            return axisValueFormatter.getFormattedValue(value, this);
        }
        // Without a formatter this gives String.valueOf, so 5 shows as "5.0"; the library falls
        // back to a default formatter with a fitted number of decimals.
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }

    public void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
    }

    public Typeface getTypeface()
    {
        return typeface;
    }

    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    public float getTextSize()
    {
        return textSize;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public void setLabelCount(int labelCount)
    {
        // No clamp here; the library keeps the label count between 2 and 25.
        this.labelCount = labelCount;
    }

    public int getLabelCount()
    {
        return labelCount;
    }


    // --
    // Lines
    // --

    public void setDrawGridLines(boolean drawGridLines)
    {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled()
    {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine)
    {
        this.drawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled()
    {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels)
    {
        this.drawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled()
    {
        return drawLabels;
    }


    // --
    // Range: without a set minimum or maximum the chart takes it from its data
    // --

    public void setAxisMinimum(float axisMinimum)
    {
        this.axisMinimum = axisMinimum;
        customAxisMinimum = true;
    }

    public float getAxisMinimum()
    {
        return axisMinimum;
    }

    public void resetAxisMinimum()
    {
        customAxisMinimum = false;
    }

    public boolean isAxisMinimumCustom()
    {
        return customAxisMinimum;
    }

    public void setAxisMaximum(float axisMaximum)
    {
        this.axisMaximum = axisMaximum;
        customAxisMaximum = true;
    }

    public float getAxisMaximum()
    {
        return axisMaximum;
    }

    public void resetAxisMaximum()
    {
        customAxisMaximum = false;
    }

    public boolean isAxisMaximumCustom()
    {
        return customAxisMaximum;
    }
}
