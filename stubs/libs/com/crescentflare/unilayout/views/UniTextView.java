// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for the uni containers
 */
public class UniTextView extends TextView
{
    public UniTextView(Context context)
    {
        this(context, null);
    }

    public UniTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
