/*
 * Holds an invoice list together with its total open and overdue amounts, loaded through a
 * SimpleBitlet. The factory picks that SimpleBitlet's endpoint by residential or mobile. isOverdue
 * reads only the overdue total. getSortedInvoices orders the invoices by issuing date through
 * Invoice.compareTo.
 */
package nl.belsavo.belstatus.bitlet.invoices;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.belsavo.belstatus.bitlet.cost.Amount;
import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class InvoicesList {

    @SerializedName("invoiceList")
    private List<Invoice> invoices;

    @SerializedName("totalOpenAmount")
    private Amount totalOpenAmount;

    @SerializedName("totalOverdueAmount")
    private Amount totalOverdueAmount;

    public static SimpleBitlet<InvoicesList> bitlet(Context context, boolean isResidential) {
        return new SimpleBitlet<>(isResidential ? ApiPaths.RESIDENTIAL_INVOICES : ApiPaths.MOBILE_INVOICES, InvoicesList.class, context);
    }

    /**
     * Checks the figure chosen by exVat, either excluding or including VAT. A missing total gives
     * false. Only a value above zero counts, so a total of 0 or a negative total is not overdue.
     */
    public boolean isOverdue(boolean exVat) {
        boolean overdue = false;

        Amount overdueAmount = getTotalOverdueAmount();
        if (overdueAmount != null) {
            if (exVat) {
                overdue = overdueAmount.getExVAT() > 0;
            } else {
                overdue = overdueAmount.getIncVAT() > 0;
            }
        }

        return overdue;
    }

    public List<Invoice> getInvoices() {
        // The empty list returned for a null field is fresh and not stored, so adding to it leaves
        // this object unchanged.
        return invoices == null ? new ArrayList<>() : invoices;
    }

    public void setInvoices(List<Invoice> invoices) {
        this.invoices = invoices;
    }

    public Amount getTotalOpenAmount() {
        return totalOpenAmount;
    }

    public void setTotalOpenAmount(Amount totalOpenAmount) {
        this.totalOpenAmount = totalOpenAmount;
    }

    public Amount getTotalOverdueAmount() {
        return totalOverdueAmount;
    }

    public void setTotalOverdueAmount(Amount totalOverdueAmount) {
        this.totalOverdueAmount = totalOverdueAmount;
    }

    public List<Invoice> getSortedInvoices() {
        // When invoices is set, this is the stored list itself. The sort therefore reorders it in
        // place, and later getInvoices calls see issuing-date order.
        List<Invoice> sortedInvoices = getInvoices();
        Collections.sort(sortedInvoices);
        return sortedInvoices;
    }

    @Override
    public String toString() {
        return "Invoices{" +
                ", invoices=" + invoices +
                ", totalOpenAmount=" + totalOpenAmount +
                ", totalOverdueAmount=" + totalOverdueAmount +
                '}';
    }

}
