/*
 * Splash screen that decides how the app starts and where it goes next. A second launcher start of
 * an existing task is dropped; otherwise the database is cleared and either the dynamic app config
 * manager is shown or `init` runs at once. `init` copies page definitions on a background thread,
 * then runs the startup on the main thread with a subscriber. That subscriber stores the returned
 * user, handles auto login tracking and the TFID migration, and picks the next screen. Every
 * screen change goes through `startIntent`, which waits three seconds and then replaces the whole
 * task.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;
import com.crescentflare.dynamicappconfig.activity.ManageAppConfigActivity;
import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.StartupManager;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.MigrateBelsavoIDActivity_;
import nl.belsavo.belstatus.android.ui.activity.test.TestSuiteActivity_;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;
import nl.belsavo.belstatus.network.error.exception.BelsavoNetworkException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

import rx.Subscriber;

@SuppressWarnings("ALL")
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseRealmActivity {

    /**
     * Request code for the config manager screen; `onActivityResult` reacts only to this code.
     */
    private static final int RESULT_CODE_MANAGE_APP_CONFIG = 0xFFFF;

    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorManager;

    @Bean
    StartupManager startupManager;

    /**
     * Built at field initialisation with this activity as its context.
     */
    private BelsavoPreferences preferenceManager = new BelsavoPreferences(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database is cleared on every splash start that runs the startup, so startup always
        // begins without a stored user.
        super.onCreate(savedInstanceState);

        // If the activity is not the task root and was started as a plain launcher MAIN intent, an
        // existing task is being brought back. Finishing shows that task again instead of
        // restarting the startup and clearing its data.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Make sure we don't have a ghost database
        RealmUtil.clearDatabaseContent();

        /**
         * Check for dynamic configuration.
         */
        if (AppConfigStorage.instance.isInitialized() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) == 0) {
            // The config manager opens only when the config storage is initialised and the intent
            // lacks FLAG_ACTIVITY_NO_HISTORY. `init` is then delayed until `onActivityResult`
            // receives RESULT_OK.
            ManageAppConfigActivity.startWithResult(this, RESULT_CODE_MANAGE_APP_CONFIG);
        } else {
            init();
        }

    }

    /**
     * Runs on the main thread, either from `onCreate` or after the config manager returns. The
     * Handler below depends on this.
     */
    public void init() {

        /**
         * Show welcome message.
         */
        preferenceManager.showWelcomeMessage.put(true);

        // Receives the startup result. Each handled branch ends by starting another screen, which
        // replaces this splash.
        final Subscriber<User> startupSubscriber = new Subscriber<User>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // The error handler may return an intent to show. If it returns null, network
                // errors fall back to the login screen with an error title and message.
                final Intent intent = errorManager.handleGenericError(e, true, true);

                // The failed auto login is tracked only when auto login was possible, and it is
                // tracked before any screen is chosen.
                if (startupManager.canAutoLogin()) {
                    /*
                    If the user had auto login enabled and the startup failed, this is tracked in Omniture.
                     */
                    Tracker.track(OmnitureTags.fromAutoLoginFailed(ErrorManager.obtainErrorMessageIncludingBlockScreens(SplashActivity.this, e)));
                }

                if (intent != null) {
                    startIntent(intent);
                } else if (e instanceof BelsavoNetworkException) {
                    startIntent(
                            CredentialsLoginActivity_.intent(SplashActivity.this).hasError(true)
                                    .errorTitle(ErrorManager.obtainErrorTitle(SplashActivity.this, e))
                                    .errorMsg(ErrorManager.obtainErrorMessage(SplashActivity.this, e)).get()
                    );
                }
            }

            @Override
            public void onNext(final User loginModel) {
                // A null user means authentication failed, so the login screen opens without an
                // error.
                if (loginModel != null) {
                    // The user is stored in Realm inside a transaction.
                    // `BaseAuthActivity.loggedInUser` later reads the first stored User as the
                    // logged-in one.
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(loginModel);
                    realm.commitTransaction();

                    // Only the auto login path resets the logout manager and records the end of
                    // the auto login funnel.
                    if (startupManager.canAutoLogin()) {
                        ((BaseApplication) getApplication()).getLogoutManager().resetAfterLogin();

                        Tracker.track("trackevent://autologin?funnel=autologin&funnelstep=20-einde");

                        // A user who is eligible for TFID, either directly or through a
                        // residential feature, goes straight to migration without a back button.
                        // The return skips both the privacy sync and the normal next screen.
                        if (User.hasFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID) || User.hasResidentialFeature(loginModel, UserFeature.ELIGIBLE_FOR_TFID)) {
                            startActivity(MigrateBelsavoIDActivity_.intent(SplashActivity.this).noBackButton(true)
                                    .fromTaggingFlow("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start").get());
                            finish();
                            return;
                        }
                    }

                    if (loginModel.hasMobileProfile()) {
                        // Mobile profiles start loading their privacy settings in the background.
                        // The next screen is chosen without waiting for them.
                        BitletSynchronizer.instance.load(
                                MobilePrivacySettings.bitlet(SplashActivity.this),
                                CacheKeys.mobilePrivacySettings,
                                true,
                                // The empty listener is ok, finishing this operation is not time-critical
                                new BitletResultObserver.SimpleCompletionListener<MobilePrivacySettings>() {
                                    @Override
                                    public void onFinish(MobilePrivacySettings mobilePrivacySettings, Throwable throwable) {
                                        // Do nothing, asynchronously keep synching the settings
                                    }
                                }
                        );
                    }
                    // The screen after a successful login is started with the same three second
                    // delay as every other route.
                    startIntent(startupManager.getNextScreenAfterSuccesfulLogin());
                }
                // Auth failed
                else {
                    startIntent(CredentialsLoginActivity_.intent(SplashActivity.this).hasError(false).get());
                }
            }
        };

        // The Handler is created here on the main thread, so the runnable posted from the worker
        // thread runs on the main thread.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copy page definitions when needed
                pageUpdateManager.initialPageCopyIfNeeded();

                // Continue the startup on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The startup is skipped if the activity began finishing while pages were
                        // being copied.
                        if (!isFinishing()) {
                            startupManager.performStartup(startupSubscriber);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start screen state is tracked on every resume, not only on the first start.
        Tracker.track("trackstate://[[app]]/startscherm");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the config manager are handled. Other request codes are left to the
        // superclass.
        if (requestCode == RESULT_CODE_MANAGE_APP_CONFIG) {
            if (resultCode == RESULT_OK) {
                // Any result other than RESULT_OK, including back, closes the splash without
                // starting up. A configuration with the test suite enabled opens that instead.
                if (BelsavoAppConfigManager.currentConfig().isEnableTestSuite()) {
                    startIntent(TestSuiteActivity_.intent(this).get());
                } else {
                    init();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * AndroidAnnotations runs this on the main thread 3000 ms after each call.
     * `startIntentAndClearTask` then does nothing if the activity has already finished.
     */
    @UiThread(delay = 3000) // Ensure cool looking splash.
    public void startIntent(Intent intent) {
        startIntentAndClearTask(intent);
    }

}
