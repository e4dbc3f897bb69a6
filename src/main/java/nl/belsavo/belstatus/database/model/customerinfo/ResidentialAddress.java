/*
 * Realm-stored address made of street, house number and suffix. Only Gson fills it, since it has
 * no setters. It also offers a one-line formatter that joins the parts for display.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Residential address stored in Realm, parsed by Gson with the residential JSON keys ("housenr",
 * "housenrExt"); fields are null when absent.
 */
public class ResidentialAddress extends RealmObject {

    @SerializedName("street")
    private String street;

    /**
     * A String, so the house number keeps its text exactly as the JSON gives it.
     */
    @SerializedName("housenr")
    private String houseNumber;

    @SerializedName("housenrExt")
    private String suffix;

    /**
     * Street and house number are required; the suffix is appended with no space, e.g. "Main 12"
     * plus "A" gives "Main 12A". Null when street or number is null.
     */
    public String getShortFormattedAddress() {
        String address = null;
        // Reads through the getters rather than the fields, so on a managed Realm object the
        // values come from the database.
        if (getStreet() != null && getHouseNumber() != null) {
            address = getStreet() + " " + getHouseNumber();
            if (getSuffix() != null) {
                // Appended directly, so a suffix that needs a separator must carry it; for
                // example, "Main", "12" and "-2" give "Main 12-2".
                address += getSuffix();
            }
        }
        return address;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getSuffix() {
        return suffix;
    }
}
