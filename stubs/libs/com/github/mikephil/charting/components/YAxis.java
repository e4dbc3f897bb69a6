// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.components;

/**
 * A value axis, on the left or right of the chart.
 */
public class YAxis extends AxisBase
{
}
