/*
 * Routes the app's server calls through one singleton: most methods return an RxJava observable
 * from a service obtained from AppApi, some after translating or checking the result, and the fire
 * methods subscribe such observables on one background thread with optional retries and a session
 * refresh. Login is the central stateful path: it puts the auth and CSRF tokens into both AppApi
 * and BelsavoPreferences, saves the user to Realm and refreshes two cached configuration sets.
 * When a fired request fails because the session expired or authorization failed, the stored
 * credentials are used to log in again and the original request is subscribed once more. If that
 * login fails, a status check decides whether a maintenance or version error replaces the login
 * error. init must run before any other method, since it builds the AppApi, the services and the
 * scheduler that all the others use.
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.bitlet.idealpayment.Transaction;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.bitlet.settings.ResidentialPrivacySettings;
import nl.belsavo.belstatus.bitlet.user.MigrateResult;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.checkout.OrderBundle;
import nl.belsavo.belstatus.database.model.checkout.OrderResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitType;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.invoices.Invoices;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.nba.NextBestActionApplicationType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionInteractionType;
import nl.belsavo.belstatus.database.model.nba.NextBestActionList;
import nl.belsavo.belstatus.database.model.password.PasswordStrength;
import nl.belsavo.belstatus.database.model.password.ResetMethod;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.database.model.subscription.Subscription;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.Voice;
import nl.belsavo.belstatus.database.model.user.LinkStatus;
import nl.belsavo.belstatus.database.model.user.UnlinkStatus;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;
import nl.belsavo.belstatus.network.AppApi;
import nl.belsavo.belstatus.network.error.enums.AppVersionStatus;
import nl.belsavo.belstatus.network.error.exception.BelsavoAlreadyLinkedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoApiException;
import nl.belsavo.belstatus.network.error.exception.BelsavoAuthorizationFailedException;
import nl.belsavo.belstatus.network.error.exception.BelsavoIncompatibleLinkException;
import nl.belsavo.belstatus.network.error.exception.BelsavoMaintenanceException;
import nl.belsavo.belstatus.network.error.exception.BelsavoRuntimeException;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;
import nl.belsavo.belstatus.network.error.exception.BelsavoVersionBlockedException;
import nl.belsavo.belstatus.network.model.ConfigModel;
import nl.belsavo.belstatus.network.model.ErrorResponse;
import nl.belsavo.belstatus.network.model.PublicConfigModel;
import nl.belsavo.belstatus.network.model.SettingsModel;
import nl.belsavo.belstatus.network.model.TermsAndConditionsModel;
import nl.belsavo.belstatus.network.service.BitletService;
import nl.belsavo.belstatus.network.service.BundleService;
import nl.belsavo.belstatus.network.service.CombinedBenefitService;
import nl.belsavo.belstatus.network.service.CustomerService;
import nl.belsavo.belstatus.network.service.InvoicesService;
import nl.belsavo.belstatus.network.service.LoginService;
import nl.belsavo.belstatus.network.service.MessagesService;
import nl.belsavo.belstatus.network.service.MigrationService;
import nl.belsavo.belstatus.network.service.NBAService;
import nl.belsavo.belstatus.network.service.PageService;
import nl.belsavo.belstatus.network.service.PasswordService;
import nl.belsavo.belstatus.network.service.PublicService;
import nl.belsavo.belstatus.network.service.SettingsService;
import nl.belsavo.belstatus.network.service.SubscriptionService;
import nl.belsavo.belstatus.network.service.TermsAndConditionsService;
import nl.belsavo.belstatus.network.service.UsageService;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONObject;

import retrofit.client.Header;

import retrofit2.Call;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;


/**
 * Dispatcher for API requests.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ApiExecutorImpl implements ApiExecutor {

    /**
     * Service proxies taken from appApi in init; all of them are replaced together whenever
     * configChanged builds a new AppApi.
     */
    private LoginService loginService;

    private MessagesService messagesService;

    private InvoicesService invoicesService;

    private BundleService bundleService;

    private UsageService usageService;

    private TermsAndConditionsService termsAndConditionsService;

    private PublicService publicService;

    private SubscriptionService subscriptionService;

    private SettingsService settingsService;

    private NBAService nbaService;

    private PageService pageService;

    private CustomerService customerService;

    private CombinedBenefitService combinedBenefitService;

    private PasswordService passwordService;

    private BitletService bitletService;

    private MigrationService migrationService;

    /**
     * Injected root context, used to build the preferences and the AppApi and to look up error
     * message strings.
     */
    @RootContext
    Context context;

    /**
     * Holds the tokens, the stored username and password, the auto-login flag and the inbox
     * timestamp that the login, refresh and message paths read and write.
     */
    BelsavoPreferences prefs;

    private AppApi appApi;

    /**
     * Every subscribeOn in this class uses this scheduler, so subscription work starts on its
     * worker thread instead of the caller's thread.
     */
    private Scheduler scheduler;

    /**
     * Runs after injection and again from configChanged; each run replaces the preferences
     * wrapper, the AppApi, every service field and the scheduler, so observables built before a
     * rerun still refer to the services they were made from.
     */
    @AfterInject
    public void init() {
        prefs = new BelsavoPreferences(context);

        appApi = new AppApi(context);

        // upon re-creation of the object, we should get the auth & csrf tokens..
        if (!appApi.hasAuthToken()
                && !TextUtils.isEmpty(prefs.authToken.get())) {
            // Done only when AppApi holds no token, so a token AppApi already has is never
            // overwritten by the stored one.
            AppApi.updateToken(prefs.authToken.get(),
                    prefs.csrfToken.get());
        }

        loginService = appApi.getLoginService();
        messagesService = appApi.getMessagesService();
        invoicesService = appApi.getInvoicesService();
        bundleService = appApi.getBundleService();
        usageService = appApi.getUsageService();
        termsAndConditionsService = appApi.getTermsAndConditionsService();
        publicService = appApi.getPublicService();
        subscriptionService = appApi.getSubscriptionService();
        settingsService = appApi.getSettingsService();
        nbaService = appApi.getNBAService();
        pageService = appApi.getPageService();
        customerService = appApi.getCustomerService();
        combinedBenefitService = appApi.getCombinedBenefitService();
        passwordService = appApi.getPasswordService();
        bitletService = appApi.getBitletService();
        migrationService = appApi.getMigrationService();

        // Each init creates a new single-thread executor; observables subscribed through this
        // class after that begin on its one worker thread.
        scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    }

    @Override
    public void configChanged() {
        // Rebuilds all state through init, so a configuration change takes effect for every
        // request built afterwards.
        init();
    }

    @Override
    public String getAuthToken() {
        // Gives the stored token only when AppApi also holds one and the stored value is
        // non-empty; in every other case, for example before any login, the result is null.
        return (appApi.hasAuthToken() && !TextUtils.isEmpty(prefs.authToken.get())) ? prefs.authToken.get() : null;
    }

    /**
     * Delayed Rx-subscription using rxJava with a delay
     *
     * @param timeToWait TimeUnit interval.
     */
    @Override
    public <T> void fire(Observable<T> observable, Subscriber<T> subscriber, long timeToWait, TimeUnit timeUnit) {
        // The delayed observable is the one that fire retries and resumes, so every retry and the
        // resubscription after a session refresh wait the same delay again.
        fire(observable.delay(timeToWait, timeUnit), subscriber);
    }

    /**
     * Standard Rx-subscription using rxJava
     */
    @Override
    public <T> void fire(Observable<T> observable, Subscriber<T> subscriber) {

        // retryWhen comes before onErrorResumeNext, so the session refresh only sees an error
        // after retries are used up or refused. BelsavoApiException is never retried. The refresh
        // resumes with the original, un-retried observable.
        observable.retryWhen(new RetryLogic())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(scheduler)
                .onErrorResumeNext(refreshSessionIfNecessary(observable))
                .subscribe(subscriber);
    }

    /**
     * Rx-subscription without any retry logic or session refresher
     */
    @Override
    public <T> void fireWithoutRefreshAndNoRetry(Observable<T> observable, Subscriber<T> subscriber) {
        // A single attempt: any error, an expired session included, reaches the subscriber
        // unchanged on the main thread.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(scheduler)
                .subscribe(subscriber);
    }

    /**
     * This fire method can be used in a background thread.
     */
    @Override
    public <T> void fireInBackground(Observable<T> observable, Subscriber<T> subscriber) {

        // There is no observeOn here, so the subscriber is called on whatever thread emits; after
        // a successful session refresh, however, the resumed observable carries observeOn(main
        // thread) from refreshSessionIfNecessary, and results then arrive on the main thread.
        observable
                .retryWhen(new RetryLogic())
                .subscribeOn(scheduler)
                .onErrorResumeNext(refreshSessionIfNecessary(observable))
                .subscribe(subscriber);
    }

    /**
     * Rx-subscription with retry logic but without session refresher.
     */
    @Override
    public <T> void fireInBackgroundWithoutRefresh(Observable<T> observable, Subscriber<T> subscriber) {

        // The refresh path uses this for its status check, and because it has no
        // onErrorResumeNext, a failure there cannot start another refresh.
        observable
                .retryWhen(new RetryLogic())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(scheduler)
                .subscribe(subscriber);
    }

    /**
     * Builds the error handler for onErrorResumeNext: it either swaps the error for a re-login
     * followed by a new subscription to toBeResumed, or ends the chain with an error.
     */
    private <T> Func1<Throwable, ? extends Observable<? extends T>> refreshSessionIfNecessary(
            final Observable<? extends T> toBeResumed
    ) {
        return new Func1<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> call(Throwable throwable) {
                // Only these two error types lead to a new login; any other error, for example a
                // network error left over after the retries, is passed on unchanged by the final
                // return.
                if (throwable instanceof BelsavoSessionExpiredException
                        || throwable instanceof BelsavoAuthorizationFailedException) {

                    String username = prefs.username.get();
                    String password = prefs.password.get();

                    // Check if the user used a code to login
                    boolean loginUsingCode = prefs.loginAuto.get()
                            && !TextUtils.isEmpty(username)
                            && !TextUtils.isEmpty(password);

                    if (loginUsingCode) {
                        // tokenSafetyCheck is false here, so the new login request does not clear
                        // AppApi's tokens before it is sent.
                        return login(
                                username,
                                password,
                                false
                        ).flatMap(new Func1<User, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(User user) {

                                Observable ret;

                                // A non-null user has already passed login's own validity check,
                                // since an invalid account ends that observable with an error
                                // before this flatMap runs.
                                if (user != null) {
                                    AppApi.updateToken(
                                            user.getAuthToken(),
                                            user.getCsrfToken()
                                    );

                                    prefs.authToken.put(user.getAuthToken());
                                    prefs.csrfToken.put(user.getCsrfToken());

                                    // Subscribing to toBeResumed runs the original request again
                                    // after the tokens were replaced; it runs without the retry
                                    // wrapper of the chain that failed.
                                    ret = toBeResumed.observeOn(AndroidSchedulers.mainThread());
                                } else {
                                    // A login that emits a null user is reported as an
                                    // authorization failure.
                                    ret = Observable.error(new BelsavoAuthorizationFailedException());
                                }

                                return ret;
                            }
                        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(final Throwable loginError) {
                                // When the re-login fails, the server status is fetched before
                                // anything is reported: the subscriber gets a maintenance or
                                // version-blocked error if the status calls for one, and otherwise
                                // the login error.
                                return Observable.create(new Observable.OnSubscribe<T>() {
                                    @Override
                                    public void call(final Subscriber<? super T> subscriber) {
                                        fireInBackgroundWithoutRefresh(
                                                getStatus(),
                                                getStatusSubscriber(new Subscriber<Object>() {
                                                    // Makes sure the outer subscriber gets exactly one
                                                    // error. With a normal status, getStatusSubscriber
                                                    // forwards onNext(null) and then onCompleted, and
                                                    // both end in onError here; the first sets finished
                                                    // and the second is dropped.
                                                    private boolean finished;

                                                    @Override
                                                    public void onCompleted() {
                                                        // A status stream that completes without a value
                                                        // still reports the login error.
                                                        onError(loginError);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        if (!finished) {
                                                            finished = true;
                                                            subscriber.onError(e);
                                                        }
                                                    }

                                                    @Override
                                                    public void onNext(Object ignored) {
                                                        // A status that passed the maintenance and version
                                                        // checks means the login error itself is the one to
                                                        // report.
                                                        onError(loginError);
                                                    }
                                                })
                                        );
                                    }
                                });
                            }
                        });
                    } else {
                        // do nothing -> the user pin code was already wrong....
                        return Observable.error(throwable);
                    }
                }
                return Observable.error(throwable);
            }
        };
    }

    /**
     * Turns each Status into a signal on the wrapped subscriber: isEcareClosed true gives
     * BelsavoMaintenanceException; otherwise an app version status of OUTDATED gives
     * BelsavoVersionBlockedException, and any other version status gives onNext(null). onCompleted
     * and onError are passed through as they are, so the wrapped subscriber may see onCompleted
     * after an error sent from onNext, and it must accept that, as the refresh path does with its
     * finished flag.
     */
    @Override
    public Subscriber<Status> getStatusSubscriber(final Subscriber<?> subscriber) {
        return new Subscriber<Status>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(Status status) {
                if (status.isEcareClosed()) {
                    subscriber.onError(new BelsavoMaintenanceException());
                } else {
                    AppVersionStatus versionStatus =
                            AppVersionStatus.fromValue(status.getAppVersion().getStatus());

                    if (versionStatus == AppVersionStatus.OUTDATED) {
                        subscriber.onError(new BelsavoVersionBlockedException());
                    } else {
                        subscriber.onNext(null);
                    }
                }
            }
        };
    }

    @Override
    public Observable<User> login(final String username, final String password) {
        // The public login always runs the token safety check.
        return login(username, password, true);
    }

    public Observable<User> login(
            final String username,
            final String password,
            final boolean tokenSafetyCheck
    ) {

        // In case of login, set this preference to false.
        prefs.fiberUpgradeDismissed.put(false);

        // The preference reset above happens as soon as this method is called, even if the
        // observable is never subscribed; everything chained below runs only on subscription.
        return loginService.login(username, password)
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // With the check on, AppApi's tokens are set to empty strings when the
                        // subscriber first requests items, that is, before any login result
                        // arrives.
                        if (tokenSafetyCheck) {
                            AppApi.updateToken("","");
                        }
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override
                    public void call(final User user) {
                        // A null user passes through with no side effects. For an invalid account,
                        // the exception thrown inside doOnNext becomes onError, carrying the
                        // account's own message text.
                        if (null != user) {
                            if (!user.isValidAccount()) {
                                throw new BelsavoAuthorizationFailedException(ErrorResponse.failedLoginWithMessage(
                                        user.getInvalidAccountMessage(context)));
                            } else {
                                // Order of steps: the tokens go to AppApi and to the preferences,
                                // then the user is stored, and then the two configuration fetches
                                // run. Those fetches are synchronous calls, so the user reaches
                                // the subscriber only after both have finished or failed.
                                prefs.isPersonalMessagesDecisionMade.put(false);
                                AppApi.updateToken(
                                        user.getAuthToken(),
                                        user.getCsrfToken()
                                );
                                prefs.authToken.put(user.getAuthToken());
                                prefs.csrfToken.put(user.getCsrfToken());

                                storeUser(user);

                                updateCombivoordeelCache();
                                updatePublicConfig();
                            }
                        }
                    }
                })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> logout() {
        // Sends an empty JSON body; the result is the raw server body, with no scheduler applied
        // here.
        return loginService.logout(
                new JSONObject()
        );
    }

    @Override
    public Observable<ResponseBody> linkMobileAccount(String mobileUsername, String mobilePassword) {
        // Maps the server's link status to an outcome: INVALID_CREDENTIALS gives an authorization
        // failure with the general login message, LINK_ALREADY_EXISTS gives
        // BelsavoAlreadyLinkedException, INVALID_COMBINATION gives
        // BelsavoIncompatibleLinkException, any other value except OK gives
        // BelsavoRuntimeException, and OK gives one synthetic 200 body.
        return loginService.linkMobile(mobileUsername, mobilePassword)
                .flatMap(new Func1<LinkStatus, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(LinkStatus link) {
                        // Exceptions thrown inside flatMap reach the subscriber as onError, so a
                        // null status ends the chain with a NullPointerException.
                        if (link == null) {
                            NullPointerException linkException = new NullPointerException();
                            throw linkException;
                        }
                        if (link.getLinkStatus().equals("INVALID_CREDENTIALS")) {
                            BelsavoAuthorizationFailedException linkException = new BelsavoAuthorizationFailedException(ErrorResponse.failedLoginWithMessage(
                                    context.getString(R.string.login_error_general)));
                            throw linkException;
                        } else if (link.getLinkStatus().equals("LINK_ALREADY_EXISTS")) {
                            BelsavoAlreadyLinkedException linkException = new BelsavoAlreadyLinkedException();
                            throw linkException;
                        } else if (link.getLinkStatus().equals("INVALID_COMBINATION")) {
                            BelsavoIncompatibleLinkException linkException = new BelsavoIncompatibleLinkException();
                            throw linkException;
                        } else if (!link.getLinkStatus().equals("OK")) {
                            BelsavoRuntimeException linkException = new BelsavoRuntimeException();
                            throw linkException;
                        }

                        // Emits a single body and completes, so the subscriber sees one success
                        // value for OK.
                        return Observable.create(new Observable.OnSubscribe<ResponseBody>() {
                            @Override
                            public void call(Subscriber<? super ResponseBody> subscriber) {
                                subscriber.onNext(createResponse200());
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> linkResidentialAccount(String residentialUsername, String residentialPassword) {
        // Same status mapping and outcomes as linkMobileAccount, but for the residential link
        // endpoint.
        return loginService.linkResidential(residentialUsername, residentialPassword)
                .flatMap(new Func1<LinkStatus, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(LinkStatus link) {
                        if (link == null) {
                            NullPointerException linkException = new NullPointerException();
                            throw linkException;
                        }
                        if (link.getLinkStatus().equals("INVALID_CREDENTIALS")) {
                            BelsavoAuthorizationFailedException linkException = new BelsavoAuthorizationFailedException(ErrorResponse.failedLoginWithMessage(
                                    context.getString(R.string.login_error_general)));
                            throw linkException;
                        } else if (link.getLinkStatus().equals("LINK_ALREADY_EXISTS")) {
                            BelsavoAlreadyLinkedException linkException = new BelsavoAlreadyLinkedException();
                            throw linkException;
                        } else if (link.getLinkStatus().equals("INVALID_COMBINATION")) {
                            BelsavoIncompatibleLinkException linkException = new BelsavoIncompatibleLinkException();
                            throw linkException;
                        } else if (!link.getLinkStatus().equals("OK")) {
                            BelsavoRuntimeException linkException = new BelsavoRuntimeException();
                            throw linkException;
                        }

                        return Observable.create(new Observable.OnSubscribe<ResponseBody>() {
                            @Override
                            public void call(Subscriber<? super ResponseBody> subscriber) {
                                subscriber.onNext(createResponse200());
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> unlinkAccounts() {
        // For unlink, only OK counts as success. Any other status becomes a
        // BelsavoRuntimeException, and a null result becomes a NullPointerException.
        return loginService.unlink()
                .flatMap(new Func1<UnlinkStatus, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> call(UnlinkStatus link) {
                        if (link == null) {
                            NullPointerException linkException = new NullPointerException();
                            throw linkException;
                        }
                        if (!link.getUnlinkStatus().equals("OK")) {
                            BelsavoRuntimeException linkException = new BelsavoRuntimeException();
                            throw linkException;
                        }

                        return Observable.create(new Observable.OnSubscribe<ResponseBody>() {
                            @Override
                            public void call(Subscriber<? super ResponseBody> subscriber) {
                                subscriber.onNext(createResponse200());
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseBody> verifyPwd(String msisdn, String pwd) {
        // Passes the values straight to the service; the two order-with-password methods use it as
        // a gate before ordering.
        return loginService.verifyPassword(
                msisdn,
                pwd
        );
    }

    @Override
    public Observable<MigrateResult> migrateAccount(String email, String password) {
        // Wraps email and password in the request object that the migration endpoint takes.
        return loginService.migrateAccount(new LoginService.MigrateAccountRequest(email, password));
    }

    @Override
    public Observable<Inbox> getMessages() {
        // The timestamp saved from the previous inbox is sent with this request, and each inbox
        // received replaces it, so the next call sends the newer value.
        long timestamp = prefs.lastInboxTimestamp.get();

        // cache() lets every subscriber of this returned observable share one request and its
        // replayed result; each call to getMessages still builds a new observable and so makes a
        // new request.
        return messagesService.messagesList(timestamp)
                .doOnNext(new Action1<Inbox>() {
                    @Override
                    public void call(Inbox inbox) {
                        prefs.lastInboxTimestamp.put(inbox.getTimestamp());
                    }
                })
                .cache()
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<ResponseBody> deleteMessage(int idMessage) {
        // Both message calls send an empty JSON body and return the raw server body.
        return messagesService.deleteMessage(
                idMessage, new JSONObject()
        );
    }

    @Override
    public Observable<ResponseBody> markAsRead(int idMessage) {
        return messagesService.statusMessage(idMessage, new JSONObject());
    }

    @Override
    public Observable<Invoices> getInvoices() {
        // Invoice, customer and most of the following getters return the service observable
        // unchanged: no scheduler, retry or token handling is added here, so callers pass them to
        // a fire method for that.
        return invoicesService.mobileInvoices();
    }

    @Override
    public Observable<ResidentialInvoices> getResidentialInvoices() {
        return invoicesService.residentialInvoices();
    }

    @Override
    public Observable<MobileCustomerData> getMobileCustomerDetails() {
        return customerService.mobileCustomerDetails();
    }

    @Override
    public Observable<ResidentialCustomerDetails> getResidentialCustomerDetails() {
        return customerService.residentialCustomerDetails();
    }

    @Override
    public Observable<ResponseBody> putAgreement(Date billingDate, boolean isResidential) {
        // The date is written as yyyy-MM-dd in CET, not in the device's zone; an instant at 23:30
        // UTC therefore gives the next calendar day, because CET is ahead of UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("nl", "NL"));
        TimeZone cetTimeZone = TimeZone.getTimeZone("CET");
        sdf.setTimeZone(cetTimeZone);
        String billingDateStr = sdf.format(billingDate);
        // The same date string and an empty JSON body go to the residential or the mobile
        // agreement endpoint, depending on isResidential.
        return isResidential ? invoicesService.residentialAgreementConfirm(billingDateStr, new JSONObject())
                : invoicesService.mobileAgreementConfirm(billingDateStr, new JSONObject());
    }

    @Override
    public Observable<ResponseBody> getInvoicePdf(String invoiceId, boolean isResidential) {
        // Residential invoices use their own endpoint; every other case falls through to the
        // mobile invoice call.
        if (isResidential) {
            return invoicesService.residentialInvoice(invoiceId);
        }

        return invoicesService.mobileInvoice(invoiceId);
    }

    @Override
    public Observable<BundlesList> getMobileBundles(boolean isPostpaid) {
        // Postpaid and prepaid bundle lists come from separate endpoints; isPostpaid picks one.
        return isPostpaid ? bundleService.postpaidBundles()
                : bundleService.prepaidBundles();
    }

    /**
     * OrderBundle with the corresponding passwordHash
     * VERIFY PASSWORD ALWAYS FIRST BEFORE CALL TO ORDER BUNDLE
     */
    @Override
    public Observable<OrderBundle> orderWithPassword(final String msisdn, String passwordHash, final String[] ids, final boolean isPostpaid) {
        // passwordHash is sent as the password for verification; the order runs only after that
        // call emits a body, so a failed verification ends the chain with its error before any
        // order request is made.
        return verifyPwd(
                msisdn,
                passwordHash
        ).flatMap(new Func1<ResponseBody, Observable<OrderBundle>>() {
            @Override
            public Observable<OrderBundle> call(ResponseBody _switch) {
                // A verification that emits a null body ends the chain with a NullPointerException
                // instead of ordering.
                if (_switch == null) {
                    NullPointerException linkException = new NullPointerException();
                    throw linkException;
                }
                return order(ids, isPostpaid);
            }
        }).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * OrderBundle with the corresponding passwordHash
     * Verify password alwys first before call to order bundle
     */
    @Override
    public Observable<OrderResidential> orderResidentialWithPassword(final String msisdn, String passwordHash, final long[] ids, final long packageId) {

        // msisdn and passwordHash are used only for the verification; the order sends packageId as
        // the old package id and ids as the new option ids.
        return verifyPwd(
                msisdn,
                passwordHash
        ).flatMap(new Func1<ResponseBody, Observable<OrderResidential>>() {
            @Override
            public Observable<OrderResidential> call(ResponseBody _switch) {
                if (_switch == null) {
                    NullPointerException linkException = new NullPointerException();
                    throw linkException;
                }

                return putResidentialSubscriptionOrder(packageId, ids);

            }
        }).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Order a bundle with an array of bundle ids.
     *
     * @param bundleIds String array with bundle ids, according to service specification.
     */
    @Override
    public Observable<OrderBundle> order(String[] bundleIds, boolean isPostpaid) {

        // A raw Observable lets one variable hold both branches, the postpaid service observable
        // and the mapped prepaid one.
        Observable ret;

        if (isPostpaid) {
            // The postpaid observable is returned as the service gives it, without the scheduler
            // and main-thread observation that the prepaid branch adds.
            final Observable<OrderBundle> orderBundleCall = bundleService.orderPostpaidBundles(bundleIds);

            ret = orderBundleCall;

        } else {
            final Observable<RealmList<Addon>> orderAddonCall = bundleService.orderPrepaidBundles(bundleIds);

            ret = orderAddonCall.flatMap(new Func1<RealmList<Addon>, Observable<OrderBundle>>() {
                @Override
                public Observable<OrderBundle> call(RealmList<Addon> addons) {
                    // Only a null list fails; an empty addon list still yields the order below.
                    if (addons == null) {
                        NullPointerException linkException = new NullPointerException();
                        throw linkException;
                    }
                    // Prepaid orders return no order, so emit one with a fixed id.
                    final OrderBundle orderBundle = new OrderBundle();
                    orderBundle.setOrderId("1234");

                    return Observable.create(new Observable.OnSubscribe<OrderBundle>() {
                        @Override
                        public void call(Subscriber<? super OrderBundle> subscriber) {
                            subscriber.onNext(orderBundle);
                            subscriber.onCompleted();
                        }
                    });
                }
            }).subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return ret;
    }

    @Override
    public Observable<UsageSummary> getUsageSummary(boolean hasPostpaid) {
        // hasPostpaid picks the postpaid or prepaid usage summary endpoint.
        return hasPostpaid
                ? usageService.postpaidUsageSummary()
                : usageService.prepaidUsageSummary();
    }

    @Override
    public Observable<TermsAndConditionsModel> getTermsAndConditions() {
        return termsAndConditionsService.getTermsAndConditions();
    }

    @Override
    public Observable<Status> getStatus() {
        return publicService.getStatus();
    }

    @Override
    public Observable<ResponseBody> setPrivacyMobile(MobilePrivacySettings mobilePrivacySettings) {
        return settingsService.setPrivacyMobile(mobilePrivacySettings);
    }

    @Override
    public Observable<SettingsModel> getSettings() {
        return settingsService.getSettings();
    }

    /**
     * The callers take the answer in the form of the older Retrofit: its status and headers, as the
     * server sent them, without a body.
     */
    @Override
    public Observable<retrofit.client.Response> setSettings(SettingsModel settings) {
        // Converts the Retrofit 2 response into the older Retrofit response type, so callers can
        // read the code and headers without changing the service call.
        return settingsService.setSettings(settings).map(new Func1<retrofit2.Response<ResponseBody>, retrofit.client.Response>() {
            @Override
            public retrofit.client.Response call(retrofit2.Response<ResponseBody> answer) {
                List<Header> headers = new ArrayList<>();
                // OkHttp's Headers.get returns the last value for a name, so a header sent more
                // than once keeps only its last value in this list.
                for (String name : answer.headers().names()) {
                    headers.add(new Header(name, answer.headers().get(name)));
                }
                // The URL is taken from the request that actually went out, and the body argument
                // is null, so callers can read only the status, the message and the headers.
                return new retrofit.client.Response(answer.raw().request().url().toString(), answer.code(), answer.message(), headers, null);
            }
        });
    }

    @Override
    public Observable<ResponseBody> setPrivacyResidential(ResidentialPrivacySettings residentialPrivacySettings) {
        return Observable.empty();
    }

    @Override
    public Observable<RealmList<UserProfile>> getProfiles() {
        return loginService.getProfilesList();
    }

    @Override
    public Observable<Voice> getVoiceData() {
        return usageService.residentialVoiceSummary();
    }

    @Override
    public Observable<VideoOnDemand> getVideoOnDemandData() {
        return usageService.residentialVideoSummary();
    }

    @Override
    public Observable<ResidentialSubscription> getResidentialSubscription() {
        return subscriptionService.residentialSubscriptionOverview();
    }

    @Override
    public Observable<Subscription> getSubscription() {
        return subscriptionService.mobileSubscription();
    }

    @Override
    public Observable<ResidentialSubscriptionOptions> getResidentialSubscriptionOptions(long packageId) {
        return subscriptionService.residentialSubscriptionPackageOptions(packageId);
    }

    @Override
    public Observable<ResidentialSubscriptionValidation> getResidentialSubscriptionValidate(long oldPackageId, long[] newOptionIds) {
        return subscriptionService.residentialSubscriptionValidation(oldPackageId, newOptionIds);
    }

    @Override
    public Observable<OrderResidential> putResidentialSubscriptionOrder(long oldPackageId, long[] newOptionIds) {
        // The two values are wrapped in a request object; oldPackageId is the package being
        // changed and newOptionIds are the options chosen for it.
        return subscriptionService.residentialSubscriptionOrder(
                new SubscriptionService.ResidentialOrder(
                        oldPackageId,
                        newOptionIds
                )
        );
    }

    @Override
    public Observable<NextBestActionList> getNBAList(NextBestActionApplicationType nextBestActionApplicationType) {
        // The application type goes to the service by its toString value, together with a fixed
        // client name.
        return nbaService.getNBAList(nextBestActionApplicationType.toString(), "MYTELFORT_APP");
    }

    @Override
    public Observable<ResponseBody> sendNBA(String offerId, NextBestActionInteractionType interactionType, NextBestActionApplicationType applicationType) {
        // Both enums are sent by their toString values; the fixed client name, a "false" flag and
        // an empty JSON body make up the rest of the request.
        return nbaService.sendNBA(offerId, interactionType.toString(), applicationType.toString(), "MYTELFORT_APP", "false", new JSONObject());
    }

    @Override
    public Observable<Transaction> getResidentialBankTransactionLink(String invoiceNumber) {
        // The residential and mobile payment links differ in the endpoint and in the fixed source
        // string sent with the invoice number.
        return invoicesService.getBankTransactionLink(invoiceNumber, "RESIDENTIAL_INVOICES_APP", new JSONObject());
    }

    @Override
    public Observable<Transaction> getMobileBankTransactionLink(String invoiceNumber) {
        return invoicesService.getMobileBankTransactionLink(invoiceNumber, "MOBILE_INVOICES_APP", new JSONObject());
    }

    @Override
    public Observable<CombinedBenefitPromotionListMobile> getCombineBenefitPromotionMobile() {
        return combinedBenefitService.getCombineBenefitPromotionMobile();
    }

    @Override
    public Observable<CombinedBenefitPromotionListResidential> getCombineBenefitPromotionResidential() {
        return combinedBenefitService.getCombineBenefitPromotionResidential();
    }

    @Override
    public Observable<CombinedBenefitVamoInfoMobile> getCombineBenefitVamoInfoMobile() {
        return combinedBenefitService.getCombineBenefitVamoInfoMobile();
    }

    @Override
    public Observable<CombinedBenefitVamoInfoResidential> getCombineBenefitVamoInfoResidential() {
        return combinedBenefitService.getCombineBenefitVamoInfoResidential();
    }

    @Override
    public Observable<ResponseBody> applyCombineBenefitMobile(String contactPhoneNumber, String contactEmailaddress, CombinedBenefitType type, List<String> phonenumbers) {
        // The phone numbers are copied into an array of the list's size, so an empty list is sent
        // as an empty array.
        return combinedBenefitService.applyCombineBenefitMobile(contactPhoneNumber, contactEmailaddress, type, phonenumbers.toArray(new String[phonenumbers.size()]));
    }

    @Override
    public Observable<ResponseBody> applyCombineBenefitResidential(String contactPhoneNumber, String contactEmailaddress, CombinedBenefitType type, List<String> phoneNumbers) {
        // Same conversion as the mobile variant, on the residential endpoint.
        return combinedBenefitService.applyCombineBenefitResidential(contactPhoneNumber, contactEmailaddress, type, phoneNumbers.toArray(new String[phoneNumbers.size()]));
    }

    @Override
    public Observable<ResponseBody> changeCombineBenefitMobile(CombinedBenefitType type) {
        return combinedBenefitService.changeCombineBenefitMobile(type);
    }

    @Override
    public Observable<ResponseBody> changeCombineBenefitResidential(CombinedBenefitType type) {
        return combinedBenefitService.changeCombineBenefitResidential(type);
    }

    @Override
    public Observable<ResponseBody> requestPasswordToken(String username, String method) {
        // The reset method chosen by the user is passed through as given; the third argument is
        // fixed.
        return passwordService.requestPasswordToken(username, method, "");
    }

    @Override
    public Observable<ResponseBody> resetPassword(String username, String tokenId, String newPassword, String confirmPassword) {
        return passwordService.resetPassword(username, tokenId, newPassword, confirmPassword);
    }

    @Override
    public Observable<RealmList<ResetMethod>> getResetMethods(String username) {
        return passwordService.getResetMethods(username);
    }

    @Override
    public Observable<PasswordStrength> checkPassword(String password) {
        return passwordService.checkPassword(password);
    }

    @Override
    public Observable<Map<String, String>> downloadPagesHashes(String configURL) {
        // The config URL is passed to the page service as given; the map of strings comes straight
        // from its answer.
        return pageService.downloadPageHashes(configURL);
    }

    @Override
    public Observable<ResponseBody> downloadPage(String pageUrl) {
        return pageService.downloadPage(pageUrl);
    }

    @Override
    public Observable<ResponseBody> getBitletData(String url) {
        // The URL is passed as given and the raw body is returned with no parsing.
        return bitletService.getData(url);
    }

    @Override
    public Observable<FiberCheck> hasUpgradeAvailable() {
        return migrationService.hasUpgradeAvailable();
    }

    @Override
    public Observable<ResponseBody> upgradeToFiber(Date date) {
        return migrationService.upgradeToFiber(date);
    }

    /**
     * Builds a 200 OkHttp response in memory and returns its body as the success value for the
     * link and unlink results; no request is sent to the host named in it.
     */
    private ResponseBody createResponse200() {
        HttpUrl mHttpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("service.example")  // should always go OK...
                .build();

        Request mRequest = new Request.Builder()
                .url(mHttpUrl)
                .build();

        Response.Builder mOkHttpResponseBuilder = new Response.Builder()
                .request(mRequest)
                .protocol(Protocol.HTTP_1_1)
                .message("")
                .code(200);

        Response mOkHttpResponse = mOkHttpResponseBuilder.build();
        return mOkHttpResponse.body();
    }

    /**
     * A new instance is created for each fire() call, so retryCount is per subscription chain.
     * Counts 1 and 2 resubscribe, and the third error is passed on, giving at most three attempts.
     * BelsavoApiException errors are never retried, whatever the count.
     */
    private class RetryLogic implements Func1<Observable<? extends Throwable>, Observable<?>> {

        /**
         * Counts every error seen by one subscription chain and is never reset, so all retries of
         * that chain share the limit.
         */
        private int retryCount = 0;

        @Override
        public Observable<?> call(Observable<? extends Throwable> attempts) {
            return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override
                public Observable<?> call(final Throwable throwable) {
                    retryCount++;
                    // Emitting any item from the returned observable makes retryWhen subscribe to
                    // the source again, while emitting an error ends the chain with that error.
                    return ((retryCount < 3) && !(throwable instanceof BelsavoApiException)) ?
                            Observable.just(null) :
                            Observable.error(throwable);
                }
            });
        }
    }

    /**
     * Runs a blocking configuration call on the thread that runs login's doOnNext and writes the
     * result into the shared preferences. Any exception, from the network or from writing, is
     * logged and not rethrown, so the login still succeeds.
     */
    private void updateCombivoordeelCache() {
        try {

            final Call<ConfigModel> configCall = appApi.getConfigurationService().getConfiguration();
            retrofit2.Response<ConfigModel> response = configCall.execute();

            ConfigModel.toPreferences(prefs.getSharedPreferences(), response.body());
        } catch (Exception error) {
            Log.e(ApiExecutorImpl.class.getSimpleName(), "Unable to get configuration model from config service", error);
        }
    }

    /**
     * Same pattern for the public configuration: a blocking call, the result written to the shared
     * preferences, and any exception logged and swallowed.
     */
    private void updatePublicConfig() {
        try {
            Call<PublicConfigModel> config = publicService.getPublicConfiguration();
            retrofit2.Response<PublicConfigModel> response = config.execute();

            PublicConfigModel.toPreferences(prefs.getSharedPreferences(), response.body());

        } catch (Exception error) {
            Log.e(ApiExecutorImpl.class.getSimpleName(), "Unable to get configuration model from config service", error);
        }
    }

    /**
     * Save user to Realm database
     *
     * @param user the logged in user.
     */
    private void storeUser(User user) {
        // copyToRealmOrUpdate inserts the user or replaces the stored object with the same primary
        // key; the Realm instance is closed in finally whether or not the commit succeeded.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();

            realm.copyToRealmOrUpdate(user);

            realm.commitTransaction();
        } catch (Exception e) {
            // do nothing...
        } finally {
            realm.close();
        }
    }
}
