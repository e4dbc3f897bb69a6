/*
 * Base for tab screens that share a toolbar with an inbox button, an optional error overlay, login
 * handling and a chain of background refresh calls. Login either opens the credentials login
 * screen or logs in silently with the stored username and password. Success is reported through
 * the loginComplete hook, both from auto-login and from the login activity's result. The refresh
 * chain fetches messages, then the next-best-action banner list, then the fiber upgrade check, and
 * writes each result into the fragment's Realm. It ends in messagesAndBannerCallsEnded, and a
 * failed step passes false or null onward instead of stopping the chain.
 */
package nl.belsavo.belstatus.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.crescentflare.dynamicappconfig.activity.ManageAppConfigActivity;
import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;

import io.realm.Realm;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.messages.MessagesActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.nba.NextBestActionApplicationType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionInteractionType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionList;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import rx.Subscriber;

@EFragment
public class BaseTabFragment extends BaseRealmFragment {

    // ------------------------------------------------------------------------------------------
    //  Final
    // ------------------------------------------------------------------------------------------

    private final int REQUEST_CODE_LOGIN = 59999;


    /**
     * Created in onAttach, so anything that reads it, such as startLoginIfNeeded or
     * handleFiberUpgradeCall, must run after the fragment is attached.
     */
    protected BelsavoPreferences prefs;

    /**
     * Timestamp of the last inbox seen; it stays -1 until an inbox is loaded from Realm in
     * onCreate or fetched, so the first fetched inbox with unread items counts as new.
     */
    private long lastInboxTimeStamp = -1;

    /**
     * Injected by AndroidAnnotations into the generated subclass; apiExecutor runs the auto-login
     * and errorHandler shows API errors that are not login errors.
     */
    @Bean(ApiExecutorImpl.class) ApiExecutor apiExecutor;
    @Bean(ErrorManager.class) BelsavoErrorHandler errorHandler;

    /**
     * Optional login requirement set through initializeAuth; it is also handed to the login
     * activity.
     */
    private LoginCheck loginCheck;

    /**
     * Both views are null when the layout lacks them, which is why every toolbar and overlay
     * method checks for null first.
     */
    private CustomToolbar toolbar;
    private ErrorOverlayView errorOverlay;


    // ------------------------------------------------------------------------------------------
    //  Delegation methods
    // ------------------------------------------------------------------------------------------

    public void initializeAuth(LoginCheck loginCheck) {
        this.loginCheck = loginCheck;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeding from the stored inbox means an inbox already known when the screen is created is
        // not reported as new when the same timestamp is fetched again.
        Inbox inbox = realm.where(Inbox.class).findFirst();
        if (inbox != null) {
            lastInboxTimeStamp = inbox.getTimestamp();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        prefs = new BelsavoPreferences(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        initErrorOverlay(view);
    }

    private void initToolbar(View view) {
        // Looked up on every onViewCreated so a recreated view gets its own toolbar.
        toolbar = null;
        View toolbarView = view.findViewById(R.id.app_toolbar);
        // The instanceof test also covers a layout without R.id.app_toolbar, since findViewById
        // then returns null.
        if (toolbarView instanceof CustomToolbar) {
            toolbar = (CustomToolbar) toolbarView;
        }
        if (toolbar != null) {
            toolbar.setBackButtonEnabled(false);
            toolbar.setActionButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageButtonPressed();
                }
            });
            // The config manager can be opened by a long press only when dynamic app config
            // storage has been initialized.
            if (AppConfigStorage.instance.isInitialized()) {
                toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The long press is consumed only when there is an activity to start the
                        // manager from.
                        boolean consume = false;
                        if (getActivity() != null) {
                            startActivity(ManageAppConfigActivity.newInstance(getActivity()));
                            consume = true;
                        }
                        return consume;
                    }
                });
            }
        }
    }

    private void initErrorOverlay(View view) {
        // Cleared first so that a layout without the overlay does not keep the overlay from a
        // previous view.
        errorOverlay = null;
        View errorView = view.findViewById(R.id.error_overlay);
        if (errorView instanceof ErrorOverlayView) {
            errorOverlay = (ErrorOverlayView) errorView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The inbox icon is also refreshed here because Realm change notifications stop between
        // onStop and onStart.
        updateMessageIcon();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is ignored; login counts as done only if a User is now stored in Realm.
        if (requestCode == REQUEST_CODE_LOGIN && loggedInUser() != null) {
            loginComplete();
        }
    }

    protected User loggedInUser() {
        return realm.where(User.class).findFirst();
    }

    protected void startLoginIfNeeded() {
        // There are three outcomes: with no stored user and auto-login off the login screen opens,
        // with no user and auto-login on the saved credentials are tried, and a user who fails the
        // loginCheck gets the login screen again. A stored user with no loginCheck needs nothing.
        if (loggedInUser() == null) {
            if (!prefs.loginAuto.get()) {
                launchLoginOverlay(false);
            }
            else {
                autoLogin();
            }
        }
        else if (loginCheck != null && !loginCheck.fulfillsRequirement(loggedInUser())) {
            launchLoginOverlay(false);
        }
    }

    private void launchLoginOverlay(boolean sessionExpired) {
        String errorTitle = null;
        String errorMsg = null;
        boolean hasError = false;

        // Only handleApiError passes true, for a session-expired error, so the login screen shows
        // an explanation; in every other case it opens without an error.
        if (sessionExpired) {
            errorTitle = getString(R.string.error_title_oops);
            errorMsg = getString(R.string.error_session_expired);
            hasError = true;
        }

        // Everything below needs a host activity, so when the fragment is detached nothing
        // happens, not even the clearing of files and database content.
        if (isAdded()) {
            PdfViewActivity.clearIntermediateFiles(getActivity());
            RealmUtil.clearDatabaseContent();

            CredentialsLoginActivity_.intent(this)
                    .hasError(hasError)
                    .errorTitle(errorTitle)
                    .errorMsg(errorMsg)
                    .loginOverlayCheck(loginCheck)
                    .startForResult(REQUEST_CODE_LOGIN);
        }
    }

    private void autoLogin() {
        // Uses the username and password kept in preferences; both success and failure are ignored
        // once the fragment is no longer added.
        apiExecutor.fire(
                apiExecutor.login(prefs.username.get(), prefs.password.get()),
                new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            launchLoginOverlay(false);
                        }
                    }

                    @Override
                    public void onNext(User user) {
                        if (isAdded()) {
                            // Login completes only when a loginCheck is set and accepts the user;
                            // a rejected user or a null loginCheck opens the login screen.
                            if (loginCheck != null && loginCheck.fulfillsRequirement(user)) {
                                loginComplete();
                            } else {
                                launchLoginOverlay(false);
                            }
                        }
                    }
                });
    }

    /**
     * Hook for subclasses, called after auto-login or the login activity produces an accepted
     * user.
     */
    protected void loginComplete() {
    }

    @Override
    public void onChange(Realm element) {
        // Any Realm write, including the inbox stored by handleMessagesCall, refreshes the icon
        // while the fragment is started.
        updateMessageIcon();
    }

    public View getEmptyView() {
        return null;
    }

    public void updateMessages(ApiExecutor apiExecutor) {
        // Users without a mobile profile skip the inbox request and reach the end hook at once
        // with nothing new.
        if (isMessagesActive()) {
            handleMessagesCall(apiExecutor, null);
        } else {
            messagesAndBannerCallsEnded(false, false, null);
        }
    }

    public void updateMessagesAndBanner(ApiExecutor apiExecutor, final NextBestActionApplicationType bannerApplication) {
        // Without a mobile profile the chain starts at the banner step, with newMessages false.
        if (isMessagesActive()) {
            handleMessagesCall(apiExecutor, bannerApplication);
        } else {
            handleBannerCall(apiExecutor, bannerApplication, false);
        }
    }

    public void sendBannerInteraction(
            ApiExecutor apiExecutor,
            String bannerId,
            NextBestActionApplicationType bannerApplication,
            NextBestActionInteractionType action) {

        // The response body and any error are both dropped.
        apiExecutor.fire(
                apiExecutor.sendNBA(bannerId, action, bannerApplication),
                new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                }
        );
    }

    private void handleMessagesCall(final ApiExecutor apiExecutor, final NextBestActionApplicationType bannerApplication) {
        apiExecutor.fire(
                apiExecutor.getMessages(),
                new Subscriber<Inbox>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed inbox request does not stop the chain: the banner step still
                        // runs, or the end hook is called, with newMessages false.
                        if (isAdded()) {
                            if (bannerApplication != null) {
                                handleBannerCall(apiExecutor, bannerApplication, false);
                            } else {
                                messagesAndBannerCallsEnded(false, false, null);
                            }
                        }
                    }

                    @Override
                    public void onNext(Inbox inbox) {
                        if (isAdded()) {
                            boolean newMessages = false;
                            if (inbox != null) {
                                // Every fetched inbox is stored under id 0, so copyToRealmOrUpdate
                                // updates one record instead of adding one per fetch.
                                inbox.setId(0);
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(inbox);
                                realm.commitTransaction();

                                // An inbox is new when it has unread items and its timestamp has
                                // changed. With lastInboxTimeStamp 100, an inbox with timestamp
                                // 100 and 3 unread is not new, but timestamp 120 with 3 unread is,
                                // and 120 becomes the value compared next time.
                                if (inbox.getUnreadCount() > 0 && inbox.getTimestamp() != lastInboxTimeStamp) {
                                    newMessages = true;
                                } else {
                                    newMessages = false;
                                }

                                lastInboxTimeStamp = inbox.getTimestamp();
                            }

                            // A null bannerApplication, as passed by updateMessages, ends the
                            // chain here.
                            if (bannerApplication != null) {
                                handleBannerCall(apiExecutor, bannerApplication, newMessages);
                            } else {
                                messagesAndBannerCallsEnded(newMessages, false, null);
                            }
                        }
                    }
                }
        );
    }

    private void handleBannerCall(final ApiExecutor apiExecutor, final NextBestActionApplicationType bannerApplication, final boolean newMessages) {
        apiExecutor.fire(
                apiExecutor.getNBAList(bannerApplication),
                new Subscriber<NextBestActionList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            // Only the BELSAVO_FIXED application goes on to the fiber upgrade
                            // check, even when the banner request fails, and then with newBanners
                            // false.
                            if (bannerApplication == NextBestActionApplicationType.BELSAVO_FIXED) {
                                handleFiberUpgradeCall(apiExecutor, newMessages, false);
                            } else {
                                messagesAndBannerCallsEnded(newMessages, false, null);
                            }
                        }
                    }

                    @Override
                    public void onNext(NextBestActionList offers) {
                        if (isAdded()) {
                            boolean newBanners = false;
                            if (offers != null) {
                                // Stored under id 0, like the inbox, so each fetch updates a
                                // single list record.
                                offers.setId(0);
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(offers);
                                realm.commitTransaction();
                                // Banners count as new whenever the list has an available offer;
                                // earlier fetches are not compared.
                                if (offers.getFirstAvailableOffer() != null) {
                                    newBanners = true;
                                } else {
                                    newBanners = false;
                                }
                            }
                            if (bannerApplication == NextBestActionApplicationType.BELSAVO_FIXED) {
                                handleFiberUpgradeCall(apiExecutor, newMessages, newBanners);
                            } else {
                                messagesAndBannerCallsEnded(newMessages, newBanners, null);
                            }
                        }
                    }
                }
        );
    }

    public void handleFiberUpgradeCall(ApiExecutor apiExecutor, final boolean newMessages, final boolean newBanners) {
        // Once the upgrade prompt has been dismissed in preferences, no request is made and the
        // chain ends with a null fiberCheck.
        if (!prefs.fiberUpgradeDismissed.get()) {
            apiExecutor.fire(
                    apiExecutor.hasUpgradeAvailable(),
                    new Subscriber<FiberCheck>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isAdded()) {
                                // A failed check reports a null fiberCheck but keeps the message
                                // and banner results.
                                messagesAndBannerCallsEnded(newMessages, newBanners, null);
                            }
                        }

                        @Override
                        public void onNext(FiberCheck fiberCheck) {
                            if (isAdded()) {
                                if (fiberCheck != null) {
                                    fiberCheck.setId(0);
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(fiberCheck);
                                    realm.commitTransaction();
                                }
                                messagesAndBannerCallsEnded(newMessages, newBanners, fiberCheck);
                            }
                        }
                    });
        } else {
            if (isAdded()) {
                messagesAndBannerCallsEnded(newMessages, newBanners, null);
            }
        }
    }

    /**
     * Hook for subclasses and the end point of every path through the refresh chain, except
     * callbacks that arrive once the fragment is no longer added.
     */
    public void messagesAndBannerCallsEnded(boolean newMessages, boolean newBanners, FiberCheck fiberCheck) {
    }

    protected void setupToolbar(CustomToolbar.Style style, String barTitle) {
        if (toolbar != null) {
            toolbar.setStyle(style);
            toolbar.setTitle(barTitle);
        }
    }

    protected void updateMessageIcon() {
        if (toolbar != null) {
            if (isMessagesActive()) {
                Inbox inbox = realm.where(Inbox.class).findFirst();
                // The new-message icon shows whenever the stored inbox has unread items,
                // regardless of lastInboxTimeStamp.
                toolbar.setActionButton(inbox != null && inbox.getUnreadCount() > 0 ? R.drawable.icon_inbox_new : R.drawable.icon_inbox);
            }
            else {
                // 0 is passed for users without a mobile profile, or when no user is stored.
                toolbar.setActionButton(0);
            }
        }
    }

    private void messageButtonPressed() {
        if (getActivity() != null) {
            startActivity(MessagesActivity_.intent(this).get());
        }
    }

    private boolean isMessagesActive() {
        User currentUser = realm.where(User.class).findFirst();
        // A missing user counts as having no mobile profile, which turns off both the inbox icon
        // and the inbox request.
        return currentUser == null ? false : currentUser.hasMobileProfile();
    }

    public void setActionToolbarActionButton(int drawableRes) {
        if (toolbar != null) {
            toolbar.setActionButton(drawableRes);
        }
    }

    public void setActionToolbarActionButtonEnabled(boolean enabled) {
        if (toolbar != null) {
            toolbar.setActionButtonEnabled(enabled);
        }
    }

    protected void handleApiError(Throwable e) {
        // Authorization failures and expired sessions both go to the login screen, and only the
        // expired case shows the session-expired message; other errors go to the error handler
        // with this fragment's overlay, which can be null.
        if (e instanceof BelsavoAuthorizationFailedException || e instanceof BelsavoSessionExpiredException) {
            boolean expired = e instanceof BelsavoSessionExpiredException;
            launchLoginOverlay(expired);
        } else {
            if (isAdded()) {
                errorHandler.handleDataError(getActivity(), true, e, getErrorOverlay());
            }
        }
    }

    public void setErrorOverlayStyle(ErrorOverlayView.Style style) {
        if (errorOverlay != null) {
            errorOverlay.setStyle(style);
        }
    }

    public ErrorOverlayView getErrorOverlay() {
        return errorOverlay;
    }

}
