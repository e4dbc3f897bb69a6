/*
 * Holds the display data for one navigation drawer row (name, icon, selected icon, text colors,
 * identifier and checkable flag) and sets it through chainable with-methods that return the
 * subclass type T. Each name and icon setter clears its counterpart, so a direct value and a
 * resource id are never set together by these setters. setupDrawerItemView then applies that data
 * to any IDrawerItemView: the text, a two-state text color, and an icon that either combines the
 * normal and selected drawables or is hidden when no drawable resolves.
 */
package nl.belsavo.belstatus.android.ui.model.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.interfaces.Checkable;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItemView;
import nl.belsavo.belstatus.android.utility.ColorUtil;
import nl.belsavo.belstatus.android.utility.ViewUtil;

public abstract class BaseDrawerItem<T extends BaseDrawerItem> implements Checkable<T> {

    private int identifier;
    private String name;
    private int nameRes;
    private Drawable icon;
    private int iconRes;
    private Drawable selectedIcon;
    private int selectedIconRes;

    //a custom selected text color
    private int selectedTextColor;
    //a custom selected text color resource
    private int selectedTextColorRes;
    //custom text color
    private int textColor;
    //custom text color resource
    private int textColorRes;

    private boolean checkable = true;

    /**
     * A -1 resource id means unset, and setupDrawerItemView checks for it before falling back to
     * the direct value. The direct colors start at 0, and both color and id are passed to
     * ColorUtil.decideColor.
     */
    public BaseDrawerItem() {
        this.identifier = -1;
        this.nameRes = -1;
        this.iconRes = -1;
        this.selectedTextColor = 0;
        this.selectedTextColorRes = -1;
        this.textColor = 0;
        this.textColorRes = -1;
    }

    public int getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Drawable getSelectedIcon() {
        return selectedIcon;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getSelectedTextColorRes() {
        return selectedTextColorRes;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    /**
     * is this item checkable
     * @return true if this item is checkable
     */
    public boolean isCheckable() {
        return checkable;
    }

    public T withIdentifier(int identifier) {
        this.identifier = identifier;
        // This unchecked cast holds only when a subclass passes itself as T, as MessagesDrawerItem
        // extends BaseDrawerItem<MessagesDrawerItem> does; otherwise callers get a
        // ClassCastException when they use the result.
        return (T) this;
    }

    public T withName(String name) {
        this.name = name;
        // Setting a literal name resets nameRes so setupDrawerItemView uses this string; the int
        // overload does the reverse. The icon and selected-icon pairs follow the same rule.
        this.nameRes = -1;
        return (T) this;
    }

    public T withName(int nameRes) {
        this.nameRes = nameRes;
        this.name = null;
        return (T) this;
    }

    public T withIcon(Drawable icon) {
        this.icon = icon;
        this.iconRes = -1;
        return (T) this;
    }

    public T withIcon(int iconRes) {
        this.iconRes = iconRes;
        this.icon = null;
        return (T) this;
    }

    public T withTextColor(int textColor) {
        this.textColor = textColor;
        return (T) this;
    }

    public T withTextColorRes(int textColorRes) {
        this.textColorRes = textColorRes;
        return (T) this;
    }

    public T withSelectedIcon(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
        this.selectedIconRes = -1;
        return (T) this;
    }

    public T withSelectedIcon(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
        this.selectedIcon = null;
        return (T) this;
    }

    public T withSelectedColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return (T) this;
    }

    public T withSelectedColorRes(int selectedTextColorRes) {
        this.selectedTextColorRes = selectedTextColorRes;
        return (T) this;
    }

    public T withCheckable(boolean checkable) {
        this.checkable = checkable;
        return (T) this;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Binds the row onto a new or recycled view. Every visible property is set on each call, so
     * nothing left over from an earlier item stays on a reused view.
     */
    public void setupDrawerItemView(Context context, IDrawerItemView view) {
        ImageView iconView = view.getIcon();
        //set the text for the name

        if (getNameRes() != -1) {
            // A resource id other than -1 wins. Otherwise the plain name is shown, and it can be
            // null if neither withName overload was called.
            view.getName().setText(getNameRes());
        } else {
            view.getName().setText(getName());
        }

        //set the icon
        if (getIconRes() != -1) {
            iconView.setImageResource(getIconRes());
        } else {
            iconView.setImageDrawable(getIcon());
        }

        //get the correct color for the text
        int primary = ColorUtil.decideColor(context, getTextColor(), getTextColorRes(), R.attr.drawer_primary_text, R.color.text_color_third);
        int selected = ColorUtil.decideColor(context, getSelectedTextColor(), getSelectedTextColorRes(), R.attr.drawer_selected_text,   R.color.drawer_selected_text);

        //set the text color
        view.getName().setTextColor(ColorUtil.getTextColorStateList(primary, selected));

        //get the drawables for our icon
        Drawable icon = ViewUtil.decideIcon(context, this.getIcon(), this.getIconRes());
        // decideIcon resolves either the drawable or the resource id. These results, not the
        // earlier setImage calls, decide the final image and visibility.
        Drawable selectedIcon = ViewUtil.decideIcon(context, this.getSelectedIcon(), this.getSelectedIconRes());

        //set the icon or hide the icon container
        if (icon != null) {
            //use a state list when a selected icon is available
            if (selectedIcon != null) {
                iconView.setImageDrawable(ViewUtil.getIconStateList(icon, selectedIcon));
            } else {
                iconView.setImageDrawable(icon);
            }
            iconView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without an icon does not keep the icon's space.
            iconView.setVisibility(View.GONE);
        }
    }
}
