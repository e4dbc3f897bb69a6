/*
 * Holds a company's details as read from JSON by Gson, with one nested MobileAddress for its
 * contact address; it only stores values and prints them in toString.
 */
package nl.belsavo.belstatus.bitlet.customerinfo;

import com.google.gson.annotations.SerializedName;

public class MobileCompanyInfo
{
    @SerializedName("companyName")
    private String companyName = "";

    /**
     * Unlike the string fields, this has no default, so it stays null unless it is set or present
     * in the data. Callers must check it before calling the MobileAddress formatters.
     */
    @SerializedName("contactAddress")
    private MobileAddress contactAddress;

    @SerializedName("customerNumber")
    private String customerNumber = "";

    @SerializedName("kvk")
    private String kvk = "";

    @SerializedName("legalForm")
    private String legalForm = "";

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public MobileAddress getContactAddress()
    {
        return contactAddress;
    }

    public void setContactAddress(MobileAddress contactAddress)
    {
        this.contactAddress = contactAddress;
    }

    public String getCustomerNumber()
    {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber)
    {
        this.customerNumber = customerNumber;
    }

    public String getKvk()
    {
        return kvk;
    }

    public void setKvk(String kvk)
    {
        this.kvk = kvk;
    }

    public String getLegalForm()
    {
        return legalForm;
    }

    public void setLegalForm(String legalForm)
    {
        this.legalForm = legalForm;
    }

    @Override
    public String toString()
    {
        // The nested address prints through MobileAddress.toString, or as "null" when it is
        // absent.
        return "MobileCompanyInfo{" +
                "companyName='" + companyName + '\'' +
                ", contactAddress=" + contactAddress +
                ", customerNumber='" + customerNumber + '\'' +
                ", kvk='" + kvk + '\'' +
                ", legalForm='" + legalForm + '\'' +
                '}';
    }
}
