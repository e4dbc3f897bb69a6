/*
 * Lists the payment states of an invoice. @SerializedName maps each JSON string to a constant, and
 * text keeps that same string for toString.
 */
package nl.belsavo.belstatus.bitlet.invoices;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum InvoicePaidStatus {

    @SerializedName("UNPAID")
    Unpaid("UNPAID"),

    @SerializedName("PAID")
    Paid("PAID"),

    @SerializedName("NOT_AVAILABLE")
    NotAvailable("NOT_AVAILABLE");

    private String text;

    InvoicePaidStatus(String text) {
        this.text = text;
    }

    public static InvoicePaidStatus fromString(String text) {
        // NotAvailable is the fallback passed for text that matches no constant. It is the same
        // value Invoice reports for a null status.
        return (InvoicePaidStatus) EnumUtil.fromString(text, InvoicePaidStatus.values(), NotAvailable);
    }

    @Override
    public String toString() {
        return text;
    }
}
