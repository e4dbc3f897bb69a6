/*
 * Realm record of residential customer details: the e-mail address and a nested delivery
 * ResidentialAddress. Only the id can be set from code.
 */
package nl.belsavo.belstatus.database.model.customerinfo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Residential customer details stored in Realm, parsed by Gson from the residential details JSON,
 * whose keys are lower-case ("emailaddress"). Callers set the id to 0 before storing, so the table
 * holds one record.
 */
public class ResidentialCustomerDetails extends RealmObject {

    /**
     * Not in the JSON, so it stays 0 after parsing unless setId changes it.
     */
    @PrimaryKey
    private int id;

    @SerializedName("emailaddress")
    private String emailAddress;

    /**
     * A nested Realm object, so it is stored together with this record.
     */
    @SerializedName("deliveryAddress")
    private ResidentialAddress deliveryAddress;

    public void setId(int id) {
        this.id = id;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public ResidentialAddress getDeliveryAddress() {
        return deliveryAddress;
    }
}
