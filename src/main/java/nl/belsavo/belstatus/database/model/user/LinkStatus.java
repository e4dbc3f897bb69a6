/*
 * Gson model carrying the server's link result text, read through one getter.
 */
package nl.belsavo.belstatus.database.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for the server's link result, such as "OK" or "INVALID_CREDENTIALS".
 */
public class LinkStatus {

    /**
     * Null when the reply lacks the key.
     */
    @SerializedName("linkStatus")
    private String linkStatus;

    public String getLinkStatus() {
        return linkStatus;
    }
}
