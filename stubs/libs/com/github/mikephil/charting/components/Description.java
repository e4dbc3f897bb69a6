// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// written from how this app calls it.
package com.github.mikephil.charting.components;

/**
 * The text the chart draws in its lower right corner; empty draws nothing.
 */
public class Description
{
    /**
     * The library's default text is "Description Label".
     */
    private String text = "";

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}
