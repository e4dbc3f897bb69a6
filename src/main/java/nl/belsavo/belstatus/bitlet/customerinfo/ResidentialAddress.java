/*
 * Holds a residential address as read from JSON and formats it the same way as MobileAddress, in
 * short, zip-code, single-line and multiline forms. Three JSON keys differ from the field names:
 * place maps to city, housenr to houseNumber and housenrExt to suffix. The fields are
 * package-private and have no defaults. Any part absent from the data is therefore null, and the
 * formatters that depend on it return null.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import com.google.gson.annotations.SerializedName;

public class ResidentialAddress
{
    @SerializedName("place")
    String city;

    @SerializedName("housenr")
    String houseNumber;

    @SerializedName("postcode")
    String postcode;

    @SerializedName("street")
    String street;

    @SerializedName("housenrExt")
    String suffix;

    public String getFullZipCode()
    {
        return getPostcode() != null && getCity() != null
                ? getPostcode() + " " + getCity()
                : null;
    }

    public String getShortFormattedAddress()
    {
        String address = null;
        // A null suffix is skipped rather than printed, so street "S" and number "12" give "S 12".
        // A suffix "b" gives "S 12b" with no space.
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
        // Both halves are needed: a missing postcode or city makes the whole result null even when
        // the street line is complete.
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
        return "ResidentialAddress{" +
                "city='" + city + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", postcode='" + postcode + '\'' +
                ", street='" + street + '\'' +
                ", suffix='" + suffix + '\'' +
                '}';
    }
}
