/*
 * Gson model of a bundle order reply. Gson fills orderId from the "orderId" key, and the setter
 * lets code set it directly.
 */
package nl.belsavo.belstatus.database.model.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the answer to a bundle order: the id of the order that was placed.
 */
public class OrderBundle {

    @SerializedName("orderId")
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
