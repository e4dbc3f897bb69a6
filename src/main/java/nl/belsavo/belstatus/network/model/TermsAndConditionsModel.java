/*
 * Round-trips the terms model through shared preferences. toPreferences writes it as JSON, or
 * removes the key when the model is null, and fromPreferences reads the same key back. Both use
 * the same key and the same plain Gson, so the stored JSON parses back into the model.
 */
package nl.belsavo.belstatus.network.model;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

/**
 * The terms and conditions as HTML. The screen that shows them keeps the last one in the
 * preferences, stored as one JSON string like SettingsModel.
 */
public class TermsAndConditionsModel {
    private static final String PREFERENCES_KEY_TERMS_AND_CONDITIONS_MODEL = "PREFERENCES_KEY_TERMS_AND_CONDITIONS_MODEL";

    @SerializedName("termsAndConditionsHtml")
    private String termsAndConditionsHtml;

    public String getTermsAndConditionsHtml() {
        return termsAndConditionsHtml;
    }

    public static void toPreferences(@NonNull SharedPreferences sharedPreferences, @Nullable TermsAndConditionsModel model) {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (model == null) {
            editor.remove(PREFERENCES_KEY_TERMS_AND_CONDITIONS_MODEL);
        } else {
            editor.putString(PREFERENCES_KEY_TERMS_AND_CONDITIONS_MODEL, getGson().toJson(model));
        }

        editor.apply();
    }

    /**
     * Returns null when nothing is stored.
     */
    @Nullable
    public static TermsAndConditionsModel fromPreferences(@NonNull SharedPreferences sharedPreferences) {
        final String json = sharedPreferences.getString(PREFERENCES_KEY_TERMS_AND_CONDITIONS_MODEL, null);
        // A stored JSON null also gives null, while malformed JSON makes Gson throw instead of
        // returning null.
        return json == null ? null : getGson().fromJson(json, TermsAndConditionsModel.class);
    }

    @NonNull
    private static Gson getGson() {
        // A new Gson on each call, without ApiHelper's date settings, which the single String
        // field does not need.
        return new GsonBuilder().create();
    }
}
