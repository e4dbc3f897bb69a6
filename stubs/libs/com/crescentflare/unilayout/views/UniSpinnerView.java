// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning (indeterminate) progress indicator for the uni containers
 */
public class UniSpinnerView extends ProgressBar
{
    public UniSpinnerView(Context context)
    {
        this(context, null);
    }

    public UniSpinnerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
