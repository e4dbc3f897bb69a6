/*
 * Callback reporting whether an item became selected or deselected.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

public interface ViewSelectionListener {

    void onSelectedItem(boolean selected);
}
