/*
 * Realm object holding pending mobile customer changes: thirteen String fields, each with a
 * realmGet$/realmSet$ pair required by the proxy interface. Because every value is a String,
 * dates, gender and the opt-out are kept as text, and any conversion happens outside this class.
 * There are no other accessors, so all reads and writes go through these pairs, which simply read
 * and write the fields.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import io.realm.MobileCustomerDataUpdateRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Pending change of the mobile customer data, kept in Realm as plain strings: the birthday as
 * birthDayString and the e-mail opt-out as text, unlike MobileCustomerData.
 */
public class MobileCustomerDataUpdate extends RealmObject implements MobileCustomerDataUpdateRealmProxyInterface {

    private String firstName;
    private String middleName;
    private String lastName;
    private String lastNameBirth;
    private String middleNameBirth;
    /**
     * No date parsing happens here, so the stored format is whatever the caller put in.
     */
    private String birthDayString;
    private String emailAddress;
    /**
     * A String keeps leading zeros and signs that a numeric type would drop.
     */
    private String contactPhoneNumber;
    /**
     * House number, postcode and suffix are kept apart, so nothing here merges the suffix into the
     * number.
     */
    private String houseNumber;
    private String postcode;
    private String suffix;
    /**
     * Text rather than a boolean, so any value, including null, is stored as given.
     */
    private String optoutStatusEmail;
    /**
     * Gender as text, with no check of its value in this class.
     */
    private String genderString;

    /**
     * On a managed object, Realm's generated proxy overrides these accessors, so the plain field
     * is used only while the object is unmanaged.
     */
    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    @Override
    public String realmGet$middleName() {
        return middleName;
    }

    @Override
    public void realmSet$middleName(String value) {
        this.middleName = value;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public String realmGet$lastNameBirth() {
        return lastNameBirth;
    }

    @Override
    public void realmSet$lastNameBirth(String value) {
        this.lastNameBirth = value;
    }

    @Override
    public String realmGet$middleNameBirth() {
        return middleNameBirth;
    }

    @Override
    public void realmSet$middleNameBirth(String value) {
        this.middleNameBirth = value;
    }

    @Override
    public String realmGet$birthDayString() {
        return birthDayString;
    }

    /**
     * Like every setter here, it stores the value without trimming or validation, and null clears
     * the field.
     */
    @Override
    public void realmSet$birthDayString(String value) {
        this.birthDayString = value;
    }

    @Override
    public String realmGet$emailAddress() {
        return emailAddress;
    }

    @Override
    public void realmSet$emailAddress(String value) {
        this.emailAddress = value;
    }

    @Override
    public String realmGet$contactPhoneNumber() {
        return contactPhoneNumber;
    }

    @Override
    public void realmSet$contactPhoneNumber(String value) {
        this.contactPhoneNumber = value;
    }

    @Override
    public String realmGet$houseNumber() {
        return houseNumber;
    }

    @Override
    public void realmSet$houseNumber(String value) {
        this.houseNumber = value;
    }

    @Override
    public String realmGet$postcode() {
        return postcode;
    }

    @Override
    public void realmSet$postcode(String value) {
        this.postcode = value;
    }

    @Override
    public String realmGet$suffix() {
        return suffix;
    }

    @Override
    public void realmSet$suffix(String value) {
        this.suffix = value;
    }

    @Override
    public String realmGet$optoutStatusEmail() {
        return optoutStatusEmail;
    }

    @Override
    public void realmSet$optoutStatusEmail(String value) {
        this.optoutStatusEmail = value;
    }

    @Override
    public String realmGet$genderString() {
        return genderString;
    }

    @Override
    public void realmSet$genderString(String value) {
        this.genderString = value;
    }
}
