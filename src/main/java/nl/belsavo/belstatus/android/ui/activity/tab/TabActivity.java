/*
 * Hosts the main tabs and swaps one content fragment into the container for each tab index: 0
 * mobile summary, 1 residential summary, 2 combined benefit, 3 settings, and anything else an
 * empty fragment. The starting tab comes from saved state if present, otherwise from the
 * keySelectedTab extra, otherwise from whether the stored Realm user is logged in as residential.
 * A Realm instance is opened in onCreate and closed in onDestroy, and this activity listens for
 * its changes only between onResume and onPause. Tab bar selection drives replaceFragment,
 * changeTab lets callers pick a tab by TabType, and activity results are forwarded to every
 * attached fragment.
 */
package nl.belsavo.belstatus.android.ui.activity.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.HashMap;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.fragment.CombinedBenefitFragment_;
import nl.belsavo.belstatus.android.ui.fragment.EmptyFragment_;
import nl.belsavo.belstatus.android.ui.fragment.MobileSummaryFragment_;
import nl.belsavo.belstatus.android.ui.fragment.ResidentialSummaryFragment_;
import nl.belsavo.belstatus.android.ui.fragment.SettingsFragment_;
import nl.belsavo.belstatus.android.ui.widget.CustomTabBar;
import nl.belsavo.belstatus.android.utility.PageStorage;
import nl.belsavo.belstatus.database.model.user.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_tab)
public class TabActivity extends BaseActivity implements RealmChangeListener<Realm>
{
    @ViewById(R.id.activity_tab_container) FrameLayout container;
    @ViewById(R.id.activity_tab_bar) CustomTabBar tabBar;

    /**
     * Optional intent extra that overrides the residential-based default tab; saved instance state
     * still takes precedence over it.
     */
    @Extra Integer keySelectedTab;

    protected Realm realm;

    private static final String KEY_SELECTED_ITEM = "key_selected_item";
    private static final String TAG_FRAGMENT_CONTENT = "tag_fragment_content";
    private int currentSelectedItem = 0;

    /**
     * Supplies the stored username used by isLoggedAsResidentialUser.
     */
    private BelsavoPreferences pref = new BelsavoPreferences(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        // Residential users start on tab 1 and everyone else on tab 0.
        int defaultSelectedItem = isLoggedAsResidentialUser() ? 1 : 0;

        if (keySelectedTab != null) {
            defaultSelectedItem = keySelectedTab;
        }

        if (savedInstanceState != null) {
            // For example, if the activity is recreated while tab 3 is showing, the saved 3 is
            // used even if the extra says 2.
            currentSelectedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM, defaultSelectedItem);
        } else {
            currentSelectedItem = defaultSelectedItem;
        }
    }

    @AfterViews
    public void init(){
        tabBar.setSelectionChangedListener(new CustomTabBar.SelectionChangedListener()
        {
            @Override
            public void onTabSelected(int index)
            {
                // Stored before replacing, so onSaveInstanceState and onResume use the tab the
                // user picked.
                currentSelectedItem = index;
                replaceFragment(currentSelectedItem);
            }
        });
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        realm.removeChangeListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        realm.addChangeListener(this);

        // Re-syncs the tab bar with currentSelectedItem, which may have been restored from saved
        // state.
        tabBar.selectTab(currentSelectedItem);

        // When a page update is pending, the current fragment is rebuilt so that replaceFragment
        // applies the update.
        if (pageUpdateManager.isReadyToUpdate()) {
            replaceFragment(currentSelectedItem);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the Realm instance opened in onCreate; it must not be used after this.
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to tab 0 here, unlike onCreate, which uses the residential-based default;
        // this only matters if the key is missing.
        currentSelectedItem = savedInstanceState.getInt(KEY_SELECTED_ITEM, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        outState.putInt(KEY_SELECTED_ITEM, currentSelectedItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * Forward activity results to all attached fragments.
     * @param requestCode of the result.
     * @param resultCode of the result.
     * @param data of the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            // Copied to an array, so the loop runs over a snapshot even if a fragment changes the
            // list while handling the result.
            Object[] fragmentObjects = getSupportFragmentManager().getFragments().toArray();
            for (Object fragmentObject : fragmentObjects) {
                if (fragmentObject instanceof Fragment) {
                    Fragment fragment = (Fragment) fragmentObject;
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public HashMap<String, Object> getContextData()
    {
        return null;
    }

    @Override
    public void onChange(Realm element)
    {
    }

    public void replaceFragment(int index)
    {
        Fragment fragmentToAdd = null;

        // Any pending page update is applied and the page cache is cleared before the fragment is
        // built, so the new fragment starts from fresh pages.
        pageUpdateManager.checkUpdateIfNeeded();
        if (pageUpdateManager.isReadyToUpdate()) {
            pageUpdateManager.doUpdate();
            PageStorage.instance.clearCache();
        }

        switch (index) {
            case 0:
                fragmentToAdd = MobileSummaryFragment_.builder().build();
                break;
            case 1:
                fragmentToAdd = ResidentialSummaryFragment_.builder().build();
                break;
            case 2:
                fragmentToAdd = CombinedBenefitFragment_.builder().build();
                break;
            case 3:
                fragmentToAdd = SettingsFragment_.builder().build();
                break;
            default:
                fragmentToAdd = EmptyFragment_.builder().build();
                break;

        }

        if (fragmentToAdd != null) {
            // commitAllowingStateLoss lets the swap go through even after state has been saved;
            // the selected index is saved separately, so the tab can be rebuilt from it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_NONE)
                    .replace(R.id.activity_tab_container, fragmentToAdd, TAG_FRAGMENT_CONTENT)
                    .commitAllowingStateLoss();
        }
    }

    private boolean isLoggedAsResidentialUser()
    {
        // Only the first stored User is checked, against the username kept in preferences.
        User currentUser = realm.where(User.class).findFirst();

        return currentUser != null && currentUser.checkIfLoggedInAsResidential(pref.username.get());
    }

    public void enableTabs(boolean enabled){
        tabBar.setEnabled(enabled);
    }

    public void changeTab(TabType tab){
        // Does nothing when tabBar is not yet bound or tab is null.
        if (tabBar != null && tab != null){
            switch (tab){
                // These indices must match the cases in replaceFragment, or a tab would show the
                // wrong fragment.
                case Mobile:
                    tabBar.selectTab(0);
                    break;
                case Residential:
                    tabBar.selectTab(1);
                    break;
                case CombinedBenefit:
                    tabBar.selectTab(2);
                    break;
                case Settings:
                    tabBar.selectTab(3);
                    break;
            }
        }
    }

    public enum TabType{
        Mobile, Residential, CombinedBenefit, Settings
    }
}
