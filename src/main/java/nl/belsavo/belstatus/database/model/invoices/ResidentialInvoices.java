/*
 * Has the same fields and overdue check as Invoices but is a separate Realm table, so the two
 * lists are stored apart while both hold entries of type Invoice.
 */
package nl.belsavo.belstatus.database.model.invoices;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import nl.belsavo.belstatus.database.model.cost.Amount;

public class ResidentialInvoices extends RealmObject {
    /**
     * Not read under any annotated key and 0 unless set, so records saved without an explicit id
     * overwrite each other under key 0.
     */
    @PrimaryKey
    private int id;

    @SerializedName("invoiceList")
    private RealmList<Invoice> invoices;
    @SerializedName("totalOpenAmount")
    private Amount totalOpenAmount;
    @SerializedName("totalOverdueAmount")
    private Amount totalOverdueAmount;

    /**
     * A null overdue total means not overdue. For an Amount with exVAT 3 and incVAT 0, exVat true
     * gives true and exVat false gives false. A negative value, such as -2, also counts as not
     * overdue.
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
        // String concatenation calls toString on the list and on both Amount objects, and a null
        // field prints as the word null.
        return "ResidentialInvoices{" +
            "id=" + id +
            ", invoices=" + invoices +
            ", totalOpenAmount=" + totalOpenAmount +
            ", totalOverdueAmount=" + totalOverdueAmount +
            '}';
    }
}
