/*
 * Handles login with username and password. When a username, password and PIN are all stored and
 * the caller did not cancel that check, it forwards to the PIN login screen with the same error
 * and overlay extras and closes; otherwise it prefills the form. startLogin validates the form and
 * calls executeCall, whose subscriber routes migrated prepaid or TFID-eligible users to their own
 * screens, or stores the credentials and calls proceedAfterLogin. That step may first show a
 * one-time remember-login overlay whose result returns through onActivityResult, and both paths
 * end in finalizeLogin. Failures are reported through handleError.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.AutocloseActivity;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.activity.mobile.MobileMigratedActivity_;
import nl.belsavo.belstatus.android.ui.activity.resetpassword.ResetPasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.login.CredentialsLoginView;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Login screen for logging in with username and password
 */
@EActivity(R.layout.activity_credentials_login)
public class CredentialsLoginActivity extends BaseActivity implements PageViewInteractionListener
{

    // --------------------------------------------------------------------------------------------------------------------------------
    // Pages
    // --------------------------------------------------------------------------------------------------------------------------------

    private static final String PAGE_TAGGING = "trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start";


    // --------------------------------------------------------------------------------------------------------------------------------
    // The result codes for activites started by this class
    // --------------------------------------------------------------------------------------------------------------------------------

    private static final int RESULT_CODE_REMEMBER_LOGIN_SUCCESS = 1000;


    // --------------------------------------------------------------------------------------------------------------------------------
    // Members
    // --------------------------------------------------------------------------------------------------------------------------------

    @ViewById(R.id.activity_credentials_login_view)
    CredentialsLoginView credentialsLoginView;

    /**
     * When true, the form is shown even if credentials and a PIN are stored, skipping the redirect
     * to PIN login.
     */
    @Extra protected boolean cancelPinCodeCheck;
    /**
     * Together with errorTitle and hasError, this is forwarded unchanged to the PIN screen, or
     * shown in the form when all three are set.
     */
    @Extra protected String errorMsg;
    @Extra protected String errorTitle;
    @Extra protected boolean hasError;
    /**
     * When true, a stored password is never prefilled, even with auto login enabled.
     */
    @Extra protected boolean preventPasswordFill;
    /**
     * Non-null when this screen was opened over another screen to satisfy a login requirement; it
     * changes back navigation and decides whether the task is cleared after login.
     */
    @Extra protected LoginCheck loginOverlayCheck;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Bean
    protected StartupManager startupManager;
    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    /**
     * Holds the stored username, password, PIN, auto-login flag and the flag recording that the
     * remember-login overlay was already offered.
     */
    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    /**
     * Set in proceedAfterLogin but read in finalizeLogin, which can run later from
     * onActivityResult, so it has to outlive the login callback.
     */
    private boolean clearStackAfterLogin;
    /**
     * True between onPause and onResume; link clicks are ignored while it is set.
     */
    private boolean paused;


    // --------------------------------------------------------------------------------------------------------------------------------
    // Initialisation
    // --------------------------------------------------------------------------------------------------------------------------------

    @AfterViews
    public void init()
    {
        // Use PIN login when credentials and a PIN are stored
        if (!TextUtils.isEmpty(prefs.username.get()) && !TextUtils.isEmpty(prefs.password.get()) && !TextUtils.isEmpty(prefs.pincode.get()) && !cancelPinCodeCheck) {
            // Redirect to PIN screen
            PincodeLoginActivity_.intent(this).loginOverlayCheck(loginOverlayCheck).hasError(hasError).errorMsg(errorMsg).errorTitle(errorTitle).start();
            // Finishing here means going back from the PIN screen does not return to this form.
            finish();
        } else {
            // Initialize view
            boolean loginAuto = prefs.loginAuto.get();
            credentialsLoginView.setInteractionListener(this);
            // The username is always prefilled; the password only when auto login is on and the
            // preventPasswordFill extra is not set, otherwise null is passed.
            credentialsLoginView.prefillCredentials(prefs.username.get(), loginAuto && !preventPasswordFill ? prefs.password.get() : null);
            // The title must be non-empty too, although only the message is displayed.
            if (hasError && !TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMsg)) {
                credentialsLoginView.showErrorMessage(errorMsg);
            }
            credentialsLoginView.setAutoLoginChecked(loginAuto);
        }
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------------------------------------------------------------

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
        Tracker.track(PAGE_TAGGING);
    }

    @Override
    public void onBackPressed()
    {
        // A login opened as an overlay cannot just be dismissed, because that would reveal the
        // screen that required it.
        if (loginOverlayCheck != null) {
            // Close the app when this view is opened as an overlay
            Intent intent = new Intent(this, AutocloseActivity.class);
            // Clears the task and starts AutocloseActivity instead of returning to the screen
            // below.
            startIntentAndClearTask(intent);
            finish();
        } else {
            // Normal behavior
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the 'remember login' overlay
        if (requestCode == RESULT_CODE_REMEMBER_LOGIN_SUCCESS) {
            if (resultCode == RESULT_OK) {
                // Save 'loginAuto' in preferences
                prefs.loginAuto.put(true);
                OverlayViewActivity_.intent(this).type(OverlayViewActivity.Type.Success).pageTagging("trackfunnel://[[app]]/wachtwoordonthouden/bevestigd")
                        .tagActionLink(true).markdownText(getString(R.string.login_overlay_success_text))
                        .cancelButtonText(getString(R.string.login_overlay_dismiss_text)).startForResult(1);
            } else {
                // Declining the remember-login offer finalizes the login without turning on auto
                // login.
                finalizeLogin();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Any other request code only finalizes on RESULT_CANCELED; a different result code
            // from such a request is ignored.
            finalizeLogin();
        }
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Callback interface
    // --------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
        // Clicks that arrive while paused are dropped, so no screen is launched from the
        // background.
        if (!paused) {
            PageUri pageUri = new PageUri(link);

            // Tracking
            if (componentInfo != null && (pageUri.getScheme().equals(PageLinks.scheme) || pageUri.isWebUrl())) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }

            // Page links
            if (pageUri.getScheme().equals(PageLinks.scheme)) {
                PageLinks checkPage = PageLinks.fromString(pageUri.getBaseUriString());
                // Unknown page links yield null here and are ignored instead of reaching the
                // switch.
                if (checkPage != null) {
                    switch (checkPage) {
                        case StartSession:
                            // A StartSession link runs the same validation and login as the login
                            // button.
                            startLogin();
                            break;
                        case ResetPassword:
                            Intent intent = new Intent(this, ResetPasswordActivity_.class);
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            }

            // External url
            if (pageUri.isWebUrl()) {
                // Any web URL is handed to an external viewer through ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    /**
     * The login form never uses pull-to-refresh, so enable requests are ignored.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> references)
    {
        // No swipe refresh
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // Keyboard
    // --------------------------------------------------------------------------------------------------------------------------------

    private void hideKeyboard()
    {
        // Use a new view when no view has focus
        // Hide the keyboard manually
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        // Falls back to a fresh View when nothing has focus, so the call below still has a view to
        // take a window token from.
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // API calls
    // --------------------------------------------------------------------------------------------------------------------------------

    public void proceedAfterLogin(User user)
    {
        ((BaseApplication) getApplication()).getLogoutManager().resetAfterLogin();

        // Clear the stack unless the overlay login check is fulfilled
        clearStackAfterLogin = loginOverlayCheck == null || !loginOverlayCheck.fulfillsRequirement(user);
        // Example: with loginOverlayCheck null, clearStackAfterLogin is true; when it is set and
        // the user fulfils it, the value is false and finishing simply returns to the screen that
        // required the login. The remember-login overlay appears only when auto login is off and
        // it was never offered before.
        if (!prefs.loginAuto.get() && !prefs.rememberLoginDone.get()) {
            // Save in preferences so we don't show this again
            prefs.rememberLoginDone.put(true);

            // Show the 'remember username/password' overlay
            OverlayViewActivity_.intent(this).pageTagging("trackfunnel://[[app]]/wachtwoordonthouden").tagActionLink(true)
                    .markdownText(getString(R.string.login_overlay_text)).actionButtonText(getString(R.string.login_overlay_turn_on_text))
                    .startForResult(RESULT_CODE_REMEMBER_LOGIN_SUCCESS);
        } else {
            // Auto login already enabled or the offer already made, so the login ends at once.
            finalizeLogin();
        }
    }

    private void finalizeLogin()
    {
        // When the stack is cleared, the next screen comes from the startup manager; otherwise
        // finishing only returns to the screen below.
        if (clearStackAfterLogin) {
            startIntentAndClearTask(startupManager.getNextScreenAfterSuccesfulLogin());
        }

        finish();
    }


    // --------------------------------------------------------------------------------------------------------------------------------
    // API Handling (used by application)
    // --------------------------------------------------------------------------------------------------------------------------------

    public void startLogin()
    {
        // The keyboard, previous error and input focus are reset before validation, so a failed
        // validation shows a fresh state.
        hideKeyboard();
        credentialsLoginView.hideErrorMessage();
        credentialsLoginView.clearInputFocus();
        if (credentialsLoginView.validate()) {
            // Start login
            String username = credentialsLoginView.getEnteredUsername();
            String password = credentialsLoginView.getEnteredPassword();
            // The auto-login choice is stored before the call, so it persists even when the login
            // then fails.
            prefs.edit().loginAuto.put(credentialsLoginView.isAutoLoginChecked()).apply();
            executeCall(username, password);
        }
    }

    protected void handleError(Throwable throwable)
    {
        // Skips all reporting once the screen is finishing.
        if (!isFinishing()) {

            // Authorization and session-expired failures never go to the general handler and stay
            // Unhandled, so they are always shown inline in the form.
            BelsavoErrorHandler.ErrorResult errorResult = BelsavoErrorHandler.ErrorResult.Unhandled;
            if (throwable instanceof BelsavoAuthorizationFailedException) {
                // Authorization failures and other failures are tracked under different tags, each
                // with a message that includes blocking-screen texts.
                Tracker.track(OmnitureTags.fromLoginUsernameFailed(ErrorManager.obtainErrorMessageIncludingBlockScreens(this, throwable)));
            } else {
                Tracker.track(OmnitureTags.fromLoginUsernameFailedConnection(ErrorManager.obtainErrorMessageIncludingBlockScreens(this, throwable)));
            }
            if (!(throwable instanceof BelsavoAuthorizationFailedException) && !(throwable instanceof BelsavoSessionExpiredException)) {
                errorResult = errorHandler.handleDataError(this, true, throwable, null);
            }
            // Any result other than a blocking screen shows the error in the form; a blocking
            // screen instead keeps the entered credentials, as a successful login would.
            if (errorResult != BelsavoErrorHandler.ErrorResult.BlockingScreen) {
                credentialsLoginView.showErrorMessage(ErrorManager.obtainErrorMessage(this, throwable));
            } else {
                // Save the entered credentials in preferences
                String username = credentialsLoginView.getEnteredUsername();
                String password = credentialsLoginView.getEnteredPassword();
                prefs.edit().username.put(username).password.put(password).apply();
            }
        }
    }

    public void executeCall(final String username, final String password)
    {
        // Disable the login button
        credentialsLoginView.setLoginBusy(true);

        // Execute the web service call
        apiExecutor.login(username, password).subscribe(new Subscriber<User>()
        {
            @Override
            public void onCompleted()
            {
                // Do nothing
            }

            @Override
            public void onError(Throwable throwable)
            {
                credentialsLoginView.setLoginBusy(false);
                handleError(throwable);
            }

            @Override
            public void onNext(final User loginModel)
            {
                // A null user or a finishing screen only re-enables the button; nothing is saved
                // and no navigation occurs.
                if (loginModel != null && !isFinishing()) {

                    // Tracking
                    Tracker.track("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=20-einde&countpage=no");

                    // Check if user is migrated with a prepaid account
                    boolean isPrepaid = !User.hasFeature(loginModel, UserFeature.POSTPAID);
                    boolean userIsMigrated = User.hasFeature(loginModel, UserFeature.MIGRATED_KPN);

                    // Only a user who is both prepaid and migrated takes this path; the session
                    // state is cleaned and the credentials are not saved.
                    if (isPrepaid && userIsMigrated) {
                        // Reset the view and clean the session state
                        credentialsLoginView.setLoginBusy(false);
                        credentialsLoginView.clearPassword();
                        new LogoutManager(CredentialsLoginActivity.this).cleanState(false);

                        // Start MigratedActivity to show the pre/postpaid migrated message
                        startActivity(MobileMigratedActivity_.intent(CredentialsLoginActivity.this).isPrepaid(isPrepaid).get());
                    } else {

                        // Check if user is eligible for TFID
                        boolean userIsEligibleForTFID = User.hasFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID);
                        boolean userIsResidentialEligibleForTFID = User.hasResidentialFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID);

                        // Eligibility on either the mobile or the residential features starts the
                        // migration flow; credentials are not saved and proceedAfterLogin is not
                        // called on this path.
                        if (userIsEligibleForTFID || userIsResidentialEligibleForTFID) {
                            // Reset the view
                            credentialsLoginView.setLoginBusy(false);
                            credentialsLoginView.clearPassword();

                            // Start the Belsavo ID migration flow
                            startActivity(MigrateBelsavoIDActivity_.intent(CredentialsLoginActivity.this).fromTaggingFlow(PAGE_TAGGING).get());
                        } else {

                            // Sync privacy settings for mobile, the result is ignored
                            if (loginModel.hasMobileProfile()) {
                                // Forces a load into the shared cache; the result and any error
                                // are ignored and login continues without waiting for it.
                                BitletSynchronizer.instance.load(MobilePrivacySettings.bitlet(CredentialsLoginActivity.this), CacheKeys.mobilePrivacySettings, true,
                                        new BitletResultObserver.SimpleCompletionListener<MobilePrivacySettings>()
                                        {
                                            @Override
                                            public void onFinish(MobilePrivacySettings result, Throwable error)
                                            {
                                                // Do nothing, ignore result
                                            }
                                        });
                            }

                            // Save the entered credentials in preferences
                            String username = credentialsLoginView.getEnteredUsername();
                            // Credentials are read from the form again rather than taken from the
                            // executeCall arguments.
                            String password = credentialsLoginView.getEnteredPassword();
                            prefs.edit().username.put(username).password.put(password).apply();

                            // User is ready for main flow
                            proceedAfterLogin(loginModel);
                        }
                    }
                } else {
                    credentialsLoginView.setLoginBusy(false);
                }
            }
        });
    }
}
