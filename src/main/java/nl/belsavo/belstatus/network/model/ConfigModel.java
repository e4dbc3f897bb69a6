/*
 * Saves a configuration model to shared preferences as JSON under one fixed key, or removes that
 * key when the model is null. The class has no reading counterpart.
 */
package nl.belsavo.belstatus.network.model;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;

/**
 * The configuration of the logged-in customer (ConfigService), stored after each login. No code
 * reads a value of it yet, so it has no fields of its own.
 */
public class ConfigModel {
    private static final String PREFERENCES_KEY_CONFIG_MODEL = "PREFERENCES_KEY_CONFIG_MODEL";

    /**
     * Stores the model as one JSON string, like SettingsModel; a null model removes the key.
     */
    public static void toPreferences(@NonNull SharedPreferences sharedPreferences, @Nullable ConfigModel configModel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (configModel == null) {
            editor.remove(PREFERENCES_KEY_CONFIG_MODEL);
        } else {
            // Uses a plain Gson without ApiHelper's date format. Gson writes the runtime class, so
            // with no fields the JSON is "{}", while a subclass instance also writes its own
            // fields.
            editor.putString(PREFERENCES_KEY_CONFIG_MODEL, new GsonBuilder().create().toJson(configModel));
        }

        // apply changes the in-memory preferences at once and writes to disk in the background,
        // reporting no failure.
        editor.apply();
    }
}
