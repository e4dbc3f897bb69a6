package nl.belsavo.belstatus.android.ui.view.messages.helper;

/**
 * Callback for row views that react to a swipe gesture.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the item is swiped.
     * Implementations should update the item view to show its swiped state.
     */
    void onItemSwiped();

}
