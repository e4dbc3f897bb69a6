/*
 * Ties one Realm instance to the fragment's lifecycle: it is opened in onCreate and closed in
 * onDestroy, and the fragment listens for its changes only between onStart and onStop. Subclasses
 * supply the empty view and can override onChange, which by default ignores changes.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import io.realm.Realm;
import io.realm.RealmChangeListener;

public abstract class BaseRealmFragment extends Fragment implements RealmChangeListener<Realm> {

    // ------------------------------------------------------------------------------------------
    //  Properties
    // ------------------------------------------------------------------------------------------

    protected Realm realm;


    // ------------------------------------------------------------------------------------------
    //  Delegation methods
    // ------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assertMainThread();
        // Subclasses can use realm in their own onCreate once this super call returns, and must
        // not use it after onDestroy closes it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the removal in onStop, so onChange runs only while the fragment is started.
        realm.addChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        realm.removeChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onChange(Realm element) {
    }

    public abstract View getEmptyView();

    /**
     * Shows the empty view while the screen has no items, and hides it once there are some.
     */
    public void checkAdapterIsEmpty(int count) {
        // For example, a count of 3 sets the view to GONE, so it takes no layout space, while a
        // count of 0 shows it.
        getEmptyView().setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    public static void assertMainThread() {
    }

    public static void assertBackgroundThread() {
    }

}
