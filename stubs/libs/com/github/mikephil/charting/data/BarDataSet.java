// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars with a label; bar i takes colour i of the list, which repeats when it is shorter.
 */
public class BarDataSet implements IBarDataSet
{
    private final List<BarEntry> entries;
    private final String label;
    /**
     * Starts empty, so bars come out gray; the library's data set starts with one default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> entries, String label)
    {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors)
    {
        this.colors = colors;
    }

    public void setDrawValues(boolean drawValues)
    {
        this.drawValues = drawValues;
    }

    @Override
    public int getEntryCount()
    {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index)
    {
        return entries.get(index);
    }

    @Override
    public int getColor(int index)
    {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    @Override
    public boolean isDrawValuesEnabled()
    {
        return drawValues;
    }

    @Override
    public String getLabel()
    {
        return label;
    }
}
