/*
 * Drives the last step of a password reset: the user enters and confirms a new password and, on
 * the SMS route, types the code received by text message. init reads the method extra, sets up the
 * view and picks the tagging name. onResume then tracks the page and rechecks the typed password's
 * strength through validateText. onLinkClick routes clicks from the view into resetPasswordCall or
 * requestPasswordSmsToken; each runs one API call and answers with overlays, a task stack rooted
 * at login, or the shared error handler. The paused flag and the isFinishing checks stop late
 * clicks and callbacks from acting on a hidden or closing screen.
 */
package nl.belsavo.belstatus.android.ui.activity.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.InputTextFieldView;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.resetpassword.ResetPasswordChangeView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.android.utility.ValidationUtil;
import nl.belsavo.belstatus.database.model.password.PasswordStrength;
import nl.belsavo.belstatus.database.model.password.ResetMethodId;
import nl.belsavo.belstatus.network.error.exception.BelsavoInvalidTokenException;
import nl.belsavo.belstatus.network.error.exception.BelsavoNetworkException;
import nl.belsavo.belstatus.network.error.exception.BelsavoResetNotAllowedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoTooManyAttemptsApiException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * The Activity as the view on the message selection view that allows
 * the user to switch password or not.
 */

@EActivity(R.layout.activity_reset_password_change)
public class ResetPasswordChangeActivity extends BaseRealmActivity implements PageViewInteractionListener, ValidationUtil.ManualValidateCallback {

    /**
     * Reset method name from the previous screen. Each route-dependent branch converts it with
     * ResetMethodId.fromString and compares it with Sms or Email, and it is also passed raw into
     * the tagging names.
     */
    @Extra
    String method;

    /**
     * Account name the reset is for. It is sent with both API calls, shown in the SMS texts and
     * stored after a successful reset; isMobileNumber dereferences it, so the SMS route needs it
     * non-null.
     */
    @Extra
    String userName;

    /**
     * Reset token used on the email route; on the SMS route Confirm replaces it with the code
     * typed into the view.
     */
    @Extra
    String token;

    @ViewById(R.id.activity_reset_password_change_view)
    ResetPasswordChangeView changePasswordSelectionView;

    /**
     * Tagging name chosen in init from the method, sent again on every onResume and used when
     * tagging links; it stays null until init has run.
     */
    private String pageTagging;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * True between onPause and onResume; while set, onLinkClick ignores every link, so a click
     * that arrives after another screen covers this one starts nothing.
     */
    private boolean paused;

    /**
     * Runs after the views are bound, so changePasswordSelectionView is non-null here. On the SMS
     * route the wording depends on isMobileNumber: a ten-digit name such as 0612345678 gets the
     * mobile text, anything else gets the residential text.
     */
    @AfterViews
    public void init() {
        setTitle(getString(R.string.reset_password_selection_toolbar_title));
        setupToolbar(CustomToolbar.Style.Default, true);

        changePasswordSelectionView.setInteractionListener(this);
        changePasswordSelectionView.setMethodType(ResetMethodId.fromString(method));
        // Registers this activity as the strength listener; its validateText implements
        // ValidationUtil.ManualValidateCallback.
        changePasswordSelectionView.setStrengthListener(this);

        if (ResetMethodId.fromString(method) == ResetMethodId.Sms) {
            changePasswordSelectionView.
                    setSmsText(isMobileNumber(userName) ? getString(R.string.reset_password_change_sms_text_mobile, userName) :
                            getString(R.string.reset_password_change_sms_text_residential, userName));
        }
        pageTagging = OmnitureTags.fromResetPasswordChange(method);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Each return to the screen clears any loading or error state left from before and revalidates
     * the password already typed, so the field rating matches the current text; an empty field
     * only resets the hint.
     */
    @Override
    protected void onResume() {
        super.onResume();

        paused = false;
        Tracker.track(pageTagging);

        changePasswordSelectionView.showLoading(false);
        changePasswordSelectionView.showGenericError(false);
        validateText(this, changePasswordSelectionView.getPassword());
    }

    /**
     * Checks the same PageUri in two independent passes, page links first and then action links,
     * and afterwards decides whether to tag the click. A URI that matches neither scheme and is
     * not a web URL does nothing.
     */
    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            final PageUri uri = new PageUri(link);
            String[] ignoreEncodingParams = new String[]{"cid"};

            if (uri.getScheme().equals(PageLinks.scheme)) {
                // fromString gives null for an unknown page link, which then falls through without
                // any action.
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case MoreInfo:
                            // MoreInfo opens the strength information page in a standard overlay
                            // tagged for this method. The URI is rebuilt by recomposeUriString
                            // with cid listed in ignoreEncodingParams.
                            OverlayViewActivity_.intent(this)
                                    .type(OverlayViewActivity.Type.Standard)
                                    .pageTagging(OmnitureTags.fromResetPasswordStrengthInfo(method))
                                    .tagActionLink(true)
                                    .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                    .start();

                            break;
                        default:
                            break;
                    }
                }
            }

            // Records whether an action link did something worth tagging; Confirm counts only when
            // the reset request is actually sent.
            boolean tagActionLink = false;
            if (uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
                if (checkAction != null) switch (checkAction) {
                    case Confirm:
                        // The email route uses the token extra, while the SMS route uses the typed
                        // code in upper case, so a code typed as ab12 is sent as AB12.
                        String resetToken = token;
                        if (ResetMethodId.fromString(method) == ResetMethodId.Sms) {
                            resetToken = changePasswordSelectionView.getSmsToken().toUpperCase();
                        }
                        String password = changePasswordSelectionView.getPassword();
                        String confirmPassword = changePasswordSelectionView.getConfirmPassword();
                        // The view decides whether the inputs allow a reset; if it returns false,
                        // nothing is sent and the click is not tagged.
                        if (changePasswordSelectionView.checkResetPasswordAvailability()) {
                            tagActionLink = true;
                            resetPasswordCall(resetToken, password, confirmPassword);
                        }

                        break;

                    // SendCode asks for a new SMS code for userName whatever the method extra
                    // says.
                    case SendCode:
                        tagActionLink = true;
                        requestPasswordSmsToken(userName);

                        break;

                    case Cancel:
                        tagActionLink = true;
                        changePasswordSelectionView.showGenericError(false);
                        break;

                    default:
                        break;
                }
            }

            // The click is tagged only when componentInfo holds a String under actionLabel and the
            // link was a page link, a web URL or a tagged action.
            if (componentInfo != null &&
                    (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(pageTagging).asPageLink((String) actionLabel));
                }
            }
            // Web links also record a funnel step for the forgotten-password flow, then open the
            // original link string through ACTION_VIEW.
            if (uri.isWebUrl()) {
                //changes the funnelstep as we r going to a different page from same activity
                Tracker.track(new OmnitureData("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start").asPageLink(getString(R.string.login_password_forget)));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    /**
     * Does nothing, so refresh requests from the view have no effect on this screen.
     */
    @Override
    public void onSwipeRefreshEnable(boolean refreshEnabled, List<String> responseParams) {
    }

    /**
     * Sends the new password once, without refresh or retry, and shows loading until a response
     * arrives; onError splits failures by exception type. The token parameter shadows the field,
     * so the caller supplies the route-specific value chosen in onLinkClick.
     */
    public void resetPasswordCall(String token, String password, String confirmPassword) {
        changePasswordSelectionView.showLoading(true);

        apiExecutor.fireWithoutRefreshAndNoRetry(
                apiExecutor.resetPassword(userName, token, password, confirmPassword),
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Callbacks can arrive after the activity has started closing; they then
                        // do nothing, so no view update or launch reaches a finishing screen.
                        if (!isFinishing()) {
                            changePasswordSelectionView.showLoading(false);

                            // Network failures are tagged with the resolved error message and then
                            // handed to the shared error handler.
                            if (e instanceof BelsavoNetworkException) {
                                Tracker.track(OmnitureTags.fromResetPasswordChangeFailed(
                                        method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)));

                                handleError(e);
                            } else if (e instanceof BelsavoInvalidTokenException) {
                                // An invalid email token cannot be retried here, so a stack is
                                // built with login beneath an error overlay. TaskStackBuilder
                                // starts it as a fresh task, so leaving the overlay lands on login
                                // rather than on this screen.
                                if (ResetMethodId.fromString(method) == ResetMethodId.Email) {
                                    TaskStackBuilder resetStack =
                                            TaskStackBuilder.create(ResetPasswordChangeActivity.this)
                                                    .addNextIntent(CredentialsLoginActivity_.intent(ResetPasswordChangeActivity.this).get())
                                                    .addNextIntent(OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                                            .type(OverlayViewActivity.Type.Standard)
                                                            .pageTagging(OmnitureTags.fromResetPasswordChangeFailed(method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)))
                                                            .tagActionLink(true)
                                                            .tagOnce(true)
                                                            .markdownText(getString(R.string.reset_password_token_error_text))
                                                            .actionButtonText(getString(R.string.back))
                                                            .get());

                                    resetStack.startActivities();
                                } else if (ResetMethodId.fromString(method) == ResetMethodId.Sms) {
                                    OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                            .type(OverlayViewActivity.Type.Standard)
                                            .pageTagging(OmnitureTags.fromResetPasswordChangeFailed(method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)))

                                            .tagActionLink(true)
                                            .tagOnce(true)
                                            .markdownText(getString(R.string.reset_password_change_sms_error_text))
                                            .actionButtonText(getString(R.string.back))
                                            .start();
                                }

                            } else if (e instanceof BelsavoTooManyAttemptsApiException) {
                                // Too many attempts ends on login for either method, with an
                                // overlay whose button text offers the return to login.
                                TaskStackBuilder resetStack =
                                        TaskStackBuilder.create(ResetPasswordChangeActivity.this)
                                                .addNextIntent(CredentialsLoginActivity_.intent(ResetPasswordChangeActivity.this).get())
                                                .addNextIntent(OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                                        .type(OverlayViewActivity.Type.Standard)
                                                        .pageTagging(OmnitureTags.fromResetPasswordChangeFailed(method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)))
                                                        .tagActionLink(true)
                                                        .tagOnce(true)
                                                        .markdownText(getString(R.string.reset_password_too_many_attempts_error_text))
                                                        .actionButtonText(getString(R.string.reset_password_return_to_login))
                                                        .get());

                                resetStack.startActivities();
                            } else {
                                // Any other failure is tagged and passed to the shared error
                                // handler, the same as network failures.
                                Tracker.track(OmnitureTags.fromResetPasswordChangeFailed(
                                        method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)));

                                handleError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A null body counts as neither success nor failure: loading stays on and
                        // nothing is launched.
                        if (!isFinishing() && responseBody != null) {

                            // Clears stored session state, then stores the account name; an empty
                            // or null name leaves the stored name unchanged.
                            new LogoutManager(ResetPasswordChangeActivity.this).cleanState(true);
                            BelsavoPreferences preferenceManager = new BelsavoPreferences(ResetPasswordChangeActivity.this);

                            if (!TextUtils.isEmpty(userName)) {
                                preferenceManager.username.put(userName);
                            }

                            // Success also replaces the task with login beneath a success overlay,
                            // so this screen cannot be reached again with back.
                            TaskStackBuilder resetStack =
                                    TaskStackBuilder.create(ResetPasswordChangeActivity.this)
                                            .addNextIntent(CredentialsLoginActivity_.intent(ResetPasswordChangeActivity.this).get())
                                            .addNextIntent(OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                                    .type(OverlayViewActivity.Type.Success)
                                                    .pageTagging(OmnitureTags.fromResetPasswordChangeSuccess(method))
                                                    .tagActionLink(true)
                                                    .tagOnce(true)
                                                    .markdownText(getString(R.string.reset_password_change_success))
                                                    .actionButtonText(getString(R.string.summary_unlinked_more_info_logout))
                                                    .get());

                            resetStack.startActivities();
                        }
                    }
                });
    }

    /**
     * Empty text resets the field to its neutral hint without a network call. Otherwise the server
     * rates the password, and the result sets the field to success or error; every call starts its
     * own request.
     */
    @Override
    public void validateText(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            changePasswordSelectionView.
                    setPasswordFieldState(InputTextFieldView.State.Standard, getString(R.string.input_text_field_empty_password_text));
        } else {
            // Uses fire rather than fireWithoutRefreshAndNoRetry, so whatever refresh and retry
            // behaviour fire applies also covers this strength check.
            apiExecutor.fire(
                    apiExecutor.checkPassword(text),
                    new Subscriber<PasswordStrength>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isFinishing()) {
                                // A failed strength check shows the generic error but leaves the
                                // field rating as it was.
                                changePasswordSelectionView.showGenericError(true);
                            }
                        }

                        @Override
                        public void onNext(PasswordStrength passwordStrength) {
                            if (!isFinishing()) {
                                if (passwordStrength.isValid()) {
                                    changePasswordSelectionView.
                                            setPasswordFieldState(InputTextFieldView.State.Success, getString(R.string.input_text_field_strong_password_text));
                                } else {
                                    changePasswordSelectionView.
                                            setPasswordFieldState(InputTextFieldView.State.Error, getString(R.string.input_text_field_weak_password_text));
                                }
                                // Called again after the rating is applied; its return value is
                                // not used here.
                                changePasswordSelectionView.checkResetPasswordAvailability();
                            }
                        }
                    });
        }
    }

    /**
     * Asks the server to text a fresh code to the given name, once and without retry. The
     * parameter shadows the field, and onLinkClick passes the field itself.
     */
    public void requestPasswordSmsToken(final String userName) {
        changePasswordSelectionView.showLoading(true);

        apiExecutor.fireWithoutRefreshAndNoRetry(
                apiExecutor.requestPasswordToken(userName, ResetMethodId.Sms.toString()),
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing()) {
                            changePasswordSelectionView.showLoading(false);

                            // Reset-not-allowed gets its own overlay, which carries the failure
                            // tagging, instead of the shared error handler.
                            if (e instanceof BelsavoResetNotAllowedException) {
                                OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                        .type(OverlayViewActivity.Type.Standard)
                                        .pageTagging(OmnitureTags.fromResetPasswordTokenFailed(method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)))
                                        .tagActionLink(true)
                                        .tagOnce(true)
                                        .markdownText(getString(R.string.reset_password_selection_error_text))
                                        .actionButtonText(getString(R.string.back))
                                        .start();
                            } else {
                                Tracker.track(OmnitureTags.fromResetPasswordTokenFailed(
                                        method, ErrorManager.obtainErrorMessage(ResetPasswordChangeActivity.this, e)));

                                handleError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (!isFinishing()) {
                            // Loading is cleared on any response; a null body then leaves the
                            // screen unchanged, with no overlay.
                            changePasswordSelectionView.showLoading(false);

                            if (responseBody != null) {
                                // The confirmation overlay opens on top of this screen, so going
                                // back returns here to enter the code. Its text picks mobile or
                                // residential wording with isMobileNumber.
                                OverlayViewActivity_.intent(ResetPasswordChangeActivity.this)
                                        .type(OverlayViewActivity.Type.Standard)
                                        .pageTagging(OmnitureTags.fromResetPasswordTokenSuccess(ResetMethodId.Sms.toString()))
                                        .tagActionLink(true)
                                        .markdownText(isMobileNumber(userName) ?
                                                getString(R.string.reset_password_selection_success_sms_mobile, userName) :
                                                getString(R.string.reset_password_selection_success_sms_residential, userName))
                                        .actionButtonText(getString(R.string.reset_password_back_button_title))
                                        .start();
                            }
                        }
                    }
                });
    }

    /**
     * Fallback path for errors. It passes this activity, true, the error and the overlay from
     * getErrorOverlay to the shared handler, and does nothing while finishing.
     */
    protected void handleError(Throwable e) {
        if (!isFinishing()) {
            errorHandler.handleDataError(this, true, e, getErrorOverlay());
        }
    }

    /**
     * Returns true only for exactly ten characters that are all ASCII digits: 0612345678 gives
     * true, 061234567x gives false at the x, and 12345 gives false by length alone. For any other
     * length the loop is skipped and false is returned; a null name throws NullPointerException.
     */
    private boolean isMobileNumber(String username) {
        boolean mobile = false;
        if (username.length() == 10){
            for (int i = 0; i < username.length(); i++) {
                if(username.charAt(i) >= '0' && username.charAt(i) <= '9') {
                    mobile = true;
                } else {
                    return false;
                }
            }
        }

        return mobile;
    }
}
