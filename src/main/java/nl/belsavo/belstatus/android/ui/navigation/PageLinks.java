package nl.belsavo.belstatus.android.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealPaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.invoice.InvoicesActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.postponepayment.PostponePaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialChannelPackagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialContractActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialExtraOptionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.subscription.SubscriptionActivity_;
import nl.belsavo.belstatus.android.ui.fragment.MobileSummaryFragment;
import nl.belsavo.belstatus.android.utility.EnumUtil;

public enum PageLinks {
    // mobile
    Mobile("page://mobile"),
    MobileContract("page://mobile/contract"),
    MobileInvoices("page://mobile/invoices"),
    MobileInvoicePostponePayment("page://mobile/invoices/postpone_payment"),
    MobileInvoicePayment("page://mobile/invoices/payment"),
    MobileFinishPayment("page://mobile/finish_payment"),
    MobileCosts("page://mobile/costs"),

    // mobile bundles
    MobileBundles("page://mobile/contract/bundles"),
    MobileBundlesCheckout("page://mobile/contract/bundles/checkout"),
    MobileBundlesCheckoutConfirm("page://mobile/contract/bundles/checkout/confirm"),

    // mobile extra bundles
    MobileExtraBundles("page://mobile/contract/extra_bundles"),
    MobileExtraBundlesCheckout("page://mobile/contract/extra_bundles/checkout"),
    MobileExtraBundlesCheckoutConfirm("page://mobile/contract/extra_bundles/checkout/confirm"),

    // mobile roaming europe bundles
    MobileRoamingEuropeBundles("page://mobile/contract/roaming_europe_bundles"),
    MobileRoamingEuropeBundlesCheckout("page://mobile/contract/roaming_europe_bundles/checkout"),
    MobileRoamingEuropeBundlesCheckoutConfirm("page://mobile/contract/roaming_europe_bundles/checkout/confirm"),

    // mobile roaming world bundles
    MobileRoamingWorldBundles("page://mobile/contract/roaming_world_bundles"),
    MobileRoamingWorldBundlesCheckout("page://mobile/contract/roaming_world_bundles/checkout"),
    MobileRoamingWorldBundlesCheckoutConfirm("page://mobile/contract/roaming_world_bundles/checkout/confirm"),

    // residential
    Residential("page://residential"),
    ResidentialContract("page://residential/contract"),
    ResidentialInvoices("page://residential/invoices"),
    ResidentialInvoicePostponePayment("page://residential/invoices/postpone_payment"),
    ResidentialInvoicePayment("page://residential/invoices/payment"),
    ResidentialFinishPayment("page://residential/finish_payment"),
    ResidentialCosts("page://residential/costs"),
    ResidentialVoiceUsage("page://residential/voice_usage"),
    ResidentialVoiceUsageDetail("page://residential/voice_usage/detail"),
    ResidentialVideoUsage("page://residential/video_usage"),

    // residential channel packages
    ResidentialChannelPackages("page://residential/contract/channel_packages"),
    ResidentialChannelPackagesCheckout("page://residential/contract/channel_packages/checkout"),
    ResidentialChannelPackagesCheckoutConfirm("page://residential/contract/channel_packages/checkout/confirm"),

    // residential extra options
    ResidentialExtraOptions("page://residential/contract/extra_options"),
    ResidentialExtraOptionsCheckout("page://residential/contract/extra_options/checkout"),
    ResidentialExtraOptionsCheckoutConfirm("page://residential/contract/extra_options/checkout/confirm"),

    // residential migration
    ResidentialFiberMigration("page://subscription/fiber"),
    ResidentialFiberMigrationFAQ("page://subscription/fiber/faq"),
    ResidentialFiberMigrationUpgrade("page://subscription/fiber/confirm"),

    // combined benefit
    CombinedBenefit("page://combined_benefit"),

    CombinedBenefitGift("page://combined_benefit/gift"),

    CombinedBenefitApply("page://combined_benefit/apply"),

    CombinedBenefitChange("page://combined_benefit/change"),
    CombinedBenefitApplyPersonalData("page://combined_benefit/change/personal_data"),
    CombinedBenefitChangeConfirm("page://combined_benefit/change/confirm"),

    // login flow
    MigrateBelsavoID("page://login/migrate_belsavo_id"),

    // settings
    Settings("page://settings"),
    SettingsTerms("page://settings/terms"),
    SettingsChangePin("page://settings/change_pin"),
    SettingsUnlinkAccounts("page://settings/unlink_accounts"),
    SettingsTour("page://settings/tour"),

    // profile
    ProfileMobileChangePrivacy("page://profile/mobile/change_privacy"),
    ProfileResidentialChangePrivacy("page://profile/residential/change_privacy"),

    Messages("page://messages"),
    MessageDetail("page://message/detail"),
    MoreInfo("page://more_info"),
    StartSession("page://start_session"),
    EndSession("page://end_session"),
    CredentialsLogin("page://login"),

    // password reset
    ResetPassword("page://login/reset_password"),
    ResetPasswordSelection("page://login/reset_password/method"),
    ResetPasswordChange("page://login/reset_password/method/change");

    /**
     * Holds only the scheme part; every path in this enum starts with it followed by ://.
     */
    public static String scheme = "page";
    private String path;

    /**
     * Fourteen constants are mapped, and every other constant leaves the switch with o still null.
     * Mobile alone yields a Fragment. Each other mapped constant yields an Intent that names its
     * activity class directly and carries no extras, so the caller must add any data the page
     * needs.
     */
    private Object createNavigationObject(Context context) {
        Object o = null;

        switch (this) {

            // generic items
            case Mobile:
                // The Context is not used here; only the Intent branches need it.
                o = new MobileSummaryFragment();
                break;
            // The mobile and residential cost pages open the same activity, and the two invoice
            // constants below likewise share one.
            case MobileCosts:
            case ResidentialCosts:
                o = new Intent(context, CostActivity_.class);
                break;
            case MobileContract:
                o = new Intent(context, SubscriptionActivity_.class);
                break;
            case MobileBundles:
                o = new Intent(context, BundlesActivity_.class);
                break;
            case Messages:
                o = new Intent(context, MessagesActivity_.class);
                break;
            case MessageDetail:
                o = new Intent(context, MessageDetailActivity_.class);
                break;
            case ResidentialInvoices:
            case MobileInvoices:
                o = new Intent(context, InvoicesActivity_.class);
                break;
            case ResidentialInvoicePayment:
                o = new Intent(context, IdealPaymentActivity_.class);
                break;
            case ResidentialInvoicePostponePayment:
                o = new Intent(context, PostponePaymentActivity_.class);
                break;

            // residential items
            case ResidentialContract:
                o = new Intent(context, ResidentialContractActivity_.class);
                break;

            // residential items - channel packages
            case ResidentialChannelPackages:
                o = new Intent(context, ResidentialChannelPackagesActivity_.class);
                break;

            // residential items - extra options
            case ResidentialExtraOptions:
                o = new Intent(context, ResidentialExtraOptionsActivity_.class);
                break;
        }

        return o;
    }

    /**
     * Returns null for every constant except Mobile, including constants whose object is an
     * Intent.
     */
    public Fragment createFragment(Context context) {
        Object o = createNavigationObject(context);
        return o instanceof Fragment ? (Fragment) o : null;
    }

    /**
     * Returns null for Mobile, whose object is a fragment, and for every unmapped constant.
     */
    public Intent createIntent(Context context) {
        Object o = createNavigationObject(context);
        return o instanceof Intent ? (Intent) o : null;
    }

    /**
     * Builds and discards a whole navigation object just to test its type. It is true only for
     * Mobile and false for unmapped constants as well as Intent ones, so false does not mean
     * createIntent will return an Intent.
     */
    public boolean isFragment(Context context) {
        return createNavigationObject(context) instanceof Fragment;
    }

    /**
     * path keeps the complete URI, scheme included.
     */
    PageLinks(String path) {
        this.path = path;
    }

    /**
     * Passes the text, all constants and null to EnumUtil.fromString, which decides how the text
     * is matched.
     */
    public static PageLinks fromString(String text) {
        return EnumUtil.fromString(text, PageLinks.values(), null);
    }

    @Override
    public String toString() {
        return this.path;
    }
}
