// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button for the uni containers
 */
public class UniButtonView extends Button
{
    public UniButtonView(Context context)
    {
        this(context, null);
    }

    public UniButtonView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
