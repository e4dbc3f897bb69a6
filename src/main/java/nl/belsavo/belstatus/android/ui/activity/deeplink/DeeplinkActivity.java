/*
 * Turns an incoming deep-link URI into a stack of app screens and launches it, or opens the splash
 * screen when nothing matches. onCreate first checks Realm for a stored User and clears stored
 * data depending on the result, then calls openDeepLink. openDeepLink rewrites the URI's scheme,
 * passes the resulting PageUri to getPageStack and feeds the non-null intents to a
 * TaskStackBuilder. getPageStack reads the query parameters and builds a flat table that pairs
 * each PageLinks constant with a ready-made Intent. A switch then picks which entries, looked up
 * through intentForPageLink, form the stack from root to top. Once a stack or the splash screen is
 * started, the activity finishes itself.
 */
package nl.belsavo.belstatus.android.ui.activity.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.SplashActivity_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;
import nl.belsavo.belstatus.android.ui.activity.bundles.ExtraBundleActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.CheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.ResidentialCheckoutPurpose;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity_;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitPersonalDataActivity_;
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;
import nl.belsavo.belstatus.android.ui.activity.fibermigration.FiberMigrationActivity_;
import nl.belsavo.belstatus.android.ui.activity.fibermigration.FiberMigrationFAQActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealCompletePaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealPaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.invoice.InvoicesActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.postponepayment.PostponePaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.profile.PrivacyActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordChangeActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordSelectionActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialChannelPackagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialContractActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialExtraOptionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.VideoUsageActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.VoiceUsageActivity_;
import nl.belsavo.belstatus.android.ui.activity.settings.TermsAndConditionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.subscription.SubscriptionActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.AppApi;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_deeplink)
public class DeeplinkActivity extends BaseRealmActivity {

	/**
	 * Injected by AndroidAnnotations, with ApiExecutorImpl as the concrete class behind the
	 * ApiExecutor interface.
	 */
	@Bean(ApiExecutorImpl.class)
	ApiExecutor apiExecutor;

	/**
	 * Injected with ErrorManager as the implementation of the BelsavoErrorHandler interface.
	 */
	@Bean(ErrorManager.class)
	BelsavoErrorHandler errorManager;

	/**
	 * No implementation class is named, so the StartupManager class itself is injected.
	 */
	@Bean
	StartupManager startupManager;

	/**
	 * Stored data is cleared before routing, so the screens opened by openDeepLink start from the
	 * reduced Realm state; the two branches call clearDatabaseContent with different arguments
	 * depending on whether a User row exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// BaseRealmActivity's onCreate runs before the realm field is queried in isUserLoggedIn.
		super.onCreate(savedInstanceState);

		// Logged-in state is decided only by whether a User row exists in Realm, not by looking at
		// the token.
		if (!isUserLoggedIn()) {
			// User was not logged in. Remove any possible token and other user data
			AppApi.updateToken("", "");
			// Runs after the token is blanked, so both the API token and the stored rows are
			// emptied before any screen is opened.
			RealmUtil.clearDatabaseContent();
		} else {
			// User was logged in, open the required page
			RealmUtil.clearDatabaseContent(true);
		}

		// Runs on every creation, including recreation with a saved state, because it reads the
		// launching intent and not savedInstanceState.
		openDeepLink();
	}


	/**
	 * Looks up the Intent paired with a page link in the flat list built by getPageStack. It
	 * returns the first Intent whose preceding key is the same constant, and null when the link is
	 * absent or its partner is null. Example: for Mobile the scan checks index 0, finds Mobile and
	 * returns item 1, the tab intent.
	 */
	private Intent intentForPageLink(List<Object> intentItems, PageLinks pageLink) {
		// Steps by two so that only even indexes, the keys, are compared; the list must have even
		// length, or item i + 1 can run past the end.
		for (int i = 0; i < intentItems.size(); i = i + 2) {
			// Reference comparison is enough because PageLinks constants are enum singletons.
			if (intentItems.get(i) == pageLink) {
				Object checkIntent = intentItems.get(i + 1);
				// A null partner fails instanceof, so for a link mapped to null the loop keeps
				// scanning and, with no later duplicate key, ends in null.
				if (checkIntent instanceof Intent) {
					return ((Intent) checkIntent);
				}
			}
		}
		// Callers put this null straight into the stack list; openDeepLink drops it before
		// launching.
		return null;
	}

	/**
	 * Builds the ordered list of intents for a deep link: index 0 becomes the root of the new task
	 * and the last item is the screen shown. Returns an empty list when the scheme differs, the
	 * base URI is not a known PageLinks value, or the link has no case in the switch, for example
	 * CredentialsLogin, MoreInfo or MobileRoamingEuropeBundles.
	 */
	private List<Intent> getPageStack(PageUri pageUri) {
		// A missing query key gives null; each use below either checks it with TextUtils.isEmpty
		// or passes the value on unchanged.
		Map<String, String> checkParams = pageUri.getParameters();
		// Comma-separated ids such as orderIds=12,34, used by the checkout intents.
		String orderIdListString = checkParams.get("orderIds");
		// Message id, used only by the MessageDetail intent.
		String idString = checkParams.get("id");
		// Read only as a CombinedBenefitType name for the personal-data page.
		String orderId = checkParams.get("orderId");
		// method and token are only forwarded to the password-change page, and they decide whether
		// its case opens that page.
		String method = checkParams.get("method");
		String token = checkParams.get("token");


		// Empty defaults mean a link without orderIds still builds the checkout intents, just with
		// no ids.
		String[] orderIds = new String[0];
		long[] longOrderIds = new long[0];
		// TextUtils.isEmpty treats both null and an empty string as empty, so a missing key and an
		// empty orderIds= value take the same path.
		if (!TextUtils.isEmpty(orderIdListString)) {
			// String.split drops trailing empty pieces, so "12,34," gives two ids, while ",34"
			// keeps a leading empty piece that then fails to parse.
			orderIds = orderIdListString.split(",");
			// The long array is sized to match, so position i in both arrays refers to the same
			// id.
			longOrderIds = new long[orderIds.length];
			for (int i = 0; i < orderIds.length; i++) {
				try {
					// Example: "12,ab,7" yields the strings {"12","ab","7"} and the longs
					// {12,0,7}; the mobile checkouts get the strings and the residential checkouts
					// get the longs.
					longOrderIds[i] = Long.parseLong(orderIds[i]);
				} catch (IllegalArgumentException e) {
					// NumberFormatException is a subclass of IllegalArgumentException, so
					// non-numeric, space-padded or out-of-range ids become 0 instead of aborting
					// the link.
					longOrderIds[i] = 0;
				}
			}
		}

		// 0 is the value MessageDetail receives when id is absent or not a valid int.
		int id = 0;
		if (!TextUtils.isEmpty(idString)) {
			try {
				id = Integer.parseInt(idString);
			} catch (IllegalArgumentException e) {
				// Parse failures are ignored and id stays 0; values above Integer.MAX_VALUE also
				// end up here.
				;
			}
		}

		// The intents of the page stacks.
		// Every even item is a PageLink, the next uneven item should be the intent for the PageLink
		// When there is no intent and a new stack should be created, just add null
		List<Object> intentItems = Arrays.asList(
				PageLinks.Mobile, TabActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).keySelectedTab(0).get(),
				PageLinks.MobileContract, SubscriptionActivity_.intent(this).get(),
				PageLinks.MobileInvoices, InvoicesActivity_.intent(this).isResidential(false).get(),
				PageLinks.MobileInvoicePayment, IdealPaymentActivity_.intent(this).isResidential(false).get(),
				PageLinks.MobileFinishPayment, IdealCompletePaymentActivity_.intent(this).isResidential(false).get(),
				PageLinks.MobileCosts, CostActivity_.intent(this).isResidential(false).get(),
				PageLinks.MobileBundles, BundlesActivity_.intent(this).get(),
				PageLinks.MobileBundlesCheckout, CheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/mobiel/abonnement/wijzigen?funnelstep=10-start").extraBundleType(null).offeringIds(orderIds).get(), 
				PageLinks.MobileBundlesCheckoutConfirm, null,
				PageLinks.MobileExtraBundles, ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.ExtraData).get(), 
				PageLinks.MobileExtraBundlesCheckout, CheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/mobiel/abonnement/extradata?funnelstep=10-start").offeringIds(orderIds).extraBundleType(ExtraBundlesScreenType.ExtraData).fromShortCheckout(true).get(), 
				PageLinks.MobileExtraBundlesCheckoutConfirm, null,
				PageLinks.MobileRoamingEuropeBundles, ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.RoamingEurope).get(), 
				PageLinks.MobileRoamingEuropeBundlesCheckout, CheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-eu?funnelstep=10-start").offeringIds(orderIds).extraBundleType(ExtraBundlesScreenType.RoamingEurope).fromShortCheckout(true).get(), 
				PageLinks.MobileRoamingEuropeBundlesCheckoutConfirm, null,
				PageLinks.MobileRoamingWorldBundles, ExtraBundleActivity_.intent(this).extraBundleType(ExtraBundlesScreenType.RoamingWorld).get(), 
				PageLinks.MobileRoamingWorldBundlesCheckout, CheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/mobiel/abonnement/extrainternetbundel-wereld?funnelstep=10-start").offeringIds(orderIds).extraBundleType(ExtraBundlesScreenType.RoamingWorld).fromShortCheckout(true).get(), 
				PageLinks.MobileRoamingWorldBundlesCheckoutConfirm, null,
				PageLinks.Residential, TabActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).keySelectedTab(1).get(),
				PageLinks.ResidentialContract, ResidentialContractActivity_.intent(this).get(),
				PageLinks.ResidentialInvoices, InvoicesActivity_.intent(this).isResidential(true).get(),
				PageLinks.ResidentialInvoicePostponePayment, PostponePaymentActivity_.intent(this).isResidential(true).get(),
				PageLinks.ResidentialInvoicePayment, IdealPaymentActivity_.intent(this).isResidential(true).get(),
				PageLinks.ResidentialFinishPayment, IdealCompletePaymentActivity_.intent(this).isResidential(true).get(),
				PageLinks.ResidentialCosts, CostActivity_.intent(this).isResidential(true).get(),
				PageLinks.ResidentialVoiceUsage, VoiceUsageActivity_.intent(this).get(),
				PageLinks.ResidentialVoiceUsageDetail, null,
				PageLinks.ResidentialVideoUsage, VideoUsageActivity_.intent(this).get(),
				PageLinks.ResidentialChannelPackages, ResidentialChannelPackagesActivity_.intent(this).get(), 
				PageLinks.ResidentialChannelPackagesCheckout, ResidentialCheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/thuis/abonnement/zenderswijzigen?funnelstep=10-start").checkoutPurpose(ResidentialCheckoutPurpose.CheckoutChannels).optionIds(longOrderIds).get(), 
				PageLinks.ResidentialChannelPackagesCheckoutConfirm, null,
				PageLinks.ResidentialExtraOptions, ResidentialExtraOptionsActivity_.intent(this).get(), 
				PageLinks.ResidentialExtraOptionsCheckout, ResidentialCheckoutActivity_.intent(this).fromTaggingFlow("tracktabfunnel://[[app]]/thuis/abonnement/extraswijzigen?funnelstep=10-start").checkoutPurpose(ResidentialCheckoutPurpose.CheckoutExtraOptions).optionIds(longOrderIds).get(), 
				PageLinks.ResidentialExtraOptionsCheckoutConfirm, null,
				PageLinks.ResidentialFiberMigration, FiberMigrationActivity_.intent(this).get(),
				PageLinks.ResidentialFiberMigrationFAQ, FiberMigrationFAQActivity_.intent(this).get(),
				PageLinks.CombinedBenefit, TabActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).keySelectedTab(2).get(),
				PageLinks.CombinedBenefitApply, CombinedBenefitChangeActivity_.intent(this).purpose(CombinedBenefitChangeActivity.Purpose.Apply).get(),
				PageLinks.CombinedBenefitChange, CombinedBenefitChangeActivity_.intent(this).purpose(CombinedBenefitChangeActivity.Purpose.Change).get(),
				PageLinks.CombinedBenefitApplyPersonalData, CombinedBenefitPersonalDataActivity_.intent(this).changeBenefitType(CombinedBenefitType.fromString(orderId)).get(),
				PageLinks.CredentialsLogin, CredentialsLoginActivity_.intent(this).get(),
				PageLinks.ResetPassword, ResetPasswordActivity_.intent(this).get(),
				PageLinks.ResetPasswordSelection, ResetPasswordSelectionActivity_.intent(this).get(),
				PageLinks.ResetPasswordChange, ResetPasswordChangeActivity_.intent(this).method(method).token(token).get(),
				PageLinks.Settings, TabActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).keySelectedTab(3).get(),
				PageLinks.SettingsTerms, TermsAndConditionsActivity_.intent(this).get(),

				PageLinks.SettingsChangePin, null,
				PageLinks.SettingsUnlinkAccounts, null,
				PageLinks.SettingsTour, OnboardingActivity_.intent(this).backNavigation(true).get(),
				PageLinks.MigrateBelsavoID, null,

				PageLinks.ProfileMobileChangePrivacy, PrivacyActivity_.intent(this).isResidential(false).fromTaggingFlow("trackstate://[[app]]/instellingen/mobiel").get(),
				PageLinks.ProfileResidentialChangePrivacy, PrivacyActivity_.intent(this).isResidential(true).fromTaggingFlow("trackstate://[[app]]/instellingen/thuis").get(),

				PageLinks.Messages, MessagesActivity_.intent(this).get(),
				PageLinks.MessageDetail, MessageDetailActivity_.intent(this).idMessage(id).get(),

				PageLinks.MoreInfo, null,

				PageLinks.StartSession, null,
				PageLinks.EndSession, null);

		// Every Intent in intentItems above is built on each call, even though any case below uses
		// at most three of them, so building one must not depend on the link being for that page.
		// For example, CombinedBenefitType.fromString(orderId) runs for every link. The list
		// starts empty so that unmatched links return it unchanged.
		List<Intent> intentStack = new ArrayList<>();

		// getConvertedUri has already replaced the scheme; a mismatch with PageLinks.scheme skips
		// the switch and leaves the stack empty.
		if (pageUri.getScheme().equals(PageLinks.scheme)) {
			// fromString maps the base URI string to a PageLinks constant; null means no known
			// page, and the resulting empty list makes openDeepLink open the splash screen.
			PageLinks checkPage = PageLinks.fromString(pageUri.getBaseUriString());
			if (checkPage != null) {

				// ---------- TODO POPUPS --------------
				// MobileBundlesCheckoutConfirm
				// MobileExtraBundlesCheckoutConfirm
				// MobileRoamingEuropeBundlesCheckoutConfirm
				// MobileRoamingWorldBundlesCheckoutConfirm
				// ResidentialChannelPackagesCheckoutConfirm
				// ResidentialExtraOptionCheckoutConfirm
				// StartSession
				// EndSession

				switch (checkPage) {
					// Tab pages are single-item stacks. Their intents carry NEW_TASK and
					// CLEAR_TASK and pick the tab by index: 0 mobile, 1 residential, 2 combined
					// benefit, 3 settings.
					case Mobile:
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.Mobile));
						break;
					// Sub-pages put their tab first, so Back from the deep-linked page returns to
					// that tab.
					case MobileContract:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileContract)
						);
						break;
					case MobileInvoices:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileInvoices)
						);
						break;
					// Three-level stacks add the parent list page, here Invoices, between the tab
					// and the payment screen.
					case MobileInvoicePayment:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileInvoices),
								intentForPageLink(intentItems, PageLinks.MobileInvoicePayment)
						);
						break;
					// Finishing a payment leaves out the invoice list; the stack is just the tab
					// and the completion screen.
					case MobileFinishPayment:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileFinishPayment)
						);
						break;
					case MobileCosts:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileCosts)
						);
						break;
					case MobileBundles:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileBundles)
						);
						break;
					// The checkout intent carries the string orderIds parsed above.
					case MobileBundlesCheckout:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileBundles),
								intentForPageLink(intentItems, PageLinks.MobileBundlesCheckout)
						);
						break;

					case MobileBundlesCheckoutConfirm:
						// TODO 'MobileBundlesCheckoutConfirm' is a popup and should be shown after loading 'MobileBundles'
						intentStack = Arrays.asList(intentForPageLink(intentItems, PageLinks.Mobile), intentForPageLink(intentItems, PageLinks.MobileBundles));
						break;
					case MobileExtraBundles:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileBundles),
								intentForPageLink(intentItems, PageLinks.MobileExtraBundles)
						);
						break;
					// The extra-data checkout sits on top of Bundles, not on the ExtraBundles
					// list.
					case MobileExtraBundlesCheckout:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileBundles),
								intentForPageLink(intentItems, PageLinks.MobileExtraBundlesCheckout)
						);
						break;
					case MobileExtraBundlesCheckoutConfirm:
						// TODO 'MobileExtraBundlesCheckoutConfirm' is a popup and should be shown after loading 'MobileExtraBundles'
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.MobileBundles),
								intentForPageLink(intentItems, PageLinks.MobileExtraBundles)
						);
						break;
					// Residential links follow the mobile pattern but root at tab 1 and use the
					// residential variants of shared activities.
					case Residential:
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.Residential));
						break;
					case ResidentialContract:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialContract)
						);
						break;
					case ResidentialInvoices:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialInvoices)
						);
						break;
					case ResidentialInvoicePostponePayment:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialInvoices),
								intentForPageLink(intentItems, PageLinks.ResidentialInvoicePostponePayment)
						);
						break;
					case ResidentialInvoicePayment:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialInvoices),
								intentForPageLink(intentItems, PageLinks.ResidentialInvoicePayment)
						);
						break;
					case ResidentialFinishPayment:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialFinishPayment)
						);
						break;
					case ResidentialCosts:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialCosts)
						);
						break;
					case ResidentialVoiceUsage:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialVoiceUsage)
						);
						break;
					// The detail link opens only the usage list; the detail entry in intentItems
					// is null.
					case ResidentialVoiceUsageDetail:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialVoiceUsage)
						);
						break;
					case ResidentialVideoUsage:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialVideoUsage)
						);
						break;
					case ResidentialChannelPackages:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialChannelPackages)
						);
						break;
					// This checkout receives longOrderIds, so any id that failed to parse arrives
					// here as 0.
					case ResidentialChannelPackagesCheckout:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialChannelPackages),
								intentForPageLink(intentItems, PageLinks.ResidentialChannelPackagesCheckout)
						);
						break;
					case ResidentialChannelPackagesCheckoutConfirm:
						// TODO 'ResidentialChannelPackagesCheckoutConfirm' is a popup and should be shown after loading 'ResidentialChannelPackages'
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialChannelPackages)
						);
						break;
					case ResidentialExtraOptions:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialExtraOptions)
						);
						break;
					case ResidentialExtraOptionsCheckout:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialExtraOptions),
								intentForPageLink(intentItems, PageLinks.ResidentialExtraOptionsCheckout)
						);
						break;
					case ResidentialExtraOptionsCheckoutConfirm:
						// TODO 'ResidentialExtraOptionsCheckoutConfirm' is a popup and should be shown after loading 'ResidentialExtraOptions'
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialExtraOptions)
						);
						break;
					case ResidentialFiberMigration:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialFiberMigration)
						);
						break;
					case ResidentialFiberMigrationFAQ:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Residential),
								intentForPageLink(intentItems, PageLinks.ResidentialFiberMigration),
								intentForPageLink(intentItems, PageLinks.ResidentialFiberMigrationFAQ)
						);
						break;
					case CombinedBenefit:
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.CombinedBenefit));
						break;
					// The gift link reuses the CombinedBenefit tab; it has no entry of its own in
					// intentItems.
					case CombinedBenefitGift:
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.CombinedBenefit));
						break;
					case CombinedBenefitApply:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.CombinedBenefit),
								intentForPageLink(intentItems, PageLinks.CombinedBenefitApply)
						);
						break;
					case CombinedBenefitChange:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.CombinedBenefit),
								intentForPageLink(intentItems, PageLinks.CombinedBenefitChange)
						);
						break;
					// The personal-data page sits on top of Apply and takes its benefit type from
					// the orderId parameter.
					case CombinedBenefitApplyPersonalData:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.CombinedBenefit),
								intentForPageLink(intentItems, PageLinks.CombinedBenefitApply),
								intentForPageLink(intentItems, PageLinks.CombinedBenefitApplyPersonalData)
						);
						break;
					// Password links root at the login screen instead of at a tab.
					case ResetPassword:
						// TODO 'ResetPassword' is a popup and should be shown after the CredentialsLogin page is loaded
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.CredentialsLogin),
								intentForPageLink(intentItems, PageLinks.ResetPassword)
						);
						break;
					// Selection opens the same two screens as ResetPassword.
					case ResetPasswordSelection:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.CredentialsLogin),
								intentForPageLink(intentItems, PageLinks.ResetPassword)
						);
						break;
					case ResetPasswordChange:
						// The change screen opens only when a token is present and method equals
						// email, ignoring case. isEmpty is checked first, so a null method never
						// reaches equalsIgnoreCase. Example: method=SMS&token=abc takes the else
						// branch.
						if(!TextUtils.isEmpty(token) && !TextUtils.isEmpty(method) && method.equalsIgnoreCase("email")) {
							intentStack = Arrays.asList(
									intentForPageLink(intentItems, PageLinks.CredentialsLogin),
									intentForPageLink(intentItems, PageLinks.ResetPasswordChange)
							);
						} else {
							// Any other combination of method and token opens the reset request
							// screen instead.
							intentStack = Arrays.asList(
									intentForPageLink(intentItems, PageLinks.CredentialsLogin),
									intentForPageLink(intentItems, PageLinks.ResetPassword)
							);
						}
						break;
					// Settings links root at tab 3, which the entries below build on.
					case Settings:
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.Settings));
						break;
					case SettingsTerms:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Settings),
								intentForPageLink(intentItems, PageLinks.SettingsTerms)
						);
						break;
					case SettingsChangePin:
						// TODO 'SettingsChangePin' is a popup and should be shown after the Settings Page
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.Settings));
						break;
					case SettingsUnlinkAccounts:
						// TODO 'SettingsUnlinkAccounts' is a popup and should be shown after the Settings Page
						intentStack = Collections.singletonList(intentForPageLink(intentItems, PageLinks.Settings));
						break;
					// Both privacy pages are stacked on the Settings tab.
					case ProfileMobileChangePrivacy:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Settings),
								intentForPageLink(intentItems, PageLinks.ProfileMobileChangePrivacy)
						);
						break;
					case ProfileResidentialChangePrivacy:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Settings),
								intentForPageLink(intentItems, PageLinks.ProfileResidentialChangePrivacy)
						);
						break;
					// The tour intent is built with backNavigation enabled and stacked on the
					// Settings tab.
					case SettingsTour:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Settings),
								intentForPageLink(intentItems, PageLinks.SettingsTour)
						);
						break;
					// Messages are stacked on the mobile tab, not on Settings.
					case Messages:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.Messages)
						);
						break;
					// The detail intent carries the parsed id, which is 0 when it is missing or
					// invalid.
					case MessageDetail:
						intentStack = Arrays.asList(
								intentForPageLink(intentItems, PageLinks.Mobile),
								intentForPageLink(intentItems, PageLinks.Messages),
								intentForPageLink(intentItems, PageLinks.MessageDetail));
						break;
				}
			}
		}
		// The lists from Arrays.asList and singletonList have a fixed size, so callers must not
		// add to them.
		return intentStack;
	}

	/**
	 * Open the correct deep link
	 */
	private void openDeepLink() {

		// The deep-link URI arrives as the data of the intent that created this activity.
		Intent intent = getIntent();
		Uri data = intent.getData();

		// Without data nothing is launched and finish is not called, so the activity stays open.
		if (data != null) {
			// The scheme is rewritten before parsing so that getPageStack can compare it with
			// PageLinks.scheme.
			PageUri pageUri = getConvertedUri(data);

			List<Intent> intentStack = getPageStack(pageUri);

			// TaskStackBuilder starts the intents together as one new task: the first becomes the
			// root, the last is shown, and Back walks down the list.
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			int addedItems = 0;
			for (Intent intentStackItem : intentStack) {
				// Null entries are skipped, and counting only the added ones tells whether
				// anything can be started.
				if (intentStackItem != null) {
					stackBuilder.addNextIntent(intentStackItem);
					addedItems++;
				}
			}
			if (addedItems > 0) {
				// Called only when a stack will be launched, and before startActivities.
				pageUpdateManager.initialPageCopyIfNeeded();
				stackBuilder.startActivities();
			} else {
				// Nothing usable was found, so the splash screen starts in a cleared task instead.
				SplashActivity_
						.intent(this)
						.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
						.start();
 			}

			// Finishing removes this routing activity, so it is not left on the back stack after
			// either launch.
			finish();
		}

	}

	/**
	 * Returns true if a user is stored in the database
	 *
	 * @return is the user logged in
	 */
	private boolean isUserLoggedIn() {
		// Any stored User counts as logged in; findFirst returns null when the table is empty.
		User currentUser = realm.where(User.class).findFirst();

		return currentUser != null;
	}

	/**
	 * Convert a normal URI to an schemed URI
	 *
	 * @param data	The original URI
	 * @return The schemed URI
	 */
	private PageUri getConvertedUri(Uri data) {
		// The whole URI string is rebuilt so that PageUri parses every link under the same scheme.
		String dataString = data.toString();
		dataString = dataString.replace(data.getScheme(), "page");

		// getPageStack later reads the scheme, base URI and parameters from this PageUri.
		return new PageUri(dataString);
	}

}
