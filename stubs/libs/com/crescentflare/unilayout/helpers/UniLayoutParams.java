// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Layout parameters of the uni containers: margins, gravity as a fraction (0 start, 0.5 center,
 * 1 end), a weight within linear containers and a minimum height. They extend the frame layout's
 * parameters, so that platform frames (like the scroll container) accept them too
 */
public class UniLayoutParams extends FrameLayout.LayoutParams
{
    public float horizontalGravity;
    public float verticalGravity;
    public float weight;
    public int minHeight;

    public UniLayoutParams(int width, int height)
    {
        super(width, height);
    }

    public UniLayoutParams(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public UniLayoutParams(ViewGroup.LayoutParams source)
    {
        super(source.width, source.height);
        if (source instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams marginSource = (ViewGroup.MarginLayoutParams)source;
            setMargins(marginSource.leftMargin, marginSource.topMargin, marginSource.rightMargin, marginSource.bottomMargin);
        }
        if (source instanceof UniLayoutParams)
        {
            UniLayoutParams uniSource = (UniLayoutParams)source;
            horizontalGravity = uniSource.horizontalGravity;
            verticalGravity = uniSource.verticalGravity;
            weight = uniSource.weight;
            minHeight = uniSource.minHeight;
        }
    }
}
