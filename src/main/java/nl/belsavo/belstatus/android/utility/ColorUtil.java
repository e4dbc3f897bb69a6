/*
 * Static color helpers: one builds a text color list for the activated and default states, the
 * others resolve a color through a chain of fallbacks. The chain is an explicit color, then a
 * color resource, then a theme attribute, then a default resource. A value of 0
 * (Color.TRANSPARENT) counts as "not set" at every step, so transparent can never be chosen
 * explicitly.
 */
package nl.belsavo.belstatus.android.utility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class ColorUtil {

    private ColorUtil() {
    }

    public static ColorStateList getTextColorStateList(int textColor, int selectedTextColor) {
        // ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so the activated entry must come first.
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{}
        }, new int[]{
                selectedTextColor,
                textColor
        });
    }

    public static int decideColor(Context context, int color, int colorResID, int themeColorAttr, int defaultColorResID) {
        // colorResID -1 means "no resource"; a non-zero color is returned unchanged whatever the
        // other arguments are.
        if (color == 0 && colorResID != -1) {
            color = ContextCompat.getColor(context, colorResID);
        } else if (color == 0) {
            color = getThemeColorFromAttrOrRes(context, themeColorAttr, defaultColorResID);
        }
        return color;
    }

    public static int getThemeColorFromAttrOrRes(Context context, int attr, int res) {
        // A theme color that resolves to 0 is treated like an unresolved attribute and falls back
        // to the resource.
        int color = getThemeColor(context, attr);
        if (color == 0) {
            color = ContextCompat.getColor(context, res);
        }
        return color;
    }

    public static int getThemeColor(Context context, int attr) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, tv, true)) {
            return tv.data;
        }
        return Color.TRANSPARENT;
    }
}
