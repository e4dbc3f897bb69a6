/*
 * Holds a customer's personal details as read from JSON by Gson and derives display values from
 * them. getFormattedName joins first, middle and last name, and getInitials takes the first letter
 * of the first name. The two enum getters replace a null customer type or gender with the Unknown
 * constant, so callers never receive null from them. String fields start empty, while the two
 * enums and the boolean take the language defaults of null and false.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.bitlet.user.UserGender;

public class MobileCustomerBasicInfo
{
    @SerializedName("dateOfBirth")
    private String dateOfBirth = "";

    @SerializedName("customerType")
    private UserCustomerType customerType;

    @SerializedName("emailValidated")
    private boolean emailValidated;

    @SerializedName("firstName")
    private String firstName = "";

    @SerializedName("gender")
    private UserGender gender;

    @SerializedName("lastName")
    private String lastName = "";

    @SerializedName("lastNameBirth")
    private String lastNameBirth = "";

    @SerializedName("middleName")
    private String middleName = "";

    @SerializedName("middleNameBirth")
    private String middleNameBirth = "";

    public String getFormattedName()
    {
        // A separating space is added whenever the name built so far is non-empty, even if the
        // part appended is empty. So first "A", middle "" and last "B" give "A  B" with two
        // spaces, while "A", "van" and "B" give "A van B".
        String name = "";

        if (getFirstName() != null)
        {
            name = getFirstName();
        }

        if (getMiddleName() != null)
        {
            name += (name.length() > 0 ? " " : "") + getMiddleName();
        }

        if (getLastName() != null)
        {
            name += (name.length() > 0 ? " " : "") + getLastName();
        }

        // The method returns null instead of an empty string only when all three parts are null or
        // empty.
        return name.length() > 0
                ? name
                : null;
    }

    public String getInitials()
    {
        // TextUtils.isEmpty covers both null and "", which keeps substring(0, 1) from running on a
        // missing or empty name. A first name "Ab" yields "A.".
        return ""
                + (TextUtils.isEmpty(getFirstName()) ? "" : (getFirstName().substring(0, 1) + "."));
    }

    public UserCustomerType getCustomerType()
    {
        return customerType == null ? UserCustomerType.Unknown : customerType;
    }

    public void setCustomerType(UserCustomerType customerType)
    {
        this.customerType = customerType;
    }

    public String getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public UserGender getGender()
    {
        return gender == null ? UserGender.Unknown : gender;
    }

    public void setGender(UserGender gender)
    {
        this.gender = gender;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getLastNameBirth()
    {
        return lastNameBirth;
    }

    public void setLastNameBirth(String lastNameBirth)
    {
        this.lastNameBirth = lastNameBirth;
    }

    public String getMiddleName()
    {
        return middleName;
    }

    public void setMiddleName(String middleName)
    {
        this.middleName = middleName;
    }

    public String getMiddleNameBirth()
    {
        return middleNameBirth;
    }

    public void setMiddleNameBirth(String middleNameBirth)
    {
        this.middleNameBirth = middleNameBirth;
    }

    public boolean isEmailValidated()
    {
        return emailValidated;
    }

    public void setEmailValidated(boolean emailValidated)
    {
        this.emailValidated = emailValidated;
    }

    @Override
    public String toString()
    {
        // This prints the raw customerType and gender fields, so an unset enum shows as null here
        // even though the getters return Unknown.
        return "MobileCustomerBasicInfo{" +
                "customerType='" + customerType + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", firstName='" + firstName + '\'' +
                ", gender='" + gender + '\'' +
                ", lastName='" + lastName + '\'' +
                ", lastNameBirth='" + lastNameBirth + '\'' +
                ", middleName='" + middleName + '\'' +
                ", middleNameBirth='" + middleNameBirth + '\'' +
                ", emailValidated=" + emailValidated +
                '}';
    }
}
