/*
 * Declares accessor pairs for eight invoice fields: two Amount values for initial and open amount,
 * two Dates, two booleans and two Strings.
 */
package io.realm;

import java.util.Date;

import nl.belsavo.belstatus.database.model.cost.Amount;

public interface InvoiceRealmProxyInterface {
    public String realmGet$invoiceNumber();
    public void realmSet$invoiceNumber(String value);
    public Amount realmGet$initialAmount();
    public void realmSet$initialAmount(Amount value);
    public Amount realmGet$openAmount();
    public void realmSet$openAmount(Amount value);
    public Date realmGet$dueDate();
    public void realmSet$dueDate(Date value);
    public Date realmGet$issuingDate();
    public void realmSet$issuingDate(Date value);
    /**
     * The paid and hasPdf fields are primitive booleans, so unlike the Amount, Date and String
     * fields they cannot be null. The paid flag is also declared apart from the String
     * invoicePaidStatus.
     */
    public boolean realmGet$paid();
    public void realmSet$paid(boolean value);
    public boolean realmGet$hasPdf();
    public void realmSet$hasPdf(boolean value);
    public String realmGet$invoicePaidStatus();
    public void realmSet$invoicePaidStatus(String value);
}
