/*
 * Gson model of one invoice: due and issuing dates, initial and open amounts, invoice number, paid
 * flags and whether a PDF exists. Both equality and ordering rest on the issuing date alone.
 * Sorting a list of invoices therefore orders them oldest first. Two invoices issued on the same
 * date count as equal, whatever their numbers or amounts.
 */
package nl.belsavo.belstatus.bitlet.invoices;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nl.belsavo.belstatus.bitlet.cost.Amount;

public class Invoice implements Comparable {

    @SerializedName("dueDate")
    private Date dueDate;

    @SerializedName("initialAmount")
    private Amount initialAmount;

    @SerializedName("invoiceNumber")
    private String invoiceNumber;

    @SerializedName("invoicePaidStatus")
    private InvoicePaidStatus invoicePaidStatus;

    @SerializedName("issuingDate")
    private Date issuingDate;

    @SerializedName("openAmount")
    private Amount openAmount;

    @SerializedName("paid")
    private boolean paid;

    @SerializedName("hasPdf")
    private boolean hasPdf;

    @Override
    public boolean equals(Object object) {
        // The argument is cast straight to Invoice and its issuing date is read, so callers pass
        // an Invoice whose issuing date is set.
        return ((Invoice) object).getIssuingDate().equals(getIssuingDate());
    }

    @Override
    public int compareTo(@NonNull Object object) {
        Invoice invoice = (Invoice) object;
        // Sorts ascending by issuing date. An earlier issuing date on this invoice gives a
        // negative result, which places it first.
        return getIssuingDate().compareTo(invoice.getIssuingDate());
    }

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

    public InvoicePaidStatus getInvoicePaidStatus() {
        // A missing status field, or a value Gson could not map to a constant, leaves the field
        // null. Callers then get NotAvailable instead of null.
        return invoicePaidStatus != null ? invoicePaidStatus : InvoicePaidStatus.NotAvailable;
    }

    public void setInvoicePaidStatus(InvoicePaidStatus invoicePaidStatus) {
        this.invoicePaidStatus = invoicePaidStatus;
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
}
