/*
 * Abstract base for login screens that carries out LoginHandler's navigation. It also injects the
 * error overlay, progress bar, error handler, API executor, startup manager and preferences for
 * subclasses to use. Each proceed method starts the next screen and then finishes this one, so
 * Back does not return to the login screen. A successful password or pincode login goes wherever
 * StartupManager decides. Too many failed pincode attempts send the user back to the password
 * login with an error. executeCall does nothing here.
 */
package nl.belsavo.belstatus.android.ui.activity.base;

import android.widget.ProgressBar;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.LoginHandler;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.PincodeLoginActivity_;
import nl.belsavo.belstatus.android.ui.view.error.ErrorOverlayView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public abstract class BaseLoginActivity extends BaseActivity implements LoginHandler {

    @ViewById(R.id.error_overlay)
    protected ErrorOverlayView errorView;
    @ViewById(R.id.indicator)
    protected ProgressBar indicator;
    @Bean(ErrorManager.class)
    protected BelsavoErrorHandler errorHandler;
    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;
    @Bean
    protected StartupManager startupManager;
    @Pref
    protected PreferenceManager_ prefs;

    @Override
    public void executeCall(String username, String password) {
        // no-op, subclasses override it when needed
    }

    @Override
    public void proceedAfterLogin() {
        // StartupManager picks the destination, so this class does not hard-code where a
        // successful login leads.
        startActivity(startupManager.getNextScreenAfterSuccesfulLogin());
        finish();
    }

    @Override
    public void proceedToPincodeLogin() {
        // The pincode screen replaces this one, and finishing keeps the password login out of the
        // back stack.
        PincodeLoginActivity_.intent(this).start();
        finish();
    }

    @Override
    public void proceedAfterPincodeLogin() {
        startActivity(startupManager.getNextScreenAfterSuccesfulLogin());
        finish();
    }

    @Override
    public void proceedAfterPincodeFailed() {
        // The error flag, title and message travel as extras, so LoginActivity opens already
        // showing the exceeded-attempts error.
        LoginActivity_.intent(this).hasError(true)
                    .errorTitle(getResources().getString(R.string.error_title_oops))
                    .errorMsg(getResources().getString(R.string.pincode_error_exceeded_failed_attempts)).start();
        finish();
    }
}
