/*
 * Settings screen that links the change-password, logout and pincode-removal entries to their
 * click handlers and keeps two message opt-in checkboxes in sync with the server. On each start it
 * fetches the server settings and applies them to the checkboxes. Only after that fetch completes
 * does it register for preference changes, so values set from the server are not sent back. A
 * checkbox change then disables both boxes and sends both current values; on failure the changed
 * box is flipped back without triggering the listener again. The pincode-removal entry is added or
 * removed on each resume and after a removal, depending on whether a pincode is stored.
 */
package nl.belsavo.belstatus.android.ui.activity.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl_;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.network.model.SettingsModel;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, RemovePincodeOnPreferenceClickListener.RemovedPincodeListener {

    /**
     * Preference keys as plain strings, used with findPreference and compared against decrypted
     * keys in onSharedPreferenceChanged.
     */
    private static final String KEY_PREFERENCES_CHANGE_PASSWORD = "KEY_PREFERENCES_CHANGE_PASSWORD";
    private static final String KEY_PREFERENCES_LOGOUT = "KEY_PREFERENCES_LOGOUT";
    private static final String KEY_PREFERENCES_CATEGORY_MAIN = "KEY_PREFERENCES_CATEGORY_MAIN";
    private static final String KEY_PREFERENCES_COMMERCIAL_MESSAGES = "KEY_PREFERENCES_COMMERCIAL_MESSAGES";
    private static final String KEY_PREFERENCES_PERSONAL_MESSAGES = "KEY_PREFERENCES_PERSONAL_MESSAGES";
    private static final String KEY_PREFERENCES_PINCODE_REMOVE = "KEY_PREFERENCES_PINCODE_REMOVE";

    /**
     * These fields are assigned in onStart, so they are null until the fragment first starts.
     */
    private PreferenceCategory mainCategory;
    private PreferenceManager_ prefs;

    private CheckBoxPreference commercialMessagePreference;
    private CheckBoxPreference personalMessagePreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.main_settings);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in refreshSettings, so changes made while stopped are not
        // sent to the server.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Preference changePassword = findPreference(KEY_PREFERENCES_CHANGE_PASSWORD);
        // Click handlers are recreated on every start, with the current activity as their context.
        changePassword.setOnPreferenceClickListener(new ChangePasswordOnPreferenceClickListener(getActivity()));

        Preference logout = findPreference(KEY_PREFERENCES_LOGOUT);
        logout.setOnPreferenceClickListener(new LogoutOnPreferenceClickListener(getActivity()));

        mainCategory = (PreferenceCategory) findPreference(KEY_PREFERENCES_CATEGORY_MAIN);
        prefs = new PreferenceManager_(getActivity());

        // The casts assume main_settings declares these keys as CheckBoxPreference.
        commercialMessagePreference = (CheckBoxPreference) getPreferenceScreen().getPreferenceManager().findPreference(KEY_PREFERENCES_COMMERCIAL_MESSAGES);
        personalMessagePreference = (CheckBoxPreference) getPreferenceScreen().getPreferenceManager().findPreference(KEY_PREFERENCES_PERSONAL_MESSAGES);

        refreshSettings();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshPincodePreference();

        Tracker.track("trackstate://[[app]]/instellingen");
    }

    /**
     * The removal entry is built here when findPreference returns null, as it does after an
     * earlier removal from the category, and reused otherwise. A new click listener is attached
     * each time.
     */
    private void refreshPincodePreference() {
        boolean hasPincodeEnabled = !TextUtils.isEmpty(prefs.pincode().get());
        Preference pincodeRemovalPreference = findPreference(KEY_PREFERENCES_PINCODE_REMOVE);
        if (pincodeRemovalPreference == null) {
            pincodeRemovalPreference = new Preference(getActivity());
            pincodeRemovalPreference.setTitle(R.string.preferences_pincode_remove);
            pincodeRemovalPreference.setOrder(getResources().getInteger(R.integer.preference_order_pincode_remove));
            pincodeRemovalPreference.setLayoutResource(R.layout.view_preference_icon);
            pincodeRemovalPreference.setIcon(R.drawable.delete_pin_active);
            pincodeRemovalPreference.setKey(KEY_PREFERENCES_PINCODE_REMOVE);
        }
        pincodeRemovalPreference.setOnPreferenceClickListener(new RemovePincodeOnPreferenceClickListener(getActivity(), this));
        // Example: with an empty stored pincode the entry is removed from mainCategory; after a
        // pincode is set, the next resume adds it back at the position from
        // preference_order_pincode_remove.
        if (hasPincodeEnabled) {
            mainCategory.addPreference(pincodeRemovalPreference);
        } else {
            mainCategory.removePreference(pincodeRemovalPreference);
        }
    }

    @Override
    public void removedPincode() {
        // Called from the removal dialog after the pincode is deleted, so the entry disappears
        // without waiting for a resume.
        refreshPincodePreference();
    }

    private void refreshSettings() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so no request is made and the change listener stays
        // unregistered.
        if (activity != null) {
            final ApiExecutorImpl_ apiExecutorImpl = ApiExecutorImpl_.getInstance_(activity);
            final Observable<SettingsModel> observable = apiExecutorImpl.getSettings();
            apiExecutorImpl.fire(observable, new Subscriber<SettingsModel>() {
                @Override
                public void onCompleted() {
                    // Registration waits for completion so that the setChecked calls in onNext,
                    // which write shared preferences, do not trigger onSharedPreferenceChanged and
                    // send the server values back. If the fetch fails, onError does nothing, and
                    // the listener is not registered until the next start.
                    getPreferenceScreen().getSharedPreferences()
                            .registerOnSharedPreferenceChangeListener(SettingsFragment.this);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(SettingsModel settingsModel) {
                    if (settingsModel != null) {
                        // Both boxes are enabled on each non-null response; a null model leaves
                        // their current state unchanged.
                        setMessagesPreferencesEnabled(true);
                        setMessagesPreferencesChecked(settingsModel);
                    }
                }
            });
        }
    }

    private void setMessagesPreferencesChecked(SettingsModel settingsModel) {
        commercialMessagePreference.setChecked(settingsModel.getOptinGeneral());
        personalMessagePreference.setChecked(settingsModel.getOptinPersonal());
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences preferences, final String keyCryp) {
        // Keys arrive encrypted by SecurePreferences, so they are decrypted before being compared;
        // changes to any other key are ignored.
        String key = SecurePreferences.decrypt(keyCryp);
        if (KEY_PREFERENCES_COMMERCIAL_MESSAGES.equals(key) ||
                KEY_PREFERENCES_PERSONAL_MESSAGES.equals(key)) {
            // Both current values are sent together, even when only one box changed, and the boxes
            // stay disabled until the request finishes.
            SettingsModel settingsModel = convertToSettingsModel(commercialMessagePreference.isChecked(), personalMessagePreference.isChecked());
            setMessagesPreferencesEnabled(false);
            setMessagesPreferencesChecked(settingsModel);
            updateSettings(settingsModel, key);
        }
    }

    private void updateSettings(SettingsModel settingsModel, final String key) {
        Activity activity = getActivity();
        if (activity != null) {
            final ApiExecutorImpl_ apiExecutorImpl = ApiExecutorImpl_.getInstance_(activity);
            Observable<Response> voidObservable = apiExecutorImpl.setSettings(settingsModel);
            apiExecutorImpl.fire(voidObservable, new Subscriber<Response>() {
                @Override
                public void onCompleted() {
                    setMessagesPreferencesEnabled(true);
                }

                @Override
                public void onError(Throwable e) {
                    // Flipping the box back would itself fire onSharedPreferenceChanged and send
                    // another update, so the listener is removed for the revert and added again
                    // afterwards. Example: the user checks personal messages, the request fails,
                    // the box returns to unchecked, and no second request is made.
                    getPreferenceScreen().getSharedPreferences()
                            .unregisterOnSharedPreferenceChangeListener(SettingsFragment.this);
                    // key is the decrypted key captured in onSharedPreferenceChanged, so this
                    // finds the box the user changed.
                    CheckBoxPreference preference = (CheckBoxPreference) getPreferenceScreen().getPreferenceManager().findPreference(key);
                    preference.setChecked(!preference.isChecked());
                    getPreferenceScreen().getSharedPreferences()
                            .registerOnSharedPreferenceChangeListener(SettingsFragment.this);
                    setMessagesPreferencesEnabled(true);
                    Activity activity = getActivity();
                    // The toast is skipped if the fragment has lost its activity by the time the
                    // error arrives.
                    if (activity != null) {
                        Toast.makeText(activity, R.string.error_title_unexpected, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(Response response) {
                }
            });
        }

    }

    /**
     * Both boxes are disabled while a request runs, which prevents overlapping updates.
     */
    private void setMessagesPreferencesEnabled(boolean enabled) {
        commercialMessagePreference.setEnabled(enabled);
        personalMessagePreference.setEnabled(enabled);
    }


    @NonNull
    private SettingsModel convertToSettingsModel(boolean commercialMessages, boolean personalMessages) {
        SettingsModel settingsModel = new SettingsModel(commercialMessages, personalMessages);
        return settingsModel;
    }
}
