// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.helpers;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measuring shared by the uni containers
 */
public class UniLayout
{
    /**
     * Measures a view within the given space (margins already taken off) and the parent's measure
     * modes, following its layout parameters and its minimum height. A positive force size
     * measures that dimension exactly at that size instead
     */
    public static void measure(View view, int widthSize, int heightSize, int widthMode, int heightMode, int forceWidth, int forceHeight)
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int width = layoutParams != null ? layoutParams.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = layoutParams != null ? layoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        int widthSpec = forceWidth > 0 ? exactly(forceWidth) : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(Math.max(0, widthSize), widthMode), 0, width);
        int heightSpec = forceHeight > 0 ? exactly(forceHeight) : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(Math.max(0, heightSize), heightMode), 0, height);
        view.measure(widthSpec, heightSpec);
        int minHeight = layoutParams instanceof UniLayoutParams ? ((UniLayoutParams)layoutParams).minHeight : 0;
        if (forceHeight <= 0 && view.getMeasuredHeight() < minHeight)
        {
            view.measure(widthSpec, exactly(minHeight));
        }
    }

    private static int exactly(int size)
    {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
