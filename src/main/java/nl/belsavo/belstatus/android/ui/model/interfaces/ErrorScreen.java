/*
 * Contract for a screen that exposes a single executeStartup action.
 */
package nl.belsavo.belstatus.android.ui.model.interfaces;

public interface ErrorScreen {
    public void executeStartup();
}
