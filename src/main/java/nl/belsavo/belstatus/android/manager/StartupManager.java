/*
 * Runs the app's startup as two steps chained by callbacks: a backend status request, and then,
 * once that passes, an automatic login with the credentials from the preferences. Both requests go
 * through the injected ApiExecutor. The caller's subscriber receives the outcome of the whole
 * chain, because the status callback forwards errors to it and hands it straight to the login
 * call. After a successful login, the caller asks getNextScreenAfterSuccesfulLogin for the first
 * screen, which reads the stored user from the default Realm and flags from the preferences. prefs
 * is only set in init, which runs after injection, so neither method may be called before then.
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.realm.Realm;

import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.PersonalMessagesSettingsActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.MigrateBelsavoIDActivity_;
import nl.belsavo.belstatus.android.ui.activity.onboarding.OnboardingActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Subscriber;

/**
 * Runs the start of the app: the backend status and version check, then the automatic login with
 * the stored credentials, and decides the first screen after a successful login.
 */
@EBean
public class StartupManager {

    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;

    @RootContext
    Context context;

    /**
     * Built in init from the root context; it holds the auto-login switch, the stored credentials,
     * the messages decision and the onboarding version read below.
     */
    private BelsavoPreferences prefs;

    @AfterInject
    void init() {
        prefs = new BelsavoPreferences(context);
    }

    // --
    // Startup
    // --

    /**
     * The subscriber gets the logged in user, or null when no automatic login is possible and the
     * user has to log in. Maintenance or a blocked app version end in onError before any login,
     * as does a refused login.
     */
    public void performStartup(final Subscriber<User> subscriber) {
        // The status subscriber turns a good status into a null item and a bad one into an error.
        apiExecutor.fire(apiExecutor.getStatus(), apiExecutor.getStatusSubscriber(new Subscriber<Object>() {
            // Nothing happens here; the caller learns the outcome through onNext or onError only.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(Object ignored) {
                // The result of the login, either the user or an error, goes straight to the
                // caller's subscriber, so the caller gets exactly one outcome from either branch.
                if (canAutoLogin()) {
                    // Without the session refresh: a refused login would only be tried again with
                    // the same credentials.
                    apiExecutor.fireWithoutRefreshAndNoRetry(apiExecutor.login(prefs.username.get(), prefs.password.get()), subscriber);
                } else {
                    // A null item tells the caller that no automatic login took place; onCompleted
                    // follows so the subscriber is ended here.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        }));
    }

    /**
     * Automatic login needs the setting switched on and both credentials stored. With a pincode the
     * setting is off, and the login screen passes on to the pincode screen instead.
     */
    public boolean canAutoLogin() {
        // TextUtils.isEmpty treats null and empty text alike, so a username or password that was
        // never stored, or was stored empty, both stop the automatic login.
        return prefs.loginAuto.get() && !TextUtils.isEmpty(prefs.username.get()) && !TextUtils.isEmpty(prefs.password.get());
    }

    // --
    // Navigation
    // --

    /**
     * The messages choice comes first, as its screen asks again for the next screen; migration and
     * onboarding both end on the tabs themselves. The onboarding version is stored once the
     * slideshow is chosen, so it shows once per version: complete the first time, else only the new
     * pages.
     */
    public Intent getNextScreenAfterSuccesfulLogin() {
        // The first stored User decides both flags. With no user stored, both stay false and the
        // choice falls to onboarding or the tabs. The Realm is closed before any intent is built,
        // so only the two booleans are used after it.
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        boolean confirmOptin = user != null && User.hasFeature(user, UserFeature.CONFIRM_OPTIN);
        boolean eligibleForMigration = user != null && (User.hasFeature(user, UserFeature.ELIGIBLE_FOR_TFID) || User.hasResidentialFeature(user, UserFeature.ELIGIBLE_FOR_TFID));
        realm.close();

        if (confirmOptin && !prefs.isPersonalMessagesDecisionMade.get()) {
            return PersonalMessagesSettingsActivity_.intent(context).get();
        } else if (eligibleForMigration) {
            return MigrateBelsavoIDActivity_.intent(context).noBackButton(true).get();
        }

        int onboardingVersion = prefs.onboardingVersion.get();
        // Example, if ONBOARDING_VERSION were 3: a stored 0 is saved as 3 and gives the complete
        // slideshow; a stored 2 is saved as 3 and gives the partial one; a stored 3 skips
        // onboarding and goes to the tabs.
        if (onboardingVersion < AppDefinitions.ONBOARDING_VERSION) {
            prefs.onboardingVersion.put(AppDefinitions.ONBOARDING_VERSION);
            return OnboardingActivity_.intent(context).completeSlideshow(onboardingVersion == 0).get();
        }
        return TabActivity_.intent(context).get();
    }
}
