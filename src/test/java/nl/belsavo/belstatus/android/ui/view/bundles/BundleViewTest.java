/*
 * Builds a BundleView inside a plain activity and binds two addon rows, one without a price and
 * one priced at 500. It records the fee difference the listener receives on each row click.
 */
package nl.belsavo.belstatus.android.ui.view.bundles;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.cost.Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Choosing between the addon rows of a bundle reports the change in the monthly fee
 */
@RunWith(RobolectricTestRunner.class)
public class BundleViewTest {

    /**
     * The name is set to the code, and the price may be null.
     */
    private static Addon addon(String code, Amount price) {
        Addon addon = new Addon();
        addon.setCode(code);
        addon.setName(code);
        addon.setPrice(price);
        return addon;
    }

    @Test
    public void anAddonWithoutAPriceCountsAsFree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BundleView bundle = BundleView_.build(activity);
        Amount price = new Amount();
        price.setIncVAT(500);
        bundle.bindForAddons("Extra", "", "", Arrays.asList(addon("FREE", null), addon("PAID", price)), null, false);
        final List<Integer> changes = new ArrayList<>();
        bundle.setListener((feeDiff, newCode, oldCode) -> changes.add(feeDiff));

        ViewGroup rows = bundle.findViewById(R.id.bundleOffers);
        // The clicks go free, paid, free. The expected list has no entry for the first click, then
        // 500 for free to paid (500 minus 0), then -500 back, so the missing price counts as 0.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        rows.getChildAt(0).performClick();

        assertEquals(Arrays.asList(500, -500), changes);
    }
}
