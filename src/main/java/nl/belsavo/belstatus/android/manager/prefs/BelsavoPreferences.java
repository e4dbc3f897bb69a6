/*
 * Wraps one SharedPreferences store, BaseApplication.securePreferences, in typed field objects so
 * each setting is read with its own default and written without handling editors by hand. Every
 * field object resolves its key through getKey and reads straight from the store, while each write
 * goes through a BelsavoPreferencesEditor. If the field belongs to a plain BelsavoPreferences, put
 * or remove opens a temporary editor and applies it at once. If it belongs to an editor, the
 * change is only queued until that editor's apply(). The editor subclasses BelsavoPreferences, so
 * it carries its own copy of every field bound to itself, which is what lets chained writes batch.
 */
package nl.belsavo.belstatus.android.manager.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.BaseApplication;

public class BelsavoPreferences {
    /**
     * Shared with every editor made from this object; the context argument plays no part in
     * choosing the store.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Used only by getKey to turn string resource ids into key names.
     */
    private Context context;

    /**
     * Literal keys like this one are used as-is, and get() on a key never written returns the
     * constructor default, so this flag reads true until false is stored.
     */
    public BooleanPrefField isFirstStartUp = new BooleanPrefField(this, "isFirstStartUp", true);
    public IntPrefField versionCode = new IntPrefField(this, "versionCode", 0);
    /**
     * This field and the next three take their keys from string resources, so the stored key name
     * is the resource text, looked up on every access.
     */
    public BooleanPrefField loginAuto = new BooleanPrefField(this, R.string.preferences_login_auto, false);
    public BooleanPrefField showWelcomeMessage = new BooleanPrefField(this, R.string.preferences_show_welcome_message, true);
    public StringPrefField username = new StringPrefField(this, R.string.preferences_login_username, "");
    public StringPrefField password = new StringPrefField(this, R.string.preferences_login_password, "");
    public StringPrefField pincode = new StringPrefField(this, "pincode", "");
    public IntPrefField failedPincodeAttempts = new IntPrefField(this, "failedPincodeAttempts", 0);
    /**
     * The default set is one shared instance that get() returns itself whenever the key is absent,
     * so a caller that mutates that result changes the default for later reads.
     */
    public StringSetPrefField onboardingPages = new StringSetPrefField(this, "onboardingPages", new HashSet<String>(0));
    public BooleanPrefField isPersonalMessagesDecisionMade = new BooleanPrefField(this, "isPersonalMessagesDecisionMade", false);
    public StringPrefField authToken = new StringPrefField(this, "authToken", "");
    public StringPrefField csrfToken = new StringPrefField(this, "csrfToken", "");
    public LongPrefField lastInboxTimestamp = new LongPrefField(this, "lastInboxTimestamp", 0);
    public IntPrefField onboardingVersion = new  IntPrefField(this, "onboardingVersion", 0);
    public LongPrefField lastRateSkippedTimestamp = new LongPrefField(this, "lastRateSkippedTimestamp", 0);
    public LongPrefField lastRatedTimestamp = new LongPrefField(this, "lastRatedTimestamp", 0);
    public BooleanPrefField isCombinedBenefitGiftAlreadyShown = new BooleanPrefField(this, "isCombinedBenefitGiftAlreadyShown", false);
    public LongPrefField abTestSeedId = new LongPrefField(this, "abTestSeedId", 0);
    public BooleanPrefField rememberLoginDone = new BooleanPrefField(this, "rememberLoginDone", false);
    public BooleanPrefField fiberUpgradeDismissed = new BooleanPrefField(this, "fiberUpgradeDismissed", false);

    /**
     * Every BelsavoPreferences, editors included, reads the same static store, so a value applied
     * through one instance is visible to reads through any other.
     */
    public BelsavoPreferences(Context context) {
        this.context = context;
        sharedPreferences = BaseApplication.securePreferences;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Calling edit() on an editor returns that same editor, so further changes join its pending
     * batch instead of opening a second one.
     */
    public BelsavoPreferencesEditor edit() {
        return this instanceof BelsavoPreferencesEditor
            ? (BelsavoPreferencesEditor)this
            : new BelsavoPreferencesEditor(this);
    }

    /**
     * A positive resourceKey wins and is resolved with Context.getString; otherwise the literal
     * key is used, which is null for fields built with the resource constructor, so those need a
     * positive id.
     */
    private String getKey(final String key, int resourceKey) {
        return resourceKey > 0 ? context.getString(resourceKey) : key;
    }


    /**
     * Collects writes in one SharedPreferences.Editor. Example: prefs.username.put("a") applies at
     * once through a temporary editor and returns it. Calling .password.put("b") on that returned
     * editor only queues, so a trailing .apply() is needed to store "b".
     */
    public static class BelsavoPreferencesEditor extends BelsavoPreferences {
        /**
         * The object this editor was made from; apply() hands it back so a chain can switch from
         * writing to reading.
         */
        private BelsavoPreferences readingPreferences;
        private SharedPreferences.Editor sharedPreferencesEditor;

        /**
         * Lint is silenced because the editor opened below is committed later, in apply(), not in
         * this constructor.
         */
        @SuppressLint("CommitPrefEdits")
        public BelsavoPreferencesEditor(BelsavoPreferences readingPreferences) {
            // Rebuilds all field objects with this editor as owner, so their put and remove calls
            // queue here, while their reads still see stored values, not pending edits.
            super(readingPreferences.context);

            this.readingPreferences = readingPreferences;
            this.sharedPreferencesEditor = readingPreferences.sharedPreferences.edit();
        }

        /**
         * Android's apply updates the in-memory store at once and writes to disk asynchronously
         * without reporting failure; queued changes are dropped if this is never called.
         */
        public BelsavoPreferences apply() {
            sharedPreferencesEditor.apply();
            return readingPreferences;
        }

        /**
         * Android runs a queued clear before any puts in the same batch, whatever order they were
         * made in, so clear().username.put(v).apply() keeps v.
         */
        public BelsavoPreferences.BelsavoPreferencesEditor clear() {
            sharedPreferencesEditor.clear();
            return this;
        }
    }

    /**
     * Typed handle on one string-set key; the other field classes below follow the same shape with
     * a different SharedPreferences getter and putter.
     */
    public static class StringSetPrefField {
        private String key = null;
        private BelsavoPreferences preferences;
        private Set<String> defaultValue;
        private int resourceKey = 0;

        public StringSetPrefField(BelsavoPreferences preferences, final String key, Set<String> defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Resource-keyed form: key stays null and getKey resolves the id on each access.
         */
        public StringSetPrefField(BelsavoPreferences preferences, int resourceKey, Set<String> defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        /**
         * True whenever any value is stored under the key, whatever its type.
         */
        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        public Set<String> get() {
            return getOr(defaultValue);
        }

        /**
         * Android asks callers not to modify the returned set, and a value of another type stored
         * under this key makes the read throw ClassCastException.
         */
        public Set<String> getOr(Set<String> defaultValue) {
            return preferences.sharedPreferences.getStringSet(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * From a plain owner the removal is committed immediately, and from an editor owner it
         * only queues; either way the editor is returned for chaining.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                ? (BelsavoPreferencesEditor)this.preferences
                : this.preferences.edit();
            // The key is resolved through the owner; an editor shares the owner's context, so it
            // yields the same name.
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            // Only a temporary editor made here is applied, and an owning editor's batch is left
            // for its own apply().
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        public BelsavoPreferencesEditor put(Set<String> value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                ? (BelsavoPreferencesEditor)this.preferences
                : this.preferences.edit();
            // Android treats a null set as removing the key.
            preferences.sharedPreferencesEditor.putStringSet(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }
    }

    /**
     * String variant, which the username and password fields above use with resource keys and an
     * empty-string default.
     */
    public static class StringPrefField {
        private String key = null;
        private BelsavoPreferences preferences;
        private String defaultValue;
        private int resourceKey = 0;

        public StringPrefField(BelsavoPreferences preferences, final String key, String defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public StringPrefField(BelsavoPreferences preferences, int resourceKey, String defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        /**
         * For the string fields declared above, get() returns "" both for a stored empty string
         * and for a key never written, so this is the only way to tell them apart.
         */
        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        public String get() {
            return getOr(defaultValue);
        }

        /**
         * Returns the given fallback instead of the field default when the key is absent.
         */
        public String getOr(String defaultValue) {
            return preferences.sharedPreferences.getString(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * Same commit rule as the string-set remove: immediate for a plain owner, queued for an
         * editor owner.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        /**
         * Example: prefs.pincode.put("x") opens an editor, queues the string, applies it and
         * returns that editor, whereas prefs.edit().pincode.put("x") only queues it. A null value
         * acts as remove.
         */
        public BelsavoPreferencesEditor put(String value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                ? (BelsavoPreferencesEditor)this.preferences
                : this.preferences.edit();
            preferences.sharedPreferencesEditor.putString(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

    }

    /**
     * Float variant, storing values as 32-bit floats.
     */
    public static class FloatPreferencesField {
        private String key = null;
        private BelsavoPreferences preferences;
        private float defaultValue;
        private int resourceKey = 0;

        public FloatPreferencesField(BelsavoPreferences preferences, final String key, float defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public FloatPreferencesField(BelsavoPreferences preferences, int resourceKey, float defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        public float get() {
            return getOr(defaultValue);
        }

        /**
         * A stored int or long under the same key is not converted; the read throws
         * ClassCastException.
         */
        public float getOr(float defaultValue) {
            return preferences.sharedPreferences.getFloat(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * Queued on an editor owner and applied at once otherwise.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        /**
         * Returns the editor used, already applied when the owner is a plain preferences object.
         */
        public BelsavoPreferencesEditor put(float value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                ? (BelsavoPreferencesEditor)this.preferences
                : this.preferences.edit();
            preferences.sharedPreferencesEditor.putFloat(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

    }

    /**
     * Long variant, used above for the timestamp fields and abTestSeedId, all with 0 as default.
     */
    public static class LongPrefField {
        private String key = null;
        private BelsavoPreferences preferences;
        private long defaultValue;
        private int resourceKey = 0;

        public LongPrefField(BelsavoPreferences preferences, final String key, long defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public LongPrefField(BelsavoPreferences preferences, int resourceKey, long defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        public long get() {
            return getOr(defaultValue);
        }

        /**
         * Android's getLong neither narrows nor converts, so an int stored under this key throws
         * ClassCastException.
         */
        public long getOr(long defaultValue) {
            return preferences.sharedPreferences.getLong(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * Queued on an editor owner and applied at once otherwise.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        /**
         * Writing 0 still creates the key, so exists() turns true even though get() reads the same
         * as before.
         */
        public BelsavoPreferencesEditor put(long value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.putLong(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

    }

    /**
     * Int variant, used above for versionCode, failedPincodeAttempts and onboardingVersion, each
     * with 0 as default.
     */
    public static class IntPrefField {
        private String key = null;
        private BelsavoPreferences preferences;
        private int defaultValue;
        private int resourceKey = 0;

        public IntPrefField(BelsavoPreferences preferences, final String key, int defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public IntPrefField(BelsavoPreferences preferences, int resourceKey, int defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        public int get() {
            return getOr(defaultValue);
        }

        public int getOr(int defaultValue) {
            // getInt does not widen or narrow, so a long stored under the same key throws
            // ClassCastException rather than being truncated.
            return preferences.sharedPreferences.getInt(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * Queued on an editor owner and applied at once otherwise.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        /**
         * Writing the default value still creates the key, so exists() turns true afterwards.
         */
        public BelsavoPreferencesEditor put(int value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.putInt(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

    }

    /**
     * Boolean variant; defaults differ by field.
     */
    public static class BooleanPrefField {
        private String key = null;
        private BelsavoPreferences preferences;
        private boolean defaultValue;
        private int resourceKey = 0;

        public BooleanPrefField(BelsavoPreferences preferences, final String key, boolean defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public BooleanPrefField(BelsavoPreferences preferences, int resourceKey, boolean defaultValue) {
            this(preferences, null, defaultValue);
            this.resourceKey = resourceKey;
        }

        public boolean exists() {
            return preferences.sharedPreferences.contains(preferences.getKey(key, resourceKey));
        }

        /**
         * Falls back to the constructor default: true for isFirstStartUp and showWelcomeMessage,
         * false for the other boolean fields declared above.
         */
        public boolean get() {
            return getOr(defaultValue);
        }

        public boolean getOr(boolean defaultValue) {
            return preferences.sharedPreferences.getBoolean(preferences.getKey(key, resourceKey), defaultValue);
        }

        /**
         * Afterwards exists() is false and get() returns the constructor default again, at once
         * for a plain owner and after apply() for an editor owner.
         */
        public BelsavoPreferencesEditor remove() {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.remove(this.preferences.getKey(key, resourceKey));
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }

        /**
         * Returns the editor for chaining; through a plain owner the value is applied before this
         * returns.
         */
        public BelsavoPreferencesEditor put(boolean value) {
            BelsavoPreferencesEditor preferences = this.preferences instanceof BelsavoPreferencesEditor
                    ? (BelsavoPreferencesEditor)this.preferences
                    : this.preferences.edit();
            preferences.sharedPreferencesEditor.putBoolean(this.preferences.getKey(key, resourceKey), value);
            if (preferences != this.preferences) {
                preferences.apply();
            }
            return preferences;
        }
    }
}
