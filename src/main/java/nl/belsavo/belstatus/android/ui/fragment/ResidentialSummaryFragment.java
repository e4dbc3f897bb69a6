/*
 * Drives the residential summary tab: it shows cached invoice, voice, video and subscription data
 * from Realm, refreshes it from the API, and turns link clicks from the summary view into
 * navigation, analytics tags and banner interactions. Profile flags from the logged-in user decide
 * which downloads run and which containers are visible. Each download stores its result in Realm,
 * re-renders its section and lowers callCounter. When the counter reaches zero, the cache decides
 * between an error header and showing the content. Messages, banners and the fiber check arrive
 * through messagesAndBannerCallsEnded. Choosing the external account-linking flow makes the next
 * resume log out instead of refreshing.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import nl.belsavo.belstatus.android.ui.activity.cost.CostActivity_;
import nl.belsavo.belstatus.android.ui.activity.fibermigration.FiberMigrationActivity_;
import nl.belsavo.belstatus.android.ui.activity.idealpayment.IdealPaymentActivity_;
import nl.belsavo.belstatus.android.ui.activity.invoice.InvoicesActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.login.MigrateBelsavoIDActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialChannelPackagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.ResidentialExtraOptionsActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.VideoUsageActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.VoiceUsageActivity_;
import nl.belsavo.belstatus.android.ui.activity.residential.VoiceUsageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.residentialsummary.ResidentialSummaryView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.nba.NextBestAction;
import nl.belsavo.belstatus.database.model.nba.NextBestActionApplicationType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionInteractionType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionList;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.Voice;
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

@EFragment(R.layout.fragment_page_residential_summary)
public class ResidentialSummaryFragment extends BaseTabFragment implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page tag sent on every resume and reused as the source page in link, banner and overlay
     * tagging.
     */
    private static final String PAGE_TAGGING = "trackstate://[[app]]/thuis";
    /**
     * Request codes compared in onActivityResult. Only RESULT_CODE_MORE_INFO is passed to
     * startForResult in this class. Any of the three with RESULT_OK triggers a logout.
     */
    private static final int RESULT_CODE_MORE_INFO = 1000;
    private static final int RESULT_CODE_LINK_SUCCESS = 1001;
    private static final int RESULT_CODE_LOGINS_EXCEEDED = 1002;

    /**
     * Pull-to-refresh wrapper around the summary content. It stays disabled until
     * onSwipeRefreshEnable allows it for a linked, non-migrated account.
     */
    @ViewById(R.id.fragment_page_residential_summary_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.fragment_page_residential_summary_content)
    ResidentialSummaryView summaryView;

    /**
     * Read from the user's USE_EX_VAT feature in updateProfileState and passed to
     * preFillForAccount.
     */
    private boolean isExVat = false;
    /**
     * Set once when the status call reports an outdated app version. It is passed with
     * updateForced into supplyMessageData.
     */
    private boolean hasUpdate = false;
    /**
     * Set once when any API call fails with BelsavoVersionBlockedException. It starts false
     * because fields default to false.
     */
    private boolean updateForced;
    /**
     * Limits the API error overlay to one display per refresh round. onRefresh resets it.
     */
    private boolean errorShown = false;
    /**
     * Number of downloads still pending in the current round. It is reset to 0 and then raised
     * once per call fired, and each callback lowers it through decreaseCallCounter.
     */
    private int callCounter = 0;
    private int linkAuthFailCounter = 0;
    /**
     * Residential feature flags cached from the logged-in user by updateProfileState. They gate
     * which downloads run and whether swipe refresh is allowed.
     */
    private boolean hasLinkedResidential = false;
    private boolean isMigrated = false;
    private boolean hasVoiceResidential = false;
    private boolean hasVideoResidential = false;
    /**
     * Set by linkAccounts so that the next onResume runs a full logout instead of the usual
     * refresh.
     */
    private boolean logoutOnResume = false;

    /**
     * Runs after view injection. The refresher stays disabled here, and updateProfileState(false)
     * only renders account flags, with no downloads.
     */
    @SuppressWarnings("unused")
    @AfterViews
    protected void initFragment() {
        // LoginCheck.None is passed, so no login requirement is set at this point. Login is
        // triggered later through startLoginIfNeeded in onResume.
        initializeAuth(LoginCheck.None);

        // Setup toolbar title
        setupToolbar(CustomToolbar.Style.Transparent, getString(R.string.residential_summary_title));
        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);

        // Setup content
        refresherView.setEnabled(false);
        // Sets the refresh indicator colours to the app's primary and secondary colours.
        refresherView.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.primary),
                ContextCompat.getColor(getActivity(), R.color.secondary));
        refresherView.setOnRefreshListener(this);

        summaryView.setInteractionListener(this);
        updateProfileState(false);
    }

    /**
     * Update the screen to reflect the profile state of the logged in user
     */
    private void updateProfileState(boolean updateData) {
        User currentUser = loggedInUser();
        if (currentUser != null) {
            // Update account state
            isExVat = User.hasResidentialFeature(currentUser, UserFeature.USE_EX_VAT);

            // Both permissions start false and are only raised under RES_CHANGE. Channel packages
            // also need RES_ITV_CHANGE, so a user with RES_CHANGE alone gets options but not
            // packages.
            boolean canChangeChannelPackages = false;
            boolean canChangeOptions = false;
            hasLinkedResidential = currentUser.hasResidentialProfile();
            isMigrated = User.hasResidentialFeature(currentUser, UserFeature.MIGRATED_KPN);
            hasVoiceResidential = User.hasResidentialFeature(currentUser, UserFeature.RES_VOICE);
            hasVideoResidential = User.hasResidentialFeature(currentUser, UserFeature.RES_ITV);
            if (User.hasResidentialFeature(currentUser, UserFeature.RES_CHANGE)) {
                canChangeChannelPackages = User.hasResidentialFeature(currentUser, UserFeature.RES_ITV_CHANGE);
                canChangeOptions = true;
            }

            summaryView.setLinkedAccount(hasLinkedResidential);
            summaryView.setMigratedAccount(isMigrated);
            summaryView.showVoiceContainer(hasVoiceResidential);
            summaryView.showVideoContainer(hasVideoResidential);

            // Only linked, non-migrated accounts show residential data. Migrated or unlinked
            // accounts keep just the flags and the pre-filled header.
            if (hasLinkedResidential && !isMigrated) {
                // Cached rows are rendered first so the screen is filled while the downloads below
                // are in flight.
                if (updateData) {
                    // Update summary view
                    ResidentialInvoices invoicesData = realm.where(ResidentialInvoices.class).findFirst();
                    Voice voiceData = realm.where(Voice.class).findFirst();
                    VideoOnDemand videoOnDemandData = realm.where(VideoOnDemand.class).findFirst();

                    if (invoicesData != null) {
                        invoicesChanged();
                    }
                    if (voiceData != null) {
                        voiceDataChanged();
                    }
                    if (videoOnDemandData != null) {
                        videoDataChanged();
                    }

                    // Counts only the downloads fired in this block: invoices always, and voice
                    // and video when enabled. For example, a user with voice but no video gives
                    // callCounter 2. The subscription is not fetched on this path.
                    callCounter = 0;

                    downloadInvoices();
                    callCounter++;
                    if (hasVoiceResidential) {
                        downloadVoiceData();
                        callCounter++;
                    }
                    if (hasVideoResidential) {
                        downloadVideoData();
                        callCounter++;
                    }
                    // Message and banner results come back through messagesAndBannerCallsEnded.
                    updateMessagesAndBanner(apiExecutor, NextBestActionApplicationType.BELSAVO_FIXED);
                }
            }

            updateMessageIcon();

            // Update pricing
            summaryView.preFillForAccount(currentUser.getResidentialUserFullName(), isExVat, canChangeChannelPackages, canChangeOptions);
        }
    }

    /**
     * Stops any running refresh animation and drops the drawing cache while the fragment is not
     * visible. The null check covers a pause before the views were injected.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Clear drawing cache
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before logging out so the logout happens only once for the return
        // from the account-linking page.
        if (logoutOnResume) {
            logoutOnResume = false;
            new LogoutManager(getContext()).cleanStateAndLogout(false);
        } else {
            // Normal resume order: tag the page, check login, reset counter animations, re-read
            // profile flags, paint from the cache, then fire fresh downloads and the status check.
            Tracker.track(PAGE_TAGGING);

            startLoginIfNeeded();

            // Cancel all counter animations
            summaryView.cancelAnimations();

            // Refresh view
            updateProfileState(false);

            // Voice and video caches are only rendered when the user has that feature, so stale
            // rows of a disabled service stay hidden.
            if (hasLinkedResidential && !isMigrated) {
                // Update summary view
                ResidentialInvoices invoicesData = realm.where(ResidentialInvoices.class).findFirst();
                Voice voiceData = realm.where(Voice.class).findFirst();
                VideoOnDemand videoData = realm.where(VideoOnDemand.class).findFirst();
                ResidentialSubscription residentialSubscription = realm.where(ResidentialSubscription.class).findFirst();

                if (invoicesData != null) {
                    invoicesChanged();
                }
                if (voiceData != null && hasVoiceResidential) {
                    voiceDataChanged();
                }
                if (videoData != null && hasVideoResidential) {
                    videoDataChanged();
                }
                if (residentialSubscription != null) {
                    subscriptionOverviewChanged();
                }

                // The loading container is hidden only when every required cache is present:
                // invoices and subscription always, voice and video only when enabled. Otherwise
                // it stays until decreaseCallCounter finishes the round.
                if (invoicesData == null || (voiceData == null && hasVoiceResidential) || (videoData == null && hasVideoResidential) || residentialSubscription == null) {
                    // We don't have all the content, show loading
                } else {
                    summaryView.hideLoadingContainer(false);
                }

                // Requested again on every resume for linked accounts. The results arrive in
                // messagesAndBannerCallsEnded.
                updateMessagesAndBanner(apiExecutor, NextBestActionApplicationType.BELSAVO_FIXED);
            }

            // Start refresh action
            onRefresh();
            // Runs on every non-logout resume, whatever the account state. An outdated version
            // sets hasUpdate.
            checkStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled link flow clears the cached combined-benefit tables inside one Realm
        // transaction. It then reloads the profile state with downloads.
        if (requestCode == RESULT_CODE_LINK_SUCCESS) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // Clear views data
                realm.beginTransaction();
                realm.delete(CombinedBenefitVamoInfoMobile.class);
                realm.delete(CombinedBenefitVamoInfoResidential.class);
                realm.delete(CombinedBenefitPromotionListMobile.class);
                realm.delete(CombinedBenefitPromotionListResidential.class);
                realm.commitTransaction();

                // Update profile state
                updateProfileState(true);
            }
        }

        // Any of the three request codes with RESULT_OK logs out.
        if (requestCode == RESULT_CODE_MORE_INFO || requestCode == RESULT_CODE_LINK_SUCCESS || requestCode == RESULT_CODE_LOGINS_EXCEEDED) {
            // The server logout is fired and its result ignored. The local LogoutManager.run()
            // starts right after, without waiting for the call to finish.
            if (resultCode == Activity.RESULT_OK) {
                // Belsavo logout
                apiExecutor.fire(apiExecutor.logout(), new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                    }
                });

                // Belsavo logout
                new LogoutManager(getContext()).run();
            }
        }
    }

    /**
     * Starts a new round of downloads: it clears the one-error-per-round flag and recounts from
     * zero. A linked, non-migrated user with voice and video gives callCounter 4: invoices, voice,
     * video and subscription. Unlinked or migrated accounts fire nothing, so the counter stays 0.
     */
    @Override
    public void onRefresh() {
        errorShown = false;
        callCounter = 0;

        if (hasLinkedResidential && !isMigrated) {
            // Refetch all data
            downloadInvoices();
            callCounter++;
            if (hasVoiceResidential) {
                downloadVoiceData();
                callCounter++;
            }
            if (hasVideoResidential) {
                downloadVideoData();
                callCounter++;
            }
            downloadSubscription();
            callCounter++;
        }
    }

    /**
     * Links are handled in this order: tagging, banner metadata, page-scheme navigation, web URLs,
     * and finally action or special links. The last two branches are mutually exclusive, but a
     * link can pass through several of the earlier ones.
     */
    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // Clicks that arrive while the fragment is not resumed are dropped.
        if (!isResumed()) {
            return;
        }

        // Page-scheme links and web URLs are tagged as page links, but only when componentInfo
        // holds a String actionLabel.
        PageUri uri = new PageUri(link);

        // Do page tagging if we navigate to a page
        if (componentInfo != null) {
            if (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }
        }

        // Handle possible campaign triggers
        String nbaName = uri.getParameters().get("nba_app_banner_name");
        // The banner parameters are read from the link's query. A campaign counts only when name,
        // id and type are all non-empty; the analytics id may be empty.
        String nbaId = uri.getParameters().get("nba_app_banner_id");
        String nbaAnalyticsId = uri.getParameters().get("nba_app_banner_analytics_id");
        String nbaType = uri.getParameters().get("nba_app_banner_type");

        // Check if there was a campaign triggered and remove it
        if (!TextUtils.isEmpty(nbaName) && !TextUtils.isEmpty(nbaId) && !TextUtils.isEmpty(nbaType)) {
            // A CloseMessage action link tags the banner as closed and reports CLOSED. Any other
            // link reports CLICKED and also closes the header message.
            boolean closeTagging = uri.getScheme().equals(ActionLinks.scheme) &&
                    ActionLinks.fromString(uri.getBaseUriString()) == ActionLinks.CloseMessage;

            if (closeTagging) {
                Tracker.track(OmnitureTags.fromNBAClosed(nbaName, nbaAnalyticsId, nbaType, PAGE_TAGGING));
                sendBannerInteraction(apiExecutor, nbaId, NextBestActionApplicationType.BELSAVO_FIXED, NextBestActionInteractionType.CLOSED);
            } else {
                Tracker.track(OmnitureTags.fromNBAOpened(nbaName, nbaAnalyticsId, nbaType, PAGE_TAGGING));
                sendBannerInteraction(apiExecutor, nbaId, NextBestActionApplicationType.BELSAVO_FIXED, NextBestActionInteractionType.CLICKED);
                // If a valid campaign is clicked. Also remove the header.
                summaryView.closeMessage();
            }

            // Remove from Realm
            realm.beginTransaction();
            // The whole cached banner list is deleted after any banner interaction, so the banner
            // is not offered again from the cache.
            realm.delete(NextBestActionList.class);
            realm.commitTransaction();

            // Remove meta data from parameters
            uri.getParameters().remove("nba_app_banner_name");
            // The banner parameters are removed from the PageUri's parameters before the URI is
            // recomposed for the steps below.
            uri.getParameters().remove("nba_app_banner_id");
            uri.getParameters().remove("nba_app_banner_analytics_id");
            uri.getParameters().remove("nba_app_banner_type");
        }

        // Passed as the first argument to every recomposeUriString call in this method.
        String[] ignoreEncodingParams = {"cid"};

        // Check the action or click
        if (uri.getScheme().equals(PageLinks.scheme)) {
            // An unrecognised page name gives null, and then no page navigation happens.
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case ResidentialContract:
                        startActivity(checkPage.createIntent(getContext()));
                        break;
                    case ResidentialCosts:
                        startActivity(CostActivity_.intent(this).isResidential(true).get());
                        break;
                    case ResidentialInvoices:
                        startActivity(InvoicesActivity_.intent(this).isResidential(true).get());
                        break;
                    case ResidentialFiberMigration:
                        startActivity(FiberMigrationActivity_.intent(this).get());
                        break;
                    case Messages:
                        if (getActivity() != null) {
                            // Also close header if a message is opened.
                            summaryView.closeMessage();
                            startActivity(MessagesActivity_.intent(this).get());
                        }
                        break;
                    case MessageDetail:
                        // MessageDetail needs a cached Inbox and a numeric id parameter. A missing
                        // or non-numeric id makes parseInt throw NumberFormatException, which is
                        // caught as IllegalArgumentException and leaves messageId null, so nothing
                        // opens. For example, id=12 opens message 12 only if it exists in Realm.
                        Inbox inbox = realm.where(Inbox.class).findFirst();
                        Integer messageId = null;
                        try {
                            messageId = Integer.parseInt(uri.getParameters().get("id"));
                        } catch (IllegalArgumentException e) {
                            // Ignored
                        }
                        if (inbox != null && messageId != null) {
                            Message showMessage = realm.where(Message.class).equalTo("id", messageId).findFirst();
                            if (showMessage != null) {
                                summaryView.closeMessage();
                                MessageDetailActivity_.intent(getContext())
                                        .idMessage(showMessage.getId())
                                        .start();
                            }
                        }
                        break;
                    case ResidentialVideoUsage:
                        startActivity(VideoUsageActivity_.intent(this).get());
                        break;
                    case ResidentialVoiceUsage:
                        startActivity(VoiceUsageActivity_.intent(this).get());
                        break;
                    case ResidentialVoiceUsageDetail:
                        startActivity(VoiceUsageDetailActivity_.intent(this).get());
                        break;
                    case MoreInfo:
                        // The more-info overlay is opened for a result under
                        // RESULT_CODE_MORE_INFO. Returning RESULT_OK from it logs the user out in
                        // onActivityResult.
                        OverlayViewActivity_.intent(getContext())
                                .pageTagging("trackstate://[[app]]/[[hier]]/infosamenvoegen")
                                .overlapTagging(PAGE_TAGGING)
                                .tagActionLink(true)
                                .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                .startForResult(RESULT_CODE_MORE_INFO);
                        break;
                    case StartSession:
                        // Opens the account-linking web page and arms the logout on the next
                        // resume.
                        linkAccounts();
                        break;
                    case ResidentialChannelPackages:
                        startActivity(ResidentialChannelPackagesActivity_.intent(this).get());
                        break;
                    case ResidentialExtraOptions:
                        startActivity(ResidentialExtraOptionsActivity_.intent(this).get());
                        break;
                    case ResidentialInvoicePayment:
                        startActivity(IdealPaymentActivity_.intent(this).isResidential(true).get());
                        break;
                    case ResetPassword:
                        startActivity(ResetPasswordActivity_.intent(this).get());
                        break;
                    case MigrateBelsavoID:
                        startActivity(MigrateBelsavoIDActivity_.intent(this).fromTaggingFlow(PAGE_TAGGING).fromResidential(true).get());
                        break;
                }
            }
        }

        // Check if the link is an web url
        if (uri.isWebUrl()) {

            // The target parameter is stripped for the web view and the external browser, but not
            // for PDF links.
            String[] removeParams = {"target"};

            // Check if it is a downloadable document
            if (uri.getPath().endsWith(".pdf")) {
                // The suffix test is case-sensitive, so a path ending in .PDF goes to the web view
                // or browser branch instead.
                PdfViewActivity_.intent(this)
                        .url(uri.recomposeUriString(ignoreEncodingParams))
                        .start();
            }
            // Else open the webview
            else if (uri.canOpenInWebView()) {
                // Links that canOpenInWebView accepts stay in the app. Everything else goes to an
                // external ACTION_VIEW intent.
                WebViewActivity_.intent(this)
                        .url(uri.recomposeUriString(ignoreEncodingParams, removeParams))
                        .start();
            }
            // Navigate to external browser
            else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.recomposeUriString(ignoreEncodingParams, removeParams)));
                startActivity(browserIntent);
            }
        }

        // Check if action link
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            // Only CloseMessage is handled among action links. Any other action link does nothing
            // here beyond the banner handling above.
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());

            // If a message was closed
            if (checkAction == ActionLinks.CloseMessage) {
                // Check if the message is a system header or banner
                boolean didShowHeader = summaryView.showingHeaderMessage();
                // The header state is read before closing, so it is known whether the closed
                // message was a header rather than the banner.
                summaryView.closeMessage();

                // If a header was closed and an NBA banner is now showing, tag the banner as viewed
                if (didShowHeader && summaryView.showingNBABanner() && summaryView.getNextBestActionURL() != null) {
                    // Get Page Uri
                    PageUri bannerLink = new PageUri(summaryView.getNextBestActionURL());

                    // Get the parameters
                    String bannerName = bannerLink.getParameters().get("nba_app_banner_name");
                    // A banner hidden under a header was not tagged as viewed in
                    // messagesAndBannerCallsEnded. Closing the header reports VIEWED for it now,
                    // using the parameters of its stored URL.
                    String bannerId = bannerLink.getParameters().get("nba_app_banner_id");
                    String bannerAnalyticsId = bannerLink.getParameters().get("nba_app_banner_analytics_id");
                    String bannerType = bannerLink.getParameters().get("nba_app_banner_type");

                    if (!TextUtils.isEmpty(bannerName) && !TextUtils.isEmpty(bannerId) && !TextUtils.isEmpty(bannerType)) {
                        sendBannerInteraction(apiExecutor, bannerId, NextBestActionApplicationType.BELSAVO_FIXED, NextBestActionInteractionType.VIEWED);
                        Tracker.track(OmnitureTags.fromNBAViewed(bannerName, bannerAnalyticsId, bannerType, PAGE_TAGGING));
                    }
                }
            }
        } else {
            // Handle special links
            SpecialLinks checkSpecial = SpecialLinks.fromString(uri.getBaseUriString());
            // Special links are checked for every link whose scheme is not the action scheme,
            // including page and web links that were already handled above.
            if (checkSpecial != null) {
                // The store link is tried first. If it throws ActivityNotFoundException, the same
                // listing is opened as a web page instead.
                if (checkSpecial == SpecialLinks.UpdateApp) {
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
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launch activity. In that case the click does nothing.
                    PackageManager pm = getContext().getPackageManager();
                    Intent launchIntent = pm.getLaunchIntentForPackage("nl.kpn.mijn");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    }
                }
            }
        }
    }

    /**
     * Swipe refresh is allowed only if the view asks for it and the account is linked and not
     * migrated. refreshDependencies is not used.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        if (isAdded() && refresherView != null) {
            refresherView.setEnabled(enabled && hasLinkedResidential && !isMigrated);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getContext());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Runs after a successful login or an existing session. It restarts the counter and reloads
     * the profile state with downloads.
     */
    @Override
    protected void loginComplete() {
        callCounter = 0;

        // After we have successfully logged in or already have an active session we update our state
        updateProfileState(true);
    }

    /**
     * Realm change notifications are forwarded to the base class only while the fragment is
     * resumed.
     */
    @Override
    public void onChange(Realm element) {
        if (isResumed()) {
            super.onChange(element);
        }
    }

    /**
     * Each of these four helpers re-reads the first cached row of its type and passes it to the
     * summary view, doing nothing when the cache is empty.
     */
    private void invoicesChanged() {
        ResidentialInvoices invoicesData = realm.where(ResidentialInvoices.class).findFirst();
        if (invoicesData != null) {
            summaryView.supplyInvoicesData(invoicesData);
        }
    }

    private void voiceDataChanged() {
        Voice voiceData = realm.where(Voice.class).findFirst();
        if (voiceData != null) {
            summaryView.supplyVoiceData(voiceData);
        }
    }

    private void videoDataChanged() {
        VideoOnDemand data = realm.where(VideoOnDemand.class).findFirst();
        if (data != null) {
            summaryView.supplyVideoData(data);
        }
    }

    private void subscriptionOverviewChanged() {
        ResidentialSubscription data = realm.where(ResidentialSubscription.class).findFirst();
        if (data != null) {
            summaryView.supplyOverviewData(data);
        }
    }

    /**
     * Voice, video, invoice and subscription downloads follow the same pattern. On success the row
     * is stored and the section re-rendered. On failure the error is handled. Either way the
     * counter is lowered, but only while the fragment is added.
     */
    private void downloadVoiceData() {
        apiExecutor.fire(apiExecutor.getVoiceData(), new Subscriber<Voice>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    // Authorization and session-expiry failures skip the inline section error,
                    // since handleError already deals with them.
                    if (!(e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException)) {
                        summaryView.showVoiceDataError(e);
                    }
                    // The counter drops on failure too, so one failed call still lets the round
                    // finish.
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(Voice updateVoice) {
                // Store for later use
                if (updateVoice != null) {
                    // Each download gets the same id, so copyToRealmOrUpdate replaces the stored
                    // record with that id instead of adding another, and findFirst reads it back.
                    updateVoice.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(updateVoice);
                    realm.commitTransaction();
                }

                // The Realm write runs even after detachment, but the UI refresh and counter step
                // happen only while added. So a detached fragment never finishes that round.
                if (isAdded()) {
                    // Refresh of UI
                    voiceDataChanged();

                    decreaseCallCounter();
                }
            }
        });
    }

    private void downloadVideoData() {
        apiExecutor.fire(apiExecutor.getVideoOnDemandData(), new Subscriber<VideoOnDemand>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    if (!(e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException)) {
                        summaryView.showVideoDataError(e);
                    }
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(VideoOnDemand videoData) {
                // Store for later use
                if (videoData != null) {
                    videoData.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(videoData);
                    realm.commitTransaction();
                }

                if (isAdded()) {
                    // Refresh of UI
                    videoDataChanged();

                    decreaseCallCounter();
                }
            }
        });
    }

    private void downloadInvoices() {
        apiExecutor.fire(apiExecutor.getResidentialInvoices(), new Subscriber<ResidentialInvoices>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    if (!(e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException)) {
                        summaryView.showInvoiceError(e);
                    }
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(ResidentialInvoices invoices) {
                // Store for later use
                if (invoices != null) {
                    invoices.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(invoices);
                    realm.commitTransaction();
                }

                if (isAdded()) {
                    // Refresh of UI
                    invoicesChanged();

                    decreaseCallCounter();
                }
            }
        });
    }

    /**
     * The subscription download shows no inline section error on failure. It only calls
     * handleError and lowers the counter.
     */
    private void downloadSubscription() {
        apiExecutor.fire(apiExecutor.getResidentialSubscription(), new Subscriber<ResidentialSubscription>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    decreaseCallCounter();
                }
            }

            @Override
            public void onNext(ResidentialSubscription residentialSubscription) {
                // Store for later use
                if (residentialSubscription != null) {
                    residentialSubscription.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(residentialSubscription);
                    realm.commitTransaction();
                }

                if (isAdded()) {
                    // Refresh of UI
                    subscriptionOverviewChanged();

                    decreaseCallCounter();
                }
            }
        });
    }

    /**
     * The status check is not counted in callCounter and does not affect the loading or error
     * header.
     */
    private void checkStatus() {
        apiExecutor.fire(apiExecutor.getStatus(), new Subscriber<Status>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(Status status) {
                // A BEHIND app version sets hasUpdate once and re-supplies the cached Inbox with
                // the update flags. Later BEHIND results change nothing.
                if (status != null && status.getAppVersion().getStatus() == AppVersionStatus.BEHIND.getStatusValue()) {
                    if (!hasUpdate) {
                        hasUpdate = true;
                        summaryView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
                    }
                }
            }
        });
    }

    /**
     * Sends the user to an external account-linking page in the browser.
     */
    private void linkAccounts() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.provider.example/persoonlijk/mijn-account/thuis/samenvoegen-thuis.htm"));
        startActivity(browserIntent);

        // The flag is set after startActivity, so the onResume that follows the browser visit logs
        // out.
        logoutOnResume = true;
    }

    /**
     * The base class handling runs first. The summary then gets the inbox, the first available
     * banner offer and the upgrade option.
     */
    @Override
    public void messagesAndBannerCallsEnded(boolean checkedMessages, boolean checkedBanners, FiberCheck fiberCheck) {
        // First do the original function
        super.messagesAndBannerCallsEnded(checkedMessages, checkedBanners, fiberCheck);

        // Then do implementation specific handling
        if (checkedMessages) {
            Inbox inbox = realm.where(Inbox.class).findFirst();
            // An empty inbox (count 0) is not supplied, so no message header is shown for it.
            if (inbox != null && inbox.getCount() > 0) {
                summaryView.supplyMessageData(inbox, hasUpdate, updateForced);
            }
        }

        // Only call next best action if it should be called
        if (checkedBanners) {
            // Only the first available offer is shown. A list without one leaves the banner
            // untouched.
            NextBestActionList nextBestActionList = realm.where(NextBestActionList.class).findFirst();
            if (nextBestActionList != null && nextBestActionList.getFirstAvailableOffer() != null) {

                // Send viewed only if the header is not showing
                if (!summaryView.showingHeaderMessage()) {
                    // VIEWED is only reported when no header covers the banner. Otherwise it is
                    // reported later, when the header is closed through a CloseMessage link.
                    NextBestAction nextBestAction = nextBestActionList.getFirstAvailableOffer();
                    sendBannerInteraction(apiExecutor, Integer.toString(nextBestAction.getBannerId()), NextBestActionApplicationType.BELSAVO_FIXED, NextBestActionInteractionType.VIEWED);
                    Tracker.track(OmnitureTags.fromNBAViewed(nextBestAction.getAnalyticsTag(), nextBestAction.getAnalyticsId(), nextBestAction.getType(), PAGE_TAGGING));
                }

                summaryView.supplyNBAData(nextBestActionList.getFirstAvailableOffer());
            }
        }

        // If migration is possible, enable upgrading option
        if (fiberCheck != null && fiberCheck.isMigrationPossible()) {
            // The upgrade option is only ever enabled here, never disabled, when the fiber check
            // allows migration.
            summaryView.setUpgradeEnabled();
        }
    }

    /**
     * A version-blocked error switches to a forced-update message the first time. Any other error
     * shows the API error overlay at most once until errorShown is reset by onRefresh, and only
     * while an activity and an error overlay exist.
     */
    private void handleError(Throwable e) {
        if (e instanceof BelsavoVersionBlockedException) {
            if (!updateForced) {
                updateForced = true;
                summaryView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
            }
        } else {
            // Show the API error only once per refresh
            if (getActivity() != null && getErrorOverlay() != null) {
                if (!errorShown) {
                    handleApiError(e);
                    errorShown = true;
                }
            }
        }
    }

    /**
     * Called once per finished download. Math.max keeps the counter at 0 when more callbacks
     * arrive than were counted, for example callbacks from an earlier round after a reset. When it
     * reaches 0, the cache decides the outcome and the spinner stops.
     */
    private void decreaseCallCounter() {
        // Decrease call counter
        callCounter = Math.max(0, callCounter - 1);

        // Refresher view can be disabled because all calls are done
        if (callCounter == 0) {
            if (isAdded()) {
                ResidentialInvoices invoicesData = realm.where(ResidentialInvoices.class).findFirst();
                Voice voiceData = realm.where(Voice.class).findFirst();
                VideoOnDemand videoData = realm.where(VideoOnDemand.class).findFirst();
                ResidentialSubscription residentialSubscription = realm.where(ResidentialSubscription.class).findFirst();

                // The same completeness rule as in onResume. With voice enabled and no cached
                // Voice row, for example, the header error text is shown instead of hiding the
                // loading container.
                if (invoicesData == null || (voiceData == null && hasVoiceResidential) || (videoData == null && hasVideoResidential) || residentialSubscription == null) {
                    // We don't have all the content, show error
                    summaryView.setHeaderErrorText(getString(R.string.summary_header_error_text));
                } else {
                    summaryView.hideLoadingContainer(true);
                }

                // The spinner is stopped whether the round ended with complete data or with the
                // error header.
                refresherView.setRefreshing(false);
            }
        }
    }
}
