package nl.belsavo.belstatus.android.ui.adapter.messages.helper;

import nl.belsavo.belstatus.database.model.messages.Message;

/**
 * Callbacks from an inbox row to the adapter that holds it: opening a message and removing the
 * row at a position.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when the row of the message is tapped. Implementations open the message detail.
     */
    void openDetailItem(Message message);

    /**
     * Called when the row at the given adapter position is deleted.
     */
    void removeItem(int position);

}
