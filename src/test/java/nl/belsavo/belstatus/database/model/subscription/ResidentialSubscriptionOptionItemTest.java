/*
 * Checks that an option's price after discount subtracts only its largest discount, and that the
 * discount names are joined into one description.
 */
package nl.belsavo.belstatus.database.model.subscription;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ResidentialSubscriptionOptionItemTest {

    /**
     * Two discounts: 200 and 500 incl. VAT, 165 and 413 ex VAT.
     */
    private static final String OPTION = "{\"id\": 7, \"name\": \"Tv Extra\", \"price\": {\"amountExVAT\": 1240, \"amountIncVAT\": 1500},"
            + " \"discounts\": [{\"name\": \"Welkom\", \"price\": {\"amountExVAT\": 165, \"amountIncVAT\": 200}},"
            + " {\"name\": \"Voordeel\", \"price\": {\"amountExVAT\": 413, \"amountIncVAT\": 500}}]}";

    @Test
    public void onlyTheHighestDiscountComesOffThePrice() {
        ResidentialSubscriptionOptionItem item = new Gson().fromJson(OPTION, ResidentialSubscriptionOptionItem.class);
        // Incl. VAT: 1500 − 500 = 1000. Subtracting both discounts would give 800, so only the
        // highest comes off.
        assertEquals(1000, item.getPriceAfterDiscount(false));
        // Ex VAT: 1240 − 413 = 827.
        assertEquals(827, item.getPriceAfterDiscount(true));
        // Names are joined with a newline in list order.
        assertEquals("Welkom\nVoordeel", item.getDiscountDescription());
    }
}
