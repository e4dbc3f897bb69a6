/*
 * Drawer row that adds a message count to the shared name, icon and color binding. It inflates
 * drawer_messages_item, or reuses the given view, before binding.
 */
package nl.belsavo.belstatus.android.ui.model.drawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItem;
import nl.belsavo.belstatus.android.ui.view.home.MessagesDrawerItemView;

/**
 * DrawerItem which holds the data for a drawer list item showing a message count
 */
public class MessagesDrawerItem extends BaseDrawerItem<MessagesDrawerItem> implements IDrawerItem {

    public static final String TYPE = "MESSAGES";

    private int count;

    public MessagesDrawerItem withCount(int count) {
        this.count = count;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View convertView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        MessagesDrawerItemView view;

        if (convertView == null) {
            // The cast requires the layout root and any recycled convertView to be a
            // MessagesDrawerItemView; a view of another row type would throw ClassCastException.
            view = (MessagesDrawerItemView) inflater.inflate(getLayoutRes(), parent, false);
        } else {
            view = (MessagesDrawerItemView) convertView;
        }

        //call the method that sets the dedicated values for this kind of drawerItem
        setupDrawerItemView(parent.getContext(), view);

        // The count is hidden for zero or negative values but its text is still written. For
        // example, 3 shows "3", while 0 sets "0" on a hidden view.
        view.getCount().setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.getCount().setText(Integer.toString(count));

        return view;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.drawer_messages_item;
    }
}
