// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of a bar chart, the width of a bar as part of its slot and, in the older form,
 * the labels of the slots.
 */
public class BarData
{
    private final List<IBarDataSet> dataSets;
    private final List<String> xValues;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets)
    {
        this.dataSets = dataSets;
        this.xValues = null;
    }

    public BarData(List<String> xValues, List<? extends IBarDataSet> dataSets)
    {
        this.dataSets = new ArrayList<IBarDataSet>(dataSets);
        this.xValues = xValues;
    }

    public int getDataSetCount()
    {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index)
    {
        return dataSets.get(index);
    }

    /**
     * The slot labels, or null when the X axis formatter gives them.
     */
    public List<String> getXValues()
    {
        return xValues;
    }

    public void setBarWidth(float barWidth)
    {
        this.barWidth = barWidth;
    }

    public float getBarWidth()
    {
        return barWidth;
    }
}
