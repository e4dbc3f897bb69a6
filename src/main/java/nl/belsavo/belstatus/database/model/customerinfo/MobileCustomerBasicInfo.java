/*
 * Holds a customer's personal data as a Realm object filled by Gson and adds display helpers on
 * top of the stored strings. Customer type and gender are stored as raw strings and turned into
 * UserCustomerType and UserGender values on each call through their fromString methods, so the
 * persisted and JSON form stays a string. getFormattedName and getInitials build display text from
 * the name parts, reading each through the getters so a managed object supplies database values.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.MobileCustomerBasicInfoRealmProxyInterface;
import io.realm.RealmObject;

import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.bitlet.user.UserGender;

public class MobileCustomerBasicInfo extends RealmObject implements MobileCustomerBasicInfoRealmProxyInterface {
    /**
     * The only string field with no empty-string default, so it is null until Gson or a setter
     * fills it, and that null then reaches UserCustomerType.fromString.
     */
    @SerializedName("customerType")
    private String customerTypeString;

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth = "";

    @SerializedName("firstName")
    private String firstName = "";

    @SerializedName("gender")
    private String genderString = "";

    @SerializedName("lastName")
    private String lastName = "";

    @SerializedName("lastNameBirth")
    private String lastNameBirth = "";

    @SerializedName("middleName")
    private String middleName = "";

    @SerializedName("middleNameBirth")
    private String middleNameBirth = "";

    /**
     * Separate from the emailValidated flag on MobileContactInfo; neither class reads the other.
     */
    @SerializedName("emailValidated")
    private boolean emailValidated;

    /**
     * Appends first, middle and last name, putting a space before a part only when the name
     * already has text, and skips any null part. So "A", "B" and "C" give "A B C", while a null
     * first name with middle "B" and last "C" gives "B C". Returns null instead of an empty string
     * when the result has no characters.
     */
    public String getFormattedName() {
        String name = "";
        if (getFirstName() != null)
            name += getFirstName();
        if (getMiddleName() != null)
            name += (((name.length() > 0) ? " " : "") + getMiddleName());
        if (getLastName() != null)
            name += (((name.length() > 0) ? " " : "") + getLastName());

        return (name.length() > 0) ? name : null;
    }

    /**
     * Takes the first character of the first name and adds a dot, so "Ab" gives "A.". A null or
     * empty first name gives an empty string, never null, and the other name parts are not used.
     */
    public String getInitials() {
        return "" + (TextUtils.isEmpty(getFirstName()) ? "" : getFirstName().substring(0, 1) + ".");
    }

    /**
     * Converts on every call rather than caching, so a change to the stored string shows up at
     * once.
     */
    public UserCustomerType getCustomerType() {
        return UserCustomerType.fromString(getCustomerTypeString());
    }

    public String getCustomerTypeString() {
        return realmGet$customerTypeString();
    }

    public void setCustomerTypeString(String customerTypeString) {
        realmSet$customerTypeString(customerTypeString);
    }

    public String getDateOfBirth() {
        return realmGet$dateOfBirth();
    }

    public void setDateOfBirth(String dateOfBirth) {
        realmSet$dateOfBirth(dateOfBirth);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    /**
     * Same string-to-enum conversion as getCustomerType, applied to the gender string, which
     * defaults to empty rather than null.
     */
    public UserGender getGender() {
        return UserGender.fromString(getGenderString());
    }

    public String getGenderString() {
        return realmGet$genderString();
    }

    public void setGenderString(String genderString) {
        realmSet$genderString(genderString);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public String getLastNameBirth() {
        return realmGet$lastNameBirth();
    }

    public void setLastNameBirth(String lastNameBirth) {
        realmSet$lastNameBirth(lastNameBirth);
    }

    public String getMiddleName() {
        return realmGet$middleName();
    }

    public void setMiddleName(String middleName) {
        realmSet$middleName(middleName);
    }

    public String getMiddleNameBirth() {
        return realmGet$middleNameBirth();
    }

    public void setMiddleNameBirth(String middleNameBirth) {
        realmSet$middleNameBirth(middleNameBirth);
    }

    public boolean isEmailValidated() {
        return realmGet$emailValidated();
    }

    public void setEmailValidated(boolean emailValidated) {
        realmSet$emailValidated(emailValidated);
    }

    /**
     * Prints the raw type and gender strings, not the converted enums.
     */
    @Override
    public String toString() {
        return "MobileCustomerBasicInfo{" +
                "customerTypeString='" + realmGet$customerTypeString() + '\'' +
                ", dateOfBirth='" + realmGet$dateOfBirth() + '\'' +
                ", firstName='" + realmGet$firstName() + '\'' +
                ", genderString='" + realmGet$genderString() + '\'' +
                ", lastName='" + realmGet$lastName() + '\'' +
                ", lastNameBirth='" + realmGet$lastNameBirth() + '\'' +
                ", middleName='" + realmGet$middleName() + '\'' +
                ", middleNameBirth='" + realmGet$middleNameBirth() + '\'' +
                ", emailValidated=" + realmGet$emailValidated() +
                '}';
    }

    @Override
    public String realmGet$customerTypeString() {
        return customerTypeString;
    }

    @Override
    public String realmGet$dateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public boolean realmGet$emailValidated() {
        return emailValidated;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$genderString() {
        return genderString;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$lastNameBirth() {
        return lastNameBirth;
    }

    @Override
    public String realmGet$middleName() {
        return middleName;
    }

    @Override
    public String realmGet$middleNameBirth() {
        return middleNameBirth;
    }

    @Override
    public void realmSet$customerTypeString(String customerTypeString) {
        this.customerTypeString = customerTypeString;
    }

    @Override
    public void realmSet$dateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public void realmSet$emailValidated(boolean emailValidated) {
        this.emailValidated = emailValidated;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$genderString(String genderString) {
        this.genderString = genderString;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$lastNameBirth(String lastNameBirth) {
        this.lastNameBirth = lastNameBirth;
    }

    @Override
    public void realmSet$middleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void realmSet$middleNameBirth(String middleNameBirth) {
        this.middleNameBirth = middleNameBirth;
    }
}
