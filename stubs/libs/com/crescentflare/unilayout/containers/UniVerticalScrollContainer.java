// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.crescentflare.unilayout.helpers.UniScrollListener;

/**
 * A vertical scroll view that tells a listener about scrolling
 */
public class UniVerticalScrollContainer extends ScrollView
{
    // --
    // Members
    // --

    private UniScrollListener scrollListener;


    // --
    // Initialization
    // --

    public UniVerticalScrollContainer(Context context)
    {
        this(context, null);
    }

    public UniVerticalScrollContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    // --
    // Scrolling
    // --

    public void setScrollListener(UniScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null)
        {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
