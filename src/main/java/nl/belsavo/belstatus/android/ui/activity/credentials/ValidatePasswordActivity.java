/*
 * Asks the user to confirm a mobile order, a residential order, or another purpose such as
 * changing the pincode with their password. When a username, password and pincode are stored and
 * no dismissal was requested, it hands straight off to the pincode screen. A login press picks the
 * stored mobile or residential username and fires one of three non-retrying API calls by purpose.
 * Success tracks analytics, clears the related cache and finishes with RESULT_OK. Failure goes
 * through handleError, which tracks, shows the message and logs out after repeated wrong
 * passwords. setLoginBusy blocks the back button while a call is running.
 */
package nl.belsavo.belstatus.android.ui.activity.credentials;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.login.ValidatePasswordView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.bundles.BundlesList;
import nl.belsavo.belstatus.database.RealmUtil;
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

@EActivity(R.layout.activity_validate_password)
public class ValidatePasswordActivity extends BaseAuthActivity implements PageViewInteractionListener
{
    @ViewById(R.id.activity_validate_password_view)
    ValidatePasswordView validatePasswordView;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * Stays OrderMobile when the starting intent supplies no purpose.
     */
    @Extra
    ValidatePurpose purpose = ValidatePurpose.OrderMobile;

    /**
     * Offering IDs for a mobile order. The two residential fields below serve the residential
     * order.
     */
    @Extra
    String[] offeringIds;

    @Extra
    long residentialPackageId;

    @Extra
    long[] residentialOfferingIds;

    @Extra
    protected String errorTitle;

    @Extra
    protected String errorMessage;

    /**
     * When set, errorMessage is shown as soon as the password screen opens.
     */
    @Extra
    protected boolean hasError;

    /**
     * Forces the password screen even when stored credentials and a pincode would allow the
     * pincode route.
     */
    @Extra
    protected boolean pincodeDismiss;

    /**
     * Analytics hierarchy of the calling flow. When non-empty, it is merged into every tag tracked
     * here.
     */
    @Extra
    String fromTaggingFlow;

    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    /**
     * True when the stored user lacks the POSTPAID feature. It picks the bundle cache key and is
     * passed inverted to the mobile order call.
     */
    private boolean isPrepaid;

    /**
     * Tag for the pincode funnel, set in init depending on whether a pincode is already stored.
     */
    private String changePincodeTagging = "";

    /**
     * Counts only failures of the password check itself. It lives for this activity instance.
     */
    private int failedPasswordAttempts = 0;

    private boolean loggedInAsResidential = false;

    /**
     * True while a login call is running. Set only through setLoginBusy.
     */
    private boolean backbuttonBlocked = false;
    private boolean paused;

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies)
    {
        // No swipe refresh here
    }

    @AfterViews
    public void init()
    {
        // The first stored User decides whether the residential wording is used and whether the
        // account is prepaid. With no user, both stay false.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            loggedInAsResidential = user.checkIfLoggedInAsResidential(prefs.username.get());
            isPrepaid = !User.hasFeature(user, UserFeature.POSTPAID);
        }

        // With a stored pincode the funnel is "change pin", otherwise "create pin".
        changePincodeTagging =  !TextUtils.isEmpty(prefs.pincode.get()) ? "tracktabfunnel://[[app]]/instellingen/pinwijzigen?funnelstep=10-start" : "tracktabfunnel://[[app]]/instellingen/pinaanmaken?funnelstep=10-start";

        // The password screen is shown when the stored username, password or pincode is empty, or
        // when pincodeDismiss is set. Otherwise the pincode screen takes over.
        if ((prefs.loginAuto.get() && !prefs.loginAuto.get()) || TextUtils.isEmpty(prefs.username.get()) || TextUtils.isEmpty(prefs.password.get()) || TextUtils.isEmpty(prefs.pincode.get()) || pincodeDismiss) {
            if (loggedInAsResidential) {
                validatePasswordView.changeTitle(getString(R.string.validate_pwd_residential_title));
                validatePasswordView.changeInputHint(getString(R.string.validate_pwd_residential_hint));
            } else {
                validatePasswordView.changeTitle(getString(R.string.validate_pwd_mobile_title));
                validatePasswordView.changeInputHint(getString(R.string.validate_pwd_mobile_hint));
            }
            if (hasError && !TextUtils.isEmpty(errorMessage)) {
                validatePasswordView.showErrorMessage(errorMessage);
            }

            setupToolbar(CustomToolbar.Style.Transparent, false);
            setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onBackPressed();
                }
            });
        } else {
            // This finishes the current screen after starting the pincode screen.
            proceedToPincodeLogin();
        }

    }

    @AfterViews
    protected void initValidatePassword()
    {
        validatePasswordView.setInteractionListener(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        paused = false;
        OmnitureData data;
        // Tag chosen by purpose. Any purpose other than ChangePinCode or OrderResidential uses the
        // mobile order confirmation tag.
        if (purpose == ValidatePurpose.ChangePinCode) {
            data = new OmnitureData(changePincodeTagging);
        } else if (purpose == ValidatePurpose.OrderResidential) {
            data = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
        } else {
            data = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
        }
        if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        }
        Tracker.track(data);
    }

    /**
     * Back is ignored while setLoginBusy(true) is in effect, so the screen cannot be left
     * mid-call.
     */
    @Override
    public void onBackPressed()
    {
        // Don't go back while doing login
        if (!backbuttonBlocked) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Link clicks are ignored entirely while paused.
        if (!paused) {
            PageUri uri = new PageUri(link);
            // Tracks a page link only for app-scheme or web links whose component info holds a
            // String actionLabel. The tag follows the same purpose rules as onResume.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                Object actionObject = componentInfo.get("actionLabel");
                if (actionObject instanceof String) {
                    OmnitureData data;
                    if (purpose == ValidatePurpose.ChangePinCode) {
                        data = new OmnitureData(changePincodeTagging);
                    } else if (purpose == ValidatePurpose.OrderResidential) {
                        data = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
                    } else {
                        data = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/overzicht/bevestigen?funnelstep=30-bevestig");
                    }
                    if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
                        data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                    }
                    Tracker.track(data.asPageLink((String) actionObject));
                }
            }
            // Of the app-scheme links, only StartSession and ResetPassword are handled.
            // StartSession runs the password check, and ResetPassword opens the reset screen.
            if (uri.getScheme().equals(PageLinks.scheme)) {
                if (link.equals(PageLinks.StartSession.toString())) {
                    pressedLogin();
                } else if (link.equals(PageLinks.ResetPassword.toString())) {
                    startActivity(ResetPasswordActivity_.intent(this).get());
                }
            }
            // Web URLs go to an external viewer through ACTION_VIEW.
            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    private void hideKeyboard()
    {
        // Hiding needs a window token, so a new View is used when nothing has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        // If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void proceedToPincodeLogin()
    {
        // All order extras are passed on. FLAG_ACTIVITY_FORWARD_RESULT makes the pincode screen's
        // result go to this screen's caller, and finish removes this screen from the back stack.
        ValidatePincodeActivity_.intent(this)
                .purpose(purpose)
                .fromTaggingFlow(fromTaggingFlow)
                .offeringIds(offeringIds)
                .residentialPackageId(residentialPackageId)
                .residentialOfferingIds(residentialOfferingIds)
                .flags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                .start();
        finish();
    }

    public void proceedAfterLogin()
    {
        // Signals success to the caller. With the forwarded-result setup, this reaches the screen
        // that started the flow.
        setResult(RESULT_OK);
        finish();
    }

    public void pressedLogin()
    {
        // Hide keyboard on retry
        hideKeyboard();

        // Clears the old error and focus before validating. If validation fails, no call is made.
        validatePasswordView.hideErrorMessage();
        validatePasswordView.clearInputFocus();

        if (validatePasswordView.validate()) {
            final String username;
            String password;

            User user = realm.where(User.class).findFirst();
            if (user != null) {
                // Whether the stored preferences username counts as residential decides which of
                // the user's two usernames is sent.
                if (user.checkIfLoggedInAsResidential(prefs.username.get())) {
                    username = user.getResidentialUsername();
                } else {
                    username = user.getMobileUsername();
                }
            } else {
                username = "_invalid_";
            }
            password = validatePasswordView.getEnteredPassword();

            executeCall(username, password);
        }
    }

    public void executeCall(String username, String password)
    {
        // Busy state is set before the call. Only handleError clears it, because every success
        // path finishes the screen.
        setLoginBusy(true);

        if (purpose == ValidatePurpose.OrderMobile) {
            // The mobile order passes the inverted prepaid flag, and neither refresh nor retry is
            // attempted.
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.orderWithPassword(username, password, offeringIds, !isPrepaid), new Subscriber<OrderBundle>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    handleError(e);
                }

                @Override
                public void onNext(OrderBundle response)
                {
                    // Order was successful
                    if (!isFinishing()) {
                        // The bundle list comes from the prepaid or postpaid cache key. E-commerce
                        // entries are built only when that list is cached, and the price basis
                        // follows USE_EX_VAT.
                        BundlesList bundleList = BitletSynchronizer.instance.getCachedBitlet(isPrepaid ? CacheKeys.mobilePrepaidBundles : CacheKeys.mobilePostpaidBundles, BundlesList.class);
                        List<String> ecommerceList = null;
                        if (bundleList != null) {
                            boolean exVAT = false;
                            User user = realm.where(User.class).findFirst();
                            if (user != null) {
                                exVAT = User.hasFeature(user, UserFeature.USE_EX_VAT);
                            }
                            ecommerceList = bundleList.composeECommerceUrisForOrders(offeringIds, exVAT, isPrepaid);
                        }
                        // The completion tag is tracked only for a non-null response. It includes
                        // the e-commerce entries when they are available.
                        if (response != null) {
                            OmnitureData data = new OmnitureData("tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/voltooid?funnelstep=40-einde");
                            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                            if (ecommerceList != null) {
                                Tracker.trackDataWithMultiECommerce(data, ecommerceList);
                            } else {
                                Tracker.track(data);
                            }
                        }
                        // Dropping all mobile cache forces other screens to reload data affected
                        // by the order.
                        BitletSynchronizer.instance.clearCache(CacheKeys.mobileAll);
                        proceedAfterLogin();
                    }
                }
            });
        } else if (purpose == ValidatePurpose.OrderResidential) {
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.orderResidentialWithPassword(username, password, residentialOfferingIds, residentialPackageId), new Subscriber<OrderResidential>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    handleError(e);
                }

                @Override
                public void onNext(OrderResidential response)
                {
                    // Order was successful
                    if (!isFinishing()) {
                        // Residential e-commerce entries come from the first stored subscription
                        // options, not from the synchronizer cache.
                        ResidentialSubscriptionOptions subscriptionOptions = realm.where(ResidentialSubscriptionOptions.class).findFirst();
                        List<String> ecommerceList = null;
                        if (subscriptionOptions != null) {
                            boolean exVAT = false;
                            User user = realm.where(User.class).findFirst();
                            if (user != null) {
                                exVAT = User.hasFeature(user, UserFeature.USE_EX_VAT);
                            }
                            ecommerceList = subscriptionOptions.composeECommerceUrisForOrders(residentialOfferingIds, exVAT);
                        }
                        if (response != null) {
                            OmnitureData data = new OmnitureData("tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/voltooid?funnelstep=40-einde");
                            data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                            if (ecommerceList != null) {
                                Tracker.trackDataWithMultiECommerce(data, ecommerceList);
                            } else {
                                Tracker.track(data);
                            }
                        }
                        // Dropping all residential cache forces reloads after the order.
                        BitletSynchronizer.instance.clearCache(CacheKeys.residentialAll);
                        proceedAfterLogin();
                    }
                }
            });
        } else {
            // Every other purpose only verifies the password and returns RESULT_OK on success.
            apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.verifyPwd(username, password), new Subscriber<ResponseBody>()
            {
                @Override
                public void onCompleted()
                {
                }

                @Override
                public void onError(Throwable e)
                {
                    handleError(e);
                }

                @Override
                public void onNext(ResponseBody response)
                {
                    // Verify was successful
                    if (!isFinishing()) {
                        proceedAfterLogin();
                    }
                }
            });
        }
    }

    /**
     * Tracks the failure first. For ChangePinCode the tag follows whether a pincode is stored;
     * other purposes use the residential or mobile subscription failure tag.
     */
    public void handleError(Throwable e)
    {
        if (!isFinishing()) {
            // Track error
            String message;
            if (!TextUtils.isEmpty(prefs.pincode.get())) {
                message = OmnitureTags.fromChangePinFailed(ErrorManager.obtainErrorMessage(this, e));
            } else {
                message = OmnitureTags.fromCreatePinFailed(ErrorManager.obtainErrorMessage(this, e));
            }
            OmnitureData data;
            if (purpose == ValidatePurpose.ChangePinCode) {
                data = new OmnitureData(message);
            } else if (purpose == ValidatePurpose.OrderResidential) {
                data = new OmnitureData(OmnitureTags.fromResidentialSubscriptionChangeConfirmFailed(ErrorManager.obtainErrorMessage(this, e)));
            } else {
                data = new OmnitureData(OmnitureTags.fromMobileSubscriptionChangeConfirmFailed(ErrorManager.obtainErrorMessage(this, e)));
            }
            if (fromTaggingFlow != null && fromTaggingFlow.length() > 0) {
                data.overlapHierarchy(new OmnitureData(fromTaggingFlow));
            }
            Tracker.track(data);

            // Handle error (ignore errors or handle them by the API error handler)
            if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
                handleApiError(e);
            }
            // Checked again because handleApiError runs in between.
            if (!isFinishing()) {
                // Show error message
                validatePasswordView.showErrorMessage(ErrorManager.obtainErrorMessage(this, e));

                if (e instanceof BelsavoAuthorizationFailedException) {
                    // Unless the password check itself failed, close this screen
                    BelsavoAuthorizationFailedException authorizationFailedException = (BelsavoAuthorizationFailedException) e;
                    // An authorization failure that is not a failed password check closes the
                    // screen without re-enabling input.
                    if (!authorizationFailedException.isVerifyFailed()) {
                        finish();
                        return;
                    }
                    // Count wrong passwords, after more than 4 attempts log the user out
                    failedPasswordAttempts++;
                    // The fifth wrong password makes the count 5, which exceeds 4. That clears the
                    // PDF files and the database and restarts credentials login with an error,
                    // replacing the task.
                    if (failedPasswordAttempts > 4) {
                        // Cleanup and navigate to login
                        PdfViewActivity.clearIntermediateFiles(this);
                        RealmUtil.clearDatabaseContent();
                        final Intent intent = CredentialsLoginActivity_.intent(this)
                                .hasError(true)
                                .errorTitle(getString(R.string.error_title_oops))
                                .errorMsg(getString(R.string.verify_account_repeated_error))
                                .get();
                        startIntentAndClearTask(intent);
                    }
                } else if (e instanceof BelsavoSessionExpiredException) {
                    // An expired session closes the screen.
                    finish();
                    return;
                }
                // Reached after a recoverable failure, such as fewer than five wrong passwords, so
                // the user can retry and go back.
                setLoginBusy(false);
            }
        }
    }

    public void setLoginBusy(boolean busy)
    {
        validatePasswordView.setLoginBusy(busy);
        // Keeps the view's busy state and the back-button block in step.
        backbuttonBlocked = busy;
    }
}
