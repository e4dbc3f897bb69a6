/*
 * Login screen that collects a username and password, checks them locally, stores them in
 * preferences and sends them through apiExecutor.login, moving on with proceedAfterLogin once a
 * non-null User arrives. init runs after the views are bound: it may first hand off to the pincode
 * screen, then wires listeners and fills the fields from preferences. The isValidationProcess flag
 * is checked in most methods. When it is true, the username comes from stored preferences instead
 * of the field, the username and auto-login controls are not set up, validated or toggled, and
 * funnel tracking is skipped. setState(true) locks input while a call runs, and handleError sets
 * it back to false.
 */
package nl.belsavo.belstatus.android.ui.activity.login;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import nl.selvador.android.libraries.utils.AndroidUtil;
import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.prefs.PreferenceManager_;
import nl.belsavo.belstatus.android.ui.activity.base.BaseLoginActivity;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.model.SettingsModel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import rx.Subscriber;

import timber.log.Timber;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener, View.OnFocusChangeListener {

    @ViewById(R.id.content_area)
    protected ScrollView contentArea;

    @ViewById(R.id.login_register)
    protected View registerBtn;

    @ViewById(R.id.login_block)
    protected View loginBtn;

    @ViewById(R.id.login_autologin_area)
    protected View autoLoginArea;

    @ViewById(R.id.login_auto_checkbox)
    protected CheckBox autoLoginCb;

    @ViewById(R.id.login_username)
    protected EditText editUsername;

    @ViewById(R.id.login_pwd)
    protected EditText editPassword;

    /**
     * The boolean that indicates if this is the validation process.
     */
    protected boolean isValidationProcess = false;

    /**
     * Extras from the starting intent; together they decide whether init shows an error as soon as
     * the screen opens.
     */
    @Extra
    protected String errorMsg;

    @Extra
    protected String errorTitle;

    @Extra
    protected boolean hasError;

    /**
     * When true, init does not redirect to the pincode screen, even if credentials and a pincode
     * are stored.
     */
    @Extra
    protected boolean pincodeDismiss;

    /**
     * Generated preference accessor holding the stored username, password, pincode and auto-login
     * flag that this screen reads and writes.
     */
    @Pref
    public PreferenceManager_ prefs;

    /**
     * Hard start point.
     */

    @AfterViews
    public void init() {
        // Written before the pincode check, so it is set even when the pincode step is taken.
        prefs.showWelcomeMessage().put(true);

        // init continues after this call either way, so listeners and field contents are still set
        // up.
        startPincodeIfNecessary();

        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        if (!isValidationProcess) {
            autoLoginArea.setOnClickListener(this);
            // The numeric input type is applied only on Jelly Bean or higher; on older versions
            // the username field keeps its layout input type.
            if (AndroidUtil.isJellyBeanOrHigher())
                editUsername.setInputType(InputType.TYPE_CLASS_NUMBER);

            editUsername.setText(prefs.username().get());

            // The stored password is restored only when auto-login was enabled, and the checkbox
            // mirrors the stored flag.
            boolean autologin = prefs.loginAuto().get();
            if (autologin) {
                editPassword.setText(prefs.password().get());
            }
            autoLoginCb.setChecked(autologin);


            editUsername.setOnFocusChangeListener(this);
            // SRC_ATOP tints the field background with the theme color while keeping its drawable
            // shape.
            editUsername.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.primary_fifteenth), PorterDuff.Mode.SRC_ATOP);
        }

        // Password masking and the no-suggestions flag are applied in every mode, including the
        // validation process.
        editPassword.setTransformationMethod(new PasswordTransformationMethod());
        editPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editPassword.setOnFocusChangeListener(this);
        editPassword.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.primary_fifteenth), PorterDuff.Mode.SRC_ATOP);

        // Example: hasError true with a title but an empty message shows nothing; all three
        // conditions must hold for errorView to display the pair.
        if (hasError && !TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMsg)) {
            errorView.setAndDisplayError(errorTitle, errorMsg);
        }
    }

    private void startPincodeIfNecessary() {
        // The first clause reduces to "auto-login off, or validation process on". For example,
        // auto-login on outside validation skips the pincode, while auto-login on during
        // validation goes to it, provided username, password and pincode are all stored and
        // pincodeDismiss is false.
        if ((!prefs.loginAuto().get() || (prefs.loginAuto().get() && isValidationProcess)) && !TextUtils.isEmpty(prefs.username().get())
                && !TextUtils.isEmpty(prefs.password().get())
                && !TextUtils.isEmpty(prefs.pincode().get())
                && !pincodeDismiss) {
            proceedToPincodeLogin();
        }
    }

    /**
     * View on click listener override.
     */
    @Override
    public void onClick(final View v) {
        // Views are matched by identity against the bound fields; any other view is ignored.
        if (v == loginBtn) {
            pressedLogin();
        } else if (v == registerBtn) {
            pressedRegister();
        } else if (v == autoLoginArea) {
            pressedAutomaticLogin();
        }
    }

    private void pressedAutomaticLogin() {
        // The whole auto-login row toggles the checkbox; the new state is saved only when a login
        // press passes validation.
        autoLoginCb.setChecked(!autoLoginCb.isChecked());
    }

    private void pressedRegister() {
        // Opens the URL held in the url_forgot_pw string in an external activity via ACTION_VIEW.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_forgot_pw)));
        startActivity(browserIntent);
    }

    /**
     * When login or enter is pressed.
     */
    @Override
    public void pressedLogin() {
        // In the validation process the username field is not read; the stored username is resent
        // with the newly typed password.
        final String username;
        if (isValidationProcess) {
            username = prefs.username().get();
        } else {
            username = editUsername.getText().toString();
        }
        final String password = editPassword.getText().toString();

        // hasValidInput sets field errors even when the login is rejected; the shared error view
        // is hidden either way.
        boolean isValid = hasValidInput();

        // Hide error view for clean view.
        errorView.resetAndHideError();

        if (isValid) {
            // Credentials are persisted before the network call, so they stay stored even if login
            // then fails; the auto-login choice is saved only outside the validation process.
            prefs.edit().username().put(username).password().put(password).apply();
            if (!isValidationProcess) {
                prefs.edit().loginAuto().put(autoLoginCb.isChecked()).apply();
            }
            executeCall(username, password);
            // Input is locked right after the call starts. handleError unlocks it on failure,
            // while success leaves it locked and hands off to proceedAfterLogin.
            setState(true);
        }
    }

    public void setState(boolean inProcess) {
        // region Enable or disable views.
        editPassword.setEnabled(!inProcess);

        // During validation only the password field and the progress indicator change; the other
        // controls keep their state.
        if (!isValidationProcess) {
            editUsername.setEnabled(!inProcess);
            loginBtn.setEnabled(!inProcess);
            autoLoginCb.setEnabled(!inProcess);
            autoLoginArea.setEnabled(!inProcess);
        }

        // INVISIBLE rather than GONE keeps the indicator's layout space while it is hidden.
        indicator.setVisibility(inProcess ? View.VISIBLE : View.INVISIBLE);
        // endregion
    }

    /**
     * This method is checking the fields before the network call.
     *
     * @return It will return TRUE if this fields are acceptable for the network call, or false If it is not.
     */
    @Override
    public boolean hasValidInput() {
        // Every check runs even after one fails, so all invalid fields get an error at once.
        boolean isValid = true;

        if (!isValidationProcess) {
            String username = editUsername.getText().toString();
            if (TextUtils.isEmpty(username)) {
                isValid = false;
                editUsername.setError(getString(R.string.login_empty_field));
            } else if (username.length() != 10) {
                isValid = false;
                editUsername.setError(getString(R.string.login_wrong_field));
            } else {
                // Passing null clears an error left by an earlier attempt.
                editUsername.setError(null);
            }
        }

        if (TextUtils.isEmpty(editPassword.getText().toString())) {
            isValid = false;
            editPassword.setError(getString(R.string.login_empty_field));
        } else {
            editPassword.setError(null);
        }

        return isValid;
    }

    /**
     * Handle error if request is not success
     *
     * @param e The error.
     */
    protected void handleError(final Throwable e) {
        // A failure that arrives after the activity has started finishing is dropped, so no views
        // are touched and nothing is tracked.
        if (!isFinishing()) {

            // The validation process skips the login funnel tracking but still gets the error
            // display.
            if (!isValidationProcess) {
                // Authorization failures and all other errors are tracked as separate events, each
                // carrying the user-facing message from ErrorManager.
                if (e instanceof BelsavoAuthorizationFailedException) {
                    Tracker.track(OmnitureTags.fromLoginUsernameFailed(ErrorManager.obtainErrorMessage(this, e)));
                } else {
                    Tracker.track(OmnitureTags.fromLoginUsernameFailedConnection(ErrorManager.obtainErrorMessage(this, e)));
                }
            }


            // errorHandler shows the error in errorView, and the state is then unlocked so the
            // user can retry.
            errorHandler.handleDataError(LoginActivity.this, false, e, errorView);

            setState(false);
        }
    }

    /**
     * Start a network call for following details.
     *
     * @param email    The sign in email.
     * @param password The sign in password.
     */
    @Override
    public void executeCall(final String email, final String password) {
        // Only onNext drives navigation; onCompleted is ignored and onError goes to handleError.
        Subscriber<User> subscriber = new Subscriber<User>() {
            @Override
            public void onCompleted() {
                // Do nothing
            }

            @Override
            public void onError(Throwable e) {
                handleError(e);
            }

            @Override
            public void onNext(User loginModel) {
                Timber.v("Navigating to next screen");
                // A null user is only logged, and the screen stays in its in-progress state.
                if (loginModel != null) {
                    if (!isFinishing()) {

                        if (!isValidationProcess) {
                            Tracker.track("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=20-einde");
                        }

                        // Settings are requested with a subscriber that ignores every result, and
                        // proceedAfterLogin runs right away without waiting for it.
                        apiExecutor.getSettings().subscribe(new Subscriber<SettingsModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(SettingsModel settingsModel) {

                            }
                        });

                        proceedAfterLogin();
                    }
                } else {
                    Timber.e(new NullPointerException(), "User is null!");
                }
            }
        };

        // The parameter named email carries the username chosen in pressedLogin.
        apiExecutor.login(email, password).subscribe(subscriber);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The validation process is left out of the login funnel start step.
        if (!isValidationProcess) {
            // Tracked on every resume, so returning to the screen records a new funnel start.
            Tracker.track("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when the view gains focus. After 200 ms it scrolls by the scroll view's full
        // height, which smoothScrollBy clamps to the bottom, bringing the lower fields and the
        // login button into view.
        if (v.hasFocus()) {
            contentArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentArea.smoothScrollBy(0, contentArea.getHeight());
                }
            }, 200);
        }
    }
}
