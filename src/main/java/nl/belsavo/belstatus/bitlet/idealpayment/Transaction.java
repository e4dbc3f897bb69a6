/*
 * Gson model of one payment transaction: an issuer authentication URL and a status string, with
 * getStatusType turning that string into a TransactionStatus.
 */
package nl.belsavo.belstatus.bitlet.idealpayment;

import com.google.gson.annotations.SerializedName;

public class Transaction {

    @SerializedName("issuerAuthenticationURL")
    String issuerAuthenticationURL;

    @SerializedName("status")
    String status;

    {
        // This runs when the object is constructed, before Gson fills the fields, so a response
        // with no status key leaves "UNKNOWN" instead of null.
        status = TransactionStatus.Unknown.toString();
    }

    public String getIssuerAuthenticationURL() {
        return issuerAuthenticationURL;
    }

    public void setIssuerAuthenticationURL(String issuerAuthenticationURL) {
        this.issuerAuthenticationURL = issuerAuthenticationURL;
    }

    public String getStatus() {
        return status;
    }

    public TransactionStatus getStatusType() {
        // fromString passes Unknown as the fallback for text that matches no constant.
        return TransactionStatus.fromString(getStatus());
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Transaction{" +
                "issuerAuthenticationURL='" + issuerAuthenticationURL + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

}
