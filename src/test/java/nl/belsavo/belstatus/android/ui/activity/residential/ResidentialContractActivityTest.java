/*
 * Covers the residential contract flows, where screens hand each other Intents that the test
 * catches and rebuilds. A chosen extra option or channel package becomes a checkout Intent with a
 * purpose and a list of option ids. Ordering from the checkout goes through a password check,
 * which writes the options to the server's store. The checkout then starts the confirmation and
 * the home tab. Every test logs in first, and the screens load their data asynchronously, so each
 * assertion waits for the loaded text.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import static nl.belsavo.belstatus.android.ui.activity.Views.click;
import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.Views.texts;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.checkout.ConfirmationOrderActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutActivity;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutPurpose;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ResidentialContractActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception {
        // The contract screens need a logged-in account before they load anything.
        backend.logIn("henk.thuis", "Welkom123");
    }

    @Test
    public void anExtraOptionIsCheckedOutOrderedAndThenShownInTheContract() throws Exception {
        ResidentialContractActivity contract = Robolectric.buildActivity(ResidentialContractActivity_.class).setup().get();
        View contractContent = contract.findViewById(R.id.activity_residential_contract_content);
        // The content arrives asynchronously; waiting for a known option name comes before reading
        // the monthly price.
        waitFor(() -> texts(contractContent).contains("Film1"));
        assertTrue(texts(contractContent).contains("€ 72,50 /mnd"));

        // Choose an extra option
        click(contractContent, "Extra opties");
        Intent extraOptions = shadowOf(contract).getNextStartedActivity();
        assertEquals(ResidentialExtraOptionsActivity_.class.getName(), extraOptions.getComponent().getClassName());
        ResidentialExtraOptionsActivity extraOptionsActivity = Robolectric.buildActivity(ResidentialExtraOptionsActivity_.class, extraOptions).setup().get();
        View options = extraOptionsActivity.findViewById(R.id.activity_residential_extra_options_content);
        waitFor(() -> texts(options).contains("Veilig internet"));
        click(options, "Veilig internet");
        click(options, "Verder");

        // The checkout shows the validated change
        Intent[] checkout = new Intent[1];
        waitFor(() -> (checkout[0] = shadowOf(extraOptionsActivity).getNextStartedActivity()) != null);
        assertEquals(ResidentialCheckoutActivity_.class.getName(), checkout[0].getComponent().getClassName());
        assertEquals(ResidentialCheckoutPurpose.CheckoutExtraOptions, checkout[0].getSerializableExtra("checkoutPurpose"));
        // The ids 201 and 231 also lead the channel test's list, so the third id is the option
        // chosen here; the array comparison depends on the order.
        assertArrayEquals(new long[] {201, 231, 211}, checkout[0].getLongArrayExtra("optionIds"));
        ResidentialCheckoutActivity checkoutActivity = Robolectric.buildActivity(ResidentialCheckoutActivity_.class, checkout[0]).setup().get();
        View checkoutContent = checkoutActivity.findViewById(R.id.residential_checkout_content);
        // The total rises from 72,50 to 75,50, which is 3,00 more a month with the chosen option.
        waitFor(() -> texts(checkoutContent).contains("€ 75,50"));
        assertTrue(texts(checkoutContent).contains("Veilig internet"));

        // Ordering asks for the password, then the confirmation follows on the home tab
        click(checkoutContent, "Bestellen");
        Intent validate = shadowOf(checkoutActivity).getNextStartedActivity();
        assertEquals(ValidatePasswordActivity_.class.getName(), validate.getComponent().getClassName());
        assertEquals(ValidatePurpose.OrderResidential, validate.getSerializableExtra("purpose"));
        ValidatePasswordActivity validateActivity = Robolectric.buildActivity(ValidatePasswordActivity_.class, validate).setup().get();
        View validateContent = validateActivity.findViewById(R.id.activity_validate_password_view);
        // The first EditText on the validate screen takes the password.
        findAll(validateContent, EditText.class).get(0).setText("Welkom123");
        click(validateContent, "Bevestigen");
        waitFor(validateActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(validateActivity).getResultCode());
        // The options are already stored once the password step finishes, before the checkout
        // hears the result.
        assertEquals("[201, 231, 211]", String.valueOf(backend.server().store().account("henk.thuis").get("options")));

        // The checkout only continues after this result: it starts the confirmation first and the
        // tab screen second, which is the order the next two reads expect.
        shadowOf(checkoutActivity).receiveResult(validate, Activity.RESULT_OK, null);
        assertEquals(ConfirmationOrderActivity_.class.getName(), shadowOf(checkoutActivity).getNextStartedActivity().getComponent().getClassName());
        Intent tabs = shadowOf(checkoutActivity).getNextStartedActivity();
        assertEquals(TabActivity_.class.getName(), tabs.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as tab 0.
        assertEquals(1, tabs.getIntExtra("keySelectedTab", -1));
        assertTrue(checkoutActivity.isFinishing());

        // A new contract screen loads the changed contract again, so it shows the ordered option
        // and the new price.
        ResidentialContractActivity after = Robolectric.buildActivity(ResidentialContractActivity_.class).setup().get();
        View afterContent = after.findViewById(R.id.activity_residential_contract_content);
        waitFor(() -> texts(afterContent).contains("Veilig internet"));
        assertTrue(texts(afterContent).contains("€ 75,50 /mnd"));
    }

    @Test
    public void aCheckoutWithNothingStoredOrdersForThePackageOfTheSubscription() throws Exception {
        // The checkout is built straight from its Intent builder, skipping the option screens, so
        // no earlier step has stored anything for it.
        Intent checkout = ResidentialCheckoutActivity_.intent(RuntimeEnvironment.getApplication())
                .checkoutPurpose(ResidentialCheckoutPurpose.CheckoutExtraOptions)
                .optionIds(new long[] {201, 231, 211})
                .get();
        ResidentialCheckoutActivity checkoutActivity = Robolectric.buildActivity(ResidentialCheckoutActivity_.class, checkout).setup().get();
        View checkoutContent = checkoutActivity.findViewById(R.id.residential_checkout_content);
        waitFor(() -> texts(checkoutContent).contains("€ 75,50"));

        click(checkoutContent, "Bestellen");
        Intent validate = shadowOf(checkoutActivity).getNextStartedActivity();
        // Without stored data the order still carries a package id, here 101; the default 0 makes
        // a missing extra fail.
        assertEquals(101L, validate.getLongExtra("residentialPackageId", 0));
    }

    @Test
    public void aChannelPackageIsCheckedOutForTheChannels() throws Exception {
        ResidentialContractActivity contract = Robolectric.buildActivity(ResidentialContractActivity_.class).setup().get();
        View contractContent = contract.findViewById(R.id.activity_residential_contract_content);
        waitFor(() -> texts(contractContent).contains("Zenderpakketten"));
        click(contractContent, "Zenderpakketten");
        Intent channels = shadowOf(contract).getNextStartedActivity();
        assertEquals(ResidentialChannelPackagesActivity_.class.getName(), channels.getComponent().getClassName());

        ResidentialChannelPackagesActivity channelsActivity = Robolectric.buildActivity(ResidentialChannelPackagesActivity_.class, channels).setup().get();
        View content = channelsActivity.findViewById(R.id.activity_residential_channel_packages_content);
        waitFor(() -> texts(content).contains("HBO"));
        click(content, "HBO");
        click(content, "Verder");
        Intent[] checkout = new Intent[1];
        waitFor(() -> (checkout[0] = shadowOf(channelsActivity).getNextStartedActivity()) != null);
        assertEquals(ResidentialCheckoutPurpose.CheckoutChannels, checkout[0].getSerializableExtra("checkoutPurpose"));
        // Choosing the channel package puts 261 as the third id after the same two ids, under the
        // channels purpose.
        assertArrayEquals(new long[] {201, 231, 261}, checkout[0].getLongArrayExtra("optionIds"));
    }
}
