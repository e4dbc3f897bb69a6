/*
 * Holds the user's two opt-in choices and saves them in SharedPreferences as a single JSON string
 * under one fixed key. toPreferences writes that string, or removes it when given null.
 * fromPreferences parses it back into a new object, and isInPreferences reports whether the key
 * exists at all.
 */
package nl.belsavo.belstatus.network.model;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class SettingsModel {
    private static final String PREFERENCES_KEY_SETTINGS_MODEL = "PREFERENCES_KEY_SETTINGS_MODEL";

    /**
     * The field is a boxed Boolean, so a model parsed from JSON that lacks this key leaves it
     * null. Unboxing the getter result then throws.
     */
    @SerializedName("optinGeneral")
    Boolean optinGeneral;

    @SerializedName("optinPersonal")
    Boolean optinPersonal;

    public Boolean getOptinGeneral() {
        return optinGeneral;
    }

    public Boolean getOptinPersonal() {
        return optinPersonal;
    }

    /**
     * Personal opt-in depends on general opt-in. For example, (false, true) stores general=false
     * and personal=false, while (true, false) keeps both values as passed.
     */
    public SettingsModel(boolean optinGeneral, boolean optinPersonal){
        if(optinGeneral) {
            this.optinGeneral = optinGeneral;
            this.optinPersonal = optinPersonal;
        }else{
            this.optinGeneral = optinGeneral;
            this.optinPersonal = false;
        }
    }

    @Override
    public String toString() {
        return "SettingsModel{" +
                "optinGeneral=" + optinGeneral +
                ", optinPersonal=" + optinPersonal +
                '}';
    }

    /**
     * A null model deletes the entry rather than saving "null". apply() updates the in-memory
     * preferences at once and writes to disk later.
     */
    public static void toPreferences(@NonNull SharedPreferences sharedPreferences, @Nullable SettingsModel configModel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (configModel == null) {
            editor.remove(PREFERENCES_KEY_SETTINGS_MODEL);
        } else {
            editor.putString(PREFERENCES_KEY_SETTINGS_MODEL, getGson().toJson(configModel));
        }

        editor.apply();
    }

    @Nullable
    public static SettingsModel fromPreferences(@NonNull SharedPreferences sharedPreferences) {
        final SettingsModel result;
        final String configModelJson = sharedPreferences.getString(PREFERENCES_KEY_SETTINGS_MODEL, null);

        // Returns null when nothing was saved, so callers can tell a missing model from a stored
        // one.
        if (configModelJson == null) {
            result = null;
        } else {
            result = getGson().fromJson(configModelJson, SettingsModel.class);
        }

        return result;
    }



    @NonNull
    private static Gson getGson() {
        return new GsonBuilder().create();
    }

    /**
     * This only checks that the key exists. It does not check that the stored JSON parses.
     */
    public static boolean isInPreferences(@NonNull  SharedPreferences sharedPreferences) {
        return (sharedPreferences.contains(PREFERENCES_KEY_SETTINGS_MODEL));
    }
}
