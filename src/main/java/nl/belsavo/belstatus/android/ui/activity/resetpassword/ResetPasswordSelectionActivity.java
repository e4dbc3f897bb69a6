/*
 * Lets the user choose how a password-reset token is delivered, then requests that token. init
 * fills the selection view from two parallel extras, method ids and display names, and preselects
 * the first id. A page link to the password-change page reads the selected id and calls
 * requestPasswordToken. For SMS, success shows an overlay started for result with request code 1,
 * and its OK result opens the change screen. For email, success clears login state and launches
 * the login screen with a confirmation overlay on top. A not-allowed error gets its own overlay,
 * other errors go to handleError, and the paused flag drops link clicks while the activity is in
 * the background.
 */
package nl.belsavo.belstatus.android.ui.activity.resetpassword;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;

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
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.resetpassword.ResetPasswordSelectionView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.password.ResetMethodId;
import nl.belsavo.belstatus.network.error.exception.BelsavoResetNotAllowedException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * Activity for selecting the method used to reset a password
 */
@SuppressWarnings("ConstantConditions")
@EActivity(R.layout.activity_reset_password_selection)
public class ResetPasswordSelectionActivity extends BaseRealmActivity implements PageViewInteractionListener {
    /**
     * Tracked on every resume. It is also the base tag for link-click tracking on this page.
     */
    private static final String PAGE_TAGGING = "trackfunnel://[[app]]/" +
            "wachtwoordvergeten/methode?funnelstep=20-kiesmethode";

    @ViewById(R.id.activity_reset_password_selection_view)
    ResetPasswordSelectionView resetPasswordSelectionView;

    /**
     * Sent unchanged with the token request and to the change screen. isMobileNumber also checks
     * it to pick the SMS success text.
     */
    @Extra
    String userName;

    /**
     * Paired by index with resetMethodNames. Each id becomes the key of a selection cell and is
     * what getSelectedId later returns.
     */
    @Extra
    String[] resetMethods;

    @Extra
    String[] resetMethodNames;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    /**
     * Set in onPause and cleared in onResume. onLinkClick ignores clicks while it is true.
     */
    private boolean paused = false;

    @AfterViews
    public void init() {
        setTitle(getString(R.string.reset_password_selection_toolbar_title));
        setupToolbar(CustomToolbar.Style.Default, true);

        resetPasswordSelectionView.setInteractionListener(this);

        // Clearing first means the view holds only the cells added below.
        resetPasswordSelectionView.clearSelectionCells();
        // If either array is missing, the view stays empty and nothing is preselected.
        if (resetMethods == null || resetMethodNames == null) {
            return;
        }

        // Pairs stop at the shorter array. For example, 3 ids and 2 names give two cells, and the
        // third id is dropped.
        for (int i = 0; i < resetMethods.length; i++) {
            if (i >= resetMethodNames.length) {
                break;
            }

            resetPasswordSelectionView.addSelectionCell(resetMethods[i], resetMethodNames[i]);
        }

        // Preselects the first id so a method is chosen even if the user taps nothing.
        if (resetMethods.length > 0) {
            resetPasswordSelectionView.setSelectedCell(resetMethods[0]);
        }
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

        Tracker.track(PAGE_TAGGING);

        // Hides a spinner that may still be showing from requestPasswordToken when the user comes
        // back from an overlay.
        resetPasswordSelectionView.showLoading(false);
    }


    // ================================================================================================================
    // LINK PROCESSING & RESET
    // ================================================================================================================
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startForResult(1) in the SMS success branch. An OK result from
        // that overlay opens the change screen with the Sms method.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // start password change activity
            ResetPasswordChangeActivity_.intent(this)
                    .userName(userName)
                    .method(ResetMethodId.Sms.toString())
                    .start();
        }
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Tracks a click only for page-scheme or web links whose componentInfo holds a String
        // actionLabel.
        if (componentInfo != null &&
                (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabelObject = componentInfo.get("actionLabel");
            if (actionLabelObject instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String)actionLabelObject));
            }
        }

        // page link
        if (uri.getScheme().equals(PageLinks.scheme) && link.equals(PageLinks.ResetPasswordChange.toString())) {
            // If the selected id maps to Unknown, no token is requested and the click only has its
            // tracking effect.
            ResetMethodId resetMethodId = ResetMethodId.fromString(resetPasswordSelectionView.getSelectedId());
            if (resetMethodId != ResetMethodId.Unknown) {
                requestPasswordToken(userName, resetMethodId);
            }
        }

        // web link
        if (uri.isWebUrl()) {
            // Web links are tracked under a separate fixed tag and then opened outside the app
            // through an ACTION_VIEW intent.
            Tracker.track(new OmnitureData("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start")
                    .asPageLink(getString(R.string.login_password_forget)));
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // no swipe-refresh for this page
    }

    // ================================================================================================================
    // API INTERACTION
    // ================================================================================================================

    public void requestPasswordToken(final String username, final ResetMethodId method) {
        // Loading is hidden again in onNext, in onError, or in onResume.
        resetPasswordSelectionView.showLoading(true);

        apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.requestPasswordToken(username, method.toString()), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The callback can arrive after the activity has begun finishing. In that case all
                // UI work is skipped.
                if (isFinishing()) {
                    return;
                }

                // The error tag is built before branching so both branches can use it: the overlay
                // receives it as page tagging, while the else branch tracks it directly.
                String errorTagging = OmnitureTags.fromResetPasswordTokenFailed(
                        method.toString(),
                        ErrorManager.obtainErrorMessage(ResetPasswordSelectionActivity.this, e));

                resetPasswordSelectionView.showLoading(false);

                // A reset-not-allowed error shows an explanatory overlay with a back button
                // instead of the generic error handling.
                if (e instanceof BelsavoResetNotAllowedException) {
                    OverlayViewActivity_
                            .intent(ResetPasswordSelectionActivity.this)
                            .pageTagging(errorTagging)
                            .tagActionLink(true)
                            .tagOnce(true)
                            .markdownText(getString(R.string.reset_password_selection_error_text))
                            .actionButtonText(getString(R.string.back))
                            .start();
                } else {
                    Tracker.track(errorTagging);
                    handleError(e);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (isFinishing()) {
                    return;
                }

                resetPasswordSelectionView.showLoading(false);

                // A null body hides the spinner but navigates nowhere. Methods other than Sms and
                // Email also end here with no navigation.
                if (responseBody != null) {
                    // The SMS message text depends on isMobileNumber(username). startForResult(1)
                    // links back to onActivityResult.
                    if (method == ResetMethodId.Sms) {
                        OverlayViewActivity_
                                .intent(ResetPasswordSelectionActivity.this)
                                .pageTagging(OmnitureTags.fromResetPasswordTokenSuccess(method.toString()))
                                .tagActionLink(true)
                                .markdownText(getString(isMobileNumber(username)
                                        ? R.string.reset_password_selection_success_sms_mobile
                                        : R.string.reset_password_selection_success_sms_residential, username))
                                .actionButtonText(getString(R.string.reset_password_change_new_password_button))
                                .hideCloseButton(true)
                                .startForResult(1);
                    } else if (method == ResetMethodId.Email) {
                        LogoutManager logoutManager = new LogoutManager(ResetPasswordSelectionActivity.this);
                        // Login state is cleaned before the new task stack is built.
                        logoutManager.cleanState(true);

                        // startActivities launches the login screen with the confirmation overlay
                        // above it, so leaving the overlay lands on login.
                        TaskStackBuilder resetStack =
                                TaskStackBuilder.create(ResetPasswordSelectionActivity.this)
                                        .addNextIntent(CredentialsLoginActivity_
                                                .intent(ResetPasswordSelectionActivity.this).get())
                                        .addNextIntent(OverlayViewActivity_
                                                .intent(ResetPasswordSelectionActivity.this)
                                                .pageTagging(OmnitureTags.fromResetPasswordTokenSuccess(method.toString()))
                                                .tagActionLink(true)
                                                .markdownText(getString(R.string.reset_password_selection_success_email))
                                                .actionButtonText(getString(R.string.reset_password_return_to_login))
                                                .get());

                        resetStack.startActivities();
                    }
                }
            }
        });
    }

    /**
     * Delegates to the injected error handler together with this activity's error overlay, unless
     * the activity is finishing.
     */
    protected void handleError(Throwable throwable) {
        if (isFinishing()) {
            return;
        }

        errorHandler.handleDataError(this, true, throwable, getErrorOverlay());
    }

    /**
     * Returns true only for exactly 10 characters that are all ASCII digits. For example,
     * "1234567890" gives true, while "12345" and "12345abcde" give false.
     */
    private boolean isMobileNumber(String str) {
        boolean numeric = true;

        if (str.length() == 10) {
            for (int i = 0; i < str.length(); i++) {
                if (!(str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
                    numeric = false;
                    break;
                }
            }
        } else {
            numeric = false;
        }

        return numeric;
    }
}
