/*
 * Stores an invoice list together with its open and overdue totals as one Realm record filled from
 * JSON by Gson. It also answers whether any amount is overdue, based only on the overdue total.
 */
package nl.belsavo.belstatus.database.model.invoices;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class Invoices extends RealmObject {
    @PrimaryKey
    private int id;

    /**
     * Read from the JSON key invoiceList, not invoices.
     */
    @SerializedName("invoiceList")
    private RealmList<Invoice> invoices;
    @SerializedName("totalOpenAmount")
    private Amount totalOpenAmount;
    @SerializedName("totalOverdueAmount")
    private Amount totalOverdueAmount;

    /**
     * Returns false when no overdue total is present. Otherwise it checks the excluding-VAT or the
     * including-VAT part for a value above zero. An Amount with exVAT 0 and incVAT 5 gives false
     * for isOverdue(true) and true for isOverdue(false).
     */
    public boolean isOverdue(boolean exVat) {
        Amount overdue = getTotalOverdueAmount();
        boolean isOverdue = overdue != null;

        if (isOverdue) {
            if (exVat) {
                isOverdue = overdue.getExVAT() > 0;
            } else {
                isOverdue = overdue.getIncVAT() > 0;
            }
        }

        return isOverdue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RealmList<Invoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(RealmList<Invoice> invoices) {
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

    @Override
    public String toString() {
        return "Invoices{" +
            "id=" + id +
            ", invoices=" + invoices +
            ", totalOpenAmount=" + totalOpenAmount +
            ", totalOverdueAmount=" + totalOverdueAmount +
            '}';
    }
}
