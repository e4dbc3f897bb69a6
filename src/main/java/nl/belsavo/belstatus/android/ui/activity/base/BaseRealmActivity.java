/*
 * Holds one Realm instance per activity, and makes the activity that Realm's change listener only
 * between onResume and onPause.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.os.Bundle;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import org.androidannotations.annotations.EActivity;

/**
 * Activity with the default Realm open from onCreate to onDestroy. While it is resumed, onChange
 * is called after each commit, so a screen can show the stored data again
 */
@EActivity
public abstract class BaseRealmActivity extends BaseActivity implements RealmChangeListener<Realm> {

    protected Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm is opened after super.onCreate, so a subclass can use realm in its own
        // onCreate once it has called super.
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        realm.addChangeListener(this);
    }

    @Override
    protected void onPause() {
        // The listener is removed before super.onPause, so no change arrives once the screen is
        // paused.
        realm.removeChangeListener(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The Realm is closed before super.onDestroy, so realm must not be used from this point
        // on.
        realm.close();
        super.onDestroy();
    }

    /**
     * Called on each change of the stored data while resumed; subclasses override it to show the
     * new data
     */
    @Override
    public void onChange(Realm element) {
    }
}
