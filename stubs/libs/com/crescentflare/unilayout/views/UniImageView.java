// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for the uni containers
 */
public class UniImageView extends ImageView
{
    public UniImageView(Context context)
    {
        this(context, null);
    }

    public UniImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
