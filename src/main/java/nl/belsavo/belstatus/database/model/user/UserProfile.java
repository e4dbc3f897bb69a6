/*
 * Holds a user's profile as a Realm object whose fields Gson fills from JSON by the keys in
 * @SerializedName. Gender, SSO type, customer type and features are kept as the raw strings the
 * server sent. getGender, getSSOType, getCustomerType and getFeatures turn them into typed values
 * on every call, so nothing parsed is stored and the parsing rules stay in those types.
 */
package nl.belsavo.belstatus.database.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.bitlet.user.UserGender;
import nl.belsavo.belstatus.database.model.RealmString;

public class UserProfile extends RealmObject {

    /**
     * Stored as sent; a value the gender type does not know is kept here unchanged, and only
     * getGender decides how to read it.
     */
    @SerializedName("gender")
    private String genderString;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("customerId")
    private String customerId;
    @SerializedName("ssoType")
    private String ssoTypeString;
    @SerializedName("customerType")
    private String customerTypeString;
    /**
     * Each element wraps one feature name, which getFeatures reads through getValue.
     */
    @SerializedName("features")
    private RealmList<RealmString> featureStrings;
    @SerializedName("fullName")
    private String fullName;

    /**
     * Rebuilds the whole parsed list on each call and tests it with contains, so a name that
     * fromString rejects can never match, and checking many features in a loop parses the list
     * once per check.
     */
    public boolean hasFeature(UserFeature userFeature) {
        return getFeatures().contains(userFeature);
    }

    /**
     * Keeps the stored order and any duplicates, and drops each name for which
     * UserFeature.fromString returns null; for example, three stored names of which one is not
     * recognised give a list of two.
     */
    public List<UserFeature> getFeatures() {
        List<UserFeature> features = new ArrayList<>();

        // Goes through the getter rather than the field because a managed Realm object serves its
        // data through its accessors.
        for (RealmString featureString : getFeatureStrings()) {
            UserFeature addFeature = UserFeature.fromString(featureString.getValue());
            if (addFeature != null) {
                features.add(addFeature);
            }
        }

        return features;
    }

    /**
     * Parsed from the stored string on every call, with Unknown handed to EnumUtil as the fallback
     * value; nothing is cached.
     */
    public UserSSOType getSSOType() {
        return UserSSOType.fromString(getSsoTypeString());
    }

    /**
     * Parses the stored string on each call, like getSSOType; what a null or unknown value yields
     * is decided by UserCustomerType.fromString.
     */
    public UserCustomerType getCustomerType() {
        return UserCustomerType.fromString(getCustomerTypeString());
    }

    public UserGender getGender() {
        return UserGender.fromString(getGenderString());
    }

    public String getSsoTypeString() {
        return ssoTypeString;
    }

    public void setSsoTypeString(String ssoTypeString) {
        this.ssoTypeString = ssoTypeString;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerTypeString() {
        return customerTypeString;
    }

    public void setCustomerTypeString(String customerTypeString) {
        this.customerTypeString = customerTypeString;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Gets the 'firstName' property of this object.
     *
     * @return Value of realm property 'firstName'.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the 'lastName' property of this object.
     *
     * @return Value of realm property 'lastName'.
     */
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Gets the 'middleName' property of this object.
     *
     * @return Value of realm property 'middleName'.
     */
    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Gets the 'phoneNumber' property of this object.
     *
     * @return Value of realm property 'phoneNumber'.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Gets the 'genderString' property of this object.
     *
     * @return Value of realm property 'genderString'.
     */
    public String getGenderString() {
        return genderString;
    }

    public void setGenderString(String genderString) {
        this.genderString = genderString;
    }

    public RealmList<RealmString> getFeatureStrings() {
        return featureStrings;
    }

    public void setFeatureStrings(RealmList<RealmString> featureStrings) {
        this.featureStrings = featureStrings;
    }
}
