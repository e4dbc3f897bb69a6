/*
 * Wraps one SharedPreferences file so that every key and value is stored as Base64 text of AES
 * output. The key and IV come from a single SHA-256 digest of a constant. That digest is computed
 * once and kept in static fields, so every instance and every run turns the same text into the
 * same stored text. A lookup encrypts the plain key and reads that entry. Numbers and booleans are
 * written in their string form and parsed back on read, so the file only ever holds strings and
 * string sets. All writes go through SecureEditor, which encrypts and then hands the change to the
 * file's own editor.
 */
package nl.belsavo.belstatus.android.manager.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared preferences that store both keys and values encrypted, in one private preferences file.
 * Every value is kept as an encrypted string and parsed back by the typed getters. The encryption
 * is deterministic, so an encrypted key always finds its entry again; change listeners receive the
 * encrypted key, which decrypt turns back into the plain key.
 */
public class SecurePreferences implements SharedPreferences {

    // --
    // Constants
    // --

    private static final String FILE_NAME = "secure_preferences";
    /**
     * PKCS5 padding lets text of any length be encrypted; n bytes grow to the next multiple of 16,
     * for example 5 bytes become 16 and 16 bytes become 32.
     */
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The app's own key: changing it makes every stored value unreadable.
     */
    private static final String SECRET = "belstatus.securepreferences.v1";

    /**
     * Filled on first use by createCipher, under the class lock, and shared by all instances.
     */
    private static SecretKeySpec keySpec;
    private static IvParameterSpec ivSpec;

    // --
    // Members
    // --

    private final SharedPreferences sharedPreferences;

    public SecurePreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    // --
    // Encryption
    // --

    private static synchronized Cipher createCipher(int mode) throws Exception {
        // A SHA-256 digest is 32 bytes: bytes 0 to 15 become the 128-bit AES key and bytes 16 to
        // 31 the IV.
        if (keySpec == null) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(UTF8));
            keySpec = new SecretKeySpec(hash, 0, 16, "AES");
            ivSpec = new IvParameterSpec(hash, 16, 16);
        }
        // A new Cipher is made on every call because a Cipher holds state, and the caller uses it
        // after the lock is released.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec, ivSpec);
        return cipher;
    }

    /**
     * Gives the Base64 text of the encrypted value; null stays null.
     */
    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A failure is rethrown unchecked, so the put that called encrypt fails instead of
            // storing a null.
            byte[] encrypted = createCipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to encrypt preference", e);
        }
    }

    /**
     * Returns null for null and for text that was not made by encrypt.
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            // Decoding uses NO_WRAP to match encrypt. A Base64 error, a wrong key or bad padding
            // all end in the catch and give null, which callers treat as an absent value.
            byte[] decrypted = createCipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(decrypted, UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    private String getDecrypted(String key) {
        // The plain key is encrypted to find the stored name; a missing entry gives null from the
        // inner getString and therefore null here.
        return decrypt(sharedPreferences.getString(encrypt(key), null));
    }

    // --
    // SharedPreferences implementation
    // --

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        // Keys that were not made by encrypt decrypt to null, so such entries collapse onto one
        // null key in the HashMap. String.valueOf lets values of other types reach decrypt as
        // text.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set) {
                all.put(decrypt(entry.getKey()), decryptSet((Set<?>) value));
            } else {
                all.put(decrypt(entry.getKey()), decrypt(String.valueOf(value)));
            }
        }
        return all;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String value = getDecrypted(key);
        return value != null ? value : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        Set<String> encryptedSet = sharedPreferences.getStringSet(encrypt(key), null);
        return encryptedSet != null ? decryptSet(encryptedSet) : defValues;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = getDecrypted(key);
        // A null from a missing or undecryptable entry gives the default, while stored text that
        // does not parse throws NumberFormatException instead. The same holds for getLong and
        // getFloat.
        return value != null ? Integer.parseInt(value) : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        String value = getDecrypted(key);
        return value != null ? Long.parseLong(value) : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = getDecrypted(key);
        return value != null ? Float.parseFloat(value) : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = getDecrypted(key);
        // Boolean.parseBoolean never throws: only "true", in any letter case, gives true, and any
        // other text gives false.
        return value != null ? Boolean.parseBoolean(value) : defValue;
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(encrypt(key));
    }

    @Override
    public Editor edit() {
        return new SecureEditor(sharedPreferences.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static Set<String> decryptSet(Set<?> encryptedSet) {
        Set<String> set = new HashSet<>();
        for (Object item : encryptedSet) {
            // Items that fail to decrypt all turn into a single null element, because the result
            // is a set.
            set.add(decrypt(String.valueOf(item)));
        }
        return set;
    }

    // --
    // Editor
    // --

    /**
     * Encrypts key and value of every change before handing it to the editor of the file.
     */
    public static class SecureEditor implements Editor {
        private final Editor editor;

        /**
         * The constructor is private, so an editor can only be obtained through edit().
         */
        private SecureEditor(Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            // A null value removes the key, as in the platform's editor.
            editor.putString(encrypt(key), encrypt(value));
            return this;
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            // A null set is passed on as null, which the platform editor treats like remove for
            // that key.
            Set<String> encryptedSet = null;
            if (values != null) {
                encryptedSet = new HashSet<>();
                for (String value : values) {
                    // Each item is encrypted on its own, and equal text always gives equal output
                    // while different text gives different output, so the stored set has the same
                    // size as the given one.
                    encryptedSet.add(encrypt(value));
                }
            }
            editor.putStringSet(encrypt(key), encryptedSet);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            // Example: putInt(key, 42) stores the encryption of "42", which getInt decrypts and
            // parses back to 42.
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putFloat(String key, float value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor remove(String key) {
            editor.remove(encrypt(key));
            return this;
        }

        @Override
        public Editor clear() {
            // Passed on unchanged; no key needs encrypting, and every entry in the file is
            // removed.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }
}
