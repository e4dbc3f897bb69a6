/*
 * Checks a pincode typed into the view against the one stored in preferences, then completes a
 * protected action using the stored username and password. On a match the failure counter is reset
 * and one API call is fired, chosen by purpose: a mobile order, a residential order, or a plain
 * password check. Success sets RESULT_OK and finishes. Repeated wrong pincodes or a rejected
 * password clear the stored pincode and hand over to ValidatePasswordActivity_. Every outcome is
 * tagged for analytics, and setLoginBusy blocks the back button while a call is running.
 */
package nl.belsavo.belstatus.android.ui.activity.credentials;

import android.content.Intent;
import android.view.View;

import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.login.ValidatePincodeView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.checkout.OrderBundle;
import nl.belsavo.belstatus.database.model.checkout.OrderResidential;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;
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
 * The activity for entering the pincode of the user when wanting to perform an action that needs the password
 * A successful pincode entry will result in user login through API
 */
@EActivity(R.layout.activity_validate_pincode)
public class ValidatePincodeActivity extends BaseAuthActivity implements PageViewInteractionListener, EnterPincodeView.PincodeListener {

    //Bean reference
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    //View references
    @ViewById(R.id.activity_validate_pincode_view)
    ValidatePincodeView pincodeLoginView;

    //Extras
    @Extra
    ValidatePurpose purpose = ValidatePurpose.OrderMobile;

    /**
     * Mobile offering ids used by the mobile order call and its e-commerce URIs, and forwarded to
     * the password screen.
     */
    @Extra
    String[] offeringIds;

    /**
     * Residential offering ids used by the residential order call and its e-commerce URIs, and
     * forwarded to the password screen.
     */
    @Extra
    long[] residentialOfferingIds;

    /**
     * Sent only with the residential order call.
     */
    @Extra
    long residentialPackageId;

    /**
     * Tagging hierarchy of the flow that opened this screen. When it is non-empty it is overlaid
     * on the tracking tags here, and it is always forwarded to the password screen.
     */
    @Extra
    String fromTaggingFlow;

    //Fields
    private BelsavoPreferences prefs = new BelsavoPreferences(this);
    /**
     * Set in onPause and cleared in onResume, so link clicks from the view are ignored while the
     * activity is not in the foreground.
     */
    private boolean paused;
    /**
     * True while an API call runs, set through setLoginBusy, which turns onBackPressed into a
     * no-op.
     */
    private boolean backbuttonBlocked = false;
    /**
     * Selects the bundle cache key and the postpaid flag for the mobile order; it stays false when
     * no user is stored.
     */
    private boolean isPrepaid;

    //
    // Activity functions
    //

    //region ActivityFunctions
    @AfterViews
    public void init() {
        // The first stored User is treated as the logged-in user here and again in executeCall.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            // Prepaid means the user lacks the POSTPAID feature; a user that has it gives
            // isPrepaid false.
            isPrepaid = !User.hasFeature(user, UserFeature.POSTPAID);
        }

        // The activity receives both link clicks and pincode events from the view.
        pincodeLoginView.setInteractionListener(this);
        pincodeLoginView.setPincodeListener(this);
        setupToolbar(CustomToolbar.Style.Transparent, false);
        // The close icon goes through onBackPressed, so it is also ignored while a call is busy.
        setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Makes onLinkClick drop clicks until the next onResume.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is tracked on every resume, so returning to this screen tracks it again.
        paused = false;

        OmnitureData omnitureData;

        // ChangePinCode gets the pin-change start step, OrderResidential the home confirm step,
        // and any other purpose (OrderMobile, OrderExtraOptions) the mobile confirm step.
        if (purpose == ValidatePurpose.ChangePinCode) {
            omnitureData = new OmnitureData("tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=10-start");
        } else if (purpose == ValidatePurpose.OrderResidential) {
            omnitureData = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
        } else {
            omnitureData = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
        }

        // An empty or missing flow leaves the tag unchanged.
        if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
            omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        }

        Tracker.track(omnitureData);
    }

    @Override
    public void onBackPressed() {
        // While busy the press is swallowed, so the user cannot leave during an order call.
        if (!backbuttonBlocked) {
            super.onBackPressed();
        }
    }

    //endregion

    //
    // Page view interaction listener implementation
    //


    //region Page view interaction listener implementation
    @Override
    public void onLinkClick(String link, Map<String, Object> linkInfo) {
        // A click while paused is neither tracked nor acted on.
        if (!paused) {
            PageUri linkUri = new PageUri(link);

            // Only app-scheme or web links that have linkInfo with a String actionLabel are
            // tracked, using the same tag choice as onResume but sent as a page-link event.
            if (linkInfo != null && (linkUri.getScheme().equals(PageLinks.scheme) || linkUri.isWebUrl())) {
                Object actionLabel = linkInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    OmnitureData omnitureData;

                    if (purpose == ValidatePurpose.ChangePinCode) {
                        omnitureData = new OmnitureData("tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=10-start");
                    } else if (purpose == ValidatePurpose.OrderResidential) {
                        omnitureData = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
                    } else {
                        omnitureData = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
                    }

                    if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
                        omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                    }

                    Tracker.track(omnitureData.asPageLink((String) actionLabel));
                }
            }
            // Only the StartSession app link triggers navigation; other links are at most tracked.
            if (linkUri.getScheme().equals(PageLinks.scheme) && link.equals(PageLinks.StartSession.toString())) {
                openLogin();
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> componentKeys) {
        //Not supported
    }
    //endregion

    //
    // Pincode listener implementation
    //

    //region Pincode listener implementation
    @Override
    public void finishedEnterPin(String pincode) {
        // Clears any error left from the previous attempt before this entry is judged.
        pincodeLoginView.hideErrorMessage();

        String storedPincode = prefs.pincode.get();

        // String.equals returns false for a null stored pincode, so with no stored pincode every
        // entry counts as a failure.
        boolean pincodeMatch = pincode.equals(storedPincode);

        if (pincodeMatch) {
            performLogin();
        } else {
            // Counts this failure on top of the stored ones: two earlier failures make this the
            // third.
            int pincodeErrors = prefs.failedPincodeAttempts.get() + 1;
            pincodeLoginView.clearEnteredPin();

            String error;
            // Only the sixth failure uses the exceeded text, and that is the message tracked.
            error = pincodeErrors == 6 ? getString(R.string.pincode_error_exceeded_failed_attempts) :
                    getString(R.string.pincode_input_error);

            OmnitureData omnitureData;

            if (purpose == ValidatePurpose.ChangePinCode) {
                omnitureData = new OmnitureData(OmnitureTags.fromChangePinFailed(error));
            } else if (purpose == ValidatePurpose.OrderResidential){
                omnitureData = new OmnitureData(OmnitureTags.fromResidentialSubscriptionChangeConfirmFailed(error));
            } else {
                omnitureData = new OmnitureData(OmnitureTags.fromMobileSubscriptionChangeConfirmFailed(error));
            }

            if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
                omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
            }

            Tracker.track(omnitureData);

            // With a stored count of 5, a wrong entry gives 6, which wipes the pincode and counter
            // and opens the password screen. Otherwise the new count is saved and the inline error
            // shown. A count of 6 is never stored.
            if (pincodeErrors == 6) {
                proceedAfterPincodeFailed(getString(R.string.error_title_oops), getString(R.string.pincode_error_exceeded_failed_attempts));
            } else {
                prefs.failedPincodeAttempts.put(pincodeErrors);
                pincodeLoginView.showErrorMessage(getString(R.string.pincode_input_error), true);
            }
        }
    }

    @Override
    public void changedPinText() {
        // Typing again hides the previous error.
        pincodeLoginView.hideErrorMessage();
    }
    //endregion

    //
    // Flow functions
    //

    //region Flow functions
    public void openLogin() {
        // Opens the password screen without an error, passing the purpose and order data so it can
        // finish the same action. FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result
        // request to the new one, so its result reaches the original caller.
        ValidatePasswordActivity_.intent(this)
                .hasError(false)
                .pincodeDismiss(true)
                .purpose(purpose)
                .offeringIds(offeringIds)
                .residentialOfferingIds(residentialOfferingIds)
                .fromTaggingFlow(fromTaggingFlow)
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .start();
        // Finishing removes this screen so back does not return to the pincode entry.
        finish();
    }

    public void proceedAfterPincodeFailed(String errorTitle, String errorMessage) {
        // Removing the stored pincode means it no longer matches on later entries, so the user has
        // to pass the password screen.
        prefs.pincode.remove();
        prefs.failedPincodeAttempts.remove();
        // Same hand-over as openLogin, but with the error title and message shown there.
        ValidatePasswordActivity_.intent(this)
                .hasError(true)
                .errorTitle(errorTitle)
                .errorMessage(errorMessage)
                .purpose(purpose)
                .offeringIds(offeringIds)
                .residentialOfferingIds(residentialOfferingIds)
                .fromTaggingFlow(fromTaggingFlow)
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .start();
        finish();
    }

    /**
     * RESULT_OK tells the caller that the credentials were accepted and, for the order purposes,
     * that the order went through.
     */
    public void proceedAfterPincodeLogin() {
        setResult(RESULT_OK);
        finish();
    }
    //endregion


    //
    // Services
    //

    //region Services

    private void performLogin() {
        // Reset failed attempts counter
        prefs.failedPincodeAttempts.put(0);

        // The pincode only unlocks the stored credentials, and those are what get sent.
        executeCall(prefs.username.get(), prefs.password.get());
    }

    public void executeCall(String username, String password) {

        // Used as the username when no User is stored.
        String mobileUser = "_invalid_";

        User user = realm.where(User.class).findFirst();

        if (user != null) {
            mobileUser = user.getMobileUsername();
        }

        //perform user login
        setLoginBusy(true);

        // The purpose selects the call: OrderMobile places a mobile order, OrderResidential a
        // residential order, and any other purpose only verifies the password. Each call is fired
        // once, without refresh or retry. Errors go to handleError and a response goes to
        // proceedAfterPincodeLogin.
        if (purpose == ValidatePurpose.OrderMobile) {
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.orderWithPassword(mobileUser, prefs.password.get(), offeringIds, isPrepaid ? false : true), new Subscriber<OrderBundle>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }

                @Override
                public void onNext(OrderBundle orderBundle) {
                    // A response that arrives while the activity is finishing is ignored.
                    if (!isFinishing()) {
                        List<String> eCommSubscriptions = null;

                        // The bundle list is read from the bitlet cache under the prepaid or
                        // postpaid key. When it is not cached, completion is tracked without
                        // e-commerce data.
                        BundlesList bundlesList = BitletSynchronizer.instance.getCachedBitlet(isPrepaid ? CacheKeys.mobilePrepaidBundles : CacheKeys.mobilePostpaidBundles, BundlesList.class);

                        if (bundlesList != null) {
                            boolean useExVAT = false;

                            User user = realm.where(User.class).findFirst();

                            if (user != null) {
                                // Decides whether the e-commerce URIs use prices excluding VAT.
                                useExVAT = User.hasFeature(user, UserFeature.USE_EX_VAT);
                            }

                            eCommSubscriptions = bundlesList.composeECommerceUrisForOrders(offeringIds, useExVAT, isPrepaid);
                        }

                        if (orderBundle != null) {
                            OmnitureData omnitureData = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/voltooid?funnelstep=40-einde");
                            // The completion tag is the mobile funnel end step.
                            omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));

                            if (eCommSubscriptions != null) {
                                Tracker.trackDataWithMultiECommerce(omnitureData, eCommSubscriptions);
                            } else {
                                Tracker.track(omnitureData);
                            }
                        }

                        // Clears all cached mobile data after the order, even when the response
                        // was null, so later screens reload it.
                        BitletSynchronizer.instance.clearCache(CacheKeys.mobileAll);

                        proceedAfterPincodeLogin();
                    }
                }
            });
        } else if (purpose == ValidatePurpose.OrderResidential) {
            // The residential order sends the method's password argument together with the package
            // id.
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.orderResidentialWithPassword(mobileUser, password, residentialOfferingIds, residentialPackageId), new Subscriber<OrderResidential>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }

                @Override
                public void onNext(OrderResidential orderResidential) {
                    if (!isFinishing()) {
                        List<String> eCommSubscriptions = null;

                        // The residential options are read from realm, unlike the mobile bundles,
                        // which come from the bitlet cache.
                        ResidentialSubscriptionOptions residentialSubscriptionOptions = realm.where(ResidentialSubscriptionOptions.class).findFirst();

                        if (residentialSubscriptionOptions != null) {
                            boolean useExVAT = false;

                            User user = realm.where(User.class).findFirst();

                            if (user != null) {
                                useExVAT = User.hasFeature(user, UserFeature.USE_EX_VAT);
                            }

                            eCommSubscriptions = residentialSubscriptionOptions.composeECommerceUrisForOrders(residentialOfferingIds, useExVAT);
                        }

                        if (orderResidential != null) {
                            OmnitureData omnitureData = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/voltooid?funnelstep=40-einde");
                            omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));

                            if (eCommSubscriptions != null) {
                                Tracker.trackDataWithMultiECommerce(omnitureData, eCommSubscriptions);
                            } else {
                                Tracker.track(omnitureData);
                            }
                        }

                        // Clears cached residential data after the order.
                        BitletSynchronizer.instance.clearCache(CacheKeys.residentialAll);

                        proceedAfterPincodeLogin();
                    }
                }
            });
        } else {
            // Sends the stored password for verification only; the body of a successful response
            // is not read.
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.verifyPwd(mobileUser, prefs.password.get()), new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    handleError(e);
                }

                @Override
                public void onNext(ResponseBody response) {
                    if (!isFinishing()) {
                        // Any successful response counts as validated.
                        proceedAfterPincodeLogin();
                    }
                }
            });
        }
    }

    protected void handleError(Throwable e) {
        // Errors that arrive while the activity is finishing are neither tracked nor shown.
        if (!isFinishing()) {

            OmnitureData omnitureData;

            if (purpose == ValidatePurpose.ChangePinCode) {
                // The tracked failure reason is the message that ErrorManager builds for this
                // error.
                omnitureData = new OmnitureData(OmnitureTags.fromChangePinFailed(ErrorManager.obtainErrorMessage(this, e)));
            } else if (purpose == ValidatePurpose.OrderResidential) {
                omnitureData = new OmnitureData(OmnitureTags.fromResidentialSubscriptionChangeConfirmFailed(ErrorManager.obtainErrorMessage(this, e)));
            } else {
                omnitureData = new OmnitureData(OmnitureTags.fromMobileSubscriptionChangeConfirmFailed(ErrorManager.obtainErrorMessage(this, e)));
            }

            if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
                omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
            }

            Tracker.track(omnitureData);


            // Authorization-failed and session-expired errors skip the generic handleApiError and
            // are handled below; all other errors go through it first.
            if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
                handleApiError(e);
            }
            // Checked again after handleApiError, so nothing below runs if the activity is
            // finishing by then.
            if (!isFinishing()) {
                pincodeLoginView.showErrorMessage(getString(R.string.pincode_input_error), true);
                if (e instanceof BelsavoAuthorizationFailedException) {
                    BelsavoAuthorizationFailedException authException = (BelsavoAuthorizationFailedException) e;
                    // A failed verify means the stored password was rejected, so the pincode is
                    // wiped and the password screen opens with an explanation. Other authorization
                    // failures and expired sessions just finish without setting a result.
                    if (authException.isVerifyFailed()) {
                        proceedAfterPincodeFailed(getString(R.string.error_invalid_pass_on_pin_title), getString(R.string.error_invalid_pass_on_pin_msg));
                    } else {
                        finish();
                    }
                } else if (e instanceof BelsavoSessionExpiredException) {
                    finish();
                } else {
                    // For any other error the input and back button are enabled again so the user
                    // can retry.
                    setLoginBusy(false);
                }
            }
        }
    }
    //endregion

    //
    // Util functions
    //

    //region Util functions
    public void setLoginBusy(boolean busy) {
        // The view shows its busy state and the back button is blocked together, so the two always
        // match.
        pincodeLoginView.setLoginBusy(busy);
        backbuttonBlocked = busy;
    }
    //endregion
}
