// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Gives the label of an axis value.
 */
public interface IAxisValueFormatter
{
    String getFormattedValue(float value, AxisBase axis);
}
