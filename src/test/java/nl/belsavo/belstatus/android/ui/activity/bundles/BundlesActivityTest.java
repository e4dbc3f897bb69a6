package nl.belsavo.belstatus.android.ui.activity.bundles;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.Views;
import nl.belsavo.belstatus.android.ui.activity.checkout.CheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ConfirmationOrderActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.subscription.SubscriptionActivity_;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bundles, prepaid bundles and extra data: chosen on the list, priced by the server at the
 * checkout, and ordered after the password check (a tall screen, so that the lists show whole)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BundlesActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void aPostpaidBundleIsOrderedAndShowsInTheContract() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // The intent comes from the app's page links, so the contract screen is reached the way
        // in-app navigation reaches it.
        Activity contract = StandInBackend.show(PageLinks.MobileContract.createIntent(RuntimeEnvironment.getApplication()), SubscriptionActivity_.class, "Bundels wijzigen");
        Views.click(contract, "Bundels wijzigen");

        Activity bundles = StandInBackend.show(StandInBackend.waitForNextStarted(contract), BundlesActivity_.class, "10 GB + Onbeperkt");
        Views.click(bundles, "10 GB + Onbeperkt");
        // The new amount replaces the current bundle, as the checkout does
        assertNotNull(Views.findByText(Views.find(Views.root(bundles), PurchaseBarView.class), "€\u00a027,50"));
        Views.click(bundles, "Verder");

        // The checkout shows the new price that the server computed
        Activity checkout = StandInBackend.show(StandInBackend.waitForNextStarted(bundles), CheckoutActivity_.class, "€ 27,50");
        Views.click(checkout, "Bestellen");

        // The intent is kept because receiveResult needs the same request intent that the checkout
        // started.
        Intent validateRequest = StandInBackend.waitForNextStarted(checkout);
        final Activity validate = StandInBackend.show(validateRequest, ValidatePasswordActivity_.class, "Bevestigen");
        Views.type(validate, "Welkom123");
        Views.click(validate, "Bevestigen");
        // The password screen finishes once the password is accepted; only then are its result
        // code and data final.
        StandInBackend.waitFor(validate::isFinishing);
        // Each screen is built on its own here, so the checkout receives the password screen's
        // result by hand.
        shadowOf(checkout).receiveResult(validateRequest, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());

        Intent started;
        // The checkout may start other screens before the confirmation; each call takes the next
        // queued intent until the confirmation one comes up.
        do {
            started = shadowOf(checkout).getNextStartedActivity();
        } while (!started.getComponent().getClassName().equals(ConfirmationOrderActivity_.class.getName()));
        StandInBackend.show(started, ConfirmationOrderActivity_.class, "Je bestelling is gelukt");
        // Reopening the contract screen shows the bundle as the server now reports it, so the
        // order was stored and not only confirmed.
        StandInBackend.show(PageLinks.MobileContract.createIntent(RuntimeEnvironment.getApplication()), SubscriptionActivity_.class, "10 GB + onbeperkt bellen");
    }

    @Test
    public void extraDataIsChosenAndCheckedOut() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        Activity bundles = StandInBackend.show(PageLinks.MobileBundles.createIntent(RuntimeEnvironment.getApplication()), BundlesActivity_.class, "Extra MB's");
        // The label for extra data is not clicked itself; the children of its parent that have
        // click listeners are clicked instead.
        ViewGroup picture = (ViewGroup) Views.findByText(Views.root(bundles), "Extra MB's").getParent();
        for (int i = 0; i < picture.getChildCount(); i++) {
            if (picture.getChildAt(i).hasOnClickListeners()) {
                picture.getChildAt(i).performClick();
            }
        }

        Activity extra = StandInBackend.show(StandInBackend.waitForNextStarted(bundles), ExtraBundleActivity_.class, "5 GB extra data");
        // A second choice replaces the first
        Views.click(extra, "1 GB extra data");
        Views.click(extra, "5 GB extra data");
        Views.click(extra, "Verder");

        Activity checkout = StandInBackend.show(StandInBackend.waitForNextStarted(extra), CheckoutActivity_.class, "Eenmalig te betalen");
        assertNotNull(Views.findByText(Views.root(checkout), "€ 15,00"));
        // Only the second choice reaches the checkout: the 1 GB option is absent and the price
        // shown is €15,00.
        assertNull(Views.findByText(Views.root(checkout), "1 GB extra data"));
    }

    @Test
    public void aPrepaidBundleIsPaidOnce() throws Exception {
        // Uses the prepaid account in the store, whose bundle checkout is expected to show the
        // one-time payment heading.
        backend.logIn("petra.prepaid", "Welkom123");
        Activity bundles = StandInBackend.show(PageLinks.MobileBundles.createIntent(RuntimeEnvironment.getApplication()), BundlesActivity_.class, "3 GB bundel");
        Views.click(bundles, "3 GB bundel");
        assertNotNull(Views.findByText(Views.find(Views.root(bundles), PurchaseBarView.class), "€\u00a010,00"));
        Views.click(bundles, "Verder");

        Activity checkout = StandInBackend.show(StandInBackend.waitForNextStarted(bundles), CheckoutActivity_.class, "Eenmalig te betalen");
        assertNotNull(Views.findByText(Views.root(checkout), "€ 10,00"));
    }
}
