/*
 * Holds a customer's company details as a Realm object filled by Gson: company name, customer
 * number, kvk and legal form as strings, and a nested MobileAddress for the contact address. The
 * accessors only pass values through the Realm proxy methods; no derived values are computed here.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.MobileCompanyInfoRealmProxyInterface;
import io.realm.RealmObject;

public class MobileCompanyInfo extends RealmObject implements MobileCompanyInfoRealmProxyInterface {
    @SerializedName("companyName")
    private String companyName = "";

    /**
     * Unlike the string fields this one has no default, so it stays null until Gson or a setter
     * fills it; check it before calling the MobileAddress formatting methods.
     */
    @SerializedName("contactAddress")
    private MobileAddress contactAddress;

    /**
     * This class does not copy or compare this value with the customerNumber held by
     * MobileCustomerData.
     */
    @SerializedName("customerNumber")
    private String customerNumber = "";

    @SerializedName("kvk")
    private String kvk = "";

    @SerializedName("legalForm")
    private String legalForm = "";

    public String getCompanyName() {
        return realmGet$companyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$companyName(companyName);
    }

    public MobileAddress getContactAddress() {
        return realmGet$contactAddress();
    }

    public void setContactAddress(MobileAddress contactAddress) {
        realmSet$contactAddress(contactAddress);
    }

    public String getCustomerNumber() {
        return realmGet$customerNumber();
    }

    public void setCustomerNumber(String customerNumber) {
        realmSet$customerNumber(customerNumber);
    }

    public String getKvk() {
        return realmGet$kvk();
    }

    public void setKvk(String kvk) {
        realmSet$kvk(kvk);
    }

    public String getLegalForm() {
        return realmGet$legalForm();
    }

    public void setLegalForm(String legalForm) {
        realmSet$legalForm(legalForm);
    }

    /**
     * Concatenation calls the nested MobileAddress toString, and a null contact address prints as
     * null rather than throwing.
     */
    @Override
    public String toString() {
        return "MobileCompanyInfo{" +
                "companyName='" + realmGet$companyName() + '\'' +
                ", contactAddress=" + realmGet$contactAddress() +
                ", customerNumber='" + realmGet$customerNumber() + '\'' +
                ", kvk='" + realmGet$kvk() + '\'' +
                ", legalForm='" + realmGet$legalForm() + '\'' +
                '}';
    }

    @Override
    public String realmGet$companyName() {
        return companyName;
    }

    /**
     * Returns the nested object itself, so changing it through the result changes this company's
     * address.
     */
    @Override
    public MobileAddress realmGet$contactAddress() {
        return contactAddress;
    }

    @Override
    public String realmGet$customerNumber() {
        return customerNumber;
    }

    @Override
    public String realmGet$kvk() {
        return kvk;
    }

    @Override
    public String realmGet$legalForm() {
        return legalForm;
    }

    @Override
    public void realmSet$companyName(String companyName) {
        this.companyName = companyName;
    }

    @Override
    public void realmSet$contactAddress(MobileAddress contactAddress) {
        this.contactAddress = contactAddress;
    }

    @Override
    public void realmSet$customerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public void realmSet$kvk(String kvk) {
        this.kvk = kvk;
    }

    @Override
    public void realmSet$legalForm(String legalForm) {
        this.legalForm = legalForm;
    }
}
