/*
 * Contract for screens that report whether they show data and can refresh.
 */
package nl.belsavo.belstatus.android.ui.model.interfaces;

public interface DataScreen {
    public boolean isDataScreen();
    public void refresh();

}
