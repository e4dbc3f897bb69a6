/*
 * Holds one invoice as it arrives in JSON and as Realm stores it. Gson fills the fields through
 * their @SerializedName keys, and the getters and setters give access to them. The paid status is
 * kept as raw text and turned into an InvoicePaidStatus only when getInvoicePaidStatus is called,
 * so nothing checks the text when it is written.
 */
package nl.belsavo.belstatus.database.model.invoices;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import nl.belsavo.belstatus.bitlet.invoices.InvoicePaidStatus;
import nl.belsavo.belstatus.database.model.cost.Amount;

public class Invoice extends RealmObject {
    /**
     * The invoice number is the Realm primary key, so it must be unique within the Invoice table.
     * Two invoices with the same number collapse into one stored row when saved with
     * copyToRealmOrUpdate, and a plain insert of the second one fails.
     */
    @PrimaryKey
    @SerializedName("invoiceNumber")
    private String invoiceNumber;
    @SerializedName("dueDate")
    private Date dueDate;
    @SerializedName("issuingDate")
    private Date issuingDate;
    @SerializedName("initialAmount")
    private Amount initialAmount;
    @SerializedName("openAmount")
    private Amount openAmount;
    @SerializedName("paid")
    private boolean paid;
    @SerializedName("hasPdf")
    private boolean hasPdf;
    /**
     * Kept as a String because Realm cannot store enum fields, and whatever text the server sends
     * is stored unchanged.
     */
    @SerializedName("invoicePaidStatus")
    private String invoicePaidStatus;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public Date getIssuingDate() {
        return issuingDate;
    }

    public Amount getInitialAmount() {
        return initialAmount;
    }

    public Amount getOpenAmount() {
        return openAmount;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isHasPdf() {
        return hasPdf;
    }

    public String getInvoicePaidStatusString() {
        return invoicePaidStatus;
    }

    /**
     * Converts on every call. When no status was set, null is passed straight on to fromString.
     */
    public InvoicePaidStatus getInvoicePaidStatus() {
        return InvoicePaidStatus.fromString(getInvoicePaidStatusString());
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setIssuingDate(Date issuingDate) {
        this.issuingDate = issuingDate;
    }

    public void setInitialAmount(Amount initialAmount) {
        this.initialAmount = initialAmount;
    }

    public void setOpenAmount(Amount openAmount) {
        this.openAmount = openAmount;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setHasPdf(boolean hasPdf) {
        this.hasPdf = hasPdf;
    }

    /**
     * Sets the raw text behind getInvoicePaidStatus. There is no setter that takes the enum.
     */
    public void setInvoicePaidStatusString(String invoicePaidStatus) {
        this.invoicePaidStatus = invoicePaidStatus;
    }
}
