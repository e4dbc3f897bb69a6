/*
 * Residential customer record fetched through the SimpleBitlet that bitlet builds for
 * ApiPaths.RESIDENTIAL_CUSTOMER_DETAILS, with Gson mapping the response onto the fields. It
 * carries contact, bank and personal data, plus separate delivery and mailing addresses that are
 * both ResidentialAddress objects. getFormattedName joins the three name parts, and getGender
 * turns a missing gender into UserGender.Undefined. Most strings start empty, but dateOfBirth, the
 * two addresses and gender start null.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.bitlet.user.UserGender;
import nl.belsavo.belstatus.network.ApiPaths;

public class ResidentialCustomerDetails
{
    public static SimpleBitlet<ResidentialCustomerDetails> bitlet(Context context)
    {
        return new SimpleBitlet<>(ApiPaths.RESIDENTIAL_CUSTOMER_DETAILS, ResidentialCustomerDetails.class, context);
    }

    /**
     * The JSON keys are lower-case here (emailaddress, firstname, middlename, lastname), unlike
     * the camel-case keys of the mobile records.
     */
    @SerializedName("emailaddress")
    private String emailAddress = "";

    /**
     * Either address may be null when absent, so check it before calling getFormattedAddress or
     * the other ResidentialAddress formatters.
     */
    @SerializedName("deliveryAddress")
    private ResidentialAddress deliveryAddress;

    @SerializedName("mailingAddress")
    private ResidentialAddress mailingAddress;

    @SerializedName("dateOfBirth")
    private String dateOfBirth;

    @SerializedName("firstname")
    private String firstname = "";

    @SerializedName("middlename")
    private String middlename = "";

    @SerializedName("lastname")
    private String lastname = "";

    @SerializedName("telephone")
    private String telephone = "";

    @SerializedName("bankAccount")
    private String bankAccount = "";

    @SerializedName("gender")
    private UserGender gender;

    public String getFormattedName()
    {
        // The name is built the same way as in MobileCustomerBasicInfo. Each non-null part is
        // appended after a space once the name is non-empty, so "A", "van" and "B" give "A van B".
        // Only an all-empty result turns into null.
        String name = "";

        if (getFirstname() != null)
        {
            name = getFirstname();
        }

        if (getMiddlename() != null)
        {
            name += (name.length() > 0 ? " " : "") + getMiddlename();
        }

        if (getLastname() != null)
        {
            name += (name.length() > 0 ? " " : "") + getLastname();
        }

        return name.length() > 0
                ? name
                : null;
    }

    public String getEmailAddress()
    {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public ResidentialAddress getDeliveryAddress()
    {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ResidentialAddress deliveryAddress)
    {
        this.deliveryAddress = deliveryAddress;
    }

    public ResidentialAddress getMailingAddress()
    {
        return mailingAddress;
    }

    public void setMailingAddress(ResidentialAddress mailingAddress)
    {
        this.mailingAddress = mailingAddress;
    }

    public String getDateOfBirth()
    {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth)
    {
        this.dateOfBirth = dateOfBirth;
    }

    public String getFirstname()
    {
        return firstname;
    }

    public void setFirstname(String firstname)
    {
        this.firstname = firstname;
    }

    public String getMiddlename()
    {
        return middlename;
    }

    public void setMiddlename(String middlename)
    {
        this.middlename = middlename;
    }

    public String getLastname()
    {
        return lastname;
    }

    public void setLastname(String lastname)
    {
        this.lastname = lastname;
    }

    public String getTelephone()
    {
        return telephone;
    }

    public void setTelephone(String telephone)
    {
        this.telephone = telephone;
    }

    public String getBankAccount()
    {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount)
    {
        this.bankAccount = bankAccount;
    }

    public UserGender getGender()
    {
        // The null fallback here is Undefined, whereas MobileCustomerBasicInfo falls back to
        // Unknown, so the two records report a missing gender with different constants.
        return gender == null ? UserGender.Undefined : gender;
    }

    public void setGender(UserGender gender)
    {
        this.gender = gender;
    }

    @Override
    public String toString()
    {
        // This prints the raw gender field, so a missing gender shows as null here rather than as
        // Undefined. The nested addresses print through ResidentialAddress.toString.
        return "ResidentialCustomerDetails{" +
                ", emailAddress='" + emailAddress + '\'' +
                ", deliveryAddress=" + deliveryAddress +
                ", mailingAddress=" + mailingAddress +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", firstname='" + firstname + '\'' +
                ", middlename='" + middlename + '\'' +
                ", lastname='" + lastname + '\'' +
                ", telephone='" + telephone + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                ", gender='" + gender + '\'' +
                '}';
    }
}
