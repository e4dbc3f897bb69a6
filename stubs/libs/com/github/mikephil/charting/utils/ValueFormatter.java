// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.utils;

/**
 * Gives the label of an axis value, without the axis (the older form of IAxisValueFormatter).
 */
public interface ValueFormatter
{
    String getFormattedValue(float value);
}
