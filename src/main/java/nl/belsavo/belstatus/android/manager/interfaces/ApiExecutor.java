/*
 * Declares the app's server calls as RxJava 1 Observables, together with fire methods that each
 * take such an Observable and a Subscriber. Each call emits either a typed model from the database
 * or bitlet packages, or a raw okhttp ResponseBody that the caller reads itself. Callers build a
 * request with one of the typed methods and pass it, with their Subscriber, to a fire variant. The
 * variants differ by name, and one also takes a timeout with its TimeUnit. getAuthToken,
 * configChanged and getStatusSubscriber are the only members that neither return nor take an
 * Observable.
 */
package nl.belsavo.belstatus.android.manager.interfaces;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.bitlet.idealpayment.Transaction;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.bitlet.settings.ResidentialPrivacySettings;
import nl.belsavo.belstatus.bitlet.user.MigrateResult;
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
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;
import nl.belsavo.belstatus.network.model.SettingsModel;
import nl.belsavo.belstatus.network.model.TermsAndConditionsModel;

import okhttp3.ResponseBody;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

public interface ApiExecutor {

    /**
     * Takes a type string and emits the raw body, so parsing is left to the caller.
     */
    Observable<ResponseBody> getBitletData(String type);

    /**
     * Emits the User model for the given credentials.
     */
    Observable<User> login(String username, String password);

    Observable<ResponseBody> logout();

    /**
     * Synchronous and returns nothing, unlike the request methods.
     */
    void configChanged();

    /**
     * Takes a subscriber of any element type and returns one typed for Status, so a Status stream
     * can be attached on that subscriber's behalf.
     */
    Subscriber<Status> getStatusSubscriber(Subscriber<?> subscriber);

    /**
     * Emits a RealmList of reset methods for the given address; requestPasswordToken takes the
     * address again, along with a reset method id.
     */
    Observable<RealmList<ResetMethod>> getResetMethods(String emailAddress);

    Observable<ResponseBody> requestPasswordToken(String emailAddress, String resetMethodId);

    /**
     * Takes the address, the new password, a token and an answer, all as plain strings.
     */
    Observable<ResponseBody> resetPassword(String emailAddress, String newPassword, String token, String answer);

    Observable<VideoOnDemand> getVideoOnDemandData();

    Observable<PasswordStrength> checkPassword(String password);

    Observable<Invoices> getInvoices();
    /**
     * The view flag is sent along with the invoice number, and the PDF comes back as an unparsed
     * body.
     */
    Observable<ResponseBody> getInvoicePdf(String invoiceNumber, boolean view);
    Observable<ResponseBody> markAsRead(int messageId);

    Observable<NextBestActionList> getNBAList(NextBestActionApplicationType applicationType);
    /**
     * Takes the item id together with both an interaction type and an application type.
     */
    Observable<ResponseBody> sendNBA(String nbaId, NextBestActionInteractionType nextBestActionInteractionType, NextBestActionApplicationType nextBestActionApplicationType);

    Observable<CombinedBenefitPromotionListMobile> getCombineBenefitPromotionMobile();
    /**
     * The mobile form identifies the customer by IMEI and order number, while
     * applyCombineBenefitResidential uses an account name and a field type code instead; both take
     * the benefit type and a list of phone numbers.
     */
    Observable<ResponseBody> applyCombineBenefitMobile(String imei, String orderNumber, CombinedBenefitType code, List<String> phoneNumScope);

    Observable<ResponseBody> changeCombineBenefitMobile(CombinedBenefitType combinedBenefitCode);

    Observable<CombinedBenefitVamoInfoMobile> getCombineBenefitVamoInfoMobile();

    Observable<ResponseBody> linkMobileAccount(String identifier, String password);

    Observable<ResponseBody> unlinkAccounts();

    Observable<ResidentialInvoices> getResidentialInvoices();

    Observable<Status> getStatus();

    Observable<Voice> getVoiceData();

    /**
     * The same hasFixedVoice flag is also taken by getMobileBundles.
     */
    Observable<UsageSummary> getUsageSummary(boolean hasFixedVoice);

    Observable<MobileCustomerData> getMobileCustomerDetails();

    Observable<ResidentialCustomerDetails> getResidentialCustomerDetails();

    Observable<CombinedBenefitPromotionListResidential> getCombineBenefitPromotionResidential();

    Observable<ResponseBody> applyCombineBenefitResidential(String accountName, String fieldTypeCode, CombinedBenefitType combinedBenefitCode, List<String> phoneNumScope);

    Observable<ResponseBody> changeCombineBenefitResidential(CombinedBenefitType benefitTypeToRemove);

    Observable<CombinedBenefitVamoInfoResidential> getCombineBenefitVamoInfoResidential();

    /**
     * Residential accounts are linked by contract number and a birth date passed as a String,
     * whereas linkMobileAccount uses an identifier and a password.
     */
    Observable<ResponseBody> linkResidentialAccount(String contractNumber, String birthDate);

    Observable<RealmList<UserProfile>> getProfiles();

    Observable<FiberCheck> hasUpgradeAvailable();

    /**
     * Takes the moving date as a java.util.Date.
     */
    Observable<ResponseBody> upgradeToFiber(Date movingDate);

    Observable<ResidentialSubscription> getResidentialSubscription();

    Observable<Subscription> getSubscription();
    /**
     * One method serves both account kinds, and isResidential chooses which one.
     */
    Observable<ResponseBody> putAgreement(Date agreasDate, boolean isResidential);

    Observable<BundlesList> getMobileBundles(boolean hasFixedVoice);

    Observable<Inbox> getMessages();
    Observable<ResponseBody> downloadPage(String pagePath);
    Observable<ResponseBody> deleteMessage(int id);
    Observable<ResponseBody> setPrivacyMobile(MobilePrivacySettings settings);
    Observable<ResponseBody> setPrivacyResidential(ResidentialPrivacySettings settings);
    Observable<SettingsModel> getSettings();
    /**
     * Returns Retrofit 1's retrofit.client.Response rather than okhttp3's ResponseBody like the
     * other raw-result methods, so callers get the whole response object.
     */
    Observable<Response> setSettings(SettingsModel settings);

    /**
     * Mobile links are requested by product number and residential links by order id; both emit a
     * Transaction.
     */
    Observable<Transaction> getMobileBankTransactionLink(String productNumber);
    Observable<Transaction> getResidentialBankTransactionLink(String orderId);

    Observable<ResponseBody> verifyPwd(String pwd1, String pwd2);
    Observable<ResidentialSubscriptionOptions> getResidentialSubscriptionOptions(long typeId);
    /**
     * Option ids here are numeric longs, while the bundle orders below pass their options as
     * String arrays.
     */
    Observable<OrderResidential> putResidentialSubscriptionOrder(long productOptionId, long[] removalOptionIds);
    Observable<OrderBundle> order(String[] productOptions, boolean ignoreDepreciated);
    Observable<OrderResidential> orderResidentialWithPassword(String productOption, String pwd, long[] removalOptions, long subscriptionId);
    Observable<OrderBundle> orderWithPassword(String productOption, String pwd, String[] removalOptions, boolean ignoreDepreciated);
    Observable<MigrateResult> migrateAccount(String pwd1, String pwd2);
    Observable<TermsAndConditionsModel> getTermsAndConditions();
    /**
     * Emits a map from String to String for the given subject.
     */
    Observable<Map<String, String>> downloadPagesHashes(String subject);
    /**
     * Validates a subscription id against an array of product option ids.
     */
    Observable<ResidentialSubscriptionValidation> getResidentialSubscriptionValidate(long subscriptionId, long[] productOptionIds);
    /**
     * Returns the token synchronously as a String.
     */
    String getAuthToken();
    <T> void fire(final Observable<T> observable, Subscriber<T> subscriber);
    <T> void fireInBackground(final Observable<T> observable, Subscriber<T> subscriber);
    <T> void fire(Observable<T> observable, Subscriber<T> subscriber, long timeout, TimeUnit unit);
    <T> void fireWithoutRefreshAndNoRetry(final Observable<T> observable, Subscriber<T> subscriber);
    <T> void fireInBackgroundWithoutRefresh(final Observable<T> observable, Subscriber<T> subscriber);
}
