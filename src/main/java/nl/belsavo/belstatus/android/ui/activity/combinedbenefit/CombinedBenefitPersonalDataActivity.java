/*
 * Shows the personal-data step of a combined benefit application and submits the order from it. On
 * resume it first fills the view from records already cached in Realm, then refreshes them over
 * the network. For a linked account it fetches mobile and residential customer details first, and
 * only when both calls have finished does it fetch the vamo info. For any other user it fetches
 * the vamo info straight away. Each result is saved to Realm and handed to the view. A click on
 * the confirm link orders the benefit, records tracking, and replaces the task with the tab screen
 * and the confirmation screen.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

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
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitPersonalDataView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_combined_benefit_personal_data)
public class CombinedBenefitPersonalDataActivity extends BaseAuthActivity implements PageViewInteractionListener {

    /**
     * Funnel tag sent to Tracker on every onResume; it is also the base of the OmnitureData built
     * for tracked link clicks.
     */
    private static final String PAGE_TAGGING = "trackfunnel://[[app]]/combivoordeel/aanmelden/contactgegevens?funnelstep=20-gegevens";


    /**
     * Stores whether the activity currently is paused.
     */
    private boolean paused;

    /**
     * Injected by AndroidAnnotations; every network request here goes through fire with an rx
     * Subscriber whose callbacks first check isFinishing.
     */
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * Stays None when the launching intent carries no such extra; it is passed to every supplyData
     * call and used as the ordered type in orderBenefit.
     */
    @Extra
    CombinedBenefitType changeBenefitType = CombinedBenefitType.None;

    @ViewById(R.id.activity_combined_benefit_personal_data_content)
    CombinedBenefitPersonalDataView personalDataView;

    /**
     * Number of customer-detail requests still outstanding: onRefresh raises it to 2 for a linked
     * user, and each callback lowers it through decreaseUserDetailsCallCounter, which never lets
     * it go below zero.
     */
    private int userDetailsCallCounter = 0;

    /**
     * Reset at the start of each onRefresh and set by handleError once handleApiError has run, so
     * the overlay error appears at most once per refresh and the follow-up vamo request is
     * suppressed.
     */
    private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeAuth(LoginCheck.RequiresLinkedAccount);
    }

    /**
     * Runs once the layout views are bound; registering this activity as listener is what routes
     * the view's link clicks into onLinkClick.
     */
    @AfterViews
    protected void initPersonalDataView() {
        setTitle(getString(R.string.combined_benefit_personal_data_title));
        setupToolbar(CustomToolbar.Style.Default, true);
        personalDataView.setInteractionListener(this);
    }

    /**
     * Fills the view from Realm before the network refresh so the screen is not empty while
     * requests run; each lookup takes the first stored row of its type.
     */
    private void checkCache(User user) {
        CombinedBenefitVamoInfoMobile combinedBenefitVamoInfoMobile = realm.where(CombinedBenefitVamoInfoMobile.class).findFirst();
        CombinedBenefitVamoInfoResidential combinedBenefitVamoInfoResidential = realm.where(CombinedBenefitVamoInfoResidential.class).findFirst();
        MobileCustomerData mobileCustomerDetails = null;
        ResidentialCustomerDetails residentialCustomerDetails = null;

        boolean waitingForAddressCheck = false;
        if (user.isLinked()) {
            mobileCustomerDetails = realm.where(MobileCustomerData.class).findFirst();
            residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();

            // A linked user's cache is only shown once both customer records exist, e.g. mobile
            // details cached but residential missing gives true and nothing is supplied here.
            waitingForAddressCheck = mobileCustomerDetails == null || residentialCustomerDetails == null;
        }

        // Prepaid users get the view filled from whatever is cached, regardless of the address
        // check or whether vamo info exists.
        if (isPrepaid()) {
            personalDataView.supplyData(changeBenefitType, combinedBenefitVamoInfoResidential, combinedBenefitVamoInfoMobile, residentialCustomerDetails, mobileCustomerDetails, isSameAddress(), loggedInUser(), isPrepaid());
        } else if (!waitingForAddressCheck && (combinedBenefitVamoInfoMobile != null || combinedBenefitVamoInfoResidential != null)) {
            personalDataView.supplyData(changeBenefitType, combinedBenefitVamoInfoResidential, combinedBenefitVamoInfoMobile, residentialCustomerDetails, mobileCustomerDetails, isSameAddress(), loggedInUser(), isPrepaid());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, onLinkClick ignores clicks, so a late click cannot start an order or a
        // browser.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        Tracker.track(PAGE_TAGGING);

        // Order matters: login is checked before the cached data is read for the current user, and
        // the network refresh comes last so it can overwrite the cached display.
        startLoginIfNeeded();
        User user = loggedInUser();
        if (user != null) {
            checkCache(user);
        }

        onRefresh();
    }

    /**
     * Also called from loginComplete. Prepaid users get the view with all data slots null and no
     * request is made; with no logged-in user nothing happens.
     */
    public void onRefresh() {
        User user = loggedInUser();
        errorShown = false;
        if(isPrepaid()) {
            personalDataView.supplyData(changeBenefitType, null, null, null, null, isSameAddress(), loggedInUser(), isPrepaid());
        } else if (user != null) {
            if (!user.isLinked()) {
                checkVamoInfo();
            } else {
                // Both detail requests are started, and the counter reaches 2; checkVamoInfo runs
                // only after both have reported back.
                getMobileCustomerDetails();
                userDetailsCallCounter++;

                getResidentialCustomerDetails();
                userDetailsCallCounter++;
            }
        }
    }

    @Override
    public void onLinkClick(final String link, final Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            // Click tracking needs component info with a String actionLabel and a link that is
            // either in the app's page scheme or a web URL.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    String action = (String) actionLabel;
                    OmnitureData data = new OmnitureData(PAGE_TAGGING).asPageLink(action);

                    Tracker.track(data);
                }
            }

            if (uri.getScheme().equals(PageLinks.scheme)) {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if(checkPage != null) {
                    switch (checkPage) {
                        case CombinedBenefitChangeConfirm:
                            CombinedBenefitVamoInfoMobile combinedBenefitVamoInfoMobile = realm.where(CombinedBenefitVamoInfoMobile.class).findFirst();
                            CombinedBenefitVamoInfoResidential combinedBenefitVamoInfoResidential = realm.where(CombinedBenefitVamoInfoResidential.class).findFirst();
                            // The previous promotion comes from the cached vamo info, preferring
                            // the mobile record; if neither is cached, the confirm click does
                            // nothing.
                            if (combinedBenefitVamoInfoMobile != null || combinedBenefitVamoInfoResidential != null) {
                                CombinedBenefitType previousType = CombinedBenefitType.None;
                                if(combinedBenefitVamoInfoMobile != null) {
                                    previousType = combinedBenefitVamoInfoMobile.getCurrentVamoPromotion();
                                } else {
                                    previousType = combinedBenefitVamoInfoResidential.getCurrentVamoPromotion();
                                }
                                // Contact phone, email and numbers are read from the view at click
                                // time, so whatever the user typed is what gets submitted.
                                orderBenefit(personalDataView.getContactPhoneNumber(), personalDataView.getContactEmail(), previousType, changeBenefitType, personalDataView.getDoublerMobileNumbers(true));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {

    }

    @Override
    protected void loginComplete() {
        onRefresh();
    }

    /**
     * Only one vamo endpoint is queried: mobile when the user has a mobile profile, otherwise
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

    /**
     * Saves the fetched mobile vamo info to Realm, where checkCache and onLinkClick read it back,
     * and passes it to the view together with the cached customer details.
     */
    private void getCombineBenefitVamoInfoMobile() {
        apiExecutor.fire(apiExecutor.getCombineBenefitVamoInfoMobile(), new Subscriber<CombinedBenefitVamoInfoMobile>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoMobile combinedBenefitVamoInfoMobile) {
                if (!isFinishing() && combinedBenefitVamoInfoMobile != null) {
                    MobileCustomerData mobileCustomerDetails = realm.where(MobileCustomerData.class).findFirst();
                    ResidentialCustomerDetails residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();
                    // Every fetched copy gets id 0 before copyToRealmOrUpdate.
                    combinedBenefitVamoInfoMobile.setId(0);

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitVamoInfoMobile);
                    realm.commitTransaction();

                    // Only the mobile slot is filled; the residential vamo slot is passed as null.
                    personalDataView.supplyData(changeBenefitType, null, combinedBenefitVamoInfoMobile, residentialCustomerDetails, mobileCustomerDetails, isSameAddress(), loggedInUser(), isPrepaid());
                }
            }
        });
    }

    /**
     * Same flow as the mobile variant, but the result fills the residential vamo slot and the
     * mobile slot is null.
     */
    private void getCombineBenefitVamoInfoResidential() {
        apiExecutor.fire(apiExecutor.getCombineBenefitVamoInfoResidential(), new Subscriber<CombinedBenefitVamoInfoResidential>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);
                }
            }

            @Override
            public void onNext(CombinedBenefitVamoInfoResidential combinedBenefitVamoInfoResidential) {
                if (!isFinishing() && combinedBenefitVamoInfoResidential != null) {
                    MobileCustomerData mobileCustomerDetails = realm.where(MobileCustomerData.class).findFirst();
                    ResidentialCustomerDetails residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();
                    combinedBenefitVamoInfoResidential.setId(0);

                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(combinedBenefitVamoInfoResidential);
                    realm.commitTransaction();

                    personalDataView.supplyData(changeBenefitType, combinedBenefitVamoInfoResidential, null, residentialCustomerDetails, mobileCustomerDetails, isSameAddress(), loggedInUser(), isPrepaid());
                }
            }
        });
    }

    /**
     * Saves the mobile customer details to Realm; success, a null result and errors all lower the
     * counter so the vamo step is not left waiting.
     */
    private void getMobileCustomerDetails() {
        apiExecutor.fire(apiExecutor.getMobileCustomerDetails(), new Subscriber<MobileCustomerData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleError(e);

                    // Runs after handleError, so if that call marked an error as shown, the
                    // counter reaching zero here does not trigger checkVamoInfo.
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
     * Residential counterpart of getMobileCustomerDetails with the same counter handling;
     * whichever of the two finishes last starts the vamo request.
     */
    private void getResidentialCustomerDetails() {
        apiExecutor.fire(apiExecutor.getResidentialCustomerDetails(), new Subscriber<ResidentialCustomerDetails>() {
            @Override
            public void onCompleted() {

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
     * Submits the order and shows validation progress until a result arrives; previousType is only
     * used to build the e-commerce tracking value on success.
     */
    private void orderBenefit(String contactPhoneNumber, String contactEmail, CombinedBenefitType previousType, CombinedBenefitType type, List<String> msisdns) {
        personalDataView.setValidateProgress(true);

        apiExecutor.fire(apiExecutor.applyCombineBenefitMobile(contactPhoneNumber, contactEmail, type, msisdns), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    handleApiError(e);
                    // Progress is cleared only on error; on success the activity finishes instead.
                    personalDataView.setValidateProgress(false);
                    String error = ErrorManager.obtainErrorMessage(CombinedBenefitPersonalDataActivity.this, e);

                    Tracker.track(OmnitureTags.fromCombinedBenefitApplyPersonalDataFailed(error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (!isFinishing()) {
                    // When the type yields an e-commerce value relative to previousType, it is
                    // sent with the completion tag; otherwise only the tag is tracked.
                    String eCommerceUri = type.generateOmnitureECommerceUri(previousType);
                    if (eCommerceUri != null) {
                        OmnitureData data = new OmnitureData("trackfunnel://[[app]]/combivoordeel/aanmelden/voltooid?funnelstep=30-einde");
                        Tracker.trackDataWithMultiECommerce(data, Collections.singletonList(eCommerceUri));
                    } else {
                        Tracker.track("trackfunnel://[[app]]/combivoordeel/aanmelden/voltooid?funnelstep=30-einde");
                    }

                    TaskStackBuilder confirmStack = TaskStackBuilder.create(CombinedBenefitPersonalDataActivity.this);

                    // NEW_TASK with CLEAR_TASK drops the existing task, so after startActivities
                    // the stack is just the tab screen (tab 2 selected) with the confirmation
                    // screen on top.
                    Intent mainTabIntent = TabActivity_.intent(CombinedBenefitPersonalDataActivity.this)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .keySelectedTab(2)
                            .get();
                    confirmStack.addNextIntent(mainTabIntent);

                    Intent accountCombiBenefit = CombinedBenefitConfirmActivity_.intent(CombinedBenefitPersonalDataActivity.this).get();
                    confirmStack.addNextIntent(accountCombiBenefit);

                    confirmStack.startActivities();
                    // This screen is closed so it is not left behind the new task.
                    finish();
                }
            }
        });
    }

    /**
     * Example: a linked refresh sets the counter to 2; the first reply brings it to 1 and nothing
     * happens, the second brings it to 0 and checkVamoInfo runs, unless the activity is finishing
     * or an error was already shown.
     */
    private void decreaseUserDetailsCallCounter() {
        userDetailsCallCounter = Math.max(0, userDetailsCallCounter - 1);

        if (userDetailsCallCounter == 0 && !isFinishing() && !errorShown) {
            checkVamoInfo();
        }
    }

    /**
     * Compares the short formatted residential delivery address with the mobile contact address,
     * ignoring case; it returns false when either record is not cached.
     */
    private boolean isSameAddress() {
        MobileCustomerData mobileCustomerData = realm.where(MobileCustomerData.class).findFirst();
        ResidentialCustomerDetails residentialCustomerDetails = realm.where(ResidentialCustomerDetails.class).findFirst();

        boolean sameAddress = false;

        if (mobileCustomerData != null && residentialCustomerDetails != null) {
            sameAddress = residentialCustomerDetails.getDeliveryAddress().getShortFormattedAddress().equalsIgnoreCase(mobileCustomerData.getContactInfo().getAddress().getShortFormattedAddress());
        }

        return sameAddress;
    }

    /**
     * Returns false when no user is logged in; otherwise it reports whether the user has the
     * PREPAID feature.
     */
    private boolean isPrepaid() {
        boolean prepaid = false;
        User user = loggedInUser();
        if(user != null) {
            prepaid = User.hasFeature(user, UserFeature.PREPAID);
        }
        return prepaid;
    }

    /**
     * Authorization-failed and session-expired errors are not shown inline in the view; every
     * error reaches handleApiError at most once per refresh, and only when an error overlay
     * exists.
     */
    private void handleError(final Throwable e) {
        if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
            personalDataView.showApiError(e);
        }

        if (getErrorOverlay() != null && !errorShown) {
            handleApiError(e);

            errorShown = true;
        }
    }
}
