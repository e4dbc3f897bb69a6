/*
 * Extends the primary drawer row with a count text view, which is looked up once inflation has
 * finished.
 */
package nl.belsavo.belstatus.android.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

/**
 * Drawer row of the messages, with a badge for the number of unread messages, inflated from
 * drawer_messages_item
 */
public class MessagesDrawerItemView extends PrimaryDrawerItemView {

    private TextView count;

    public MessagesDrawerItemView(Context context) {
        super(context);
    }

    public MessagesDrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The count is looked up after the base class has found the icon and name; until inflation
        // finishes, getCount returns null.
        count = (TextView) findViewById(R.id.drawer_item_count);
    }

    public TextView getCount() {
        return count;
    }
}
