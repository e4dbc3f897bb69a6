/*
 * Routes background changes through the support library's ViewCompat, so the viewlets never need a
 * version check of their own.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View calls that differ between Android versions, in one place for the viewlets
 */
public class ViewletCompat
{
    /**
     * Sets the background drawable (null clears it) on every Android version
     */
    public static void setBackgroundDrawable(View view, Drawable drawable)
    {
        ViewCompat.setBackground(view, drawable);
    }
}
