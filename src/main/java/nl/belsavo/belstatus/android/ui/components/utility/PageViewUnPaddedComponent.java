/*
 * Empty marker interface; implementing types are recognized by type alone.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

public interface PageViewUnPaddedComponent {
}
