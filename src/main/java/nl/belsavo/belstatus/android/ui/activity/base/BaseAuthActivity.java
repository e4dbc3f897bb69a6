/*
 * Adds a login gate on top of the Realm activity. A subclass first passes an optional LoginCheck
 * to `initializeAuth`, then calls `startLoginIfNeeded`. With no stored user, the activity auto
 * logs in with the saved credentials if auto login is on, and otherwise opens the login overlay. A
 * stored user who fails the check also gets the overlay. `loginComplete` is called after a
 * successful auto login, or after the overlay returns while a user is stored. API authorization
 * and session errors reopen the overlay; other errors go to the error handler.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.content.Intent;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

import rx.Subscriber;

@EActivity
public abstract class BaseAuthActivity extends BaseRealmActivity {

    /**
     * Request code for the login overlay, matched in `onActivityResult`.
     */
    private static final int ACTIVITY_LOGIN_OVERLAY = 59999;

    private BelsavoPreferences pref = new BelsavoPreferences(this);
    private LoginCheck loginCheck;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Bean(ErrorManager.class)
    protected BelsavoErrorHandler errorHandler;

    /**
     * Must be called before `startLoginIfNeeded` for the check to apply. A null check accepts any
     * stored user.
     */
    protected void initializeAuth(LoginCheck loginCheck) {
        this.loginCheck = loginCheck;
    }

    protected User loggedInUser() {
        // The first stored User counts as the logged-in user. It is null when the database is
        // empty, for example after `launchLoginOverlay` clears it.
        return realm.where(User.class).findFirst();
    }

    protected void startLoginIfNeeded() {
        User loggedInUser = loggedInUser();

        if (loggedInUser == null) {
            // The auto login preference decides between logging in silently and showing the
            // overlay.
            if (!pref.loginAuto.get()) {
                launchLoginOverlay(false);
            } else {
                autoLogin();
            }
        } else if (loginCheck != null && !loginCheck.fulfillsRequirement(loggedInUser())) {
            launchLoginOverlay(false);
        }
    }

    /**
     * `sessionExpired` is true only when `handleApiError` gets a session expired error. It adds an
     * error title and message to the overlay.
     */
    private void launchLoginOverlay(boolean sessionExpired) {
        String errorTitle = null;
        String errorMsg = null;
        boolean showError = false;
        if (sessionExpired) {
            errorTitle = getString(R.string.error_session_expired);
            errorMsg = getString(R.string.error_session_limit_login_error_message);
            showError = true;
        }
        if (!isFinishing()) {
            // Intermediate PDFs and the stored user are removed before the overlay opens. On
            // return, a user is stored only if the login stored one.
            PdfViewActivity.clearIntermediateFiles(this);
            RealmUtil.clearDatabaseContent();
            CredentialsLoginActivity_.intent(this).hasError(showError).errorTitle(errorTitle)
                    .errorMsg(errorMsg).loginOverlayCheck(loginCheck).startForResult(ACTIVITY_LOGIN_OVERLAY);
        }
    }

    private void autoLogin() {
        // Logs in with the saved username and password. Any error falls back to the overlay
        // without an error message.
        apiExecutor.fire(apiExecutor.login(pref.username.get(), pref.password.get()), new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                launchLoginOverlay(false);
            }

            @Override
            public void onNext(User user) {
                // Results that arrive after the activity started finishing are ignored.
                if (!isFinishing()) {
                    // Without a login check any logged in user is sufficient
                    if (loginCheck == null || loginCheck.fulfillsRequirement(user)) {
                        loginComplete();
                    } else {
                        launchLoginOverlay(false);
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void loginComplete() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: having a stored user on return is the only sign of success.
        if (requestCode == ACTIVITY_LOGIN_OVERLAY && loggedInUser() != null) {
            loginComplete();
        }
    }

    public void handleApiError(Throwable throwable) {
        // Both exceptions reopen the overlay, and only session expiry shows the expired message.
        // Other errors go to the handler with the overlay, which may be null.
        if (throwable instanceof BelsavoAuthorizationFailedException || throwable instanceof BelsavoSessionExpiredException) {
            launchLoginOverlay(throwable instanceof BelsavoSessionExpiredException);
        } else {
            errorHandler.handleDataError(this, true, throwable, getErrorOverlay());
        }
    }
}
