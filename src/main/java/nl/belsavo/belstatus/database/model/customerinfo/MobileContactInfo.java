/*
 * Holds how a customer can be reached, as a Realm object filled by Gson: a home address and a
 * separate billing address, both MobileAddress, plus a phone number, an email address and an
 * email-validated flag. The getters and setters only forward to the Realm proxy methods, so the
 * class adds no logic beyond storage and mapping.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.MobileContactInfoRealmProxyInterface;
import io.realm.RealmObject;

public class MobileContactInfo extends RealmObject implements MobileContactInfoRealmProxyInterface {

    /**
     * Both address fields start null and are independent objects; an absent billing address is not
     * replaced by the home address here.
     */
    @SerializedName("address")
    private MobileAddress address;

    @SerializedName("billingAddress")
    private MobileAddress billingAddress;

    /**
     * Phone and email default to empty strings, so they are null only if set to null explicitly.
     */
    @SerializedName("contactPhoneNumber")
    private String contactPhoneNumber = "";

    @SerializedName("emailAddress")
    private String emailAddress = "";

    /**
     * Defaults to false when the JSON has no emailValidated key. This flag is stored apart from
     * the field of the same name in MobileCustomerBasicInfo and is not synced with it.
     */
    @SerializedName("emailValidated")
    private boolean emailValidated;

    public MobileAddress getAddress() {
        return realmGet$address();
    }

    public void setAddress(MobileAddress address) {
        realmSet$address(address);
    }

    public MobileAddress getBillingAddress() {
        return realmGet$billingAddress();
    }

    public void setBillingAddress(MobileAddress billingAddress) {
        realmSet$billingAddress(billingAddress);
    }

    public String getContactPhoneNumber() {
        return realmGet$contactPhoneNumber();
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        realmSet$contactPhoneNumber(contactPhoneNumber);
    }

    public String getEmailAddress() {
        return realmGet$emailAddress();
    }

    public void setEmailAddress(String emailAddress) {
        realmSet$emailAddress(emailAddress);
    }

    public boolean isEmailValidated() {
        return realmGet$emailValidated();
    }

    public void setEmailValidated(boolean emailValidated) {
        realmSet$emailValidated(emailValidated);
    }

    /**
     * Prints both nested addresses through their own toString, each as null if absent.
     */
    @Override
    public String toString() {
        return "MobileContactInfo{" +
                "address=" + realmGet$address() +
                ", billingAddress=" + realmGet$billingAddress() +
                ", contactPhoneNumber='" + realmGet$contactPhoneNumber() + '\'' +
                ", emailAddress='" + realmGet$emailAddress() + '\'' +
                ", emailValidated=" + realmGet$emailValidated() +
                '}';
    }

    @Override
    public MobileAddress realmGet$address() {
        return address;
    }

    @Override
    public MobileAddress realmGet$billingAddress() {
        return billingAddress;
    }

    @Override
    public String realmGet$contactPhoneNumber() {
        return contactPhoneNumber;
    }

    @Override
    public String realmGet$emailAddress() {
        return emailAddress;
    }

    @Override
    public boolean realmGet$emailValidated() {
        return emailValidated;
    }

    @Override
    public void realmSet$address(MobileAddress address) {
        this.address = address;
    }

    @Override
    public void realmSet$billingAddress(MobileAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    @Override
    public void realmSet$contactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    @Override
    public void realmSet$emailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    @Override
    public void realmSet$emailValidated(boolean emailValidated) {
        this.emailValidated = emailValidated;
    }
}
