package nl.belsavo.belstatus.android.ui.model.interfaces;

/**
 * defines an interface for an checkable drawerItem
 */
public interface Checkable<T> {

    /**
     * Fluent form of setCheckable that returns the item for chaining.
     */
    T withCheckable(boolean checkable);

    void setCheckable(boolean checkable);

    /**
     * is this item checkable
     * @return true if this item is checkable
     */
    boolean isCheckable();
}
