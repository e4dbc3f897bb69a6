/*
 * Plain drawer row that binds only the name, icon and colors handled by BaseDrawerItem onto a
 * PrimaryDrawerItemView. It inflates drawer_primary_item when no recycled view is passed.
 */
package nl.belsavo.belstatus.android.ui.model.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItem;
import nl.belsavo.belstatus.android.ui.view.home.PrimaryDrawerItemView;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> implements IDrawerItem {

    private static final String TYPE = "PRIMARY";

    public PrimaryDrawerItem() {
        super();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View convertView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        PrimaryDrawerItemView view;

        if (convertView == null) {
            // The recycled convertView must be a PrimaryDrawerItemView; a view from another row
            // layout would fail this cast.
            view = (PrimaryDrawerItemView) inflater.inflate(getLayoutRes(), parent, false);
        } else {
            view = (PrimaryDrawerItemView) convertView;
        }

        //call the method that sets the dedicated values for this kind of drawerItem
        setupDrawerItemView(context, view);

        return view;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_primary_item;
    }
}
