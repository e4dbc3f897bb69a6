/*
 * Base class for screens with a drawer. A subclass calls setupDrawer once its views are bound;
 * that finds the toolbar in the layout and links it to drawerLayout. toggle opens or closes the
 * start-side drawer from code.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Activity with a drawer menu at the start side, opened by the toolbar's menu button or by a swipe
 */
@EActivity
public abstract class BaseDrawerActivity extends BaseActivity {

    /**
     * Bound from the layout; the layout must contain drawer_layout, because refreshToolbar and
     * toggle use this field without a null check.
     */
    @ViewById(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;

    /**
     * Connects the drawer to the toolbar of the layout, when it has one; a fragment hands in its
     * own toolbar later through refreshToolbar.
     */
    protected void setupDrawer() {
        View toolbar = findViewById(R.id.app_toolbar);
        // instanceof also rejects null, so a layout without app_toolbar leaves the action bar
        // unchanged.
        if (toolbar instanceof Toolbar) {
            refreshToolbar((Toolbar) toolbar);
        }
    }

    /**
     * Makes the toolbar the action bar, with a menu button that opens and closes the drawer. The
     * button's toggle becomes the drawer listener.
     */
    public void refreshToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Every call creates a new toggle that replaces the previous listener, so only the newest
        // toolbar stays connected. syncState draws the button to match the drawer's current state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Closes the drawer when it is open, and opens it otherwise
     */
    public void toggle() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
