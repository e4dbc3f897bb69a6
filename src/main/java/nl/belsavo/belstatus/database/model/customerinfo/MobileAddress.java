/*
 * Stores one postal address for Realm and Gson, and builds display strings from its parts.
 * getShortFormattedAddress joins street, house number and suffix, and getFullZipCode joins
 * postcode and city. The two public formatting methods combine both results with a comma or a line
 * break. Each builder returns null as soon as a part it needs is null, so one null piece yields no
 * address at all rather than a partial one.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.MobileAddressRealmProxyInterface;
import io.realm.RealmObject;

public class MobileAddress extends RealmObject implements MobileAddressRealmProxyInterface {
    /**
     * All parts start as empty strings, so an object built without them formats to blank pieces
     * instead of null; only a part explicitly set to null makes the builders return null.
     */
    @SerializedName("city")
    private String city = "";

    @SerializedName("houseNumber")
    private String houseNumber = "";

    @SerializedName("postcode")
    private String postcode = "";

    @SerializedName("street")
    private String street = "";

    @SerializedName("suffix")
    private String suffix = "";

    /**
     * Postcode, a space, then city: postcode "P1" and city "C" give "P1 C"; either one null gives
     * null.
     */
    public String getFullZipCode() {
        return (getPostcode() != null && getCity() != null) ? (getPostcode() + " " + getCity()) : null;
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getHouseNumber() {
        return realmGet$houseNumber();
    }

    public void setHouseNumber(String houseNumber) {
        realmSet$houseNumber(houseNumber);
    }

    public String getPostcode() {
        return realmGet$postcode();
    }

    public void setPostcode(String postcode) {
        realmSet$postcode(postcode);
    }

    public String getStreet() {
        return realmGet$street();
    }

    public void setStreet(String street) {
        realmSet$street(street);
    }

    public String getSuffix() {
        return realmGet$suffix();
    }

    public void setSuffix(String suffix) {
        realmSet$suffix(suffix);
    }

    /**
     * The suffix is appended with no space, so street "S", number "12" and suffix "a" give "S
     * 12a". A null suffix is skipped and the default empty suffix adds nothing, but a null street
     * or house number makes the whole result null.
     */
    public String getShortFormattedAddress() {
        String addr = null;
        if (getStreet() != null && getHouseNumber() != null) {
            addr = getStreet() + " " + getHouseNumber();
            if (getSuffix() != null)
                addr += getSuffix();
        }
        return addr;
    }

    /**
     * Calls each builder twice, once for the null check and once for the text, so the result is
     * the short address, a comma and a space, then the postcode line, or null if either part is
     * null.
     */
    public String getFormattedAddress() {
        return (getShortFormattedAddress() != null && getFullZipCode() != null) ? (getShortFormattedAddress()+ ", " + getFullZipCode()) : null;
    }

    /**
     * Same rule as getFormattedAddress but with a newline between the two parts, for two-line
     * display.
     */
    public String getFormattedAddressMultiline() {
        return (getShortFormattedAddress() != null && getFullZipCode() != null) ? (getShortFormattedAddress() + "\n" + getFullZipCode()) : null;
    }

    @Override
    public String toString() {
        return "MobileAddress{" +
                "city='" + realmGet$city() + '\'' +
                ", houseNumber='" + realmGet$houseNumber() + '\'' +
                ", postcode='" + realmGet$postcode() + '\'' +
                ", street='" + realmGet$street() + '\'' +
                ", suffix='" + realmGet$suffix() + '\'' +
                '}';
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$houseNumber() {
        return houseNumber;
    }

    @Override
    public String realmGet$postcode() {
        return postcode;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public String realmGet$suffix() {
        return suffix;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$houseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    @Override
    public void realmSet$postcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

    @Override
    public void realmSet$suffix(String suffix) {
        this.suffix = suffix;
    }
}
