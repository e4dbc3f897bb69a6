/*
 * Names the customer fields that the server can mark as editable, and serves as the element type
 * of the editable list in MobileCustomerData. Each constant carries the same text as its
 * SerializedName, so toString returns the wire name. fromString can therefore look a constant up
 * by that text, falling back to Unknown.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum MobileCustomerEditableFieldType
{
    @SerializedName("birthDay")
    BirthDay("birthDay"),

    @SerializedName("firstName")
    FirstName("firstName"),

    @SerializedName("gender")
    Gender("gender"),

    @SerializedName("middleName")
    MiddleName("middleName"),

    @SerializedName("middleNameBirth")
    MiddleNameBirth("middleNameBirth"),

    @SerializedName("lastName")
    LastName("lastName"),

    @SerializedName("postalCode")
    PostalCode("postalCode"),

    @SerializedName("houseNumber")
    HouseNumber("houseNumber"),

    @SerializedName("suffix")
    Suffix("suffix"),

    @SerializedName("contactPhoneNumber")
    ContactPhoneNumber("contactPhoneNumber"),

    @SerializedName("emailAddress")
    EmailAddress("emailAddress"),

    @SerializedName("optoutStatusEmail")
    OptoutStatusEmail("optoutStatusEmail"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    private String text;

    MobileCustomerEditableFieldType(String text)
    {
        this.text = text;
    }

    /**
     * Passes every constant and the Unknown fallback to EnumUtil.fromString, which does the
     * matching.
     */
    public static MobileCustomerEditableFieldType fromString(String text)
    {
        return EnumUtil.fromString(text, MobileCustomerEditableFieldType.values(), MobileCustomerEditableFieldType.Unknown);
    }

    @Override
    public String toString()
    {
        return text;
    }
}
