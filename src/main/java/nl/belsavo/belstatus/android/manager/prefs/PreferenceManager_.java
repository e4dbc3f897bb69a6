/*
 * Gives typed read and write access to the settings declared in PreferenceManager, all kept in one
 * SharedPreferences store. Each reader method returns a field object that binds a key to its
 * default. edit() returns an editor whose methods bind the same keys for writing, and each write
 * returns the editor so several writes can be chained. Both classes share the context passed to
 * the constructor. They use it to turn resource-based keys into key strings on every call, so a
 * reader and an editor only agree on a key when they use the same resource id or literal.
 */
package nl.belsavo.belstatus.android.manager.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

public final class PreferenceManager_ extends SharedPreferencesHelper {
    /**
     * Kept so that resource-based keys can be resolved when a field is requested. The constructor
     * dereferences the context first, so a null context fails before this is assigned.
     */
    private Context context_;

    public PreferenceManager_(Context context) {
        // Mode 0 is private. If the context is a BelsavoContextWrapper, this name does not end in
        // "custom.app.config", so the call returns BaseApplication.securePreferences instead.
        super(context.getSharedPreferences("PreferenceManager", 0));
        context_ = context;
    }

    public PreferenceManagerEditor_ edit() {
        // The editor gets the same store and context, so its keys resolve exactly as the reader's
        // do.
        return new PreferenceManagerEditor_(getSharedPreferences(), context_);
    }

    public BooleanPrefField isFirstStartUp() {
        // Defaults to true until something stores false under this key.
        return booleanField("isFirstStartUp", true);
    }

    public IntPrefField versionCode() {
        // No default was declared, so an unset version code reads as 0.
        return intField("versionCode", 0);
    }

    public BooleanPrefField loginAuto() {
        // The key is looked up from resources on each call rather than cached.
        return booleanField(context_.getString(R.string.preferences_login_auto), false);
    }

    public BooleanPrefField showWelcomeMessage() {
        return booleanField(context_.getString(R.string.preferences_show_welcome_message), true);
    }

    public StringPrefField username() {
        return stringField(context_.getString(R.string.preferences_login_username), "");
    }

    public StringPrefField password() {
        return stringField(context_.getString(R.string.preferences_login_password), "");
    }

    public StringPrefField pincode() {
        // No default was declared, so an unset pincode reads as an empty string.
        return stringField("pincode", "");
    }

    public IntPrefField failedPincodeAttempts() {
        // Starts at 0 when no failed attempt has been stored.
        return intField("failedPincodeAttempts", 0);
    }

    public StringSetPrefField onboardingPages() {
        // A new empty set is built on every call, so no default instance is shared between reads.
        return stringSetField("onboardingPages", new HashSet<String>(0));
    }

    public BooleanPrefField isPersonalMessagesDecisionMade() {
        return booleanField("isPersonalMessagesDecisionMade", false);
    }

    public StringPrefField authToken() {
        // An empty string stands for no stored token.
        return stringField("authToken", "");
    }

    public LongPrefField lastInboxTimestamp() {
        // Reads as 0 when no inbox timestamp has been stored.
        return longField("lastInboxTimestamp", 0);
    }

    /**
     * Editor over the same store. The self-type parameter lets each field's setter return this
     * editor, so that calls can be chained.
     */
    public static final class PreferenceManagerEditor_ extends EditorHelper<PreferenceManagerEditor_> {
        private Context context_;

        /**
         * Package-private, so code outside this package gets an editor only through edit().
         */
        PreferenceManagerEditor_(SharedPreferences sharedPreferences, Context context) {
            super(sharedPreferences);
            context_ = context;
        }

        public BooleanPrefEditorField<PreferenceManagerEditor_> isFirstStartUp() {
            // Editor fields carry no defaults because they only write values.
            return booleanField("isFirstStartUp");
        }

        public IntPrefEditorField<PreferenceManagerEditor_> versionCode() {
            return intField("versionCode");
        }

        public BooleanPrefEditorField<PreferenceManagerEditor_> loginAuto() {
            return booleanField(context_.getString(R.string.preferences_login_auto));
        }

        public BooleanPrefEditorField<PreferenceManagerEditor_> showWelcomeMessage() {
            return booleanField(context_.getString(R.string.preferences_show_welcome_message));
        }

        public StringPrefEditorField<PreferenceManagerEditor_> username() {
            return stringField(context_.getString(R.string.preferences_login_username));
        }

        public StringPrefEditorField<PreferenceManagerEditor_> password() {
            return stringField(context_.getString(R.string.preferences_login_password));
        }

        public StringPrefEditorField<PreferenceManagerEditor_> pincode() {
            // This literal must match the reader's key for the pincode, or writes and reads will
            // use different entries.
            return stringField("pincode");
        }

        public IntPrefEditorField<PreferenceManagerEditor_> failedPincodeAttempts() {
            return intField("failedPincodeAttempts");
        }

        public StringSetPrefEditorField<PreferenceManagerEditor_> onboardingPages() {
            // Uses the same key as the reader's onboardingPages field.
            return stringSetField("onboardingPages");
        }

        public BooleanPrefEditorField<PreferenceManagerEditor_> isPersonalMessagesDecisionMade() {
            return booleanField("isPersonalMessagesDecisionMade");
        }

        public StringPrefEditorField<PreferenceManagerEditor_> authToken() {
            return stringField("authToken");
        }

        public LongPrefEditorField<PreferenceManagerEditor_> lastInboxTimestamp() {
            return longField("lastInboxTimestamp");
        }
    }
}
