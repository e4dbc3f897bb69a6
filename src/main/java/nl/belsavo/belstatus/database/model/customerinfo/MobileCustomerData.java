/*
 * Is the root record for the customer's profile: one Realm object, filled by Gson, that links the
 * company, contact and basic-info objects. It also adds the customer number, two flags and the
 * list of fields the customer may edit. Its fixed primary key keeps a single stored copy, and
 * getEditableFieldList turns the stored list of strings into MobileCustomerEditableFieldType
 * values for callers. The nested objects are reached through their getters and may be null until
 * filled.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.MobileCustomerDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

import nl.belsavo.belstatus.bitlet.customerinfo.MobileCustomerEditableFieldType;
import nl.belsavo.belstatus.database.model.RealmString;

public class MobileCustomerData extends RealmObject implements MobileCustomerDataRealmProxyInterface {

    /**
     * Has no SerializedName, so Gson only touches it if the JSON carries a key named id; otherwise
     * it keeps the value 1.
     */
    @PrimaryKey
    private long id = 1; //Making it primary key makes sure there is only one object in the db.

    /**
     * The three nested objects have no defaults and stay null when the JSON omits them, so callers
     * must check them before reading their fields.
     */
    @SerializedName("companyInfo")
    private MobileCompanyInfo companyInfo;

    @SerializedName("contactInfo")
    private MobileContactInfo contactInfo;

    @SerializedName("customerBasicInfo")
    private MobileCustomerBasicInfo customerBasicInfo;

    /**
     * Unlike most string fields in this model this one has no empty-string default.
     */
    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("oneTimeBonus")
    private boolean oneTimeBonus;

    @SerializedName("optoutStatusEmail")
    private boolean optoutStatusEmail;

    /**
     * Read from the JSON key editable; each entry is a RealmString holding one field name, and the
     * list is null until Gson or a setter fills it.
     */
    @SerializedName("editable")
    private RealmList<RealmString> editableCells;

    /**
     * Builds a new ArrayList on each call, so callers can change it without touching the stored
     * list. Each non-null string is converted with MobileCustomerEditableFieldType.fromString,
     * null values are skipped and duplicates are kept: values "x", null, "x" give two entries. The
     * loop reads getEditableCells directly, so the list must be set before calling.
     */
    public List<MobileCustomerEditableFieldType> getEditableFieldList() {
        List<MobileCustomerEditableFieldType> list = new ArrayList<>();
        for(RealmString valueText: getEditableCells()) {
            String addValue = valueText.getValue();
            if (addValue != null)
                list.add(MobileCustomerEditableFieldType.fromString(addValue));
        }
        return list;
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public MobileCompanyInfo getCompanyInfo() {
        return realmGet$companyInfo();
    }

    public void setCompanyInfo(MobileCompanyInfo companyInfo) {
        realmSet$companyInfo(companyInfo);
    }

    public MobileContactInfo getContactInfo() {
        return realmGet$contactInfo();
    }

    public void setContactInfo(MobileContactInfo contactInfo) {
        realmSet$contactInfo(contactInfo);
    }

    public MobileCustomerBasicInfo getCustomerBasicInfo() {
        return realmGet$customerBasicInfo();
    }

    public void setCustomerBasicInfo(MobileCustomerBasicInfo customerBasicInfo) {
        realmSet$customerBasicInfo(customerBasicInfo);
    }

    public String getCustomerNumber() {
        return realmGet$customerNumber();
    }

    public void setCustomerNumber(String customerNumber) {
        realmSet$customerNumber(customerNumber);
    }

    public boolean isOneTimeBonus() {
        return realmGet$oneTimeBonus();
    }

    public void setOneTimeBonus(boolean oneTimeBonus) {
        realmSet$oneTimeBonus(oneTimeBonus);
    }

    public boolean isOptoutStatusEmail() {
        return realmGet$optoutStatusEmail();
    }

    public void setOptoutStatusEmail(boolean optoutStatusEmail) {
        realmSet$optoutStatusEmail(optoutStatusEmail);
    }

    /**
     * Returns the stored list itself, not a copy; changes to it change this object's editable
     * fields.
     */
    public RealmList<RealmString> getEditableCells() {
        return realmGet$editableCells();
    }

    public void setEditableCells(RealmList<RealmString> editableCells) {
        realmSet$editableCells(editableCells);
    }

    /**
     * Prints the nested objects and the editable list through their own toString.
     */
    @Override
    public String toString() {
        return "MobileCustomerData{" +
                "id=" + realmGet$id() +
                ", companyInfo=" + realmGet$companyInfo() +
                ", contactInfo=" + realmGet$contactInfo() +
                ", customerBasicInfo=" + realmGet$customerBasicInfo() +
                ", customerNumber='" + realmGet$customerNumber() + '\'' +
                ", oneTimeBonus=" + realmGet$oneTimeBonus() +
                ", optoutStatusEmail=" + realmGet$optoutStatusEmail() +
                ", editableCells=" + realmGet$editableCells() +
                '}';
    }

    @Override
    public MobileCompanyInfo realmGet$companyInfo() {
        return companyInfo;
    }

    @Override
    public MobileContactInfo realmGet$contactInfo() {
        return contactInfo;
    }

    @Override
    public MobileCustomerBasicInfo realmGet$customerBasicInfo() {
        return customerBasicInfo;
    }

    @Override
    public String realmGet$customerNumber() {
        return customerNumber;
    }

    @Override
    public RealmList realmGet$editableCells() {
        return editableCells;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$oneTimeBonus() {
        return oneTimeBonus;
    }

    @Override
    public boolean realmGet$optoutStatusEmail() {
        return optoutStatusEmail;
    }

    @Override
    public void realmSet$companyInfo(MobileCompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    @Override
    public void realmSet$contactInfo(MobileContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    @Override
    public void realmSet$customerBasicInfo(MobileCustomerBasicInfo customerBasicInfo) {
        this.customerBasicInfo = customerBasicInfo;
    }

    @Override
    public void realmSet$customerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    @Override
    public void realmSet$editableCells(RealmList editableCells) {
        this.editableCells = editableCells;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$oneTimeBonus(boolean oneTimeBonus) {
        this.oneTimeBonus = oneTimeBonus;
    }

    @Override
    public void realmSet$optoutStatusEmail(boolean optoutStatusEmail) {
        this.optoutStatusEmail = optoutStatusEmail;
    }
}
