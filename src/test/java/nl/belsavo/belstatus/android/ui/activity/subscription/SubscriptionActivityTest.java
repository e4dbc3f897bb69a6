/*
 * Builds the contract screen from the Intent the PageLinks entry for the mobile contract creates,
 * after a login. It waits until the subscription's name and number appear.
 */
package nl.belsavo.belstatus.android.ui.activity.subscription;

import android.app.Activity;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contract screen, as the mobile tab opens it
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void theContractShowsTheSeededSubscription() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // The Intent comes from the PageLinks entry, so any extras the entry adds reach the
        // screen.
        final Activity contract = Robolectric.buildActivity(SubscriptionActivity_.class, PageLinks.MobileContract.createIntent(RuntimeEnvironment.getApplication())).setup().get();

        // Both lookups wait, since the subscription is loaded after the screen is built.
        StandInBackend.waitFor(() -> Views.findByText(Views.root(contract), "5 GB + onbeperkt bellen") != null);
        StandInBackend.waitFor(() -> Views.findByText(Views.root(contract), "0612345678") != null);
    }
}
