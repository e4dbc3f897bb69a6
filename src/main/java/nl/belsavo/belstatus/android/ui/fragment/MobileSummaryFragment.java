/*
 * Shows a mobile account summary tab (usage, invoices, subscription bundles, messages and a
 * promotional banner) and routes the links tapped inside it. The profile flags derived in
 * updateProfileState decide which downloads onRefresh starts and which cached Realm records are
 * shown on resume. Each download writes its result into Realm, pushes it to the summary view and
 * lowers callCounter; when the counter reaches zero the loading state ends. onLinkClick reports
 * banner interactions, then dispatches page, web, action and special links to activities or
 * external apps. linkAccounts sets logoutOnResume, so the next onResume logs out instead of
 * refreshing.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.ui.activity.bundles.BundlesActivity_;
import nl.belsavo.belstatus.android.ui.activity.bundles.ExtraBundleActivity_;
import nl.belsavo.belstatus.android.ui.activity.checkout.CheckoutActivity_;
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealPaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.invoice.InvoicesActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.login.MigrateBelsavoIDActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.model.bundles.ExtraBundlesScreenType;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.mobilesummary.MobileSummaryView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.invoices.Invoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.nba.NextBestAction;
import nl.belsavo.belstatus.database.model.nba.NextBestActionApplicationType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionInteractionType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionList;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.enums.AppVersionStatus;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Layout injection and view binding come from the annotation processor, which generates the
 * MobileSummaryFragment_ subclass; views annotated with ViewById are only usable from initFragment
 * onward.
 */
@SuppressWarnings("WeakerAccess")
@EFragment(R.layout.fragment_page_mobile_summary)
public class MobileSummaryFragment extends BaseTabFragment implements SwipeRefreshLayout.OnRefreshListener, PageViewInteractionListener {

    /**
     * Page state sent to Tracker on every resume, and also passed as the context for link, banner
     * and overlay tagging.
     */
    private static final String PAGE_TAGGING = "trackstate://[[app]]/mobiel";
    /**
     * Request code for the info overlay started from a MoreInfo link; an OK result from it
     * triggers a logout in onActivityResult.
     */
    private static final int RESULT_CODE_MORE_INFO = 1000;
    /**
     * Request code checked in onActivityResult: a CANCELED result clears the combined-benefit
     * caches and reloads, and an OK result logs out.
     */
    private static final int RESULT_CODE_LINK_SUCCESS = 1001;
    /**
     * Request code that onActivityResult also treats as a logout request on an OK result; nothing
     * in this class starts an activity with it.
     */
    private static final int RESULT_CODE_LOGINS_EXCEEDED = 1002;
    
    @ViewById(R.id.fragment_page_mobile_summary_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.fragment_page_mobile_summary_content)
    MobileSummaryView summaryView;

    /**
     * Set once when the status call reports the app version as BEHIND, and never cleared here; it
     * is passed along with every message data update.
     */
    private boolean hasUpdate = false;
    /**
     * Set once a BelsavoVersionBlockedException arrives; the message area then receives it
     * together with hasUpdate.
     */
    private boolean updateForced;
    /**
     * Limits the API error overlay to one showing per refresh round. onRefresh resets it, so later
     * errors in the same round are absorbed.
     */
    private boolean errorShown = false;
    /**
     * Number of usage, invoice and bundle requests still outstanding in the current round. It is
     * reset to 0 before each round, incremented once per started request and lowered by
     * decreaseCallCounter on each response.
     */
    private int callCounter = 0;
    private int linkAuthFailCounter = 0;
    private boolean hasLinkedMobile = false;
    private boolean isMigrated = false;
    private boolean isPrepaid;
    private boolean isExVat;
    private boolean isInvoiceAvailable = false;
    private boolean isBusiness = false;
    private boolean allowOrdering = false;
    /**
     * Set by linkAccounts before it hands off to the browser, and consumed by the next onResume.
     */
    private boolean logoutOnResume = false;

    @AfterViews
    protected void initFragment() {
        // No login check is requested here; startLoginIfNeeded in onResume and loginComplete drive
        // the logged-in flow instead.
        initializeAuth(LoginCheck.None);
        setupToolbar(CustomToolbar.Style.Transparent, getString(R.string.drawer_menu_mobile));
        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);
        // Swipe-to-refresh stays off until onSwipeRefreshEnable turns it on, and only for a
        // linked, non-migrated account.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.primary), ContextCompat.getColor(getActivity(), R.color.secondary));
        refresherView.setOnRefreshListener(this);
        summaryView.setInteractionListener(this);
        // Only derives flags and prefills the view; no data is loaded before the fragment resumes.
        updateProfileState(false);
    }

    /**
     * Reads the logged-in user's features into the flags used everywhere else. With updateData
     * true it also shows cached Realm data and starts a new download round. Does nothing when no
     * user is logged in.
     */
    private void updateProfileState(boolean updateData) {

        User currentUser = loggedInUser();
        if (currentUser != null) {

            // Any user without the POSTPAID feature is treated as prepaid.
            isPrepaid = !User.hasFeature(currentUser, UserFeature.POSTPAID);
            isExVat = User.hasFeature(currentUser, UserFeature.USE_EX_VAT);
            if (currentUser.hasMobileProfile()) {
                // Business status comes only from the first mobile profile; without a mobile
                // profile the user is never business.
                isBusiness = currentUser.getFirstMobileProfile().getCustomerType() == UserCustomerType.Business;
            } else {
                isBusiness = false;
            }

            isInvoiceAvailable = User.hasFeature(currentUser, UserFeature.INVOICES);
            hasLinkedMobile = currentUser.hasMobileProfile();
            isMigrated = User.hasFeature(currentUser, UserFeature.MIGRATED_KPN);
            summaryView.setLinkedAccount(hasLinkedMobile);
            summaryView.setMigratedAccount(isMigrated, isPrepaid);

            // Data is only reloaded when the caller asks for it
            if(hasLinkedMobile && !isMigrated && updateData) {

                // Cached records are pushed to the view before the network round starts, so stale
                // data is visible while the downloads run.
                UsageSummary usage = realm.where(UsageSummary.class).findFirst();
                Invoices invoices = realm.where(Invoices.class).findFirst();
                BundlesList bundles = realm.where(BundlesList.class).findFirst();

                if (usage != null) {
                    usageChanged();
                }

                if (invoices != null) {
                    invoicesChanged();
                }

                if (bundles != null) {
                    bundlesChanged();
                }

                // Same request set as onRefresh: usage always, invoices only for postpaid users
                // with invoices, bundles only for non-business users allowed to order. For a
                // postpaid, non-business user with invoices and ordering, callCounter ends at 3.
                callCounter = 0;
                downloadUsage();
                callCounter++;

                if (!isPrepaid && isInvoiceAvailable) {
                    downloadInvoices();
                    callCounter++;
                }

                if (!isBusiness && allowOrdering) {
                    downloadBundles();
                    callCounter++;
                }

                updateMessagesAndBanner(apiExecutor, NextBestActionApplicationType.BELSAVO_MOBILE);
            }

            updateMessageIcon();


            // Ordering rights depend on the plan type: prepaid users need PREPAID_BUNDLES,
            // postpaid users need CHANGE_SUBSCRIPTION. With a null feature list, allowOrdering
            // stays false.
            UserFeature feature = (isPrepaid ? UserFeature.PREPAID_BUNDLES : UserFeature.CHANGE_SUBSCRIPTION);
            allowOrdering = false;
            if(currentUser.getFeatures() != null) {
                allowOrdering = User.hasFeature(currentUser, feature);
            }
            summaryView.preFillForAccount(currentUser.getUserFullName(), allowOrdering, isPrepaid, isInvoiceAvailable, isBusiness);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view can be null if the fragment pauses before the views are bound, hence the guard.
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // True only after linkAccounts sent the user to the browser. Coming back then cleans up
        // state and logs out, and none of the tracking or refresh work below runs.
        if (logoutOnResume) {
            logoutOnResume = false;
            LogoutManager logoutManager = new LogoutManager(getContext());
            logoutManager.cleanStateAndLogout(false);
        } else {
            Tracker.track(PAGE_TAGGING);

            startLoginIfNeeded();
            summaryView.cancelAnimations();
            // Refreshes the flags without starting downloads; onRefresh below starts them.
            updateProfileState(false);
            if(hasLinkedMobile && !isMigrated) {

                UsageSummary usage = realm.where(UsageSummary.class).findFirst();
                Invoices invoices = realm.where(Invoices.class).findFirst();
                BundlesList bundles = realm.where(BundlesList.class).findFirst();

                if (usage != null) {
                    usageChanged();
                }

                // Each cached block is shown only when its section applies to this account, using
                // the same conditions as the view prefill.
                if (isInvoiceAvailable && invoices != null) {
                    invoicesChanged();
                }

                if (!isBusiness && allowOrdering && bundles != null) {
                    bundlesChanged();
                }

                // The loading container is hidden without animation only when every applicable
                // section already has cached data. For example, a business user with invoices
                // needs usage and invoices, and bundles are not required. Otherwise loading stays
                // visible until decreaseCallCounter ends the round.
                if (usage != null && (!isInvoiceAvailable || invoices != null) && (isBusiness || !allowOrdering || (bundles != null))) {
                    summaryView.hideLoadingContainer(false);
                }

                updateMessagesAndBanner(apiExecutor, NextBestActionApplicationType.BELSAVO_MOBILE);
            }
            // Always called, because onRefresh itself skips the downloads when the account is not
            // linked or is migrated. The status check runs regardless.
            onRefresh();
            checkStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled return from the link flow drops all four combined-benefit caches in one
        // transaction, then rebuilds the profile state with a data reload.
        if (requestCode == RESULT_CODE_LINK_SUCCESS && resultCode == Activity.RESULT_CANCELED) {
            realm.beginTransaction();
            realm.delete(CombinedBenefitVamoInfoMobile.class);
            realm.delete(CombinedBenefitVamoInfoResidential.class);
            realm.delete(CombinedBenefitPromotionListMobile.class);
            realm.delete(CombinedBenefitPromotionListResidential.class);
            realm.commitTransaction();
            updateProfileState(true);
        }

        // An OK result from any of the three flows fires the server logout and runs the local
        // logout straight away, without waiting for the server response.
        if ((requestCode == RESULT_CODE_MORE_INFO || requestCode == RESULT_CODE_LINK_SUCCESS || requestCode == RESULT_CODE_LOGINS_EXCEEDED) && resultCode == Activity.RESULT_OK) {
            apiExecutor.fire(apiExecutor.logout(), new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ResponseBody responseBody) {

                }
            });
            new LogoutManager(getContext()).run();
        }

    }

    @Override
    public void onRefresh() {
        errorShown = false;
        callCounter = 0;
        // Without a linked, non-migrated mobile account nothing is loaded
        if(hasLinkedMobile && !isMigrated) {
            downloadUsage();
            callCounter++;

            if (!isPrepaid && isInvoiceAvailable) {
                downloadInvoices();
                callCounter++;
            }

            if (!isBusiness && allowOrdering) {
                downloadBundles();
                callCounter++;
            }
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // Links are ignored while the fragment is not resumed, so a tap that arrives during a
        // transition cannot start activities.
        if(!isResumed()) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Page-scheme and web links are tagged with the component's actionLabel, but only when
        // that label is a String.
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object label = componentInfo.get("actionLabel");
            if (label instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) label));
            }
        }

        // Banner links carry their tracking data as query parameters. The analytics id may be
        // empty, but name, id and type must all be present for the banner handling below.
        final String nbaName = uri.getParameters().get("nba_app_banner_name");
        final String nbaId = uri.getParameters().get("nba_app_banner_id");
        final String nbaAnalyticsId = uri.getParameters().get("nba_app_banner_analytics_id");
        final String nbaType = uri.getParameters().get("nba_app_banner_type");

        if(!TextUtils.isEmpty(nbaName) && !TextUtils.isEmpty(nbaId) && !TextUtils.isEmpty(nbaType)) {
            // A CloseMessage action link counts as closing the banner. Any other link carrying
            // banner parameters counts as opening it, and the banner is closed as well.
            final boolean closeTagging = uri.getScheme().equals(ActionLinks.scheme) && ActionLinks.fromString(uri.getBaseUriString()) == ActionLinks.CloseMessage;

            if(closeTagging) {
                Tracker.track(OmnitureTags.fromNBAClosed(nbaName, nbaAnalyticsId, nbaType, PAGE_TAGGING));
                sendBannerInteraction(apiExecutor, nbaId, NextBestActionApplicationType.BELSAVO_MOBILE, NextBestActionInteractionType.CLOSED);
            } else {
                Tracker.track(OmnitureTags.fromNBAOpened(nbaName, nbaAnalyticsId, nbaType, PAGE_TAGGING));
                sendBannerInteraction(apiExecutor, nbaId, NextBestActionApplicationType.BELSAVO_MOBILE, NextBestActionInteractionType.CLICKED);
                summaryView.closeMessage();
            }

            // The cached banner list is dropped after any interaction, so it is not offered again
            // until the next fetch stores a new list.
            realm.beginTransaction();
            realm.delete(NextBestActionList.class);
            realm.commitTransaction();

            // The banner parameters are stripped before the link is dispatched, so URIs recomposed
            // below no longer carry them.
            uri.getParameters().remove("nba_app_banner_name");
            uri.getParameters().remove("nba_app_banner_id");
            uri.getParameters().remove("nba_app_banner_analytics_id");
            uri.getParameters().remove("nba_app_banner_type");
        }

        // Passed to every recomposeUriString call below, naming cid as the parameter it lists.
        final String[] ignoreEncodingParams = new String[]{"cid"};

        // Page links map to in-app screens. An unknown page name gives null from fromString, and
        // nothing happens in this branch.
        if (uri.getScheme().equals(PageLinks.scheme)) {
            final PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());

            if (checkPage != null) {
                switch (checkPage) {
                    case MobileCosts:
                        startActivity(CostActivity_.intent(this)
                                .isResidential(false)
                                .get());
                        break;
                    case MobileInvoices:
                        startActivity(InvoicesActivity_.intent(this)
                                .isResidential(false)
                                .get());
                        break;
                    case MobileInvoicePayment:
                        startActivity(IdealPaymentActivity_.intent(this)
                                .isResidential(false)
                                .get());
                        break;
                    case MobileContract:
                        startActivity(checkPage.createIntent(getContext()));
                        break;
                    case MobileBundles:
                        BundlesActivity_.intent(getContext())
                                .start();
                        // The optional transition=fadeOut parameter swaps the default animation
                        // for a fade-out, set right after the bundles screen starts.
                        String transition = uri.getParameters().get("transition");
                        if(transition != null && transition.equals("fadeOut")) {
                            getActivity().overridePendingTransition(0, R.anim.activity_fadeout);
                        }
                        break;
                    case MobileExtraBundles:
                        startActivity(ExtraBundleActivity_.intent(this)
                                .extraBundleType(ExtraBundlesScreenType.ExtraData)
                                .get());
                        break;
                    case MobileRoamingEuropeBundles:
                        startActivity(ExtraBundleActivity_.intent(this)
                                .extraBundleType(ExtraBundlesScreenType.RoamingEurope)
                                .get());
                        break;
                    case MobileRoamingWorldBundles:
                        startActivity(ExtraBundleActivity_.intent(this)
                                .extraBundleType(ExtraBundlesScreenType.RoamingWorld)
                                .get());
                        break;

                    case MobileBundlesCheckout:
                        // A checkout link without a code parameter is ignored; the code becomes
                        // the only offering id.
                        final String code = uri.getParameters().get("code");
                        if (code != null) {
                            startActivity(CheckoutActivity_.intent(getContext())
                                    .extraBundleType(ExtraBundlesScreenType.ExtraData)
                                    .fromShortCheckout(true)
                                    .offeringIds(new String[]{code})
                                    .fromTaggingFlow("tracktabfunnel://[[app]]/mobiel/abonnement/extradata?funnelstep=10-start")
                                    .get());
                        }
                        break;
                    case Messages:
                        // Guards against a detached fragment, because startActivity needs a host
                        // activity.
                        if (getActivity() != null) {
                            summaryView.closeMessage();
                            startActivity(MessagesActivity_.intent(this).get());
                        }
                        break;
                    case MessageDetail:
                        Inbox inbox = realm.where(Inbox.class).findFirst();
                        Integer messageId = null;
                        try {
                            // A missing or non-numeric id makes parseInt throw a
                            // NumberFormatException, which is caught as IllegalArgumentException;
                            // messageId then stays null and nothing opens.
                            messageId = Integer.parseInt(uri.getParameters().get("id"));
                        } catch (IllegalArgumentException ignored) {
                        }
                        // The detail screen opens only if an inbox exists and the message with
                        // that id is stored in Realm.
                        if (inbox != null && messageId != null) {
                            Message showMessage = realm.where(Message.class).equalTo("id", messageId).findFirst();
                            if (showMessage != null) {
                                summaryView.closeMessage();
                                MessageDetailActivity_.intent(getContext())
                                        .idMessage(showMessage.getId()).start();
                            }
                        }
                        break;
                    case MoreInfo:
                        // Started for a result, so that an OK return can trigger the logout in
                        // onActivityResult.
                        OverlayViewActivity_.intent(getContext())
                                .pageTagging("trackstate://[[app]]/[[hier]]/infosamenvoegen")
                                .overlapTagging(PAGE_TAGGING)
                                .tagActionLink(true)
                                .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                .startForResult(RESULT_CODE_MORE_INFO);
                        break;
                    case StartSession:
                        linkAccounts();
                        break;
                    case ResetPassword:
                        startActivity(ResetPasswordActivity_.intent(this).get());
                        break;
                    case MigrateBelsavoID:
                        startActivity(MigrateBelsavoIDActivity_.intent(this)
                                .fromTaggingFlow(PAGE_TAGGING)
                                .fromResidential(false)
                                .get());
                        break;
                }
            }
        }

        // Web links open in one of three ways: a path ending in .pdf opens in the in-app PDF
        // viewer, a URI that can open in a web view opens in the in-app web view, and any other
        // goes to an external ACTION_VIEW intent. The last two drop the target parameter.
        if (uri.isWebUrl()) {
            final String[] removeParams = {"target"};
            if (uri.getPath().endsWith(".pdf")) {
                PdfViewActivity_.intent(this)
                        .url(uri.recomposeUriString(ignoreEncodingParams))
                        .start();
            } else if (uri.canOpenInWebView()) {
                WebViewActivity_.intent(this)
                        .url(uri.recomposeUriString(ignoreEncodingParams, removeParams))
                        .start();
            } else {
                final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.recomposeUriString(ignoreEncodingParams, removeParams)));
                startActivity(browserIntent);
            }
        }

        // The action and special branches run after the page and web branches above. A
        // CloseMessage action closes the header message, and if that revealed a banner with valid
        // parameters, the banner is reported as viewed now.
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            final ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction == ActionLinks.CloseMessage) {
                // Read before closeMessage, because the viewed report applies only when a header
                // message was covering the banner.
                final boolean didShowHeader = summaryView.showingHeaderMessage();
                summaryView.closeMessage();
                if (didShowHeader && summaryView.showingNBABanner() && summaryView.getNextBestActionURL() != null) {
                    final PageUri bannerLink = new PageUri(summaryView.getNextBestActionURL());
                    final String bannerName = bannerLink.getParameters().get("nba_app_banner_name");
                    final String bannerId = bannerLink.getParameters().get("nba_app_banner_id");
                    final String bannerAnalyticsId = bannerLink.getParameters().get("nba_app_banner_analytics_id");
                    final String bannerType = bannerLink.getParameters().get("nba_app_banner_type");
                    if (!TextUtils.isEmpty(bannerName) && !TextUtils.isEmpty(bannerId) && !TextUtils.isEmpty(bannerType)) {
                        sendBannerInteraction(apiExecutor, bannerId, NextBestActionApplicationType.BELSAVO_MOBILE, NextBestActionInteractionType.VIEWED);
                        Tracker.track(OmnitureTags.fromNBAViewed(bannerName, bannerAnalyticsId, bannerType, PAGE_TAGGING));
                    }
                }
            }
        } else {

            // Special links either open a store page or launch another installed app by package
            // name.
            SpecialLinks checkSpecial = SpecialLinks.fromString(uri.getBaseUriString());

            if (checkSpecial != null) {
                if (checkSpecial == SpecialLinks.UpdateApp) {
                    // The market: URI needs a store app; without one, ActivityNotFoundException
                    // makes it fall back to the store's web page.
                    try {
                        IntentUtil.openExternalLink(getActivity(), "market://details?id=nl.belsavo.belstatus");
                    } catch (android.content.ActivityNotFoundException anfe) {
                        IntentUtil.openExternalLink(getActivity(), "https://play.google.com/store/apps/details?id=nl.belsavo.belstatus");
                    }
                } else if (checkSpecial == SpecialLinks.DownloadMijnKPN) {
                    try {
                        IntentUtil.openExternalLink(getActivity(), "market://details?id=nl.kpn.mijn");
                    } catch (android.content.ActivityNotFoundException anfe) {
                        IntentUtil.openExternalLink(getActivity(), "https://play.google.com/store/apps/details?id=nl.kpn.mijn");
                    }
                } else if (checkSpecial == SpecialLinks.OpenMijnKPN) {
                    // getLaunchIntentForPackage returns null when the package is not installed,
                    // and the tap then does nothing.
                    Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("nl.kpn.mijn");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                } else if (checkSpecial == SpecialLinks.DownloadKPNPrepaid) {
                    try {
                        IntentUtil.openExternalLink(getActivity(), "market://details?id=com.kpn.prepaid");
                    } catch (android.content.ActivityNotFoundException anfe) {
                        IntentUtil.openExternalLink(getActivity(), "https://play.google.com/store/apps/details?id=com.kpn.prepaid");
                    }
                } else if (checkSpecial == SpecialLinks.OpenKPNPrepaid) {
                    Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("com.kpn.prepaid");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        if (isAdded() && refresherView != null) {
            // The host's request is honoured only for a linked, non-migrated account, the only
            // case in which onRefresh loads anything.
            refresherView.setEnabled(enabled && hasLinkedMobile && !isMigrated);
        }
    }

    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView == null) {
            focusedView = new View(getContext());
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    @Override
    protected void loginComplete() {
        // After login the profile is re-read with a data reload, which shows cached data and
        // starts a new round.
        callCounter = 0;
        updateProfileState(true);
    }

    @Override
    public void onChange(Realm element) {
        // Realm change notifications are forwarded only while resumed, so background writes do not
        // update a hidden view.
        if(isResumed()) {
            super.onChange(element);
        }
    }

    /**
     * The three *Changed helpers re-read the first stored record of their type and push it to the
     * view; each does nothing when no record is stored.
     */
    private void usageChanged() {
        UsageSummary usage = realm.where(UsageSummary.class).findFirst();
        if (usage != null) {
            summaryView.supplyUsageData(usage);
        }
    }
    private void invoicesChanged() {
        Invoices invoices = realm.where(Invoices.class).findFirst();
        if (invoices != null) {
            // Invoices are shown with or without VAT according to the USE_EX_VAT feature.
            summaryView.supplyInvoicesData(invoices, isExVat);
        }
    }
    private void bundlesChanged() {
        BundlesList bundles = realm.where(BundlesList.class).findFirst();
        if (bundles != null) {
            summaryView.supplySubscriptionData(bundles, isBusiness);
        }
    }
    
    private void downloadUsage() {
        // !isPrepaid is passed as the request flag, so the same call serves postpaid and prepaid
        // users.
        apiExecutor.fire(apiExecutor.getUsageSummary(!isPrepaid), new Subscriber<UsageSummary>() {
            @Override
            public void onCompleted() {
                // NOP
            }

            @Override
            public void onError(Throwable e) {
                // Nothing happens once the fragment is detached, and the counter is not lowered
                // then either.
                if(isAdded()) {
                    handleError(e);
                    // Authorization and session-expired errors only go through handleError; every
                    // other error also shows an inline usage error.
                    if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
                        summaryView.showUsageError(e);
                    }
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(UsageSummary newSummary) {
                if (newSummary != null) {
                    // The new summary is stored with id 0 after all old summaries are deleted, so
                    // exactly one is stored and findFirst returns it.
                    newSummary.setId(0);
                    realm.beginTransaction();
                    realm.delete(UsageSummary.class);
                    realm.copyToRealmOrUpdate(newSummary);
                    // The Realm write happens even when the fragment is detached. Only the view
                    // update and the counter step depend on isAdded.
                    realm.commitTransaction();
                }
                if(isAdded()) {
                    usageChanged();
                    decreaseCallCounter();
                }
            }
        });
    }

    private void downloadInvoices() {
        apiExecutor.fire(apiExecutor.getInvoices(), new Subscriber<Invoices>() {
            @Override
            public void onCompleted() {
                // NOP
            }

            @Override
            public void onError(Throwable e) {
                if(isAdded()) {
                    handleError(e);
                    if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
                        summaryView.showInvoiceError(e);
                    }
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(Invoices newInvoices) {
                if (newInvoices != null) {
                    // Same storage pattern as usage with a fixed id of 0, but without deleting the
                    // old rows first; the write relies on copyToRealmOrUpdate alone.
                    newInvoices.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(newInvoices);
                    realm.commitTransaction();
                }
                if(isAdded()) {
                    invoicesChanged();
                    decreaseCallCounter();
                }
            }
        });
    }

    private void downloadBundles() {
        apiExecutor.fire(apiExecutor.getMobileBundles(!isPrepaid), new Subscriber<BundlesList>() {
            @Override
            public void onCompleted() {
                // NOP
            }

            @Override
            public void onError(Throwable e) {
                // A bundles failure shows no inline error of its own; it only goes through
                // handleError and lowers the counter.
                if(isAdded()) {
                    handleError(e);
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(BundlesList newBundles) {
                if (newBundles != null) {
                    // Same fixed-id write as invoices, so a single BundlesList is read back by
                    // bundlesChanged.
                    newBundles.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(newBundles);
                    realm.commitTransaction();
                }
                if(isAdded()) {
                    bundlesChanged();
                    decreaseCallCounter();
                }
            }
        });
    }

    /**
     * Status check run on every resume; its errors go through handleError but never touch
     * callCounter.
     */
    private void checkStatus() {
        apiExecutor.fire(apiExecutor.getStatus(), new Subscriber<Status>() {
            @Override
            public void onCompleted() {
                // NOP
            }

            @Override
            public void onError(Throwable e) {
                if(isAdded()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(Status newStatus) {
                // The update notice is raised once per fragment instance, the first time the
                // reported version status equals BEHIND.
                if (newStatus != null
                        && newStatus.getAppVersion().getStatus() == AppVersionStatus.BEHIND.getStatusValue()
                        && !hasUpdate) {
                    hasUpdate = true;
                    summaryView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
                }
            }
        });
    }

    /**
     * The account merge happens on the website, so this fragment can only send the user there and
     * log out on return.
     */
    private void linkAccounts() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.belsavo.nl/persoonlijk/mijn-belsavo/mobiel/samenvoegen-mobiel.htm"));
        startActivity(browserIntent);

        // The user is logged out when returning to the app, see onResume()
        logoutOnResume = true;
    }

    @Override
    public void messagesAndBannerCallsEnded(boolean messages, boolean banner, FiberCheck fiberCheck) {
        super.messagesAndBannerCallsEnded(messages, banner, fiberCheck);

        if(messages) {
            Inbox inbox = realm.where(Inbox.class).findFirst();
            // An empty inbox leaves the message area as it is.
            if( inbox != null
                && inbox.getCount() > 0 ) {
                summaryView.supplyMessageData(inbox, hasUpdate, updateForced);
            }
        }

        if(banner) {
            final NextBestActionList actionList = realm.where(NextBestActionList.class).findFirst();
            if (actionList != null && actionList.getFirstAvailableOffer() != null) {
                // The banner is reported and tagged as viewed only when no header message is
                // covering it. Otherwise the viewed report waits for the CloseMessage action in
                // onLinkClick.
                if (!summaryView.showingHeaderMessage()) {
                    final NextBestAction action = actionList.getFirstAvailableOffer();
                    sendBannerInteraction(apiExecutor, Integer.toString(action.getBannerId()), NextBestActionApplicationType.BELSAVO_MOBILE, NextBestActionInteractionType.VIEWED);
                    Tracker.track(OmnitureTags.fromNBAViewed(action.getAnalyticsTag(), action.getAnalyticsId(), action.getType(), PAGE_TAGGING));
                }
                summaryView.supplyNBAData(actionList.getFirstAvailableOffer());
            }
        }
    }

    /**
     * Version-blocked errors turn on the forced-update message once. Any other error shows the API
     * error overlay once per round, and only when an activity and an overlay exist. When they
     * don't, errorShown stays false and a later error in the round can still be shown.
     */
    private void handleError(Throwable exception) {
        if(exception instanceof BelsavoVersionBlockedException) {
            if(!updateForced) {
                updateForced = true;
                summaryView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
            }
        } else if(getActivity() != null && getErrorOverlay() != null) {
            if(!errorShown) {
                handleApiError(exception);
                errorShown = true;
            }
        }
    }

    /**
     * Ends a download round. The count never drops below 0, so extra responses are harmless. At 0,
     * the loading container hides with animation if a usage summary is stored; if not, the header
     * shows an error text. The refresh spinner stops either way. Example: with 3 requests
     * outstanding, after two successes and one failure the count goes 2, 1, 0 and the round ends.
     */
    private void decreaseCallCounter() {
        callCounter = Math.max(0, callCounter -1);

        if(callCounter == 0
           && isAdded() ) {
            final UsageSummary usageSummary = realm.where(UsageSummary.class).findFirst();
            if(usageSummary != null) {
                summaryView.hideLoadingContainer(true);
            } else {
                summaryView.setErrorHeaderText(getString(R.string.summary_header_error_text));
            }
            refresherView.setRefreshing(false);
        }
    }
}
