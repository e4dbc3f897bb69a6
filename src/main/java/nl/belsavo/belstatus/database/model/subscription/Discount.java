/*
 * Holds one subscription discount, with its duration, frequency, id, name, price and a vaMo flag,
 * which Gson fills from JSON and Realm stores. It has no primary key. Price is a nested Amount
 * object.
 */
package nl.belsavo.belstatus.database.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class Discount extends RealmObject {

    /**
     * Boxed Long, so a missing "duration" stays null rather than 0.
     */
    @SerializedName("duration")
    private Long mDuration;

    @SerializedName("frequency")
    private String mFrequency;

    /**
     * Read from JSON key "id"; stored under this name rather than id, and it is not a Realm
     * primary key.
     */
    @SerializedName("id")
    private Long discountId;

    @SerializedName("name")
    private String mName;

    @SerializedName("price")
    private Amount mPrice;

    /**
     * Primitive boolean, so a missing "vaMo" reads as false, unlike the boxed fields.
     */
    @SerializedName("vaMo")
    private boolean mVaMo;

    public Discount() {}

    public Long getDuration() {
        return mDuration;
    }

    public void setDuration(Long duration) {
        mDuration = duration;
    }

    public String getFrequency() {
        return mFrequency;
    }

    public void setFrequency(String frequency) {
        mFrequency = frequency;
    }

    public Long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(Long id) {
        discountId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public Amount getPrice() {
        return mPrice;
    }

    public void setPrice(Amount price) {
        mPrice = price;
    }

    public boolean getVaMo() {
        return mVaMo;
    }

    public void setVaMo(boolean vaMo) {
        mVaMo = vaMo;
    }

    @Override
    public String toString() {
        // Lists every field, including the nested price's own toString.
        return "Discount{" +
                "mDuration=" + mDuration +
                ", mFrequency='" + mFrequency + '\'' +
                ", discountId=" + discountId +
                ", mName='" + mName + '\'' +
                ", mPrice=" + mPrice +
                ", mVaMo=" + mVaMo +
                '}';
    }

}
