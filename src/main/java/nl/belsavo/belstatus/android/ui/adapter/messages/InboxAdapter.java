package nl.belsavo.belstatus.android.ui.adapter.messages;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fortysevendeg.swipelistview.SwipeListView;

import io.realm.Realm;
import io.realm.RealmResults;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.adapter.messages.helper.ItemTouchHelperAdapter;
import nl.belsavo.belstatus.android.ui.view.messages.InboxMessageView;
import nl.belsavo.belstatus.android.ui.view.messages.InboxMessageView_;
import nl.belsavo.belstatus.database.model.messages.Message;

/**
 * List adapter for inbox messages in a swipe list; bin and undo buttons carry their row position
 * as a tag so one click handler serves all rows.
 */
public class InboxAdapter extends BaseAdapter implements View.OnClickListener, ItemTouchHelperAdapter {
    /**
     * Swipe state keyed by row position, so it does not follow a message when rows shift.
     */
    final SparseBooleanArray swipedStatus = new SparseBooleanArray();
    final SwipeListView listView;
    final Context context;
    final Realm realm;
    private OnDeleteListener listener;
    private RealmResults<Message> results;

    public InboxAdapter(Context context, Realm realm, SwipeListView container) {
        this.context = context;
        this.realm = realm;
        this.listView = container;
    }

    public void openDetailItem(Message msg) {
        if (msg != null)
            MessageDetailActivity_.intent(context).idMessage(msg.getId()).start();
    }

    public void setSwipedStatus(int position, boolean set) {
        Log.w("BLAAT", "set " + position + " = " + set);
        swipedStatus.put(position, set);
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Uses the message id as row id, which lets the list track rows across data changes.
        return results.get(position).getId();
    }

    /**
     * Get a View that displays the data at the specified position in the data set. An existing
     * message view is reused when possible, otherwise a new one is built.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param contentView The old view to reuse, if possible. If it is not a message view, a new one
     *                    is created.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        // Views not built as message views cannot be reused and are replaced.
        if (contentView == null || !(contentView instanceof InboxMessageView)) {
            contentView = InboxMessageView_.build(context);
        }
        // Resets the recycled view's swipe state for its new position before rebinding.
        listView.recycle(contentView, position);
        InboxMessageView view = (InboxMessageView) contentView;

        view.bind(results.get(position));
        // Tags store the position read back in onClick, so they must be set on every bind.
        view.bin.setTag(position);
        view.undo.setTag(position);
        view.setTag(position);
        view.initMessageView(this);
        view.setOnClickListener(this);

        return view;
    }

    public void updateRealmResults(RealmResults<Message> messages) {

        this.results = messages;
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // The tag holds the row position at the last bind; if results change before the click, it
        // can point at a different message.
        final int position = (int) v.getTag();
        if (v.getId() == R.id.message_inbox_bin) {
            if (listener != null) {
                // The delete callback runs before the row is dismissed, with the message still
                // read from current results.
                listener.onDelete(position, results.get(position), this);
            }
            listView.dismiss(position);
        } else if (v.getId() == R.id.message_inbox_undo) {
            listView.closeAnimate(position);

        } else {
            openDetailItem(results.get(position));
        }
    }

    /**
     * Deletes the row at the position as its bin button does: the delete listener is told first,
     * then the row is dismissed.
     */
    @Override
    public void removeItem(int position) {
        if (listener != null) {
            listener.onDelete(position, results.get(position), this);
        }
        listView.dismiss(position);
    }

    public OnDeleteListener getOnDeleteListener() {
        return listener;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, Message message, InboxAdapter adapter);
    }
}
