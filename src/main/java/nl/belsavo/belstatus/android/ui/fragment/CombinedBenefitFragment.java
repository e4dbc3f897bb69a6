/*
 * Shows the combined benefit page: cached records from Realm are rendered first, then fresh data
 * is fetched through apiExecutor, stored in Realm and handed to CombinedBenefitView. For linked
 * users, a refresh first fetches the mobile and residential customer details.
 * userDetailsCallCounter waits for both of those calls before the info for the one profile is
 * requested, followed by its promotion list when a promotion applies. Link clicks from the view
 * are routed to tabs, activities, the external store or a browser. hasUpdate, updateForced and
 * errorShown are shared between the network callbacks and decide which update message and error
 * overlay the view gets.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import io.realm.RealmList;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitChangeActivity_;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitGiftActivity_;
import nl.belsavo.belstatus.android.ui.activity.combinedbenefit.CombinedBenefitInfoActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.messages.MessageDetailActivity_;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.enums.AppVersionStatus;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiErrorException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Fragment containing our combined benefit view
 */
@EFragment(R.layout.fragment_page_combined_benefit)
public class CombinedBenefitFragment extends BaseTabFragment implements PageViewInteractionListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page tag sent to Tracker on each resume, and the base tag for link tracking in onLinkClick.
     */
    private static final String PAGE_TAGGING = "trackstate://[[app]]/combivoordeel";

    @ViewById(R.id.fragment_page_combined_benefit_refresher)
    SwipeRefreshLayout refresherView;

    @ViewById(R.id.fragment_page_combined_benefit_content)
    CombinedBenefitView combinedBenefitView;

    /**
     * Set once a version-blocked error arrives in handleError. It is passed to supplyMessageData,
     * and nothing in this fragment clears it.
     */
    private boolean updateForced;
    /**
     * Number of customer-detail calls still outstanding in a linked-user refresh. onRefresh raises
     * it to 2, and decreaseUserDetailsCallCounter lowers it, never below zero.
     */
    private int userDetailsCallCounter = 0;
    /**
     * Set when the status call reports the app version as behind. After that, supplyMessageData is
     * not called again for the same condition.
     */
    private boolean hasUpdate = false;
    /**
     * Limits the error overlay to one per refresh cycle; onRefresh clears it and handleError sets
     * it after handleApiError. It also tells decreaseUserDetailsCallCounter to stop instead of
     * loading the info.
     */
    private boolean errorShown = false;

    @AfterViews
    protected void initFragment() {
        // No login check is forced here; onResume calls startLoginIfNeeded, and loginComplete
        // triggers a refresh afterwards.
        initializeAuth(LoginCheck.None);

        setupToolbar(CustomToolbar.Style.Transparent, getString(R.string.combined_benefit_title));
        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);

        // Pull-to-refresh stays disabled until the view turns it on through onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.primary),
                ContextCompat.getColor(getActivity(), R.color.secondary)
        );
        refresherView.setOnRefreshListener(this);

        combinedBenefitView.setInteractionListener(this);
        combinedBenefitView.setOnCanApplyListener(new CombinedBenefitView.CanApplyListener() {
            @Override
            public void onCanApplyEnabled() {
                // The gift screen opens at most once, because the preference flag is stored as
                // soon as the activity is started.
                if (!prefs.isCombinedBenefitGiftAlreadyShown.get()) {
                    CombinedBenefitGiftActivity_.intent(CombinedBenefitFragment.this).start();
                    prefs.isCombinedBenefitGiftAlreadyShown.put(true);
                }
            }
        });

    }

    /**
     * Renders stored data before the network refresh, but only when the cache is complete enough
     * to be shown. Prepaid users always get the cached records, even if all four are null. For
     * others, nothing is shown while linked customer details are missing, when neither info record
     * exists, or while a needed promotion list is absent.
     */
    private void checkCache(User user) {
        final CombinedBenefitVamoInfoMobile infoMobile = realm
                .where(CombinedBenefitVamoInfoMobile.class)
                .findFirst();
        final CombinedBenefitVamoInfoResidential infoResidential = realm
                .where(CombinedBenefitVamoInfoResidential.class)
                .findFirst();
        final CombinedBenefitPromotionListMobile promotionMobile = realm
                .where(CombinedBenefitPromotionListMobile.class)
                .findFirst();
        final CombinedBenefitPromotionListResidential promotionResidential = realm
                .where(CombinedBenefitPromotionListResidential.class)
                .findFirst();
        // Linked users need both customer records, because isSameAddress and the counter-driven
        // flow rely on them; if either is missing, rendering waits for the refresh.
        boolean waitingForAddressCheck = false;
        if (user.isLinked()) {
            final MobileCustomerData mobileCustomerDetails = realm.where(MobileCustomerData.class).findFirst();
            final ResidentialCustomerDetails residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();
            if (mobileCustomerDetails == null || residentialCustomerDetails == null) {
                waitingForAddressCheck = true;
            } else {
                waitingForAddressCheck = false;
            }
        }
        // Prepaid skips every completeness check.
        if (isPrepaid()) {
            combinedBenefitView.hideLoadingContainer(false);
            combinedBenefitView.supplyData(infoResidential, infoMobile, promotionResidential, promotionMobile, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
        } else {
            if (!waitingForAddressCheck) {
                // With no cached info for either profile, the view keeps whatever it already
                // shows.
                if (null == infoMobile && null == infoResidential) {
                    //do nothing
                } else {
                    // Stays true unless a profile with cached info proves otherwise. For example,
                    // a user with neither a mobile profile nor mobile info and no residential
                    // profile leaves it true, so nothing is rendered.
                    boolean needsPromotion = true;
                    // The mobile profile is checked first, matching checkVamoInfo. Example: a
                    // mobile user whose info has a current promotion other than None, but no
                    // stored mobile promotion list, keeps needsPromotion true and waits for
                    // getCombineBenefitPromotionMobile.
                    if (user.hasMobileProfile() && infoMobile != null) {
                        if (infoMobile.getCurrentVamoPromotion() != CombinedBenefitType.None && promotionMobile == null) {
                            needsPromotion = true;
                        } else {
                            needsPromotion = false;
                        }
                    } else if (user.hasResidentialProfile() && infoResidential != null) {
                        if (infoResidential.getCurrentVamoPromotion() != CombinedBenefitType.None && promotionResidential == null) {
                            needsPromotion = true;
                        } else {
                            needsPromotion = false;
                        }
                    }
                    if (!needsPromotion) {
                        combinedBenefitView.hideLoadingContainer(false);
                        combinedBenefitView.supplyData(infoResidential, infoMobile, promotionResidential, promotionMobile, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running refresh indicator so it is not left spinning while the fragment is
        // paused; onResume starts a new refresh.
        if (refresherView != null) {
            refresherView.setRefreshing(false);
            refresherView.destroyDrawingCache();
            refresherView.clearAnimation();
        }
    }

    /**
     * Order on resume: track the page, check the login, reset view animations, show the cache,
     * load messages, then fetch fresh data and the app status.
     */
    @Override
    public void onResume() {
        super.onResume();
        Tracker.track(PAGE_TAGGING);

        startLoginIfNeeded();

        combinedBenefitView.cancelAnimations();

        final User user = loggedInUser();

        // Cache and messages need a logged-in user, while onRefresh and checkStatus run
        // regardless.
        if (user != null) {
            checkCache(user);
            updateMessages(apiExecutor);
        }

        onRefresh();
        checkStatus();
    }

    /**
     * Entry point for every data reload: pull-to-refresh, onResume and loginComplete.
     */
    @Override
    public void onRefresh() {
        User user = loggedInUser();
        errorShown = false;
        // Prepaid and migrated users get no network fetch; the view receives null data with only
        // the flags, which decide what it shows.
        if (isPrepaid() || (user != null && user.isCombinedBenefitMigrated())) {
            refresherView.setRefreshing(false);
            combinedBenefitView.supplyData(null, null, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
        } else {
            if (user != null) {
                // Unlinked users go straight to the info call. Linked users first fetch both
                // customer records, and the info call follows from decreaseUserDetailsCallCounter.
                if (!user.isLinked()) {
                    checkVamoInfo();
                } else {
                    // Each fire is followed by an increment, so a full round brings the counter to
                    // 2, and two callbacks bring it back to 0.
                    getMobileCustomerDetails();
                    userDetailsCallCounter++;
                    getResidentialCustomerDetails();
                    userDetailsCallCounter++;
                }
            }
        }
    }

    /**
     * Handles links tapped in the view. Tracking runs first, then navigation for page links, then
     * the action or special link check, and finally the web URL check. One link can pass through
     * more than one of these steps.
     */
    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {

        // Clicks that arrive while the fragment is not resumed are dropped, so no activity or tab
        // change starts in the background.
        if (!isResumed()) {
            return;
        }

        /*
        Tracking
         */
        final PageUri uri = new PageUri(link);
        // Only page links and web URLs are tracked, and only when the component supplies its
        // actionLabel as a String.
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            final Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                OmnitureData tracking = new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel);
                Tracker.track(tracking);
            }
        }

        if (uri.getScheme().equals(PageLinks.scheme)) {

            // An unknown page link gives null and skips the switch. The tab cases cast the host to
            // TabActivity.
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {

                    case Mobile:
                        ((TabActivity) getActivity()).changeTab(TabActivity.TabType.Mobile);
                        break;

                    case Residential:
                        ((TabActivity) getActivity()).changeTab(TabActivity.TabType.Residential);
                        break;

                    case Settings:
                        ((TabActivity) getActivity()).changeTab(TabActivity.TabType.Settings);
                        break;

                    case MoreInfo:
                        // With parameters, the full link goes to a standard overlay started with
                        // request code 1; without them, the static info screen opens.
                        if (uri.getParameters().size() > 0) {
                            OverlayViewActivity_.intent(this)
                                    .type(OverlayViewActivity.Type.Standard)
                                    .pageTagging("trackstate://[[app]]/combivoordeel/nummer_toevoegen")
                                    .tagActionLink(true)
                                    .pageUriWithParameters(link)
                                    .hideCloseButton(false)
                                    .startForResult(1);
                        } else {
                            CombinedBenefitInfoActivity_.intent(this).start();
                        }
                        break;
                    case CombinedBenefitApply:
                        CombinedBenefitChangeActivity_.intent(this)
                                .purpose(CombinedBenefitChangeActivity.Purpose.Apply)
                                .start();
                        break;

                    case CombinedBenefitChange:
                        CombinedBenefitChangeActivity_.intent(this)
                                .purpose(CombinedBenefitChangeActivity.Purpose.Change)
                                .start();
                        break;

                    case Messages:

                        if (getActivity() != null) {
                            combinedBenefitView.closeMessage();
                            startActivity(MessagesActivity_.intent(this).get());
                        }
                        break;

                    case MessageDetail:
                        Inbox inbox = realm.where(Inbox.class).findFirst();
                        Integer messageId = null;
                        // A missing or non-numeric id makes parseInt throw NumberFormatException,
                        // an IllegalArgumentException, so messageId stays null and nothing opens.
                        try {
                            messageId = Integer.parseInt(uri.getParameters().get("id"));
                        } catch (IllegalArgumentException ignored) {
                        }
                        // The message opens only when an inbox is stored and a Message with that
                        // id exists in Realm. The message banner is closed first.
                        if (inbox != null && messageId != null) {
                            Message showMessage = realm.where(Message.class).equalTo("id", messageId).findFirst();
                            if (showMessage != null) {
                                combinedBenefitView.closeMessage();
                                MessageDetailActivity_.intent(getContext())
                                        .idMessage(showMessage.getId())
                                        .start();
                            }
                        }
                        break;
                }
            }

        }

        // An action link is switched on only when it is a known action. The else branch handles every other
        // scheme, page links included, by testing for the UpdateApp special link.
        if (uri.getScheme().equals(ActionLinks.scheme)) {

            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());

            if (checkAction != null) switch (checkAction) {

                case CloseMessage:
                    combinedBenefitView.closeMessage();
                    break;
            }

        } else {

            SpecialLinks checkSpecial = SpecialLinks.fromString(uri.getBaseUriString());
            if (SpecialLinks.UpdateApp == checkSpecial) {
                try {
                    // Open update link in Play
                    IntentUtil.openExternalLink(getActivity(), "market://details?id=nl.belsavo.belstatus");
                } catch (ActivityNotFoundException e) {
                    // Open update link in browser
                    IntentUtil.openExternalLink(getActivity(), "https://play.google.com/store/apps/details?id=nl.belsavo.belstatus");
                }
            }

        }

        // Checked on its own, after the other steps, so a web URL opens in the browser through
        // ACTION_VIEW even after it was tracked above.
        if (uri.isWebUrl()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }

    }

    /**
     * The view decides when pull-to-refresh is allowed; the null check covers calls before the
     * views are bound.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDependencies) {
        if (refresherView != null) {
            refresherView.setEnabled(enable);
        }
    }

    /**
     * After a login finishes, the data is reloaded for the new user.
     */
    @Override
    protected void loginComplete() {
        onRefresh();
    }

    /**
     * Requests the info for one profile only: mobile when the user has a mobile profile, otherwise
     * residential.
     */
    private void checkVamoInfo() {
        User user = loggedInUser();
        if (user != null) {
            if (user.hasMobileProfile()) {
                getCombineBenefitVamoInfoMobile();
            } else {
                getCombineBenefitVamoInfoResidential();
            }
        }
    }

    private void getCombineBenefitVamoInfoMobile() {
        // Stores the mobile info, then either fetches the mobile promotion list or renders at once
        // when the current promotion is None.
        apiExecutor.fire(apiExecutor.getCombineBenefitVamoInfoMobile(), new Subscriber<CombinedBenefitVamoInfoMobile>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Every callback checks isAdded, because responses can arrive after the fragment
                // is detached, when its views and activity can no longer be used.
                if (isAdded()) {
                    refresherView.setRefreshing(false);
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoMobile combinedBenefitVamoInfoMobile) {
                if (isAdded()) {
                    if (combinedBenefitVamoInfoMobile != null) {
                        // The id is fixed at 0 before copyToRealmOrUpdate, so each response is
                        // stored under the same id; findFirst reads this record back in checkCache
                        // and in the promotion callback.
                        combinedBenefitVamoInfoMobile.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(combinedBenefitVamoInfoMobile);
                        realm.commitTransaction();

                        // A promotion other than None needs its list before rendering, so the
                        // refresh indicator keeps running until the promotion callback stops it.
                        if (combinedBenefitVamoInfoMobile.getCurrentVamoPromotion() != CombinedBenefitType.None) {
                            getCombineBenefitPromotionMobile();
                        } else {
                            combinedBenefitView.supplyData(null, combinedBenefitVamoInfoMobile, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
                            refresherView.setRefreshing(false);
                        }
                    } else {
                        // A null response stops the indicator and leaves the view unchanged.
                        refresherView.setRefreshing(false);
                    }
                }
            }
        });
    }

    private void getCombineBenefitVamoInfoResidential() {
        // Residential mirror of getCombineBenefitVamoInfoMobile; the residential info goes into
        // the first argument of supplyData.
        apiExecutor.fire(apiExecutor.getCombineBenefitVamoInfoResidential(), new Subscriber<CombinedBenefitVamoInfoResidential>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    refresherView.setRefreshing(false);
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoResidential combinedBenefitVamoInfoResidential) {
                if (isAdded()) {

                    if (combinedBenefitVamoInfoResidential != null) {

                        combinedBenefitVamoInfoResidential.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(combinedBenefitVamoInfoResidential);
                        realm.commitTransaction();

                        if (combinedBenefitVamoInfoResidential.getCurrentVamoPromotion() != CombinedBenefitType.None) {
                            getCombineBenefitPromotionResidential();
                        } else {
                            combinedBenefitView.supplyData(combinedBenefitVamoInfoResidential, null, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
                            refresherView.setRefreshing(false);
                        }

                    } else {
                        refresherView.setRefreshing(false);
                    }

                }
            }
        });
    }

    private void getCombineBenefitPromotionMobile() {
        // Fetches the mobile promotion list, stores it and renders it together with the mobile
        // info read back from Realm.
        apiExecutor.fire(apiExecutor.getCombineBenefitPromotionMobile(), new Subscriber<CombinedBenefitPromotionListMobile>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    refresherView.setRefreshing(false);
                    // A 500 status is not shown as an error. An empty list is passed through
                    // onNext, so it is stored and the info renders without promotions. Other
                    // errors go to handleError.
                    if (e instanceof BelsavoApiErrorException) {
                        if (((BelsavoApiErrorException) e).getStatusCode() == 500) {
                            // A 500 error is handled as an empty promotion list
                            CombinedBenefitPromotionListMobile emptyPromotionList = new CombinedBenefitPromotionListMobile();
                            emptyPromotionList.setCombinedBenefitPromotionList(new RealmList<>());
                            onNext(emptyPromotionList);
                        } else {
                            handleError(e);
                        }
                    } else {
                        handleError(e);
                    }
                }
            }

            @Override
            public void onNext(CombinedBenefitPromotionListMobile combinedBenefitPromotionList) {
                if (isAdded()) {
                    if (combinedBenefitPromotionList != null) {
                        combinedBenefitPromotionList.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(combinedBenefitPromotionList);
                        realm.commitTransaction();
                        // The info stored by getCombineBenefitVamoInfoMobile is read back here
                        // rather than passed along, so the promotion call relies on that write
                        // having happened first.
                        final CombinedBenefitVamoInfoMobile combinedBenefitVamoInfoMobile = realm.where(CombinedBenefitVamoInfoMobile.class).findFirst();
                        combinedBenefitView.supplyData(null, combinedBenefitVamoInfoMobile, null, combinedBenefitPromotionList, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
                    }
                    // Runs for null responses too, so the indicator always stops once this call
                    // returns data.
                    refresherView.setRefreshing(false);
                }
            }
        });
    }

    private void getCombineBenefitPromotionResidential() {
        // Residential mirror of getCombineBenefitPromotionMobile, including the 500-as-empty-list
        // rule.
        apiExecutor.fire(apiExecutor.getCombineBenefitPromotionResidential(), new Subscriber<CombinedBenefitPromotionListResidential>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    refresherView.setRefreshing(false);
                    if (e instanceof BelsavoApiErrorException) {
                        if (((BelsavoApiErrorException) e).getStatusCode() == 500) {
                            // A 500 error is handled as an empty promotion list
                            CombinedBenefitPromotionListResidential emptyPromotionList = new CombinedBenefitPromotionListResidential();
                            emptyPromotionList.setCombinedBenefitPromotionList(new RealmList<>());
                            onNext(emptyPromotionList);
                        } else {
                            handleError(e);
                        }
                    } else {
                        handleError(e);
                    }
                }
            }

            @Override
            public void onNext(CombinedBenefitPromotionListResidential combinedBenefitPromotionList) {
                if (isAdded()) {
                    if (combinedBenefitPromotionList != null) {
                        combinedBenefitPromotionList.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(combinedBenefitPromotionList);
                        realm.commitTransaction();
                        final CombinedBenefitVamoInfoResidential combinedBenefitVamoInfoResidential = realm.where(CombinedBenefitVamoInfoResidential.class).findFirst();
                        combinedBenefitView.supplyData(combinedBenefitVamoInfoResidential, null, combinedBenefitPromotionList, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness());
                    }
                    refresherView.setRefreshing(false);
                }
            }
        });
    }

    private void getMobileCustomerDetails() {
        // First of the two customer-detail calls in a linked refresh; its record is stored for
        // isSameAddress and checkCache.
        apiExecutor.fire(apiExecutor.getMobileCustomerDetails(), new Subscriber<MobileCustomerData>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    // Decrements even on failure so the counter still reaches zero. Because
                    // handleError has usually set errorShown by then, the info call is skipped.
                    decreaseUserDetailsCallCounter();
                }
            }

            @Override
            public void onNext(MobileCustomerData mobileCustomerData) {
                if (isAdded()) {
                    if (mobileCustomerData != null) {
                        mobileCustomerData.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(mobileCustomerData);
                        realm.commitTransaction();
                    }
                    // Runs whether or not a record came back, so a null response still counts as
                    // finished.
                    decreaseUserDetailsCallCounter();
                }

            }
        });
    }

    private void getResidentialCustomerDetails() {
        // Second customer-detail call; it is handled exactly like getMobileCustomerDetails.
        apiExecutor.fire(apiExecutor.getResidentialCustomerDetails(), new Subscriber<ResidentialCustomerDetails>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    handleError(e);
                    decreaseUserDetailsCallCounter();
                }
            }

            @Override
            public void onNext(ResidentialCustomerDetails residentialCustomerDetails) {
                if (isAdded()) {
                    if (residentialCustomerDetails != null) {
                        residentialCustomerDetails.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(residentialCustomerDetails);
                        realm.commitTransaction();
                    }
                    decreaseUserDetailsCallCounter();
                }

            }
        });
    }

    /**
     * Asks for the app status and raises the update prompt when the installed version is reported
     * as behind.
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
                // The version status is compared as its raw value against BEHIND. Only the first
                // match updates the message data, because hasUpdate then stays true.
                if (status != null && status.getAppVersion().getStatus() == AppVersionStatus.BEHIND.getStatusValue()) {
                    // Outdated app, prompt for update
                    if (!hasUpdate) {
                        hasUpdate = true;
                        combinedBenefitView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
                    }
                }
            }
        });
    }

    /**
     * After messages and banners load, an inbox with at least one message is shown together with
     * the current update flags.
     */
    @Override
    public void messagesAndBannerCallsEnded(boolean unreadMessage, boolean bannerMessage, FiberCheck fiberCheck) {
        super.messagesAndBannerCallsEnded(unreadMessage, bannerMessage, fiberCheck);

        if (unreadMessage) {
            Inbox inbox = realm.where(Inbox.class).findFirst();
            if (inbox != null && inbox.getCount() > 0) {
                combinedBenefitView.supplyMessageData(inbox, hasUpdate, updateForced);
            }
        }
    }

    /**
     * Called once per finished customer-detail call. Example: the counter starts at 2, the first
     * callback lowers it to 1 and nothing happens, the second lowers it to 0. Then checkVamoInfo
     * runs if no error overlay was shown; otherwise the indicator stops.
     */
    private void decreaseUserDetailsCallCounter() {
        // Math.max keeps a late or extra callback from pushing the counter below zero.
        userDetailsCallCounter = Math.max(0, userDetailsCallCounter - 1);
        if (userDetailsCallCounter == 0 && isAdded()) {
            if (!errorShown) {
                checkVamoInfo();
            } else {
                refresherView.setRefreshing(false);
            }
        }
    }

    /**
     * True only when both customer records are stored and their short addresses match. The
     * residential delivery address is compared with the mobile contact address, ignoring case, so
     * "Main St 1" and "MAIN ST 1" count as the same.
     */
    private boolean isSameAddress() {
        final MobileCustomerData mobileCustomerDetails = realm.where(MobileCustomerData.class).findFirst();
        final ResidentialCustomerDetails residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();
        if (null != mobileCustomerDetails && null != residentialCustomerDetails) {
            return residentialCustomerDetails.getDeliveryAddress().getShortFormattedAddress().equalsIgnoreCase(mobileCustomerDetails.getContactInfo().getAddress().getShortFormattedAddress());
        } else {
            return false;
        }
    }

    /**
     * Business status comes only from the first mobile profile; residential-only users are never
     * treated as business.
     */
    private boolean isBusiness() {
        User user = loggedInUser();
        return user != null && user.hasMobileProfile() && user.getFirstMobileProfile().getCustomerType() == UserCustomerType.Business;
    }

    /**
     * A null user counts as not prepaid.
     */
    private boolean isPrepaid() {
        User user = loggedInUser();
        return user == null ? false : User.hasFeature(user, UserFeature.PREPAID);
    }

    /**
     * Routes a failed API call to the view and to the shared error overlay.
     */
    private void handleError(Throwable e) {

        // Authorization and session failures are not shown as API errors in the view.
        if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
            combinedBenefitView.showApiError(e);
        }

        // A version-blocked error flags a forced update once and refreshes the message data with
        // it, instead of showing the overlay.
        if (e instanceof BelsavoVersionBlockedException) {
            if (!updateForced) {
                updateForced = true;
                combinedBenefitView.supplyMessageData(realm.where(Inbox.class).findFirst(), hasUpdate, updateForced);
            }
        } else if (getActivity() != null && getErrorOverlay() != null && !errorShown) {
            // Any other error reaches handleApiError at most once per refresh, and only while the
            // activity and the error overlay exist.
            handleApiError(e);
            errorShown = true;
        }

    }
}
