/*
 * Runs the main screen: a navigation drawer whose entries come from the first stored User's
 * features and the Inbox unread count, and a content area whose fragment, or launched activity,
 * depends on the chosen entry. onCreate opens Realm and restores the selected list position, and
 * init then wires the list, builds the menu, derives the screen identifier and shows it. While
 * resumed, Realm changes rebuild the header and menu. A click stores the new identifier, and the
 * swap happens in onDrawerClosed. List positions count the header at 0, so adapter index equals
 * list position minus one.
 */
package nl.belsavo.belstatus.android.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;

import java.util.HashMap;

import nl.selvador.android.libraries.utils.AndroidUtil;
import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.job.messages.DownloadMessagesJob;
import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseDrawerActivity;
import nl.belsavo.belstatus.android.ui.activity.bundles.ExtraBundleActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.SettingsActivity_;
import nl.belsavo.belstatus.android.ui.adapter.drawer.DrawerAdapter;
import nl.belsavo.belstatus.android.ui.fragment.AboutAppFragment_;
import nl.belsavo.belstatus.android.ui.fragment.CombinedBenefitFragment_;
import nl.belsavo.belstatus.android.ui.fragment.EmptyFragment_;
import nl.belsavo.belstatus.android.ui.fragment.InvoicesFragment_;
import nl.belsavo.belstatus.android.ui.fragment.MessagesFragment_;
import nl.belsavo.belstatus.android.ui.fragment.subscription.SubscriptionFragment_;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.fragment.usage.UsageFragment_;
import nl.belsavo.belstatus.android.ui.model.drawer.DividerItem;
import nl.belsavo.belstatus.android.ui.model.drawer.MessagesDrawerItem;
import nl.belsavo.belstatus.android.ui.model.drawer.PrimaryDrawerItem;
import nl.belsavo.belstatus.android.ui.model.drawer.SettingsDrawerItem;
import nl.belsavo.belstatus.android.ui.model.interfaces.Checkable;
import nl.belsavo.belstatus.android.ui.model.interfaces.DataScreen;
import nl.belsavo.belstatus.android.ui.model.interfaces.IDrawerItem;
import nl.belsavo.belstatus.android.ui.view.home.DrawerMenuHeader;
import nl.belsavo.belstatus.android.ui.view.home.DrawerMenuHeader_;
import nl.belsavo.belstatus.android.utility.ViewUtil;
import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_home)
public class HomeActivity
extends BaseDrawerActivity
implements AdapterView.OnItemClickListener,
           DataScreen,
           RealmChangeListener<Realm>,
           DrawerLayout.DrawerListener {

    /**
     * Bundle key holding currentSelectedItem across recreation; written in onSaveInstanceState,
     * read in onCreate and onRestoreInstanceState.
     */
    private static final String KEY_SELECTED_ITEM   = "key_selected_item";
    /**
     * Tag given to the content fragment in replaceFragment so isDataScreen and refresh can look it
     * up again.
     */
    private static final String TAG_FRAGMENT_CONTENT = "tag_fragment_content";

    @ViewById(R.id.drawer_list)
    ListView drawerList;

    @ViewById (R.id.drawer_menu)
    View drawerMenu;

    @Bean
    DrawerAdapter adapter;

    /**
     * ListView position, header included, so adapter index is this value minus one.
     */
    private int currentSelectedItem = 1; // 1 = Dashboard (start up fragment)
    private DrawerMenuHeader header;
    /**
     * Set by onItemClick and cleared by onDrawerClosed, so the fragment swap runs only once the
     * drawer has finished closing.
     */
    private boolean replaceContent;
    /**
     * R.id of the drawer entry whose screen replaceFragment opens; onBackPressed also reads it to
     * decide between leaving and returning to the usage screen.
     */
    private int identifier;
    /**
     * Opened in onCreate and closed in onDestroy; init, updateMenu and the change listener all
     * query this instance.
     */
    protected Realm realm;
    private User currentUser;
    private Inbox inbox;

    @AfterViews
    public void init() {
        // Add the headerView to the list
        header = DrawerMenuHeader_.build(this);
        // The header is not selectable (last argument false) and occupies list position 0, which
        // is why every position-to-index conversion subtracts one.
        drawerList.addHeaderView(header, null, false);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(this);

        if (AndroidUtil.isLollipopOrHigher()) {
            // From Lollipop on, the drawer is padded by the status bar height so its content
            // starts below the status bar.
            drawerMenu.setPadding(0, ViewUtil.getStatusBarHeight(this), 0, 0);
        }

        // May be null or later become invalid; updateUser then shows empty text and updateMenu
        // sends the user to the splash screen.
        currentUser = realm.where(User.class).findFirst();

        setupDrawer();
        // Registers for drawer events so onDrawerClosed can run the deferred fragment swap.
        drawerLayout.setDrawerListener(this);

        updateUser();
        updateMenu();

        // Default to the dashboard unless another menu item was selected
        identifier = R.id.home_item;

        // Example: a restored position of 3 gives adapter index 2, and that item's identifier is
        // shown; positions 0 and 1 keep home_item.
        if (currentSelectedItem > 1) {
            // Adapter position is the list position minus the header
            // Replace a new fragment for the found identifier
            int adapterPosition = currentSelectedItem - 1;
            IDrawerItem item = null;

            // The restored position may exceed the rebuilt menu, for instance when the user's
            // features changed, so out-of-range positions fall back to home_item.
            if (adapterPosition >= 0 && adapterPosition < adapter.getCount()) {
                item = adapter.getItem(adapterPosition);
            }

            if (item != null) {
                identifier = item.getIdentifier();
            }
        }

        replaceFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

        if (savedInstanceState != null) {
            // Defaults to 0, the header position, when the key is absent.
            currentSelectedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM, 0);
        }
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is active only between onResume and onPause, so changes made while paused
        // are not reflected until updateMenu runs again.
        realm.addChangeListener(this);
        // Reapplies the checked row, which may have been lost while the activity was in the
        // background.
        selectItem(currentSelectedItem);

        // Starts the message download service on every resume; its results reach this screen
        // through the Realm change listener.
        startService(DownloadMessagesJob.newInstance(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        realm.removeChangeListener(this);
    }


    @Override
    public HashMap<String, Object> getContextData() { return null;   }

    /**
     * Realm can notify off the UI thread, and both update methods touch views, so the call is
     * posted to the UI thread.
     */
    @UiThread
    @Override
    public void onChange(Realm element) {
        updateUser();
        updateMenu();
    }


    // ------------------------------- Update user information and drawer menu -----------------------------------------

    private void updateUser() {
        // Empty strings clear the header when there is no valid user, rather than leaving stale
        // text.
        String username = "";
        String mobileNr = "";

        // isValid is false once the Realm object has been deleted, as after a logout.
        if (currentUser != null && currentUser.isValid()) {
            username = currentUser.getUserFullName();
            mobileNr = currentUser.getUserNumber();
        }

        header.getUsernameTxt().setText(username);
        header.getMobileNrTxt().setText(mobileNr);
    }


    private void updateMenu() {
        // Re-read on each rebuild so the messages entry shows the current unread count.
        this.inbox = realm.where(Inbox.class).findFirst();

        // The menu is rebuilt from scratch each time; the usage entry is always the first adapter
        // item.
        adapter.clear();
        adapter.add(new PrimaryDrawerItem()
                .withName(R.string.drawer_menu_usage)
                .withIcon(R.drawable.menu_icon_verbruik)
                .withIdentifier(R.id.home_item));

        if (currentUser != null && currentUser.isValid()) {
            // Toggle items based on user features
            RealmList<RealmString> features = currentUser.getFeatures();

            if (features != null) {
                // Optional entries are added in the order invoices, subscription, combined
                // benefit, abroad. Example: a user with only POSTPAID gets usage, then
                // subscription, then the fixed tail.
                boolean hasCombivoordeel = User.hasFeature(currentUser, UserFeature.VAMO);
                boolean hasPostPaid = User.hasFeature(currentUser, UserFeature.POSTPAID);

                boolean canOrderExtras = User.hasFeature(currentUser, UserFeature.ORDER_EXTRAS);

                boolean isAllowedToViewInvoices = User.hasFeature(currentUser, UserFeature.INVOICES);

                if (isAllowedToViewInvoices) {
                    adapter.add(new PrimaryDrawerItem()
                            .withName(R.string.drawer_menu_invoices)
                            .withIcon(R.drawable.menu_icon_facturen)
                            .withIdentifier(R.id.invoices_item));
                }

                if (hasPostPaid) {
                    adapter.add(new PrimaryDrawerItem()
                            .withName(R.string.drawer_menu_subscription)
                            .withIcon(R.drawable.menu_icon_abonnement)
                            .withIdentifier(R.id.subscription_item));
                }

                if (hasCombivoordeel) {
                    adapter.add(new PrimaryDrawerItem()
                            .withName(R.string.drawer_menu_combi_sale)
                            .withIcon(R.drawable.menu_icon_combivoordeel)
                            .withIdentifier(R.id.combivoordeel_item));
                }

                // Abroad needs both ORDER_EXTRAS and POSTPAID; ORDER_EXTRAS alone adds nothing.
                if (canOrderExtras && hasPostPaid) {
                    adapter.add(new SettingsDrawerItem()
                            .withName(R.string.drawer_menu_abroad)
                            .withIcon(R.drawable.menu_icon_buitenland)
                            .withIdentifier(R.id.abroad_item)
                            .withCheckable(false));
                }
            }
        } else {
            // redirect to splash if we do not have a valid user.
            Exception e = new IllegalArgumentException("currentuser null");
            // The exception is created only to log a stack trace; nothing throws it.
            Log.e("Belsavo", "Login issue, redirecting to splash screen: " + Log.getStackTraceString(e));

            // Clearing the task means back from the splash screen cannot return here; menu
            // building below still continues.
            Intent intent = SplashActivity_
                    .intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .get();
            startActivity(intent);
        }

        // These are default available for all features.
        adapter.add(new DividerItem(),
                    new MessagesDrawerItem()
                            .withName(R.string.drawer_menu_messages)
                            .withIcon(R.drawable.menu_icon_berichten)
                            .withIdentifier(R.id.messages_item)
                            .withCount(inbox != null ? inbox.getUnreadCount() : 0),
                    new SettingsDrawerItem()
                            .withName(R.string.drawer_menu_settings)
                            .withIcon(R.drawable.menu_icon_instellingen)
                            .withIdentifier(R.id.setting_item)
                            .withCheckable(false)
                            .withSelectedColorRes(R.color.text_color_third),
                    new PrimaryDrawerItem()
                            .withName(R.string.drawer_menu_about)
                            .withIcon(R.drawable.menu_icon_overdeapp)
                            .withIdentifier(R.id.about_item));


        // Re-checks the saved list position after the rebuild; if optional entries appeared or
        // vanished, the same position may now point at a different entry.
        selectItem(currentSelectedItem);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts list position to adapter index because of the header; clicks on the header give
        // -1 and are ignored.
        int adapterPosition = position - 1;
        IDrawerItem item = null;

        if (adapterPosition >= 0 && adapterPosition < adapter.getCount()) {
            item = adapter.getItem(adapterPosition);
        }

        // Clicking the already-selected row only toggles the drawer. Non-checkable entries, such
        // as settings and abroad, still set the identifier but leave the check on the current
        // screen.
        if (currentSelectedItem != position && item != null) {
            if (item instanceof Checkable && ((Checkable) item).isCheckable()) {
                selectItem(position);
            }

            identifier = item.getIdentifier();
            // The actual swap is deferred to onDrawerClosed, which the toggle below leads to when
            // the drawer is open.
            replaceContent = true;
        }

        toggle();
    }


    /**
     * Takes a list position with the header included, not an adapter index.
     */
    public void selectItem(int position) {
        drawerList.setSelection(position);
        drawerList.setItemChecked(position, true);
        currentSelectedItem = position;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentSelectedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED_ITEM, currentSelectedItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isDataScreen() {
        // instanceof is false for null, so a missing fragment counts as not a data screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_CONTENT);
        return fragment != null && fragment instanceof DataScreen;

    }

    @Override
    public void refresh() {
        // Forwards refresh only to a content fragment that implements DataScreen; otherwise
        // nothing happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_CONTENT);

        if (fragment != null && fragment instanceof DataScreen) {
            ((DataScreen) fragment).refresh();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, leaves the activity from the usage or settings
        // identifier, and otherwise returns to the usage screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerMenu)) {
            toggle();
        } else if (identifier == R.id.home_item || identifier == R.id.setting_item) {
            super.onBackPressed();
        } else {
            // Selects list position 1, the dashboard, sets its identifier, then the fragment is
            // replaced at once without touching the drawer.
            selectItem(1);
            identifier = R.id.home_item;
            replaceFragment();
        }
    }


    @Override public void onDrawerSlide(View drawerView, float slideOffset) {}
    @Override public void onDrawerOpened(View drawerView) {}

    @Override public void onDrawerClosed(View drawerView) {
        // The flag is cleared before replacing, so later drawer closes without a click do not swap
        // again.
        if (replaceContent) {
            replaceContent = false;
            replaceFragment();
        }
    }

    /**
     * Maps identifier to a content fragment. For abroad and settings it starts another activity
     * instead, leaving newFragment null. Unknown identifiers get an empty fragment.
     */
    public void replaceFragment(){
        Fragment newFragment = null;
        switch (identifier) {
            case R.id.home_item:
                newFragment = UsageFragment_.builder().build();
                break;
            case R.id.messages_item:
                newFragment = MessagesFragment_.builder().build();
                break;
            case R.id.invoices_item:
                newFragment = InvoicesFragment_.builder().build();
                break;
            case R.id.subscription_item:
                newFragment = SubscriptionFragment_.builder().build();
                break;
            case R.id.combivoordeel_item:
                newFragment = CombinedBenefitFragment_.builder().build();
                break;
            case R.id.abroad_item:
                ExtraBundleActivity_
                        .intent(this)
                        .extraBundleType(ExtraBundlesScreenType.RoamingEurope)
                        .start();
                break;
            case R.id.about_item:
                newFragment = AboutAppFragment_.builder().build();
                break;
            case R.id.setting_item:
                SettingsActivity_
                        .intent(this)
                        .start();
                break;
            default: // Replace with basic empty screen
                newFragment = EmptyFragment_.builder().build();
                break;
        }

        // Replacing with the tag lets isDataScreen and refresh find the new fragment; commit is
        // asynchronous, so the lookup may still see the old one immediately afterwards.
        if (newFragment != null) {
            // replace content fragment here.
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(R.id.container, newFragment, TAG_FRAGMENT_CONTENT)
                    .commit();
        }
        else {
            // select the currentSelectedItem (item is not changed)
            selectItem(currentSelectedItem);
        }
    }


    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Opens the first adapter entry whose type equals the given string; entries with a null type
     * are skipped, and if nothing matches, nothing changes.
     */
    public void openByType(String type) {
        int count = adapter.getCount();
        for (int i = 0 ; i < count ; i++) {
            IDrawerItem item = adapter.getItem(i);
            String itemType = item.getType();

            if (itemType != null && itemType.equals(type)) {
                // Item list position = adapter index + header
                if (item instanceof Checkable && ((Checkable) item).isCheckable()) {
                    // Adapter index i is list position i + 1 because of the header.
                    selectItem(i + 1);
                }
                identifier = item.getIdentifier();
                replaceFragment();

                break;
            }
        }
    }

    @Override
    public void refreshToolbar(android.support.v7.widget.Toolbar toolbar) {
        super.refreshToolbar(toolbar);
        // Re-registers this activity as drawer listener after the base call, so onDrawerClosed
        // keeps driving deferred swaps.
        drawerLayout.setDrawerListener(this);
    }

    /** Ignores exceptions thrown while closing the panel. */
    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        try {
            super.onPanelClosed(featureId, menu);
        } catch (Exception e) { }
    }
}
