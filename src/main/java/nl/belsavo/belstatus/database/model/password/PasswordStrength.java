/*
 * Gson model of the password check reply, holding one flag.
 */
package nl.belsavo.belstatus.database.model.password;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server's password check: whether the password is strong enough to be set.
 */
public class PasswordStrength {

    /**
     * Primitive, so a reply without "valid" counts as not valid.
     */
    @SerializedName("valid")
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
