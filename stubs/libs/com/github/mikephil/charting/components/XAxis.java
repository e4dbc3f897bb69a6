// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.components;

/**
 * The axis of the bars, with one label per bar.
 */
public class XAxis extends AxisBase
{
    /**
     * Only two positions; the library also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    public enum XAxisPosition
    {
        TOP,
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 0;

    public void setPosition(XAxisPosition position)
    {
        this.position = position;
    }

    public XAxisPosition getPosition()
    {
        return position;
    }

    /**
     * The number of labels left out after each drawn one.
     */
    public void setSpaceBetweenLabels(int spaceBetweenLabels)
    {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    public int getSpaceBetweenLabels()
    {
        return spaceBetweenLabels;
    }
}
