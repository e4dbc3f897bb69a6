package nl.belsavo.belstatus.android.ui.model.interfaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IDrawerItem {

    /**
     * Our layout resource
     *
     * @return the layout resource for this item
     */
    int getLayoutRes();

    /**
     * Binds the data of this item onto a (possibly recycled) view
     *
     * @param inflater    the inflater used when no view can be reused
     * @param convertView the view to reuse, or null
     * @param parent      the parent of the view
     * @return the bound view
     */
    View convertView(LayoutInflater inflater, View convertView, ViewGroup parent);

    /**
     * Represents the identifier of a DrawerItem
     *
     * @return the identifier of this DrawerItem
     */
    int getIdentifier();

    /**
     * returns true if the drawerItem is enabled, false otherwise
     *
     * @return true if the drawerItem is enabled, false otherwise
     */
    boolean isEnabled();

    /**
     * Type label of the item, such as "PRIMARY" or "MESSAGES".
     */
    String getType();
}
