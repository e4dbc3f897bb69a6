/*
 * Builds a fresh GsonBuilder on every call, so a caller can add settings without affecting other
 * callers.
 */
package nl.belsavo.belstatus.network;

import com.google.gson.GsonBuilder;

/**
 * The Gson set-up shared by the Retrofit services and the bitlets.
 */
public class ApiHelper {

    /**
     * Dates are written as ISO 8601 without zone, e.g. "2021-03-07T21:15:00"; when reading, Gson
     * also takes ISO 8601 with a zone. Fields with their own adapter (CustomDate) are not affected.
     */
    public static GsonBuilder getGsonBuilder() {
        // Returns the builder, not a Gson, so each caller calls create itself.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }
}
