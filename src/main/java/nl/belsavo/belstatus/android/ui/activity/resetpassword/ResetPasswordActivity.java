/*
 * Runs the first step of a forgotten-password flow. The user types a username in
 * ResetPasswordView, and a page link from that view starts a fetch of the reset methods for that
 * name. Methods with a recognized id replace those stored in Realm. One method leads straight to a
 * token request, several open a selection screen, and none shows an error overlay. An SMS token
 * opens an overlay whose OK result (request code 1) leads to the change-password screen; an email
 * token clears session state and starts the login screen beneath a confirmation overlay.
 */
package nl.belsavo.belstatus.android.ui.activity.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import io.realm.RealmList;

import java.util.ArrayList;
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
import nl.belsavo.belstatus.android.ui.view.resetpassword.ResetPasswordView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.password.ResetMethod;
import nl.belsavo.belstatus.database.model.password.ResetMethodId;
import nl.belsavo.belstatus.network.error.exception.BelsavoResetNotAllowedException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * The layout is inflated and the injected fields are filled by the annotation-generated subclass,
 * which is why other screens are started through their underscore-suffixed classes.
 */
@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends BaseRealmActivity implements PageViewInteractionListener {

    /**
     * Funnel tag tracked on every resume and used as the base tag when a tapped link carries an
     * action label.
     */
    private static final String PAGE_TAGGING = "trackfunnel://[[app]]/wachtwoordvergeten?funnelstep=10-start";

    /**
     * Injected from the layout before init runs, so it must not be touched in field initialisers
     * or before the views are bound.
     */
    @ViewById(R.id.activity_reset_password_view)
    ResetPasswordView resetPasswordView;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    /**
     * Set in onPause and cleared in onResume; onLinkClick reads it to drop taps that arrive while
     * another screen is in front.
     */
    private boolean paused;

    /**
     * Runs once the views are bound; registering this activity as the listener is what routes the
     * view's link taps into onLinkClick.
     */
    @AfterViews
    public void init() {

        setTitle(getString(R.string.reset_password_selection_toolbar_title));

        setupToolbar(CustomToolbar.Style.Default, true);

        resetPasswordView.setInteractionListener(this);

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

        // Clears any spinner left over from a screen this activity launched, since the
        // single-method and SMS paths start another activity without turning progress off.
        resetPasswordView.setValidatingProgress(false);

        // Tracked here rather than in init, so the start step is counted again each time the user
        // returns to this screen.
        Tracker.track(PAGE_TAGGING);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startForResult(1) on the SMS success overlay; the username is
        // read from the view again at this point rather than kept from the request.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            ResetPasswordChangeActivity_.intent(this)
                    .userName(resetPasswordView.getUsername())
                    .method(ResetMethodId.Sms.toString())
                    .start();
        }
    }

    /**
     * The link is parsed once. It is tagged only when component info is given and it is a page
     * link or a web URL, then dispatched by scheme. A page link and a web URL are checked
     * separately, so each case is tested on its own.
     */
    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {

        // Will not handle link when paused.
        if (paused) {
            // Returning early also skips tagging, so taps made while paused are neither tracked
            // nor acted on.
            return;
        }

        // Parse link to uri
        PageUri uri = new PageUri(link);

        // Track page link tagging.
        if (componentInfo != null) {

            // Make sure scheme is the page link scheme or a web url.
            if (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl()) {

                // Try and get action label.
                Object actionLabel = componentInfo.get("actionLabel");
                // A missing key or a non-String label skips tagging but still lets the link be
                // handled.
                if (actionLabel instanceof String) {
                    // Track link tagging.
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }
        }

        // Parameters that are kept as they are when recomposing the uri.
        String[] ignoreEncodingParams = new String[] { "cid" };

        // Check for page link scheme
        if (uri.getScheme().equals(PageLinks.scheme)) {

            // Transform uri into Page Link in order to determine which page is requested.
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());

            // An unrecognized base URI gives null, and the page link is then ignored without any
            // message.
            if (checkPage != null) {
                // Launch proper activities depending on checkPage value
                switch (checkPage) {
                    case ResetPasswordSelection: {

                        // Fetch the reset methods for the entered username.
                        String userName = resetPasswordView.getUsername();
                        // With an empty username no request is sent and no progress is shown.
                        if (!TextUtils.isEmpty(userName)) {
                            getResetMethods(userName);
                        }

                        break;
                    }
                    // The cid parameter is passed through unencoded when the URI is rebuilt for
                    // the overlay.
                    case MoreInfo: {

                        // Launch overlay with the markdown page link.
                        OverlayViewActivity_.intent(this)
                                .pageTagging("trackfunnel://[[app]]/wachtwoordvergeten/meerinformatie?funnelstep=11-gebruikersnaaminformatie")
                                .tagActionLink(true)
                                .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                .start();
                        break;
                    }
                }
            }
        }

        // Check for web url
        if (uri.isWebUrl()) {

            // Opens the raw link string, not the recomposed URI, so its parameters reach the
            // browser exactly as received.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    /**
     * Required by the listener interface; this screen has nothing to refresh.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDespendencies) {
        // No swipe refresh is needed.
    }

    /**
     * Shows progress and fetches the reset methods. The result is sorted in onNext into three
     * outcomes by the count of recognized methods. On error the spinner is cleared, the error is
     * shown through handleError, and the failure is tagged.
     */
    public void getResetMethods(final String userName) {

        resetPasswordView.setValidatingProgress(true);

        // The subscriber may be called after the activity closes, so each callback checks
        // isFinishing before touching views or launching screens.
        apiExecutor.fire(apiExecutor.getResetMethods(userName), new Subscriber<RealmList<ResetMethod>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors arriving after the activity starts finishing are dropped entirely,
                // including their tracking.
                if (!isFinishing()) {
                    resetPasswordView.setValidatingProgress(false);

                    // Handle error, showing a message to the user
                    handleError(e);

                    // Track failed get reset method tagging.
                    Tracker.track(OmnitureTags.fromResetPasswordMethodsFailed(ErrorManager.obtainErrorMessage(ResetPasswordActivity.this, e)));
                }
            }

            @Override
            public void onNext(RealmList<ResetMethod> resetMethods) {
                if (!isFinishing()) {

                    // Keep only methods with a recognized id.
                    if (resetMethods != null) {
                        // A fresh list keeps the server response untouched while only methods
                        // whose id is not Unknown are collected.
                        RealmList<ResetMethod> correctlyFoundMethods = new RealmList<>();

                        for (ResetMethod m: resetMethods) {
                            // don't copy unknown types to realm
                            if ( m.getIdType() != ResetMethodId.Unknown) {
                                correctlyFoundMethods.add(m);
                            }
                        }

                        // If all entries are Unknown, say two Unknown methods, the filtered list
                        // is empty and falls through to the no-methods overlay below.
                        resetMethods = correctlyFoundMethods;
                    }

                    // A null response and an empty filtered list are handled the same way.
                    if (resetMethods != null && resetMethods.size() > 0) {

                        // Clear existing reset methods and add new ones
                        realm.beginTransaction();
                        // Every stored ResetMethod is deleted before the new ones are copied in,
                        // so methods fetched for an earlier username cannot remain; both steps
                        // share one transaction.
                        realm.delete(ResetMethod.class);
                        realm.copyToRealmOrUpdate(resetMethods);
                        realm.commitTransaction();

                        // If we have only one reset method, skip the reset selection screen
                        // Else, go to the reset selection screen
                        if (resetMethods.size() == 1) {

                            // Request the password token directly with the only method
                            requestPasswordToken(userName, resetMethods.get(0).getIdType());
                        }
                        else {
                            // Pass the method ids and names as string arrays
                            List<String> methodIdList = new ArrayList<>();
                            List<String> methodNameList = new ArrayList<>();

                            // The two lists are filled in step, so index i of the ids matches
                            // index i of the names in the arrays sent to the selection screen.
                            for(ResetMethod resetMethod : resetMethods){
                                methodIdList.add(resetMethod.getMethodId());
                                methodNameList.add(resetMethod.getLabel());
                            }

                            // Progress is cleared only on this branch; the single-method branch
                            // leaves it on while the token request runs.
                            resetPasswordView.setValidatingProgress(false);
                            ResetPasswordSelectionActivity_.intent(ResetPasswordActivity.this)
                                    .resetMethods(methodIdList.toArray(new String[methodIdList.size()]))
                                    .resetMethodNames(methodNameList.toArray(new String[methodNameList.size()]))
                                    .userName(userName)
                                    .start();
                        }
                    }
                    else {
                        // Disable loading indicator
                        resetPasswordView.setValidatingProgress(false);

                        // Use overlay view activity for showing the error
                        OverlayViewActivity_.intent(ResetPasswordActivity.this)
                                .pageTagging("trackfunnel://[[app]]/wachtwoordvergeten/geenmethodes?funnelstep=12-geenmethodes&foutmelding=code+kan+niet+verstuurd+worden")
                                .tagActionLink(true)
                                .tagOnce(true)
                                .markdownText(getString(R.string.reset_password_selection_error_text))
                                .actionButtonText(getString(R.string.back))
                                .start();
                    }
                }
            }
        });
    }

    /**
     * Sent without token refresh or retry. The method is final because both callbacks use it for
     * tagging and for choosing the success screen. Progress started by getResetMethods stays on
     * until a callback or onResume clears it.
     */
    public void requestPasswordToken(String userName, final ResetMethodId method) {
        apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.requestPasswordToken(userName, method.toString()),
            new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() { }

                @Override
                public void onError(Throwable e) {

                    // Do nothing when activity is closed while a request is running.
                    if (isFinishing()) {
                        // Returning early also skips tracking, so a closed screen records no
                        // failure.
                        return;
                    }

                    // Generate page tagging
                    String errorTagging = OmnitureTags.fromResetPasswordTokenFailed(method.toString(), ErrorManager.obtainErrorMessage(ResetPasswordActivity.this, e));

                    // Reset loading indicator
                    resetPasswordView.setValidatingProgress(false);

                    // Detect BelsavoResetNotAllowedException
                    if (e instanceof BelsavoResetNotAllowedException) {

                        // Use overlay view activity for showing the error
                        OverlayViewActivity_.intent(ResetPasswordActivity.this)
                                .pageTagging(errorTagging)
                                .tagActionLink(true)
                                .tagOnce(true)
                                .markdownText(getString(R.string.reset_password_selection_error_text))
                                .actionButtonText(getString(R.string.back))
                                .start();
                    }
                    else {

                        // Track error event.
                        Tracker.track(errorTagging);

                        // Handle error, showing a message to the user
                        handleError(e);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {

                    // A null body launches nothing, and so does any method other than Sms or
                    // Email.
                    if (!isFinishing() && responseBody != null) {

                        // Launch proper activity for this resetMethod
                        if (method == ResetMethodId.Sms){
                            // Started for result with code 1, which onActivityResult checks. The
                            // message text depends on whether the username looks like a mobile
                            // number.
                            OverlayViewActivity_.intent(ResetPasswordActivity.this)
                                    .pageTagging(OmnitureTags.fromResetPasswordTokenSuccess(method.toString()))
                                    .tagActionLink(true)
                                    .markdownText(getString(isMobileNumber(userName) ? R.string.reset_password_selection_success_sms_mobile : R.string.reset_password_selection_success_sms_residential, userName))
                                    .actionButtonText(getString(R.string.reset_password_change_new_password_button))
                                    .hideCloseButton(true)
                                    .startForResult(1);
                        } else if (method == ResetMethodId.Email) {

                            // Clean inactive user state.
                            new LogoutManager(ResetPasswordActivity.this).cleanState(true);

                            // Set up login activity and overlay view activity.
                            TaskStackBuilder resetStack = TaskStackBuilder.create(ResetPasswordActivity.this)
                                    .addNextIntent(CredentialsLoginActivity_.intent(ResetPasswordActivity.this).get())
                                    .addNextIntent(OverlayViewActivity_.intent(ResetPasswordActivity.this)
                                            .pageTagging(OmnitureTags.fromResetPasswordTokenSuccess(method.toString()))
                                            .tagActionLink(true)
                                            .markdownText(getString(R.string.reset_password_selection_success_email))
                                            .actionButtonText(getString(R.string.reset_password_return_to_login))
                                            .get());

                            // Start both activities.
                            resetStack.startActivities();
                        }
                    }
                }
            }
        );
    }

    /**
     * Skipped while finishing, so late callbacks do not show error UI on a closing screen.
     */
    protected void handleError(Throwable e) {
        if (!isFinishing()) {
            errorHandler.handleDataError(this, true, e, getErrorOverlay());
        }
    }

    /**
     * True only for exactly ten characters that are all ASCII digits. For example, "0612345678"
     * gives true, "061234567a" gives false at the last character, and a nine-digit or empty string
     * gives false without entering the loop.
     */
    private boolean isMobileNumber(String username) {
        boolean isMobile = false;
        if(username.length() == 10) {
            for (int i = 0; i < username.length(); i++) {
                if(username.charAt(i) >= '0' && username.charAt(i) <= '9') {
                    isMobile = true;
                } else {
                    // The break stops at the first non-digit so a later digit cannot set the flag
                    // back to true.
                    isMobile = false;
                    break;
                }
            }
        }

        return isMobile;
    }
}
