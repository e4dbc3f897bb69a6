/*
 * Lays out the drawer header as a vertical LinearLayout on the primary color and exposes its two
 * text views, so the caller can fill in the user's details.
 */
package nl.belsavo.belstatus.android.ui.view.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Header above the drawer menu with the name and number of the logged in user
 */
@EViewGroup(R.layout.drawer_menu_header)
public class DrawerMenuHeader extends LinearLayout {

    /**
     * AndroidAnnotations binds these fields only after drawer_menu_header is inflated, so they are
     * still null while the constructor runs.
     */
    @ViewById(R.id.drawer_header_username)
    TextView usernameTxt;

    @ViewById(R.id.drawer_header_mobile_nr)
    TextView mobileNrTxt;

    public DrawerMenuHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
        // A single dimension resource pads all four sides equally.
        int padding = getResources().getDimensionPixelSize(R.dimen.pageHorizontalMargin);
        setPadding(padding, padding, padding, padding);
    }

    public TextView getUsernameTxt() {
        return usernameTxt;
    }

    public TextView getMobileNrTxt() {
        return mobileNrTxt;
    }
}
