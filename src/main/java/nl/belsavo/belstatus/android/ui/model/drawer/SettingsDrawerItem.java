package nl.belsavo.belstatus.android.ui.model.drawer;

/**
 * DrawerItem item which holds the data for a drawerItem which opens the settings
 */
public class SettingsDrawerItem extends PrimaryDrawerItem {
}
