// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.data;

/**
 * One bar: its x position (the index of its slot) and its value y.
 */
public class BarEntry
{
    private final float x;
    private float y;

    public BarEntry(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * The older form: the value first, then the slot index.
     */
    public BarEntry(float value, int xIndex)
    {
        this.x = xIndex;
        this.y = value;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public void setVal(float value)
    {
        y = value;
    }
}
