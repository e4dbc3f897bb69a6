// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view for the uni containers
 */
public class UniView extends View
{
    public UniView(Context context)
    {
        this(context, null);
    }

    public UniView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
