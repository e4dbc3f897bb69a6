/*
 * Declares accessor pairs for an int id, a RealmList of Invoice, and two Amount totals. The totals
 * have their own setters; nothing in this interface derives them from the list.
 */
package io.realm;

import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.invoices.Invoice;

public interface InvoicesRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList<Invoice> realmGet$invoices();
    public void realmSet$invoices(RealmList<Invoice> value);
    public Amount realmGet$totalOpenAmount();
    public void realmSet$totalOpenAmount(Amount value);
    public Amount realmGet$totalOverdueAmount();
    public void realmSet$totalOverdueAmount(Amount value);
}
