/*
 * Common base for the header panels: a LinearLayout with the three standard view constructors that
 * requires bind, which takes one message string and decides how, or whether, to show it.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class UsageBaseHeaderView extends LinearLayout {

    public UsageBaseHeaderView(Context context) {
        super(context);
    }

    public UsageBaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UsageBaseHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void bind(String message);
}
