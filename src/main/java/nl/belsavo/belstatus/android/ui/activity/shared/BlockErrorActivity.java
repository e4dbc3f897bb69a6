/*
 * Shows a blocking error screen for the maintenance, session-limit or version-blocked code passed
 * in as an extra, and reports a tracking state on resume when one matches that code. Clicks from
 * the error view come back through onLinkClick. A StartSession page link either retries login with
 * stored credentials or logs out, the Update action opens the store listing, and web links open in
 * a browser. A failed retry goes through handleError, which maps the throwable to an error code,
 * and then disables the last button for five minutes. The paused flag, set in onPause and cleared
 * in onResume, makes link clicks do nothing while the activity is not in the foreground.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.shared.BlockErrorView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoBaseApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_block_error)
public class BlockErrorActivity extends BaseRealmActivity implements PageViewInteractionListener {

    /**
     * Used in handleError for errors that do not map to one of the three blocking codes.
     */
    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    /**
     * Performs the login request for the auto-login retry.
     */
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @ViewById(R.id.activity_block_error_content)
    BlockErrorView overlayView;

    /**
     * Must be non-null when the activity starts, since switching on a null enum in initErrorView
     * throws a NullPointerException.
     */
    @Extra
    ErrorCode errorCode;

    /**
     * Stays null for any code other than the three handled in initErrorView, which turns off both
     * the resume tracking and the click tracking.
     */
    String pageTagging;

    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    /**
     * Guards onLinkClick so that clicks arriving between onPause and onResume are dropped.
     */
    private boolean paused;

    @AfterViews
    protected void initErrorView() {
        // Set the layout.
        setTitle("");
        setupToolbar(CustomToolbar.Style.Transparent, false);
        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);

        switch (errorCode) {
            case MAINTENANCE:
                pageTagging = "trackstate://[[app]]/nietbeschikbaar/onderhoud";
                break;
            case SESSION_LIMIT:
                pageTagging = "trackstate://[[app]]/nietbeschikbaar/sessielimiet";
                break;
            case VERSION_BLOCKED:
                pageTagging = "trackstate://[[app]]/nietbeschikbaar/forceerupdate";
                break;
        }
        // Also passes the auto-login setting, the same setting that decides in onLinkClick whether
        // StartSession retries login or logs out.
        overlayView.setErrorState(errorCode, prefs.loginAuto.get());
        // Routes this view's link clicks to onLinkClick.
        overlayView.setInteractionListener(this);
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencyUrls) {
        // NA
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

        // Tracks on every resume, including returning from the browser or the store, not just the
        // first display.
        if(pageTagging != null) {
            Tracker.track(pageTagging);
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            // Handle the page link.
            boolean tagActionLink = false;
            PageUri uri = new PageUri(link);
            // One link is checked against the page scheme, the action scheme and web URLs in turn,
            // so each branch below runs independently.
            if (uri.getScheme().equals(PageLinks.scheme)) {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case StartSession:
                            // If autologin is enabled, try to login again
                            boolean autoLogin = prefs.loginAuto.get();
                            if(autoLogin) {
                                tryAutologin();
                            } else {
                                // Clear session and go to CredentialsLoginActivity.
                                new LogoutManager(this).run();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Handle the action link.
            if (uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                if (checkAction != null) {
                    switch (checkAction) {
                        case Update:
                            // Makes the label tracking below fire for Update, which is neither a
                            // page link nor a web URL.
                            tagActionLink = true;
                            try {
                                // If opening the market link throws ActivityNotFoundException, the
                                // same listing is opened as an https URL instead.
                                IntentUtil.openExternalLink(this, "market://details?id=nl.belsavo.belstatus");
                            } catch (ActivityNotFoundException ignored) {
                                IntentUtil.openExternalLink(this, "https://play.google.com/store/apps/details?id=nl.belsavo.belstatus");
                            }
                    }
                }
            }

            // Page tagging.
            if(componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
                final Object actionLabel = componentInfo.get("actionLabel");
                if(actionLabel instanceof String && pageTagging != null) {
                    Tracker.track(new OmnitureData(pageTagging).asPageLink((String)actionLabel));
                }
            }

            // If the link is a web link; open external browser
            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    /**
     * Retries login with the username and password kept in preferences. The result arrives
     * asynchronously: success replaces the task with the tab screen, and failure shows the error
     * and starts the button cooldown.
     */
    private void tryAutologin() {
        // Log in with the stored credentials
        String username = prefs.username.get();
        String password = prefs.password.get();
        // Marks the view busy while the request runs. Neither callback below clears this mark.
        overlayView.setLoginBusy(true);
        apiExecutor
                .login(username, password)
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                        startTimer();
                    }

                    @Override
                    public void onNext(User loginModel) {
                        // NEW_TASK together with CLEAR_TASK makes the tab screen the only activity
                        // left, so back does not return here. finish also ends this activity.
                        Intent intent = TabActivity_.intent(BlockErrorActivity.this).get();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Disables the last button and re-enables it after 1000 * 60 * 5 = 300000 ms, or five minutes.
     * Both steps are skipped if the activity is finishing by then.
     */
    private void startTimer() {
        if (!this.isFinishing())
            overlayView.setLastButtonEnabled(false);

        // Disable the last button for 5 minutes
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!BlockErrorActivity.this.isFinishing())
                    overlayView
                            .setLastButtonEnabled(true);
            }
        }, 1000 * 60 * 5);
    }

    /**
     * Checks run in order. An API exception with an error response uses the server's code first.
     * Otherwise the version-blocked and maintenance exception types map to their codes, and
     * anything else, including null, maps to UNEXPECTED.
     */
    private ErrorCode getCodeFromError(Throwable error) {
        return (error instanceof BelsavoBaseApiException && ((BelsavoBaseApiException) error).getErrorResponse() != null) ? ((BelsavoBaseApiException) error).getErrorResponse().getCode()
                : (error instanceof BelsavoVersionBlockedException) ? ErrorCode.VERSION_BLOCKED
                : (error instanceof BelsavoMaintenanceException) ? ErrorCode.MAINTENANCE
                : ErrorCode.UNEXPECTED;
    }

    /**
     * Splits failures into codes that keep this blocking screen and all other errors, which go to
     * the shared error handler.
     */
    private void handleError(Throwable error) {
        ErrorCode newError = getCodeFromError(error);

        // Redraws the view from the errorCode extra, not from newError, so the displayed state
        // stays the one the activity was started with.
        if (newError == ErrorCode.SESSION_LIMIT || newError == ErrorCode.MAINTENANCE || newError == ErrorCode.VERSION_BLOCKED) {
            overlayView.setErrorState(errorCode, prefs.loginAuto.get());
        } else {
            // Errors are only handed over while the activity is alive and a base error overlay
            // exists; otherwise they are dropped.
            if (!isFinishing() && this.getErrorOverlay() != null) {
                BelsavoErrorHandler.ErrorResult errorResult = errorHandler.handleDataError(this, true, error, this.getErrorOverlay());
                // Local data is only wiped when the handler did not show a blocking screen and the
                // failure is an authorization failure.
                if (errorResult != BelsavoErrorHandler.ErrorResult.BlockingScreen) {
                    if (error instanceof BelsavoAuthorizationFailedException) {
                        // Clear intermediate files
                        PdfViewActivity.clearIntermediateFiles(this);

                        // Clear session
                        RealmUtil.clearDatabaseContent();
                        // The stored pincode and its failed-attempt count are removed together
                        // with the database content.
                        prefs.pincode.remove();
                        prefs.failedPincodeAttempts.remove();

                        // Go to CredentialsLoginActivity
                        Intent intent = CredentialsLoginActivity_.intent(this)
                                .hasError(true)
                                .errorTitle(getString(R.string.error_title_oops))
                                .errorMsg(getString(R.string.error_session_limit_login_error_message))
                                .get();
                        // Opens the credentials login screen with the oops title and the
                        // session-limit login message as its error.
                        startIntentAndClearTask(intent);
                    }
                }
            }
        }
    }

}
