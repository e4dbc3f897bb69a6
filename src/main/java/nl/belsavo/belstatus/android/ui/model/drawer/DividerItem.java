/*
 * Describes a drawer divider row: its layout, a view that is reused when one is given, the fixed
 * type DIVIDER, an identifier of -1 and a disabled state, so it can't be selected.
 */
package nl.belsavo.belstatus.android.ui.model.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItem;

/**
 * Drawer entry that only draws a line between two groups of items; it can't be clicked
 */
public class DividerItem implements IDrawerItem {

    private static final String TYPE = "DIVIDER";

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_divider_item;
    }

    @Override
    public View convertView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view is returned as it is, because the divider has nothing to bind; otherwise
        // the layout is inflated without being attached to the parent.
        return convertView != null ? convertView : inflater.inflate(getLayoutRes(), parent, false);
    }

    @Override
    public int getIdentifier() {
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
