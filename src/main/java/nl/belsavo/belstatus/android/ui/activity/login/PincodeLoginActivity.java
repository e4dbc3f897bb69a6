/*
 * Lets a returning user unlock the app with a pincode stored in preferences. A matching pin resets
 * the failure counter and replays the saved username and password through the login API. The
 * result then decides the next screen: a migration screen, the next startup screen, or simply
 * closing when loginOverlayCheck is met. Each wrong pin raises a stored counter, and the sixth
 * miss clears the pincode and counter and hands over to the credentials login. The paused flag,
 * set in onPause and cleared in onResume, makes link clicks do nothing while the screen is not in
 * front.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.login.PincodeLoginView;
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
 * Activity to enter the pincode to log into the app.
 */
@EActivity(R.layout.activity_pincode_login)
public class PincodeLoginActivity extends BaseActivity implements PageViewInteractionListener, EnterPincodeView.PincodeListener {
    /**
     * Page tag sent on every resume; also reused as the base for link tracking and passed to the
     * Belsavo ID migration flow.
     */
    private static final String PAGE_TAGGING = "trackfunnel://[[app]]/login/pincode?funnelstep=10-start";

    @ViewById(R.id.activity_pincode_login_view)
    PincodeLoginView pincodeLoginView;

    /**
     * Set by the opening screen together with errorTitle and errorMsg; init shows errorMsg only
     * when this flag is true and both strings are non-empty, so a flag with a missing title shows
     * nothing.
     */
    @Extra
    protected boolean hasError;

    @Extra
    protected String errorTitle;

    @Extra
    protected String errorMsg;

    // If not null and fulfilled by the logged in user, a successful login only closes this
    // activity instead of starting the next screen.
    @Extra
    protected LoginCheck loginOverlayCheck;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Bean
    protected StartupManager startupManager;

    /**
     * True between onPause and onResume; onLinkClick returns early while it is set, so a click
     * arriving during a transition cannot open a dialog.
     */
    private boolean paused;

    /**
     * Holds the stored pincode, the failed attempt counter and the saved username and password
     * that performLogin sends to the API.
     */
    private BelsavoPreferences prefs;

    public PincodeLoginActivity() {
        this.prefs = new BelsavoPreferences(this);
    }

    @AfterViews
    public void init() {
        pincodeLoginView.setInteractionListener(this);

        if (hasError && !TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMsg)) {
            pincodeLoginView.showErrorMessage(errorMsg, false);
        }

        pincodeLoginView.setPincodeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;

        // Tracked on every resume, so coming back from another screen counts as a new page view.
        Tracker.track(PAGE_TAGGING);
    }

    @Override
    public void onBackPressed() {
        // With an overlay check this screen was opened over other content, so back goes to
        // AutocloseActivity and finishes this one instead of popping the stack.
        if (loginOverlayCheck != null) {
            // Always return to AutocloseActivity
            Intent intent = new Intent(this, AutocloseActivity.class);
            startIntentAndClearTask(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // A page link is tracked only when component info is present, the link uses the app scheme
        // or is a web URL, and actionLabel is a String; other labels are ignored.
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object trackingLabel = componentInfo.get("actionLabel");
            if (trackingLabel instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) trackingLabel));
            }
        }

        // Only the StartSession link acts here, asking for confirmation first, because accepting
        // runs openLogin, which deletes the stored pincode.
        if (uri.getScheme().equals(PageLinks.scheme) && link.equals(PageLinks.StartSession.toString())) {
            new AlertDialog.Builder(this, R.style.Theme_Belsavo_Dialog)
                    .setTitle(getString(R.string.pincode_dialog_forget_title))
                    .setMessage(R.string.pincode_dialog_forget_message)
                    .setNegativeButton(R.string.dialog_btn_cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton(R.string.dialog_btn_pos,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    openLogin();
                                    dialog.dismiss();
                                }
                            })
                    .show();
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }

    @Override
    public void finishedEnterPin(String pin) {
        pincodeLoginView.hideErrorMessage();

        // On a match performLogin resets the counter and starts the API login; the entered pin is
        // left in the view while the call is busy.
        if (pin.equals(prefs.pincode.get())) {
            performLogin();
        } else {
            // Example: after five earlier misses the stored value is 5, this miss makes it 6, so
            // the pincode and counter are removed and the credentials login opens; at 2 it becomes
            // 3 and is saved with an inline error.
            int failedAttempts = prefs.failedPincodeAttempts.get();
            failedAttempts++;

            pincodeLoginView.clearEnteredPin();

            Tracker.track("trackfunnel://[[app]]/login/pincode?funnelstep=13-pincodeonjuist&countpage=no&foutmelding=Verkeerde+pincode+ingevuld");

            if (failedAttempts == 6){
                prefs.pincode.remove();
                prefs.failedPincodeAttempts.remove();

                proceedAfterPincodeFailed();
            }
            else {
                prefs.failedPincodeAttempts.put(failedAttempts);
                pincodeLoginView.showErrorMessage(getString(R.string.pincode_input_error), true);
            }
        }
    }

    @Override
    public void changedPinText() {
        pincodeLoginView.hideErrorMessage();
    }

    /**
     * finish runs on both paths; a new screen is started only when there is no overlay check or
     * the user does not meet it.
     */
    public void proceedAfterPincodeLogin(User user) {
        ((BaseApplication) getApplication()).getLogoutManager().resetAfterLogin();

        if (loginOverlayCheck != null && loginOverlayCheck.fulfillsRequirement(user)) {
            // Requirement fulfilled: only finish, returning to the previous screen
        } else {
            startIntentAndClearTask(startupManager.getNextScreenAfterSuccesfulLogin());
        }

        finish();
    }

    /**
     * Meant if the user want to log with an different account.
     */
    public void openLogin() {
        // Removing the pincode and counter means the next start has no pin to check and the user
        // must sign in with credentials.
        prefs.pincode.remove();
        prefs.failedPincodeAttempts.remove();

        // loginOverlayCheck is passed on so the same requirement applies to the credentials login.
        CredentialsLoginActivity_.intent(this)
                .hasError(false)
                .cancelPinCodeCheck(true)
                .loginOverlayCheck(loginOverlayCheck)
                .start();
        finish();
    }

    public void proceedAfterPincodeFailed() {
        CredentialsLoginActivity_.intent(this)
                .hasError(true)
                .errorTitle(getResources().getString(R.string.error_title_oops))
                .errorMsg(getResources().getString(R.string.pincode_error_exceeded_failed_attempts))
                .loginOverlayCheck(loginOverlayCheck)
                .start();
        finish();
    }

    /**
     * Ignored once the activity is finishing, because the view may no longer be usable.
     */
    protected void handleError(Throwable e) {
        if (isFinishing()) {
            return;
        }

        // Starts as Unhandled so that authorization and session errors, which skip the generic
        // handler, still get the inline message below.
        BelsavoErrorHandler.ErrorResult errorHandling = BelsavoErrorHandler.ErrorResult.Unhandled;
        Tracker.track(OmnitureTags.fromLoginPinFailedConnection(ErrorManager.obtainErrorMessageIncludingBlockScreens(this, e)));

        if (!(e instanceof BelsavoAuthorizationFailedException) && !(e instanceof BelsavoSessionExpiredException)) {
            errorHandling = errorHandler.handleDataError(this, true, e, null);
        }

        pincodeLoginView.setLoginBusy(false);
        pincodeLoginView.clearEnteredPin();

        // When the handler showed a blocking screen the inline message is skipped; for an
        // authorization failure the saved password no longer works, so the pincode is wiped and
        // credentials are asked for.
        if (errorHandling != BelsavoErrorHandler.ErrorResult.BlockingScreen) {
            pincodeLoginView.showErrorMessage(ErrorManager.obtainErrorMessage(this, e),false);

            if (e instanceof BelsavoAuthorizationFailedException) {
                prefs.pincode.remove();
                prefs.failedPincodeAttempts.remove();

                CredentialsLoginActivity_.intent(this)
                        .hasError(true)
                        .errorTitle(getString(R.string.error_invalid_pass_on_pin_title))
                        .errorMsg(getString(R.string.error_invalid_pass_on_pin_msg))
                        .cancelPinCodeCheck(true)
                        .loginOverlayCheck(loginOverlayCheck)
                        .start();
                finish();
            }
        }
    }

    /**
     * Only onError and onNext do work; onCompleted is empty, so a stream that completes without a
     * user leaves the view busy.
     */
    public void executeCall(String username, String password) {
        // Call API to log in
        Subscriber<User> subscriber = new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(User loginModel) {
                // A null user or a finishing activity ends here without touching the view.
                if (loginModel == null || isFinishing()) {
                    return;
                }
                Tracker.track("trackfunnel://[[app]]/login/pincode?funnelstep=20-einde&countpage=no");
                // Prepaid means the user lacks the POSTPAID feature; prepaid and migrated together
                // is checked first, before TFID eligibility, so such a user never reaches the
                // eligibility branch.
                boolean isPrepaid = !User.hasFeature(loginModel, UserFeature.POSTPAID);
                boolean isMigrated = User.hasFeature(loginModel, UserFeature.MIGRATED_KPN);
                if(isPrepaid && isMigrated) {
                    prefs.failedPincodeAttempts.put(0);
                    pincodeLoginView.setLoginBusy(false);
                    pincodeLoginView.clearEnteredPin();

                    // Clears the session state that the login just created, so the migrated screen
                    // runs without a logged-in user.
                    LogoutManager logoutManager = new LogoutManager(PincodeLoginActivity.this);
                    logoutManager.cleanState(false);

                    startActivity(MobileMigratedActivity_.intent(PincodeLoginActivity.this).isPrepaid(isPrepaid).get());
                } else if (User.hasFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID) || User.hasResidentialFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID)) {
                    pincodeLoginView.setLoginBusy(false);
                    pincodeLoginView.clearEnteredPin();

                    startActivity(MigrateBelsavoIDActivity_.intent(PincodeLoginActivity.this)
                            .fromTaggingFlow(PAGE_TAGGING)
                            .get());
                }
                else {
                    // The privacy settings load is started and not awaited; its result is ignored
                    // here, and navigation continues at once.
                    if (loginModel.hasMobileProfile()) {
                        BitletSynchronizer.instance.load(MobilePrivacySettings.bitlet(PincodeLoginActivity.this), CacheKeys.mobilePrivacySettings, true, new BitletResultObserver.SimpleCompletionListener<MobilePrivacySettings>() {
                            @Override
                            public void onFinish(MobilePrivacySettings mobilePrivacySettings, Throwable throwable) {
                                // Nothing to do here
                            }
                        });
                    }
                    proceedAfterPincodeLogin(loginModel);
                }
            }
        };

        // Do the call
        apiExecutor.login(username, password).subscribe(subscriber);
    }

    /**
     * The counter is reset before the call so a later network or auth error does not count as a
     * wrong pin.
     */
    private void performLogin() {
        prefs.failedPincodeAttempts.put(0);
        pincodeLoginView.setLoginBusy(true);
        executeCall(prefs.username.get(), prefs.password.get());
    }
}
