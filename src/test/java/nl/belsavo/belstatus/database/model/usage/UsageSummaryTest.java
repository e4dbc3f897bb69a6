/*
 * Checks the bundle and balance helpers of UsageSummary parsed from JSON: which usage lists count
 * as domestic bundles, and how the prepaid balances add up when some are absent.
 */
package nl.belsavo.belstatus.database.model.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class UsageSummaryTest {

    private static UsageSummary summary(String json) {
        return new Gson().fromJson(json, UsageSummary.class);
    }

    @Test
    public void domesticBundlesLeaveRoamingOut() {
        // Roaming usage counts for hasBundles but not for hasDomesticBundles.
        UsageSummary roamingOnly = summary("{\"roamingUsage\": [{\"bundleName\": \"EU data\"}], \"subscriptionUsage\": []}");
        assertTrue(roamingOnly.hasBundles());
        assertFalse(roamingOnly.hasDomesticBundles());
        // One-off usage counts as domestic; an empty summary has none, and missing lists do not
        // throw.
        assertTrue(summary("{\"oneOffUsage\": [{\"bundleName\": \"Extra MB\"}]}").hasDomesticBundles());
        assertFalse(summary("{}").hasDomesticBundles());
    }

    @Test
    public void prepaidBalanceAddsTheBalancesThatArePresent() {
        // Incl. VAT amounts are added, 1000 + 250 = 1250; the ex VAT amount of 826 plays no part.
        assertEquals(1250, summary("{\"mainBalance\": {\"total\": {\"amountIncVAT\": 1000, \"amountExVAT\": 826}},"
                + " \"bonusBalance\": {\"total\": {\"amountIncVAT\": 250}}}").getTotalPrepaidBalance());
        // A missing main balance counts as 0, leaving 250.
        assertEquals(250, summary("{\"bonusBalance\": {\"total\": {\"amountIncVAT\": 250}}}").getTotalPrepaidBalance());
        assertEquals(0, summary("{}").getTotalPrepaidBalance());
    }
}
