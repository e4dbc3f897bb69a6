/*
 * Lists the status values a payment transaction can have. @SerializedName maps the JSON strings
 * for Gson, and text holds the same string for toString and fromString lookups.
 */
package nl.belsavo.belstatus.bitlet.idealpayment;

import com.google.gson.annotations.SerializedName;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum TransactionStatus {

    @SerializedName("UNKNOWN")
    Unknown("UNKNOWN"),

    @SerializedName("SUCCESS")
    Success("SUCCESS"),

    @SerializedName("OPEN")
    Open("OPEN");

    private String text;

    TransactionStatus(String text) {
        this.text = text;
    }

    public static TransactionStatus fromString(String text) {
        // Unknown is the fallback passed for text that matches no constant.
        return (TransactionStatus) EnumUtil.fromString(text, TransactionStatus.values(), Unknown);
    }

    @Override
    public String toString() {
        return text;
    }

}
