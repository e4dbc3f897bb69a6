/*
 * Wraps the answer to a residential subscription validation as a Realm object read from JSON. It
 * holds two ResidentialSubscriptionOrder links, simpleSubscription and orderSubscription, plus two
 * flags that say whether first and second telephone details are needed. The object is keyed by an
 * int id taken from "internalId".
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ResidentialSubscriptionValidation extends RealmObject {

    /**
     * Realm requires this to be unique per table, so storing a second validation with the same
     * internalId clashes with the first unless an update-style insert is used.
     */
    @PrimaryKey
    @SerializedName("internalId")
    private int id;

    /**
     * Both this and orderSubscription are full order objects of the same type, stored as separate
     * Realm links.
     */
    @SerializedName("simpleSubscription")
    private ResidentialSubscriptionOrder simpleSubscription;

    @SerializedName("orderSubscription")
    private ResidentialSubscriptionOrder orderSubscription;

    /**
     * A primitive boolean, so an absent key leaves it false.
     */
    @SerializedName("needTelephoneInformation")
    private boolean needTelephoneInformation;

    @SerializedName("needSecondTelephoneInformation")
    private boolean needSecondTelephoneInformation;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ResidentialSubscriptionOrder getSimpleSubscription() {
        return simpleSubscription;
    }

    public void setSimpleSubscription(ResidentialSubscriptionOrder simpleSubscription) {
        this.simpleSubscription = simpleSubscription;
    }

    public ResidentialSubscriptionOrder getOrderSubscription() {
        return orderSubscription;
    }

    public void setOrderSubscription(ResidentialSubscriptionOrder orderSubscription) {
        this.orderSubscription = orderSubscription;
    }


    public boolean isNeedTelephoneInformation() {
        return needTelephoneInformation;
    }

    public void setNeedTelephoneInformation(boolean needTelephoneInformation) {
        this.needTelephoneInformation = needTelephoneInformation;
    }

    public boolean isNeedSecondTelephoneInformation() {
        return needSecondTelephoneInformation;
    }

    /**
     * The parameter name differs from the field, but it sets needSecondTelephoneInformation.
     */
    public void setNeedSecondTelephoneInformation(boolean secondNumberNeeded) {
        this.needSecondTelephoneInformation = secondNumberNeeded;
    }

    @Override
    public String toString() {
        return "ResidentialSubscriptionValidation{" +
                "id=" + id +
                ", simpleSubscription=" + simpleSubscription +
                ", orderSubscription=" + orderSubscription +
                ", needTelephoneInformation=" + needTelephoneInformation +
                ", needSecondTelephoneInformation=" + needSecondTelephoneInformation +
                '}';
    }
}
