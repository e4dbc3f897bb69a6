/*
 * Shows the screen where a signed-in customer applies for or changes their combined benefit, and
 * sends the chosen change to the server. On resume it first fills the view from Realm-cached data
 * through checkCache, then onRefresh fetches fresh data. For linked accounts it fetches both
 * customer detail sets before the benefit info. That info call leads to a promotions call when a
 * promotion is active. Every fetched object is stored in Realm under id 0, and the view receives
 * data through supplyData. The paused, errorShown and userDetailsCallCounter fields hold state
 * shared between the lifecycle methods and the asynchronous subscriber callbacks.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.realm.RealmList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitChangeView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.user.UserCustomerType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiErrorException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * The activity is built on the activity_combined_benefit_change layout. It acts as the interaction
 * listener of its content view, so link taps in the view come back through onLinkClick.
 */
@EActivity(R.layout.activity_combined_benefit_change)
public class CombinedBenefitChangeActivity extends BaseAuthActivity implements PageViewInteractionListener {
    /**
     * Apply selects the sign-up flow, which needs a linked account and uses the apply title and
     * funnel tag. Change is the default flow for editing an existing benefit.
     */
    public enum Purpose {Apply, Change}

    @ViewById(R.id.activity_combined_benefit_change_content)
    CombinedBenefitChangeView changeView;

    /**
     * Runs every API observable in this activity through fire, with a Subscriber whose callbacks
     * update Realm and the view.
     */
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * Set in onPause and cleared in onResume. While it is true, onLinkClick ignores taps, so
     * nothing is started from a screen that is not in front.
     */
    private boolean paused;

    /**
     * Injected from the launching intent's extra when one is given; otherwise the flow is Change.
     */
    @Extra
    Purpose purpose = Purpose.Change;

    /**
     * The funnel tag for this screen, chosen by purpose in initChangeview. It is tracked on each
     * resume and used as the base for link-click tracking.
     */
    private String pageTagging;

    /**
     * Counts customer-detail calls still outstanding for a linked user. Each callback lowers it,
     * and the benefit-info fetch starts when it reaches zero.
     */
    private int userDetailsCallCounter = 0;

    /**
     * Limits the error overlay to one display per refresh. It also stops the benefit-info fetch
     * after a customer-detail call has failed; onRefresh resets it.
     */
    private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply requires a linked account before the screen can be used, while Change imposes no
        // extra login check here.
        initializeAuth(this.purpose == Purpose.Apply ? LoginCheck.RequiresLinkedAccount : LoginCheck.None);
    }

    @AfterViews
    protected void initChangeview() {
        // A null purpose is treated like Change, so only Apply gets the apply title.
        this.setTitle(getString(this.purpose == null || this.purpose != Purpose.Apply ? R.string.combined_benefit_change_title_choose : R.string.combined_benefit_change_title_apply));
        this.setupToolbar(CustomToolbar.Style.Default, true);

        // The two tags differ only in their path segment: Apply gets one, and every other purpose,
        // including null, gets the other.
        this.pageTagging = this.purpose == Purpose.Apply ? "trackfunnel://[[app]]/combivoordeel/aanmelden?funnelstep=10-start" : "trackfunnel://[[app]]/combivoordeel/wijzigen?funnelstep=10-start";

        // Registers this activity to receive the view's callbacks, such as link taps, which
        // onLinkClick then routes.
        this.changeView.setInteractionListener(this);
    }

    /**
     * Fills the view from cached Realm rows before the network answers, so a resumed screen does
     * not sit empty. For non-prepaid users it supplies data only when the cache is complete
     * enough. For example, a mobile user whose cached info has an active promotion but no cached
     * mobile promotion list gets nothing here and waits for onRefresh.
     */
    private void checkCache(User user) {
        CombinedBenefitVamoInfoMobile cachedInfoMobile = this.realm.where(CombinedBenefitVamoInfoMobile.class).findFirst();
        CombinedBenefitVamoInfoResidential cachedInfoResidential = this.realm.where(CombinedBenefitVamoInfoResidential.class).findFirst();

        CombinedBenefitPromotionListMobile cachedPromotionsMobile = this.realm.where(CombinedBenefitPromotionListMobile.class).findFirst();
        CombinedBenefitPromotionListResidential cachedPromotionsResidential = this.realm.where(CombinedBenefitPromotionListResidential.class).findFirst();

        boolean awaitingAdresCheck = false;

        // A linked user's view also needs both customer-detail rows to work out the same-address
        // flag. If either row is missing, the cache is treated as incomplete.
        if (user.isLinked()) {
            MobileCustomerData mobileCustomerData = this.realm.where(MobileCustomerData.class).findFirst();
            ResidentialCustomerDetails residentialCustomerDetails = this.realm.where(ResidentialCustomerDetails.class).findFirst();

            awaitingAdresCheck = (mobileCustomerData == null || residentialCustomerDetails == null);
        }

        // Prepaid users get whatever is cached, including nulls, because onRefresh also supplies
        // prepaid users without fetching anything.
        if (isPrepaid()) {
            this.changeView.supplyData(cachedInfoResidential, cachedInfoMobile, cachedPromotionsResidential, cachedPromotionsMobile, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), this.purpose);
        } else {
            if (!awaitingAdresCheck && (cachedInfoMobile != null || cachedInfoResidential != null)) {
                // Starts as true, so a user with neither a matching profile nor matching cached
                // info is treated as still waiting and gets no cached data.
                boolean awaitingPromotions = true;

                // The mobile profile takes precedence, as in checkVamoInfo. Promotions are only
                // needed when the current promotion is something other than None.
                if (user.hasMobileProfile() && cachedInfoMobile != null) {
                    awaitingPromotions = cachedInfoMobile.getCurrentVamoPromotion() != CombinedBenefitType.None && cachedPromotionsMobile == null;
                } else if (user.hasResidentialProfile() && cachedInfoResidential != null) {
                    awaitingPromotions = cachedInfoResidential.getCurrentVamoPromotion() != CombinedBenefitType.None && cachedPromotionsResidential == null;
                }

                if (!awaitingPromotions) {
                    this.changeView.supplyData(cachedInfoResidential, cachedInfoMobile, cachedPromotionsResidential, cachedPromotionsMobile, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), this.purpose);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.paused = true;
    }

    /**
     * Order matters here. The page is tracked, login is started if needed, the cached data is
     * shown, and only then is a fresh fetch started, whose results replace what the cache showed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        this.paused = false;

        Tracker.track(this.pageTagging);

        startLoginIfNeeded();

        User user = loggedInUser();
        if (user != null) {
            checkCache(user);
        }

        this.onRefresh();
    }

    /**
     * Reloads the screen's data from scratch. Prepaid users get a view with no benefit info at
     * all. Linked users fetch customer details first, and other users go straight to the benefit
     * info. Nothing is fetched when no user is logged in.
     */
    public void onRefresh() {
        User user = loggedInUser();

        // A new refresh may show the error overlay again and may let the counter trigger the
        // benefit-info fetch.
        this.errorShown = false;

        if (isPrepaid()) {
            this.changeView.supplyData(null, null, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), this.purpose);
        } else {
            if (user != null) {
                if (user.isLinked()) {
                    // Vamo info is requested once both customer detail calls have finished
                    getMobileCustomerDetails();
                    // Two increments for two calls. The second callback that lowers the counter
                    // back to zero starts checkVamoInfo.
                    this.userDetailsCallCounter++;
                    getResidentialCustomerDetails();
                    this.userDetailsCallCounter++;

                } else {
                    // Unlinked users have no customer details to wait for, so the benefit info is
                    // requested at once.
                    checkVamoInfo();
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> enableOpeningChilds) {
        // Unused
    }

    /**
     * Handles taps coming from the view. It tracks the tap, then opens an in-app page for this
     * app's own link scheme or opens web URLs in an external viewer. Links with any other scheme
     * are only tracked when they are web URLs, and otherwise ignored.
     */
    @Override
    public void onLinkClick(String uri, Map<String, Object> extra) {
        if (!this.paused) {
            PageUri pageUri = new PageUri(uri);
            // Tracking needs the extras map and a String actionLabel in it; taps with any other
            // label type are still handled but not tracked.
            if (extra != null && (pageUri.getScheme().equals(PageLinks.scheme) || pageUri.isWebUrl())) {
                Object actionLabel = extra.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(this.pageTagging).asPageLink((String) actionLabel));
                }
            }

            if (pageUri.getScheme().equals(PageLinks.scheme)) {
                // fromString returning null for an unknown link leaves the tap without effect.
                PageLinks link = PageLinks.fromString(pageUri.getBaseUriString());
                if (link != null) {
                    switch (link) {
                        case MoreInfo:
                            CombinedBenefitInfoActivity_.intent(this).start();
                            break;
                        case CombinedBenefitChangeConfirm:
                            // Sends the selection together with the benefit the view started with,
                            // which the success path uses to build the e-commerce tracking entry.
                            changeBenefit(this.changeView.getSelectedBenefit(), this.changeView.getInitialBenefit());
                            break;
                        case CombinedBenefitApplyPersonalData:
                            // The apply flow continues on a personal-data screen carrying the
                            // selected benefit type, rather than submitting from here.
                            CombinedBenefitPersonalDataActivity_.intent(this).changeBenefitType(this.changeView.getSelectedBenefit()).start();
                            break;
                    }
                }
            }

            if (pageUri.isWebUrl()) {
                // Hands the full original URI to whichever app can view it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }
        }
    }

    /**
     * Called after a login started by this screen finishes, so the data is loaded for the new
     * user.
     */
    @Override
    protected void loginComplete() {
        this.onRefresh();
    }

    /**
     * Picks the benefit-info endpoint by profile. Any logged-in user without a mobile profile is
     * sent to the residential endpoint.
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

    /**
     * Sends the change through the same mobile-or-residential split as checkVamoInfo, so the
     * request goes to the endpoint whose data the view showed.
     */
    private void changeBenefit(CombinedBenefitType combinedBenefitType, CombinedBenefitType initialBenefitType) {
        User user = loggedInUser();
        if (user != null) {
            if (user.hasMobileProfile()) {
                changeBenefitMobile(combinedBenefitType, initialBenefitType);
            } else {
                changeBenefitResidential(combinedBenefitType, initialBenefitType);
            }
        }
    }

    /**
     * Fetches the mobile benefit info and caches it. It then either chains to the promotions fetch
     * or shows the info straight away when no promotion is active.
     */
    private void getCombineBenefitVamoInfoMobile() {
        this.apiExecutor.fire(this.apiExecutor.getCombineBenefitVamoInfoMobile(), new Subscriber<CombinedBenefitVamoInfoMobile>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoMobile combinedBenefitVamoInfo) {
                if (!isFinishing() && combinedBenefitVamoInfo != null) {
                    // A fixed id makes copyToRealmOrUpdate replace the single cached row instead
                    // of adding one, which keeps findFirst in checkCache and the promotion
                    // callbacks pointing at the latest data.
                    combinedBenefitVamoInfo.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitVamoInfo);
                    realm.commitTransaction();

                    // With an active promotion the view is filled only later, by the promotions
                    // callback, which reads this info back from Realm.
                    if (combinedBenefitVamoInfo.getCurrentVamoPromotion() != CombinedBenefitType.None) {
                        getCombineBenefitPromotionMobile();
                    } else {
                        changeView.supplyData(null, combinedBenefitVamoInfo, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), purpose);
                    }
                }
            }
        });
    }

    /**
     * The residential mirror of getCombineBenefitVamoInfoMobile. The info is passed as the
     * residential argument of supplyData.
     */
    private void getCombineBenefitVamoInfoResidential() {
        this.apiExecutor.fire(this.apiExecutor.getCombineBenefitVamoInfoResidential(), new Subscriber<CombinedBenefitVamoInfoResidential>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoResidential combinedBenefitVamoInfo) {
                if (!isFinishing() && combinedBenefitVamoInfo != null) {
                    combinedBenefitVamoInfo.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitVamoInfo);
                    realm.commitTransaction();

                    if (combinedBenefitVamoInfo.getCurrentVamoPromotion() != CombinedBenefitType.None) {
                        getCombineBenefitPromotionResidential();
                    } else {
                        changeView.supplyData(combinedBenefitVamoInfo, null, null, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), purpose);
                    }
                }
            }
        });
    }

    /**
     * Fetches the mobile promotion list, caches it, and shows it together with the cached mobile
     * benefit info.
     */
    private void getCombineBenefitPromotionMobile() {
        this.apiExecutor.fire(this.apiExecutor.getCombineBenefitPromotionMobile(), new Subscriber<CombinedBenefitPromotionListMobile>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    if (e instanceof BelsavoApiErrorException) {
                        // A 500 status is answered as an empty promotion list. The screen still
                        // shows the benefit info, and the empty list is cached like a real answer.
                        // Other statuses and other exception types go to handleError.
                        if (((BelsavoApiErrorException) e).getStatusCode() == 500) {
                            CombinedBenefitPromotionListMobile combinedBenefitPromotionList = new CombinedBenefitPromotionListMobile();
                            combinedBenefitPromotionList.setCombinedBenefitPromotionList(new RealmList<>());
                            // Calls this subscriber's own onNext, so the empty list takes the
                            // normal caching and display path.
                            onNext(combinedBenefitPromotionList);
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
                if (!isFinishing() && combinedBenefitPromotionList != null) {
                    combinedBenefitPromotionList.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitPromotionList);
                    realm.commitTransaction();

                    // Reads back the info stored by getCombineBenefitVamoInfoMobile under id 0,
                    // since only the promotion list arrives in this callback.
                    CombinedBenefitVamoInfoMobile cachedCombinedBenefitVamo = realm.where(CombinedBenefitVamoInfoMobile.class).findFirst();
                    changeView.supplyData(null, cachedCombinedBenefitVamo, null, combinedBenefitPromotionList, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), purpose);
                }
            }
        });
    }

    /**
     * The residential mirror of getCombineBenefitPromotionMobile, including the empty-list answer
     * to a 500 status.
     */
    private void getCombineBenefitPromotionResidential() {
        this.apiExecutor.fire(this.apiExecutor.getCombineBenefitPromotionResidential(), new Subscriber<CombinedBenefitPromotionListResidential>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    if (e instanceof BelsavoApiErrorException) {
                        if (((BelsavoApiErrorException) e).getStatusCode() == 500) {
                            CombinedBenefitPromotionListResidential combinedBenefitPromotionList = new CombinedBenefitPromotionListResidential();
                            combinedBenefitPromotionList.setCombinedBenefitPromotionList(new RealmList<>());
                            onNext(combinedBenefitPromotionList);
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
                if (!isFinishing() && combinedBenefitPromotionList != null) {
                    combinedBenefitPromotionList.setId(0);
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitPromotionList);
                    realm.commitTransaction();

                    CombinedBenefitVamoInfoResidential cachedCombinedBenefitVamo = realm.where(CombinedBenefitVamoInfoResidential.class).findFirst();
                    changeView.supplyData(cachedCombinedBenefitVamo, null, combinedBenefitPromotionList, null, isSameAddress(), loggedInUser(), isPrepaid(), isBusiness(), purpose);
                }
            }
        });
    }

    /**
     * Caches the mobile customer details used by isSameAddress and checkCache. Success, a null
     * result and failure all lower the call counter, so the pair of detail calls always settles.
     */
    private void getMobileCustomerDetails() {
        this.apiExecutor.fire(this.apiExecutor.getMobileCustomerDetails(), new Subscriber<MobileCustomerData>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                    // Lowering the counter after an error is harmless for the chain, because
                    // handleError has already set errorShown, which keeps
                    // decreaseUserDetailsCallCounter from fetching the benefit info.
                    decreaseUserDetailsCallCounter();
                }
            }

            @Override
            public void onNext(MobileCustomerData mobileCustomerData) {
                if (!isFinishing()) {
                    if (mobileCustomerData != null) {
                        mobileCustomerData.setId(0);
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(mobileCustomerData);
                        realm.commitTransaction();
                    }
                    decreaseUserDetailsCallCounter();
                }
            }
        });
    }

    /**
     * The residential counterpart of getMobileCustomerDetails, with the same counter handling on
     * every outcome.
     */
    private void getResidentialCustomerDetails() {
        this.apiExecutor.fire(this.apiExecutor.getResidentialCustomerDetails(), new Subscriber<ResidentialCustomerDetails>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                    decreaseUserDetailsCallCounter();
                }
            }

            @Override
            public void onNext(ResidentialCustomerDetails residentialCustomerDetails) {
                if (!isFinishing()) {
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
     * Submits the chosen mobile benefit and shows progress until the answer comes back. On success
     * the screen is replaced by the confirmation screen; on failure the error is shown and
     * tracked, and the user can try again.
     */
    private void changeBenefitMobile(CombinedBenefitType combinedBenefitType, CombinedBenefitType initialBenefitType) {
        changeView.setValidateProgress(true);

        this.apiExecutor.fire(this.apiExecutor.changeCombineBenefitMobile(combinedBenefitType), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleApiError(e);
                    // Progress is turned off only on error, because on success this activity
                    // finishes.
                    changeView.setValidateProgress(false);
                    Tracker.track(OmnitureTags.fromCombinedBenefitChangeFailed(ErrorManager.obtainErrorMessage(CombinedBenefitChangeActivity.this, e)));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (!isFinishing()) {
                    // A null result means there is no e-commerce entry to attach, so only the
                    // completion page is tracked.
                    String eCommerceString = combinedBenefitType.generateOmnitureECommerceUri(initialBenefitType);
                    if (eCommerceString != null) {
                        Tracker.trackDataWithMultiECommerce(new OmnitureData("trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde"), Collections.singletonList(eCommerceString));
                    } else {
                        Tracker.track("trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde");
                    }
                    // The confirmation screen is always opened with Change, whatever this screen's
                    // purpose.
                    startActivity(CombinedBenefitConfirmActivity_.intent(CombinedBenefitChangeActivity.this).purpose(Purpose.Change).get());
                    finish();
                }
            }
        });
    }

    /**
     * The residential mirror of changeBenefitMobile, with the same tracking and confirmation
     * steps.
     */
    private void changeBenefitResidential(CombinedBenefitType combinedBenefitType, CombinedBenefitType initialBenefitType) {
        changeView.setValidateProgress(true);

        this.apiExecutor.fire(this.apiExecutor.changeCombineBenefitResidential(combinedBenefitType), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // Empty onCompleted
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleApiError(e);
                    changeView.setValidateProgress(false);
                    Tracker.track(OmnitureTags.fromCombinedBenefitChangeFailed(ErrorManager.obtainErrorMessage(CombinedBenefitChangeActivity.this, e)));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (!isFinishing()) {
                    String eCommerceString = combinedBenefitType.generateOmnitureECommerceUri(initialBenefitType);
                    if (eCommerceString != null) {
                        Tracker.trackDataWithMultiECommerce(new OmnitureData("trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde"), Collections.singletonList(eCommerceString));
                    } else {
                        Tracker.track("trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde");
                    }
                    startActivity(CombinedBenefitConfirmActivity_.intent(CombinedBenefitChangeActivity.this).purpose(Purpose.Change).get());
                    finish();
                }
            }
        });
    }

    /**
     * Called once per finished customer-detail call. The fetch chain moves on to the benefit info
     * only when no call is left, the activity is still alive, and no error was shown in this
     * refresh.
     */
    private void decreaseUserDetailsCallCounter() {
        // Clamped at zero, so an extra or early callback cannot push the count negative.
        this.userDetailsCallCounter = Math.max(0, this.userDetailsCallCounter - 1);
        if (this.userDetailsCallCounter == 0 && !isFinishing() && !this.errorShown) {
            checkVamoInfo();
        }
    }

    /**
     * Reports whether the residential delivery address equals the mobile contact address,
     * comparing short formatted forms without regard to case. For example, "main 1" and "Main 1"
     * match. The result is false whenever either cached row is missing.
     */
    private boolean isSameAddress() {
        MobileCustomerData mobileCustomerData = this.realm.where(MobileCustomerData.class).findFirst();
        ResidentialCustomerDetails residentialCustomerDetails = this.realm.where(ResidentialCustomerDetails.class).findFirst();

        return mobileCustomerData != null && residentialCustomerDetails != null
                ? residentialCustomerDetails.getDeliveryAddress().getShortFormattedAddress().equalsIgnoreCase(mobileCustomerData.getContactInfo().getAddress().getShortFormattedAddress()) : false;
    }

    /**
     * True only for a logged-in user whose first mobile profile has the Business customer type. A
     * user without a mobile profile is never business here.
     */
    private boolean isBusiness() {
        User loggedInUser = loggedInUser();
        return loggedInUser != null && loggedInUser.hasMobileProfile() && (loggedInUser.getFirstMobileProfile().getCustomerType() == UserCustomerType.Business);
    }

    /**
     * Reads the prepaid feature flag of the logged-in user; with no user, the screen is treated as
     * non-prepaid.
     */
    private boolean isPrepaid() {
        User loggedInUser = loggedInUser();
        if (loggedInUser == null) {
            return false;
        }

        return User.hasFeature(loggedInUser, UserFeature.PREPAID);
    }

    /**
     * Shows a failure in two places. The view gets an inline error except for authorization and
     * session-expiry failures. The overlay is used at most once per refresh, and only when the
     * activity has one.
     */
    private void handleError(Throwable e) {
        if (!(e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException)) {
            this.changeView.showApiError(e);
        }

        if (getErrorOverlay() != null && !this.errorShown) {
            handleApiError(e);
            // Also stops decreaseUserDetailsCallCounter from starting the benefit-info fetch until
            // the next onRefresh.
            this.errorShown = true;
        }
    }
}
