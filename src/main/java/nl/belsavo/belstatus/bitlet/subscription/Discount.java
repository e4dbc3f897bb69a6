/*
 * Gson model of one discount (a name, a price as an Amount and the vaMo flag) exposed through
 * getters only.
 */
package nl.belsavo.belstatus.bitlet.subscription;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.bitlet.cost.Amount;

/**
 * A discount on a residential subscription option; the JSON is that of
 * database.model.subscription.Discount.
 */
public class Discount {

    @SerializedName("name")
    private String name;

    /**
     * Null when the JSON has no price.
     */
    @SerializedName("price")
    private Amount price;

    /**
     * Primitive, so a missing "vaMo" reads as false.
     */
    @SerializedName("vaMo")
    private boolean vaMo;

    public String getName() {
        return name;
    }

    public Amount getPrice() {
        return price;
    }

    /**
     * Returns the raw flag; the accessor is named get rather than is.
     */
    public boolean getVaMo() {
        return vaMo;
    }
}
