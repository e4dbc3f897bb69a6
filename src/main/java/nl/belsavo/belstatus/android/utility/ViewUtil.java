/*
 * Groups static helpers for drawer icons and views. They choose between a given drawable and a
 * resource id, build an icon list keyed on the activated state, read the status bar height and set
 * a background on both old and new API levels.
 */
package nl.belsavo.belstatus.android.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class ViewUtil {

    private ViewUtil() {
    }

    /**
     * An explicit drawable wins over the resource; a resource id of -1 means "not set", like the
     * colors in ColorUtil, and so does 0, which a drawer item keeps for a selected icon it was never
     * given. Returns null when neither is given.
     */
    public static Drawable decideIcon(Context context, Drawable icon, int iconResID) {
        // For example, a null icon with a valid drawable id loads that drawable, while a non-null
        // icon is returned unchanged whatever the id is.
        if (icon == null && iconResID != -1 && iconResID != 0) {
            icon = ContextCompat.getDrawable(context, iconResID);
        }
        return icon;
    }

    /**
     * The activated state comes first, as in ColorUtil.getTextColorStateList, so the selected icon
     * shows for an activated item and the normal icon otherwise.
     */
    public static StateListDrawable getIconStateList(Drawable icon, Drawable selectedIcon) {
        StateListDrawable stateList = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the activated entry has to come
        // before the catch-all one.
        stateList.addState(new int[]{android.R.attr.state_activated}, selectedIcon);
        // An empty state set matches every state, which makes this the default icon.
        stateList.addState(new int[]{}, icon);
        return stateList;
    }

    /**
     * Height of the status bar from the system dimension, or 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        // The name is looked up in the android package at run time, and getIdentifier returns 0
        // when it isn't defined there.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The annotations silence lint about the newer call and the deprecation warning about the
     * older one; the version check below guards both.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static void setBackground(View view, Drawable background) {
        // setBackground exists from API 16 on; older versions only have setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(background);
        } else {
            view.setBackground(background);
        }
    }
}
