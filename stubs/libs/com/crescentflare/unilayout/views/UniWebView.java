// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.crescentflare.unilayout.helpers.UniScrollListener;

/**
 * A web view that tells a listener about scrolling
 */
public class UniWebView extends WebView
{
    // --
    // Members
    // --

    private UniScrollListener scrollListener;


    // --
    // Initialization
    // --

    public UniWebView(Context context)
    {
        this(context, null);
    }

    public UniWebView(Context context, AttributeSet attrs)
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
