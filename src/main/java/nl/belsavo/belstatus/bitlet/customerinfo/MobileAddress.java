/*
 * Holds a postal address read from JSON through the Gson field names and turns its parts into
 * display strings. getShortFormattedAddress joins street, house number and suffix, and
 * getFullZipCode joins postcode and city. The single-line and multiline formatters combine both
 * halves with a comma or a newline, and return null when either half is null. Every field starts
 * as an empty string, so the null checks only trip once a setter or the parsed data stores null.
 * With all defaults the short form is a single space rather than null.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import com.google.gson.annotations.SerializedName;

public class MobileAddress
{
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

    public String getFullZipCode()
    {
        // Postcode and city are joined by one space. A null in either part gives null rather than
        // a partial string.
        return getPostcode() != null && getCity() != null
                ? getPostcode() + " " + getCity()
                : null;
    }

    public String getShortFormattedAddress()
    {
        // The suffix is appended with no space, so street "S", number "12" and suffix "b" give "S
        // 12b". With the empty default suffix the result is "S 12".
        String address = null;
        if (getStreet() != null && getHouseNumber() != null)
        {
            address = getStreet() + " " + getHouseNumber();
            if (getSuffix() != null)
            {
                address += getSuffix();
            }
        }
        return address;
    }

    public String getFormattedAddress()
    {
        return getShortFormattedAddress() != null && getFullZipCode() != null
                ? getShortFormattedAddress() + ", " + getFullZipCode()
                : null;
    }

    public String getFormattedAddressMultiline()
    {
        return getShortFormattedAddress() != null && getFullZipCode() != null
                ? getShortFormattedAddress() + "\n" + getFullZipCode()
                : null;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getHouseNumber()
    {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber)
    {
        this.houseNumber = houseNumber;
    }

    public String getPostcode()
    {
        return postcode;
    }

    public void setPostcode(String postcode)
    {
        this.postcode = postcode;
    }

    public String getStreet()
    {
        return street;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public void setSuffix(String suffix)
    {
        this.suffix = suffix;
    }

    @Override
    public String toString()
    {
        return "MobileAddress{" +
                "city='" + city + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", postcode='" + postcode + '\'' +
                ", street='" + street + '\'' +
                ", suffix='" + suffix + '\'' +
                '}';
    }
}
