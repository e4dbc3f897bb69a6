/*
 * Checks Invoices.isOverdue against the two VAT variants of the overdue total, and against JSON
 * that has no total at all.
 */
package nl.belsavo.belstatus.database.model.invoices;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class InvoicesTest {

    @Test
    public void overdueNeedsAPositiveOverdueTotalInTheChosenVatVariant() {
        // Ex VAT 0 and incl. VAT 121: false reads the incl. VAT amount, 121 > 0, so overdue; true
        // reads the ex VAT amount, 0, so not overdue.
        Invoices invoices = new Gson().fromJson("{\"totalOverdueAmount\": {\"amountExVAT\": 0, \"amountIncVAT\": 121}}", Invoices.class);
        assertTrue(invoices.isOverdue(false));
        assertFalse(invoices.isOverdue(true));
        // With no totalOverdueAmount the answer is false rather than an exception.
        assertFalse(new Gson().fromJson("{\"invoiceList\": []}", Invoices.class).isOverdue(false));
    }
}
