/*
 * Callback pair announcing when a reveal starts and when it ends.
 */
package nl.belsavo.belstatus.android.ui.view;

public interface OnRevealListener
{

    void onRevealStart();

    void onRevealEnd();

}
