/*
 * Lets a page view component be told to cancel a running animation.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

public interface PageViewAnimatableComponent {
    void cancelAnimation();
}
