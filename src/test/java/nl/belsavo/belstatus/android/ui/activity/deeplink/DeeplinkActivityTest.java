/*
 * Checks how the deeplink screen turns page links into a stack of started screens. The open helper
 * starts the deeplink activity with a VIEW intent and asserts that it finished. It collects the
 * intents it started, oldest first. The tests compare those stacks against a table, read extras
 * parsed from query parameters, check the logged-out path that clears the database, and check the
 * restart for unknown links.
 */
package nl.belsavo.belstatus.android.ui.activity.deeplink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialContractActivity_;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {

    /**
     * Each link that the deeplink screen handles, with the screens it stacks from the bottom up
     * (the tab screen with its tab number)
     */
    private static final String[][] LINKS = {
            {"page://mobile", "TabActivity_0"},
            {"page://mobile/contract", "TabActivity_0", "SubscriptionActivity_"},
            {"page://mobile/invoices", "TabActivity_0", "InvoicesActivity_"},
            {"page://mobile/invoices/payment", "TabActivity_0", "InvoicesActivity_", "IdealPaymentActivity_"},
            {"page://mobile/finish_payment", "TabActivity_0", "IdealCompletePaymentActivity_"},
            {"page://mobile/costs", "TabActivity_0", "CostActivity_"},
            {"page://mobile/contract/bundles", "TabActivity_0", "BundlesActivity_"},
            {"page://mobile/contract/bundles/checkout", "TabActivity_0", "BundlesActivity_", "CheckoutActivity_"},
            {"page://mobile/contract/bundles/checkout/confirm", "TabActivity_0", "BundlesActivity_"},
            {"page://mobile/contract/extra_bundles", "TabActivity_0", "BundlesActivity_", "ExtraBundleActivity_"},
            {"page://mobile/contract/extra_bundles/checkout", "TabActivity_0", "BundlesActivity_", "CheckoutActivity_"},
            {"page://mobile/contract/extra_bundles/checkout/confirm", "TabActivity_0", "BundlesActivity_", "ExtraBundleActivity_"},
            {"page://residential", "TabActivity_1"},
            {"page://residential/contract", "TabActivity_1", "ResidentialContractActivity_"},
            {"page://residential/invoices", "TabActivity_1", "InvoicesActivity_"},
            {"page://residential/invoices/postpone_payment", "TabActivity_1", "InvoicesActivity_", "PostponePaymentActivity_"},
            {"page://residential/invoices/payment", "TabActivity_1", "InvoicesActivity_", "IdealPaymentActivity_"},
            {"page://residential/finish_payment", "TabActivity_1", "IdealCompletePaymentActivity_"},
            {"page://residential/costs", "TabActivity_1", "CostActivity_"},
            {"page://residential/voice_usage", "TabActivity_1", "VoiceUsageActivity_"},
            {"page://residential/voice_usage/detail", "TabActivity_1", "VoiceUsageActivity_"},
            {"page://residential/video_usage", "TabActivity_1", "VideoUsageActivity_"},
            {"page://residential/contract/channel_packages", "TabActivity_1", "ResidentialChannelPackagesActivity_"},
            {"page://residential/contract/channel_packages/checkout", "TabActivity_1", "ResidentialChannelPackagesActivity_", "ResidentialCheckoutActivity_"},
            {"page://residential/contract/channel_packages/checkout/confirm", "TabActivity_1", "ResidentialChannelPackagesActivity_"},
            {"page://residential/contract/extra_options", "TabActivity_1", "ResidentialExtraOptionsActivity_"},
            {"page://residential/contract/extra_options/checkout", "TabActivity_1", "ResidentialExtraOptionsActivity_", "ResidentialCheckoutActivity_"},
            {"page://residential/contract/extra_options/checkout/confirm", "TabActivity_1", "ResidentialExtraOptionsActivity_"},
            {"page://subscription/fiber", "TabActivity_1", "FiberMigrationActivity_"},
            {"page://subscription/fiber/faq", "TabActivity_1", "FiberMigrationActivity_", "FiberMigrationFAQActivity_"},
            {"page://combined_benefit", "TabActivity_2"},
            {"page://combined_benefit/gift", "TabActivity_2"},
            {"page://combined_benefit/apply", "TabActivity_2", "CombinedBenefitChangeActivity_"},
            {"page://combined_benefit/change", "TabActivity_2", "CombinedBenefitChangeActivity_"},
            {"page://combined_benefit/change/personal_data", "TabActivity_2", "CombinedBenefitChangeActivity_", "CombinedBenefitPersonalDataActivity_"},
            {"page://login/reset_password", "CredentialsLoginActivity_", "ResetPasswordActivity_"},
            {"page://login/reset_password/method", "CredentialsLoginActivity_", "ResetPasswordActivity_"},
            {"page://login/reset_password/method/change", "CredentialsLoginActivity_", "ResetPasswordActivity_"},
            {"page://login/reset_password/method/change?method=email&token=abc", "CredentialsLoginActivity_", "ResetPasswordChangeActivity_"},
            {"page://settings", "TabActivity_3"},
            {"page://settings/terms", "TabActivity_3", "TermsAndConditionsActivity_"},
            {"page://settings/change_pin", "TabActivity_3"},
            {"page://settings/unlink_accounts", "TabActivity_3"},
            {"page://profile/mobile/change_privacy", "TabActivity_3", "PrivacyActivity_"},
            {"page://profile/residential/change_privacy", "TabActivity_3", "PrivacyActivity_"},
            {"page://settings/tour", "TabActivity_3", "OnboardingActivity_"},
            {"page://messages", "TabActivity_0", "MessagesActivity_"},
            {"page://message/detail?id=7", "TabActivity_0", "MessagesActivity_", "MessageDetailActivity_"},
    };

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void eachHandledPageLinkOpensItsScreenOnTheStackItBelongsTo() throws Exception {
        // One login serves all rows. Each row opens a new deeplink activity against that same
        // logged-in state.
        backend.logIn("sanne.mobiel", "Welkom123");
        for (String[] link : LINKS) {
            List<Intent> stack = open(link[0]);
            List<String> screens = new ArrayList<>();
            for (Intent intent : stack) {
                // getShortClassName may still hold package parts, so only the text after the last
                // dot is kept.
                String name = intent.getComponent().getShortClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                // A tab screen without the extra would show as TabActivity_-1 and fail the
                // comparison.
                screens.add(name.equals("TabActivity_") ? name + intent.getIntExtra("keySelectedTab", -1) : name);
            }
            List<String> expected = new ArrayList<>();
            // The expected list is the row without its link, so its order is the stack order from
            // the bottom up.
            Collections.addAll(expected, link);
            expected.remove(0);
            // The link is the assertion message, so a failure names the row that broke.
            assertEquals(link[0], expected, screens);
        }
        // The logged in user stays
        assertNotNull(Realm.getDefaultInstance().where(User.class).findFirst());
    }

    @Test
    public void theParametersOfTheLinkReachTheScreen() throws Exception {
        backend.logIn("henk.thuis", "Welkom123");
        // The checkout screen is the third on this stack, and its orderIds become optionIds. An
        // entry that is not a number, like x, becomes 0, so 201,x,211 gives 201, 0, 211.
        Intent checkout = open("page://residential/contract/extra_options/checkout?orderIds=201,x,211").get(2);
        assertArrayEquals(new long[] {201, 0, 211}, checkout.getLongArrayExtra("optionIds"));
        // The id parameter arrives as the int extra idMessage on the third screen.
        assertEquals(7, open("page://message/detail?id=7").get(2).getIntExtra("idMessage", -1));
        // The method here is upper case while the table uses lower case, and both reach the
        // password change screen as the second screen.
        Intent change = open("page://login/reset_password/method/change?method=EMAIL&token=abc").get(1);
        assertEquals("abc", change.getStringExtra("token"));
    }

    @Test
    public void withoutALoginTheDataIsClearedAndTheScreenAsksForIt() throws Exception {
        // A stored FiberCheck stands for data left behind without a login; no login is made in
        // this test.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(new FiberCheck());
        realm.commitTransaction();
        List<Intent> stack = open("page://residential/contract");
        // With no logged-in user the link clears the stored data, yet the stack is still built.
        assertNull(realm.where(FiberCheck.class).findFirst());
        assertEquals(ResidentialContractActivity_.class.getName(), stack.get(1).getComponent().getClassName());

        // The contract screen itself sends a logged-out user to the credentials login.
        ResidentialContractActivity_ contract = Robolectric.buildActivity(ResidentialContractActivity_.class, stack.get(1)).setup().get();
        Intent login = shadowOf(contract).getNextStartedActivity();
        assertEquals(CredentialsLoginActivity_.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void anUnknownLinkRestartsTheApp() throws Exception {
        // An unknown path yields only the splash screen, started with FLAG_ACTIVITY_CLEAR_TASK so
        // that the app starts over.
        List<Intent> stack = open("page://unknown/page");
        assertEquals(1, stack.size());
        assertEquals(SplashActivity_.class.getName(), stack.get(0).getComponent().getClassName());
        assertTrue((stack.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Opens the link in the deeplink screen, and gives the screens it started, from the bottom
     * of the stack up
     */
    private List<Intent> open(String link) {
        DeeplinkActivity_ activity = Robolectric.buildActivity(DeeplinkActivity_.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Every handled link, and also the unknown one, must finish the deeplink screen right
        // away.
        assertTrue(link, activity.isFinishing());
        List<Intent> started = new ArrayList<>();
        Intent intent;
        // Each call hands out the latest remaining started intent, so inserting at the front puts
        // them back in start order; the loop ends when none are left.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        return started;
    }
}
