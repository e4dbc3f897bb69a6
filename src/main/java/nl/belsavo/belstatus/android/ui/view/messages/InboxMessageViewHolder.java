/*
 * Holds one inbox row and turns its clicks and swipes into adapter calls. A swipe hides the swipe
 * layer, enables the delete layer and records the swiped flag for the row's position in the
 * InboxAdapter; bind receives that flag back so a recycled row shows the right layer. Bin removes
 * the item, undo clears the flag, and both restore the normal layers.
 */
package nl.belsavo.belstatus.android.ui.view.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import nl.belsavo.belstatus.android.ui.adapter.messages.InboxAdapter;
import nl.belsavo.belstatus.android.ui.adapter.messages.helper.ItemTouchHelperAdapter;
import nl.belsavo.belstatus.android.ui.view.messages.helper.ItemTouchHelperViewHolder;
import nl.belsavo.belstatus.database.model.messages.Message;

public class InboxMessageViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder, View.OnClickListener {

    private InboxMessageView msgView;

    private ItemTouchHelperAdapter mAdapter;
    private Message message;

    public InboxMessageViewHolder(View itemView, ItemTouchHelperAdapter adapter) {
        super(itemView);
        mAdapter = adapter;

        // Clicks are wired only when the row view is an InboxMessageView, and the swipe layer, bin
        // and undo all report to this holder's onClick.
        if (itemView instanceof InboxMessageView) {
            msgView = (InboxMessageView) itemView;
            msgView.initMessageView(this);
        }
    }

    public void bind(Message message, boolean swiped) {
        this.message = message;
        msgView.bind(message);
        enableLayers(!swiped);
    }

    public View getSwipeLayer() {
        return msgView.swipeLayer;
    }

    @Override
    public void onItemSwiped() {
        enableLayers(false);
        ((InboxAdapter) mAdapter).setSwipedStatus(getAdapterPosition(), true);
    }

    private void enableLayers(boolean enableSwipeLayer){
        msgView.swipeLayer.setEnabled(enableSwipeLayer);
        // INVISIBLE rather than GONE keeps the hidden layer's space, and the delete layer is
        // enabled exactly when the swipe layer is not.
        msgView.swipeLayer.setVisibility(enableSwipeLayer ? View.VISIBLE : View.INVISIBLE);
        msgView.deleteLayer.setEnabled(!enableSwipeLayer);
    }

    @Override
    public void onClick(View v) {
        if (v == msgView.swipeLayer) {
            openDetail();
        } else if (v == msgView.bin) {
            deleteItem();
        } else if (v == msgView.undo) {
            undoSwipe();
        }
    }

    private void openDetail() {
        if (mAdapter != null) {
            mAdapter.openDetailItem(this.message);
        }
    }

    private void deleteItem() {
        if (mAdapter != null) {
            mAdapter.removeItem(getAdapterPosition());
        }
        enableLayers(true);
    }

    private void undoSwipe() {
        enableLayers(true);
        ((InboxAdapter) mAdapter).setSwipedStatus(getAdapterPosition(), false);
    }

}
