/*
 * Implements IDrawerItemView as a LinearLayout row whose icon and name views are found by id after
 * inflation and handed to the code that fills the row.
 */
package nl.belsavo.belstatus.android.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItemView;

/**
 * Drawer row with an icon and a name, inflated from drawer_primary_item
 */
public class PrimaryDrawerItemView extends LinearLayout implements IDrawerItemView {

    private ImageView icon;
    private TextView name;

    public PrimaryDrawerItemView(Context context) {
        super(context);
    }

    public PrimaryDrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups wait until inflation has finished, because the children don't exist before
        // then, so both getters return null until that point. The casts throw if the layout puts
        // other view types under these ids.
        icon = (ImageView) findViewById(R.id.drawer_item_icon);
        name = (TextView) findViewById(R.id.drawer_item_name);
    }

    @Override
    public ImageView getIcon() {
        return icon;
    }

    @Override
    public TextView getName() {
        return name;
    }
}
