/*
 * Four display states; BundlesView shows loading or content by state.
 */
package nl.belsavo.belstatus.android.ui.view;

public enum ViewState {

    Idle,
    Empty,
    Loading,
    Error

}
