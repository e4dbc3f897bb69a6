// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * A switch for the uni containers
 */
public class UniSwitchView extends Switch
{
    public UniSwitchView(Context context)
    {
        this(context, null);
    }

    public UniSwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
