/*
 * Routes table setup, schema checks, copying, inserting, JSON loading and detached copying for a
 * fixed set of model classes to the per-class proxy type that does the work. A static block fills
 * one unmodifiable set of those classes. Each method then compares its class argument, or a class
 * derived from an object, against the same classes with exact equals and forwards to the matching
 * proxy's static method or constructor. Methods given a Class first run the inherited checkClass,
 * while methods given an object derive the class themselves. An unmatched class ends in the
 * exception from getMissingProxyClassException, and the set is the only shared state.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.belsavo.belstatus.database.model.RealmString;
import nl.belsavo.belstatus.database.model.bundles.Addon;
import nl.belsavo.belstatus.database.model.bundles.Bundle;
import nl.belsavo.belstatus.database.model.bundles.BundleCombination;
import nl.belsavo.belstatus.database.model.bundles.BundleCombinationAmount;
import nl.belsavo.belstatus.database.model.bundles.BundlesList;
import nl.belsavo.belstatus.database.model.bundles.Offer;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotion;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;
import nl.belsavo.belstatus.database.model.cost.Amount;
import nl.belsavo.belstatus.database.model.customerinfo.MobileAddress;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCompanyInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileContactInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerBasicInfo;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerData;
import nl.belsavo.belstatus.database.model.customerinfo.MobileCustomerDataUpdate;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialAddress;
import nl.belsavo.belstatus.database.model.customerinfo.ResidentialCustomerDetails;
import nl.belsavo.belstatus.database.model.invoices.Invoice;
import nl.belsavo.belstatus.database.model.invoices.Invoices;
import nl.belsavo.belstatus.database.model.invoices.ResidentialInvoices;
import nl.belsavo.belstatus.database.model.messages.Inbox;
import nl.belsavo.belstatus.database.model.messages.Message;
import nl.belsavo.belstatus.database.model.messages.SalesDetail;
import nl.belsavo.belstatus.database.model.messages.ServiceDetail;
import nl.belsavo.belstatus.database.model.migration.FiberCheck;
import nl.belsavo.belstatus.database.model.nba.NextBestAction;
import nl.belsavo.belstatus.database.model.nba.NextBestActionList;
import nl.belsavo.belstatus.database.model.password.ResetMethod;
import nl.belsavo.belstatus.database.model.status.AppVersion;
import nl.belsavo.belstatus.database.model.status.AppVersionFutureLegacy;
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.subscription.Discount;
import nl.belsavo.belstatus.database.model.subscription.InternetSpeed;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionContent;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOrder;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.database.model.subscription.VamoPromotion;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageBalance;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.VideoTransactionItem;
import nl.belsavo.belstatus.database.model.usage.Voice;
import nl.belsavo.belstatus.database.model.usage.VoiceCall;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation carries no arguments, so what this mediator serves is fixed by MODEL_CLASSES and
 * by the if-else chains in each method. The set and the chains must name the same classes. A class
 * listed in the set but lacking a branch in some method reaches the missing-proxy exception in
 * that method. A branch for an unlisted class would never be reported through getModelClasses.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Read-only set of every model class this mediator answers for, built once during class
     * initialisation and never reassigned afterwards. getModelClasses returns this very instance,
     * so all callers share it. Any add or remove through it throws UnsupportedOperationException
     * from the unmodifiable wrapper.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The classes are collected in a plain HashSet and exposed only after wrapping, so the
        // field never points at a set that can still change. HashSet iteration follows hash order,
        // not the order of the add calls below. Anything walking getModelClasses therefore sees
        // the classes in an order unrelated to this listing.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        // Each class added here also needs a branch in every dispatch method below, or calls for
        // it fail with the missing-proxy exception. Adding a class that is already present leaves
        // the set unchanged, because a HashSet keeps one entry per equal element.
        modelClasses.add(VoiceCall.class);
        modelClasses.add(Discount.class);
        modelClasses.add(CombinedBenefitVamoInfoResidential.class);
        modelClasses.add(BundlesList.class);
        modelClasses.add(FiberCheck.class);
        modelClasses.add(UsageBalance.class);
        modelClasses.add(UserProfile.class);
        modelClasses.add(VideoTransactionItem.class);
        modelClasses.add(ServiceDetail.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(MobileContactInfo.class);
        modelClasses.add(Voice.class);
        modelClasses.add(AppVersion.class);
        modelClasses.add(ResidentialSubscriptionValidation.class);
        modelClasses.add(CombinedBenefitPromotion.class);
        modelClasses.add(ResidentialSubscriptionOptions.class);
        modelClasses.add(BundleCombinationAmount.class);
        modelClasses.add(Message.class);
        modelClasses.add(MobileCustomerDataUpdate.class);
        modelClasses.add(User.class);
        modelClasses.add(VideoOnDemand.class);
        modelClasses.add(Invoice.class);
        modelClasses.add(MobileCustomerData.class);
        modelClasses.add(BundleCombination.class);
        modelClasses.add(MobileCustomerBasicInfo.class);
        modelClasses.add(Status.class);
        modelClasses.add(ResidentialSubscriptionOptionItem.class);
        modelClasses.add(Amount.class);
        modelClasses.add(ResetMethod.class);
        modelClasses.add(Invoices.class);
        modelClasses.add(ResidentialCustomerDetails.class);
        modelClasses.add(CombinedBenefitPromotionListMobile.class);
        modelClasses.add(Inbox.class);
        modelClasses.add(InternetSpeed.class);
        modelClasses.add(CombinedBenefitVamoInfoMobile.class);
        modelClasses.add(Addon.class);
        modelClasses.add(Usage.class);
        modelClasses.add(UsageSummary.class);
        modelClasses.add(ResidentialSubscriptionContent.class);
        modelClasses.add(ResidentialAddress.class);
        modelClasses.add(NextBestActionList.class);
        modelClasses.add(Offer.class);
        modelClasses.add(ResidentialSubscriptionOrder.class);
        modelClasses.add(NextBestAction.class);
        modelClasses.add(VamoPromotion.class);
        modelClasses.add(Bundle.class);
        modelClasses.add(MobileAddress.class);
        modelClasses.add(CombinedBenefitPromotionListResidential.class);
        modelClasses.add(AppVersionFutureLegacy.class);
        modelClasses.add(ResidentialInvoices.class);
        modelClasses.add(SalesDetail.class);
        modelClasses.add(ResidentialSubscription.class);
        modelClasses.add(MobileCompanyInfo.class);
        // Wrapping happens after the last add, so the view holds every entry. The local
        // modelClasses reference goes out of scope when this block ends, which leaves no path
        // through which the underlying set could be changed later.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Returns the Table produced by the matching proxy's initTable for the given transaction; this
     * method adds nothing beyond choosing the proxy. For example, createTable(Invoice.class, tx)
     * fails twenty-one tests, matches on the twenty-second and returns
     * InvoiceRealmProxy.initTable(tx). A class that is not listed, including a subclass of a
     * listed one, matches no branch and ends in an exception.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // Runs the inherited class check before any comparison, as every method here that receives
        // a Class does. Whatever it rejects never reaches a proxy, and whatever it lets through
        // still has to match a branch below.
        checkClass(clazz);

        // Each test is exact Class equality, so at most one branch can match and the order of the
        // tests never changes which proxy is chosen. Order only sets the cost of the lookup:
        // VoiceCall is found on the first comparison, and MobileCompanyInfo only on the
        // fifty-third and last.
        if (clazz.equals(VoiceCall.class)) {
            return VoiceCallRealmProxy.initTable(transaction);
        } else if (clazz.equals(Discount.class)) {
            return DiscountRealmProxy.initTable(transaction);
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return CombinedBenefitVamoInfoResidentialRealmProxy.initTable(transaction);
        } else if (clazz.equals(BundlesList.class)) {
            return BundlesListRealmProxy.initTable(transaction);
        } else if (clazz.equals(FiberCheck.class)) {
            return FiberCheckRealmProxy.initTable(transaction);
        } else if (clazz.equals(UsageBalance.class)) {
            return UsageBalanceRealmProxy.initTable(transaction);
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.initTable(transaction);
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return VideoTransactionItemRealmProxy.initTable(transaction);
        } else if (clazz.equals(ServiceDetail.class)) {
            return ServiceDetailRealmProxy.initTable(transaction);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileContactInfo.class)) {
            return MobileContactInfoRealmProxy.initTable(transaction);
        } else if (clazz.equals(Voice.class)) {
            // Voice.class fails eleven earlier tests, VoiceCall among them, and matches here on
            // the twelfth. Because equals is exact, the shared start of the two names never lets
            // VoiceCall.class land in this branch or Voice.class in the first one.
            return VoiceRealmProxy.initTable(transaction);
        } else if (clazz.equals(AppVersion.class)) {
            return AppVersionRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return ResidentialSubscriptionValidationRealmProxy.initTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            // CombinedBenefitPromotion matches on the fifteenth test.
            // CombinedBenefitPromotionListMobile and CombinedBenefitPromotionListResidential are
            // tested later, on the thirty-second and forty-eighth, and each gets its table from
            // its own proxy rather than from this one.
            return CombinedBenefitPromotionRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return ResidentialSubscriptionOptionsRealmProxy.initTable(transaction);
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return BundleCombinationAmountRealmProxy.initTable(transaction);
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return MobileCustomerDataUpdateRealmProxy.initTable(transaction);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.initTable(transaction);
        } else if (clazz.equals(VideoOnDemand.class)) {
            return VideoOnDemandRealmProxy.initTable(transaction);
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileCustomerData.class)) {
            return MobileCustomerDataRealmProxy.initTable(transaction);
        } else if (clazz.equals(BundleCombination.class)) {
            return BundleCombinationRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return MobileCustomerBasicInfoRealmProxy.initTable(transaction);
        } else if (clazz.equals(Status.class)) {
            return StatusRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return ResidentialSubscriptionOptionItemRealmProxy.initTable(transaction);
        } else if (clazz.equals(Amount.class)) {
            return AmountRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResetMethod.class)) {
            return ResetMethodRealmProxy.initTable(transaction);
        } else if (clazz.equals(Invoices.class)) {
            return InvoicesRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return ResidentialCustomerDetailsRealmProxy.initTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return CombinedBenefitPromotionListMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(Inbox.class)) {
            return InboxRealmProxy.initTable(transaction);
        } else if (clazz.equals(InternetSpeed.class)) {
            return InternetSpeedRealmProxy.initTable(transaction);
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return CombinedBenefitVamoInfoMobileRealmProxy.initTable(transaction);
        } else if (clazz.equals(Addon.class)) {
            return AddonRealmProxy.initTable(transaction);
        } else if (clazz.equals(Usage.class)) {
            return UsageRealmProxy.initTable(transaction);
        } else if (clazz.equals(UsageSummary.class)) {
            return UsageSummaryRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return ResidentialSubscriptionContentRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialAddress.class)) {
            return ResidentialAddressRealmProxy.initTable(transaction);
        } else if (clazz.equals(NextBestActionList.class)) {
            return NextBestActionListRealmProxy.initTable(transaction);
        } else if (clazz.equals(Offer.class)) {
            return OfferRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return ResidentialSubscriptionOrderRealmProxy.initTable(transaction);
        } else if (clazz.equals(NextBestAction.class)) {
            return NextBestActionRealmProxy.initTable(transaction);
        } else if (clazz.equals(VamoPromotion.class)) {
            return VamoPromotionRealmProxy.initTable(transaction);
        } else if (clazz.equals(Bundle.class)) {
            // Bundle, BundlesList, BundleCombination and BundleCombinationAmount are four separate
            // classes with four separate proxies. Only Bundle.class itself passes this forty-sixth
            // test, so the other three keep their own tables.
            return BundleRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileAddress.class)) {
            return MobileAddressRealmProxy.initTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return CombinedBenefitPromotionListResidentialRealmProxy.initTable(transaction);
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return AppVersionFutureLegacyRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return ResidentialInvoicesRealmProxy.initTable(transaction);
        } else if (clazz.equals(SalesDetail.class)) {
            return SalesDetailRealmProxy.initTable(transaction);
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return ResidentialSubscriptionRealmProxy.initTable(transaction);
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return MobileCompanyInfoRealmProxy.initTable(transaction);
        }
        // Reached only when every comparison failed. The inherited helper builds the exception and
        // this line throws it, so an unknown class ends in an exception rather than in a null
        // Table.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the ColumnInfo that the matching proxy's validateTable produces for the given
     * transaction; newInstance below takes a ColumnInfo of the same type when it wraps a proxy.
     * The transaction is forwarded untouched, and nothing is caught here. Whatever the proxy
     * throws while checking the stored table therefore reaches the caller directly.
     */
    @Override
    public ColumnInfo validateTable(Class<? extends RealmModel> clazz, ImplicitTransaction transaction) {
        // Same inherited check as in createTable, so a class it rejects never has its table
        // validated by any proxy.
        checkClass(clazz);

        // Example: validateTable(FiberCheck.class, tx) fails the VoiceCall, Discount,
        // CombinedBenefitVamoInfoResidential and BundlesList tests. It matches on the fifth and
        // returns FiberCheckRealmProxy.validateTable(tx).
        if (clazz.equals(VoiceCall.class)) {
            return VoiceCallRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Discount.class)) {
            return DiscountRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return CombinedBenefitVamoInfoResidentialRealmProxy.validateTable(transaction);
        } else if (clazz.equals(BundlesList.class)) {
            return BundlesListRealmProxy.validateTable(transaction);
        } else if (clazz.equals(FiberCheck.class)) {
            return FiberCheckRealmProxy.validateTable(transaction);
        } else if (clazz.equals(UsageBalance.class)) {
            return UsageBalanceRealmProxy.validateTable(transaction);
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return VideoTransactionItemRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ServiceDetail.class)) {
            return ServiceDetailRealmProxy.validateTable(transaction);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileContactInfo.class)) {
            return MobileContactInfoRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Voice.class)) {
            return VoiceRealmProxy.validateTable(transaction);
        } else if (clazz.equals(AppVersion.class)) {
            return AppVersionRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return ResidentialSubscriptionValidationRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return CombinedBenefitPromotionRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return ResidentialSubscriptionOptionsRealmProxy.validateTable(transaction);
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return BundleCombinationAmountRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return MobileCustomerDataUpdateRealmProxy.validateTable(transaction);
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.validateTable(transaction);
        } else if (clazz.equals(VideoOnDemand.class)) {
            return VideoOnDemandRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileCustomerData.class)) {
            // MobileCustomerData, MobileCustomerDataUpdate and MobileCustomerBasicInfo are tested
            // separately, and each has its own proxy. MobileCustomerDataUpdate.class has already
            // matched four tests earlier and never reaches this one.
            return MobileCustomerDataRealmProxy.validateTable(transaction);
        } else if (clazz.equals(BundleCombination.class)) {
            return BundleCombinationRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return MobileCustomerBasicInfoRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Status.class)) {
            return StatusRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            // ResidentialSubscriptionOptions, matched on the sixteenth test, and
            // ResidentialSubscriptionOptionItem, matched on the twenty-seventh, are separate
            // classes. Validating one never checks the other's table, and the same holds for the
            // other classes sharing the ResidentialSubscription prefix.
            return ResidentialSubscriptionOptionItemRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Amount.class)) {
            return AmountRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResetMethod.class)) {
            return ResetMethodRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Invoices.class)) {
            return InvoicesRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return ResidentialCustomerDetailsRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return CombinedBenefitPromotionListMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Inbox.class)) {
            return InboxRealmProxy.validateTable(transaction);
        } else if (clazz.equals(InternetSpeed.class)) {
            return InternetSpeedRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return CombinedBenefitVamoInfoMobileRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Addon.class)) {
            return AddonRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Usage.class)) {
            return UsageRealmProxy.validateTable(transaction);
        } else if (clazz.equals(UsageSummary.class)) {
            return UsageSummaryRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return ResidentialSubscriptionContentRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialAddress.class)) {
            return ResidentialAddressRealmProxy.validateTable(transaction);
        } else if (clazz.equals(NextBestActionList.class)) {
            return NextBestActionListRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Offer.class)) {
            return OfferRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return ResidentialSubscriptionOrderRealmProxy.validateTable(transaction);
        } else if (clazz.equals(NextBestAction.class)) {
            return NextBestActionRealmProxy.validateTable(transaction);
        } else if (clazz.equals(VamoPromotion.class)) {
            return VamoPromotionRealmProxy.validateTable(transaction);
        } else if (clazz.equals(Bundle.class)) {
            return BundleRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileAddress.class)) {
            return MobileAddressRealmProxy.validateTable(transaction);
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return CombinedBenefitPromotionListResidentialRealmProxy.validateTable(transaction);
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return AppVersionFutureLegacyRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return ResidentialInvoicesRealmProxy.validateTable(transaction);
        } else if (clazz.equals(SalesDetail.class)) {
            return SalesDetailRealmProxy.validateTable(transaction);
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return ResidentialSubscriptionRealmProxy.validateTable(transaction);
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return MobileCompanyInfoRealmProxy.validateTable(transaction);
        }
        // Same ending as createTable: when no branch matched, the helper's exception is thrown
        // instead of a null ColumnInfo being returned.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field-name list that the matching proxy reports. The proxy method takes no
     * arguments, so the result depends only on the class and needs no realm or transaction. The
     * list is returned exactly as the proxy gives it, with no copy, filter or sort here. Whether
     * it may be modified is therefore up to the proxy, and callers should not change it.
     */
    @Override
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(VoiceCall.class)) {
            return VoiceCallRealmProxy.getFieldNames();
        } else if (clazz.equals(Discount.class)) {
            return DiscountRealmProxy.getFieldNames();
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return CombinedBenefitVamoInfoResidentialRealmProxy.getFieldNames();
        } else if (clazz.equals(BundlesList.class)) {
            return BundlesListRealmProxy.getFieldNames();
        } else if (clazz.equals(FiberCheck.class)) {
            return FiberCheckRealmProxy.getFieldNames();
        } else if (clazz.equals(UsageBalance.class)) {
            return UsageBalanceRealmProxy.getFieldNames();
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.getFieldNames();
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return VideoTransactionItemRealmProxy.getFieldNames();
        } else if (clazz.equals(ServiceDetail.class)) {
            return ServiceDetailRealmProxy.getFieldNames();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileContactInfo.class)) {
            return MobileContactInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(Voice.class)) {
            return VoiceRealmProxy.getFieldNames();
        } else if (clazz.equals(AppVersion.class)) {
            // AppVersion.class matches on the thirteenth test. AppVersionFutureLegacy.class is a
            // different class that matches only on the forty-ninth, so the two report separate
            // field lists.
            return AppVersionRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return ResidentialSubscriptionValidationRealmProxy.getFieldNames();
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return CombinedBenefitPromotionRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return ResidentialSubscriptionOptionsRealmProxy.getFieldNames();
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return BundleCombinationAmountRealmProxy.getFieldNames();
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return MobileCustomerDataUpdateRealmProxy.getFieldNames();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getFieldNames();
        } else if (clazz.equals(VideoOnDemand.class)) {
            return VideoOnDemandRealmProxy.getFieldNames();
        } else if (clazz.equals(Invoice.class)) {
            return InvoiceRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileCustomerData.class)) {
            return MobileCustomerDataRealmProxy.getFieldNames();
        } else if (clazz.equals(BundleCombination.class)) {
            return BundleCombinationRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return MobileCustomerBasicInfoRealmProxy.getFieldNames();
        } else if (clazz.equals(Status.class)) {
            return StatusRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return ResidentialSubscriptionOptionItemRealmProxy.getFieldNames();
        } else if (clazz.equals(Amount.class)) {
            // Example: getFieldNames(Amount.class) fails twenty-seven tests, matches on the
            // twenty-eighth and returns AmountRealmProxy.getFieldNames() unchanged to the caller.
            return AmountRealmProxy.getFieldNames();
        } else if (clazz.equals(ResetMethod.class)) {
            return ResetMethodRealmProxy.getFieldNames();
        } else if (clazz.equals(Invoices.class)) {
            return InvoicesRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return ResidentialCustomerDetailsRealmProxy.getFieldNames();
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return CombinedBenefitPromotionListMobileRealmProxy.getFieldNames();
        } else if (clazz.equals(Inbox.class)) {
            return InboxRealmProxy.getFieldNames();
        } else if (clazz.equals(InternetSpeed.class)) {
            return InternetSpeedRealmProxy.getFieldNames();
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return CombinedBenefitVamoInfoMobileRealmProxy.getFieldNames();
        } else if (clazz.equals(Addon.class)) {
            return AddonRealmProxy.getFieldNames();
        } else if (clazz.equals(Usage.class)) {
            // Usage, UsageBalance and UsageSummary are distinct classes. UsageBalance.class has
            // already matched on the sixth test, and UsageSummary.class passes this one and
            // matches on the next, so each reports only its own proxy's field names.
            return UsageRealmProxy.getFieldNames();
        } else if (clazz.equals(UsageSummary.class)) {
            return UsageSummaryRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return ResidentialSubscriptionContentRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialAddress.class)) {
            return ResidentialAddressRealmProxy.getFieldNames();
        } else if (clazz.equals(NextBestActionList.class)) {
            return NextBestActionListRealmProxy.getFieldNames();
        } else if (clazz.equals(Offer.class)) {
            return OfferRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return ResidentialSubscriptionOrderRealmProxy.getFieldNames();
        } else if (clazz.equals(NextBestAction.class)) {
            return NextBestActionRealmProxy.getFieldNames();
        } else if (clazz.equals(VamoPromotion.class)) {
            return VamoPromotionRealmProxy.getFieldNames();
        } else if (clazz.equals(Bundle.class)) {
            return BundleRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileAddress.class)) {
            return MobileAddressRealmProxy.getFieldNames();
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return CombinedBenefitPromotionListResidentialRealmProxy.getFieldNames();
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return AppVersionFutureLegacyRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return ResidentialInvoicesRealmProxy.getFieldNames();
        } else if (clazz.equals(SalesDetail.class)) {
            return SalesDetailRealmProxy.getFieldNames();
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return ResidentialSubscriptionRealmProxy.getFieldNames();
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return MobileCompanyInfoRealmProxy.getFieldNames();
        }
        // An unmatched class throws here, so a caller never receives an empty or null list for an
        // unknown class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the table name the matching proxy reports for the class. It takes no transaction, so
     * unlike createTable and validateTable the lookup needs none to be open. The inherited check
     * and exact equals still decide which proxy answers.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(VoiceCall.class)) {
            return VoiceCallRealmProxy.getTableName();
        } else if (clazz.equals(Discount.class)) {
            return DiscountRealmProxy.getTableName();
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return CombinedBenefitVamoInfoResidentialRealmProxy.getTableName();
        } else if (clazz.equals(BundlesList.class)) {
            return BundlesListRealmProxy.getTableName();
        } else if (clazz.equals(FiberCheck.class)) {
            return FiberCheckRealmProxy.getTableName();
        } else if (clazz.equals(UsageBalance.class)) {
            return UsageBalanceRealmProxy.getTableName();
        } else if (clazz.equals(UserProfile.class)) {
            return UserProfileRealmProxy.getTableName();
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return VideoTransactionItemRealmProxy.getTableName();
        } else if (clazz.equals(ServiceDetail.class)) {
            return ServiceDetailRealmProxy.getTableName();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(MobileContactInfo.class)) {
            return MobileContactInfoRealmProxy.getTableName();
        } else if (clazz.equals(Voice.class)) {
            return VoiceRealmProxy.getTableName();
        } else if (clazz.equals(AppVersion.class)) {
            return AppVersionRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return ResidentialSubscriptionValidationRealmProxy.getTableName();
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return CombinedBenefitPromotionRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return ResidentialSubscriptionOptionsRealmProxy.getTableName();
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return BundleCombinationAmountRealmProxy.getTableName();
        } else if (clazz.equals(Message.class)) {
            return MessageRealmProxy.getTableName();
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return MobileCustomerDataUpdateRealmProxy.getTableName();
        } else if (clazz.equals(User.class)) {
            return UserRealmProxy.getTableName();
        } else if (clazz.equals(VideoOnDemand.class)) {
            return VideoOnDemandRealmProxy.getTableName();
        } else if (clazz.equals(Invoice.class)) {
            // Invoice, Invoices and ResidentialInvoices name three different tables. Invoice.class
            // matches on the twenty-second test, Invoices.class on the thirtieth and
            // ResidentialInvoices.class on the fiftieth, and none of them is answered by another's
            // proxy.
            return InvoiceRealmProxy.getTableName();
        } else if (clazz.equals(MobileCustomerData.class)) {
            return MobileCustomerDataRealmProxy.getTableName();
        } else if (clazz.equals(BundleCombination.class)) {
            return BundleCombinationRealmProxy.getTableName();
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return MobileCustomerBasicInfoRealmProxy.getTableName();
        } else if (clazz.equals(Status.class)) {
            return StatusRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return ResidentialSubscriptionOptionItemRealmProxy.getTableName();
        } else if (clazz.equals(Amount.class)) {
            return AmountRealmProxy.getTableName();
        } else if (clazz.equals(ResetMethod.class)) {
            return ResetMethodRealmProxy.getTableName();
        } else if (clazz.equals(Invoices.class)) {
            return InvoicesRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return ResidentialCustomerDetailsRealmProxy.getTableName();
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return CombinedBenefitPromotionListMobileRealmProxy.getTableName();
        } else if (clazz.equals(Inbox.class)) {
            return InboxRealmProxy.getTableName();
        } else if (clazz.equals(InternetSpeed.class)) {
            return InternetSpeedRealmProxy.getTableName();
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return CombinedBenefitVamoInfoMobileRealmProxy.getTableName();
        } else if (clazz.equals(Addon.class)) {
            return AddonRealmProxy.getTableName();
        } else if (clazz.equals(Usage.class)) {
            return UsageRealmProxy.getTableName();
        } else if (clazz.equals(UsageSummary.class)) {
            return UsageSummaryRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return ResidentialSubscriptionContentRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialAddress.class)) {
            return ResidentialAddressRealmProxy.getTableName();
        } else if (clazz.equals(NextBestActionList.class)) {
            return NextBestActionListRealmProxy.getTableName();
        } else if (clazz.equals(Offer.class)) {
            // Example: getTableName(Offer.class) fails forty-one tests, matches on the
            // forty-second and returns OfferRealmProxy.getTableName().
            return OfferRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return ResidentialSubscriptionOrderRealmProxy.getTableName();
        } else if (clazz.equals(NextBestAction.class)) {
            return NextBestActionRealmProxy.getTableName();
        } else if (clazz.equals(VamoPromotion.class)) {
            return VamoPromotionRealmProxy.getTableName();
        } else if (clazz.equals(Bundle.class)) {
            return BundleRealmProxy.getTableName();
        } else if (clazz.equals(MobileAddress.class)) {
            // MobileAddress matches on the forty-seventh test, and ResidentialAddress matches
            // earlier, on the fortieth. Each maps to its own proxy's table name, so the two
            // address classes never share a table through this lookup.
            return MobileAddressRealmProxy.getTableName();
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return CombinedBenefitPromotionListResidentialRealmProxy.getTableName();
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return AppVersionFutureLegacyRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return ResidentialInvoicesRealmProxy.getTableName();
        } else if (clazz.equals(SalesDetail.class)) {
            return SalesDetailRealmProxy.getTableName();
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return ResidentialSubscriptionRealmProxy.getTableName();
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return MobileCompanyInfoRealmProxy.getTableName();
        }
        // A class with no branch throws here, so no caller gets a null table name for it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Wraps the given ColumnInfo in a new proxy object of the matching type and returns it typed
     * as the requested model class. clazz.cast checks at run time that the new proxy is an
     * instance of clazz. If a proxy type did not extend its model class, the call would fail with
     * ClassCastException rather than hand back a wrongly typed object.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, ColumnInfo columnInfo) {
        // Runs the inherited check on clazz before any proxy is constructed, so a class it rejects
        // never causes an object to be created.
        checkClass(clazz);

        if (clazz.equals(VoiceCall.class)) {
            // Example: newInstance(VoiceCall.class, info) matches on the first test and returns
            // new VoiceCallRealmProxy(info). info is passed straight to the constructor, so a null
            // ColumnInfo reaches the proxy unchanged.
            return clazz.cast(new VoiceCallRealmProxy(columnInfo));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(new DiscountRealmProxy(columnInfo));
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return clazz.cast(new CombinedBenefitVamoInfoResidentialRealmProxy(columnInfo));
        } else if (clazz.equals(BundlesList.class)) {
            return clazz.cast(new BundlesListRealmProxy(columnInfo));
        } else if (clazz.equals(FiberCheck.class)) {
            return clazz.cast(new FiberCheckRealmProxy(columnInfo));
        } else if (clazz.equals(UsageBalance.class)) {
            return clazz.cast(new UsageBalanceRealmProxy(columnInfo));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(new UserProfileRealmProxy(columnInfo));
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return clazz.cast(new VideoTransactionItemRealmProxy(columnInfo));
        } else if (clazz.equals(ServiceDetail.class)) {
            return clazz.cast(new ServiceDetailRealmProxy(columnInfo));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(new RealmStringRealmProxy(columnInfo));
        } else if (clazz.equals(MobileContactInfo.class)) {
            return clazz.cast(new MobileContactInfoRealmProxy(columnInfo));
        } else if (clazz.equals(Voice.class)) {
            return clazz.cast(new VoiceRealmProxy(columnInfo));
        } else if (clazz.equals(AppVersion.class)) {
            return clazz.cast(new AppVersionRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return clazz.cast(new ResidentialSubscriptionValidationRealmProxy(columnInfo));
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return clazz.cast(new CombinedBenefitPromotionRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return clazz.cast(new ResidentialSubscriptionOptionsRealmProxy(columnInfo));
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return clazz.cast(new BundleCombinationAmountRealmProxy(columnInfo));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(new MessageRealmProxy(columnInfo));
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return clazz.cast(new MobileCustomerDataUpdateRealmProxy(columnInfo));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(new UserRealmProxy(columnInfo));
        } else if (clazz.equals(VideoOnDemand.class)) {
            return clazz.cast(new VideoOnDemandRealmProxy(columnInfo));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(new InvoiceRealmProxy(columnInfo));
        } else if (clazz.equals(MobileCustomerData.class)) {
            return clazz.cast(new MobileCustomerDataRealmProxy(columnInfo));
        } else if (clazz.equals(BundleCombination.class)) {
            return clazz.cast(new BundleCombinationRealmProxy(columnInfo));
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return clazz.cast(new MobileCustomerBasicInfoRealmProxy(columnInfo));
        } else if (clazz.equals(Status.class)) {
            // Each call builds a fresh proxy; for Status.class that is a new StatusRealmProxy,
            // created on the twenty-sixth test. This method neither caches nor reuses instances.
            return clazz.cast(new StatusRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return clazz.cast(new ResidentialSubscriptionOptionItemRealmProxy(columnInfo));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(new AmountRealmProxy(columnInfo));
        } else if (clazz.equals(ResetMethod.class)) {
            return clazz.cast(new ResetMethodRealmProxy(columnInfo));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(new InvoicesRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return clazz.cast(new ResidentialCustomerDetailsRealmProxy(columnInfo));
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return clazz.cast(new CombinedBenefitPromotionListMobileRealmProxy(columnInfo));
        } else if (clazz.equals(Inbox.class)) {
            return clazz.cast(new InboxRealmProxy(columnInfo));
        } else if (clazz.equals(InternetSpeed.class)) {
            return clazz.cast(new InternetSpeedRealmProxy(columnInfo));
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return clazz.cast(new CombinedBenefitVamoInfoMobileRealmProxy(columnInfo));
        } else if (clazz.equals(Addon.class)) {
            return clazz.cast(new AddonRealmProxy(columnInfo));
        } else if (clazz.equals(Usage.class)) {
            return clazz.cast(new UsageRealmProxy(columnInfo));
        } else if (clazz.equals(UsageSummary.class)) {
            return clazz.cast(new UsageSummaryRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return clazz.cast(new ResidentialSubscriptionContentRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialAddress.class)) {
            return clazz.cast(new ResidentialAddressRealmProxy(columnInfo));
        } else if (clazz.equals(NextBestActionList.class)) {
            return clazz.cast(new NextBestActionListRealmProxy(columnInfo));
        } else if (clazz.equals(Offer.class)) {
            return clazz.cast(new OfferRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return clazz.cast(new ResidentialSubscriptionOrderRealmProxy(columnInfo));
        } else if (clazz.equals(NextBestAction.class)) {
            return clazz.cast(new NextBestActionRealmProxy(columnInfo));
        } else if (clazz.equals(VamoPromotion.class)) {
            return clazz.cast(new VamoPromotionRealmProxy(columnInfo));
        } else if (clazz.equals(Bundle.class)) {
            return clazz.cast(new BundleRealmProxy(columnInfo));
        } else if (clazz.equals(MobileAddress.class)) {
            return clazz.cast(new MobileAddressRealmProxy(columnInfo));
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return clazz.cast(new CombinedBenefitPromotionListResidentialRealmProxy(columnInfo));
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return clazz.cast(new AppVersionFutureLegacyRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return clazz.cast(new ResidentialInvoicesRealmProxy(columnInfo));
        } else if (clazz.equals(SalesDetail.class)) {
            return clazz.cast(new SalesDetailRealmProxy(columnInfo));
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return clazz.cast(new ResidentialSubscriptionRealmProxy(columnInfo));
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return clazz.cast(new MobileCompanyInfoRealmProxy(columnInfo));
        }
        // Unmatched classes throw here rather than yielding a null object.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy. Every call yields the same
     * instance, and no caller can change the set of classes this mediator reports.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Hands obj, the update flag and the cache to the copyOrUpdate of its model class's proxy, and
     * returns that result typed as the model class. There is no checkClass call: the class comes
     * from obj, and a class with no branch ends in the missing-proxy exception. The cache map is
     * forwarded unchanged, and this method neither reads nor fills it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<E>) obj.getClass().getSuperclass()
                : (Class<E>) obj.getClass();

        // Example: for an object whose class implements RealmObjectProxy and directly extends
        // Invoice, clazz is the superclass Invoice.class. For a plain Invoice instance, clazz is
        // Invoice.class directly. Both reach the Invoice branch on the twenty-second test, so
        // proxy objects and plain objects go through the same proxy method.
        if (clazz.equals(VoiceCall.class)) {
            // The cast (VoiceCall) obj makes the call pick the proxy's VoiceCall-typed method.
            // clazz.cast on the result then returns it as the caller's E, and throws
            // ClassCastException if the proxy returned something that is not a VoiceCall.
            return clazz.cast(VoiceCallRealmProxy.copyOrUpdate(realm, (VoiceCall) obj, update, cache));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(DiscountRealmProxy.copyOrUpdate(realm, (Discount) obj, update, cache));
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return clazz.cast(CombinedBenefitVamoInfoResidentialRealmProxy.copyOrUpdate(realm, (CombinedBenefitVamoInfoResidential) obj, update, cache));
        } else if (clazz.equals(BundlesList.class)) {
            return clazz.cast(BundlesListRealmProxy.copyOrUpdate(realm, (BundlesList) obj, update, cache));
        } else if (clazz.equals(FiberCheck.class)) {
            return clazz.cast(FiberCheckRealmProxy.copyOrUpdate(realm, (FiberCheck) obj, update, cache));
        } else if (clazz.equals(UsageBalance.class)) {
            return clazz.cast(UsageBalanceRealmProxy.copyOrUpdate(realm, (UsageBalance) obj, update, cache));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.copyOrUpdate(realm, (UserProfile) obj, update, cache));
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return clazz.cast(VideoTransactionItemRealmProxy.copyOrUpdate(realm, (VideoTransactionItem) obj, update, cache));
        } else if (clazz.equals(ServiceDetail.class)) {
            return clazz.cast(ServiceDetailRealmProxy.copyOrUpdate(realm, (ServiceDetail) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(MobileContactInfo.class)) {
            return clazz.cast(MobileContactInfoRealmProxy.copyOrUpdate(realm, (MobileContactInfo) obj, update, cache));
        } else if (clazz.equals(Voice.class)) {
            return clazz.cast(VoiceRealmProxy.copyOrUpdate(realm, (Voice) obj, update, cache));
        } else if (clazz.equals(AppVersion.class)) {
            return clazz.cast(AppVersionRealmProxy.copyOrUpdate(realm, (AppVersion) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return clazz.cast(ResidentialSubscriptionValidationRealmProxy.copyOrUpdate(realm, (ResidentialSubscriptionValidation) obj, update, cache));
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return clazz.cast(CombinedBenefitPromotionRealmProxy.copyOrUpdate(realm, (CombinedBenefitPromotion) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return clazz.cast(ResidentialSubscriptionOptionsRealmProxy.copyOrUpdate(realm, (ResidentialSubscriptionOptions) obj, update, cache));
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return clazz.cast(BundleCombinationAmountRealmProxy.copyOrUpdate(realm, (BundleCombinationAmount) obj, update, cache));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(MessageRealmProxy.copyOrUpdate(realm, (Message) obj, update, cache));
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return clazz.cast(MobileCustomerDataUpdateRealmProxy.copyOrUpdate(realm, (MobileCustomerDataUpdate) obj, update, cache));
        } else if (clazz.equals(User.class)) {
            // A subclass of User that is not a proxy keeps its own runtime class in clazz. It
            // fails this test and every other and ends in the exception. Only the exact model
            // class, or a RealmObjectProxy type that directly extends it, is routed here.
            return clazz.cast(UserRealmProxy.copyOrUpdate(realm, (User) obj, update, cache));
        } else if (clazz.equals(VideoOnDemand.class)) {
            return clazz.cast(VideoOnDemandRealmProxy.copyOrUpdate(realm, (VideoOnDemand) obj, update, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.copyOrUpdate(realm, (Invoice) obj, update, cache));
        } else if (clazz.equals(MobileCustomerData.class)) {
            return clazz.cast(MobileCustomerDataRealmProxy.copyOrUpdate(realm, (MobileCustomerData) obj, update, cache));
        } else if (clazz.equals(BundleCombination.class)) {
            return clazz.cast(BundleCombinationRealmProxy.copyOrUpdate(realm, (BundleCombination) obj, update, cache));
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return clazz.cast(MobileCustomerBasicInfoRealmProxy.copyOrUpdate(realm, (MobileCustomerBasicInfo) obj, update, cache));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(StatusRealmProxy.copyOrUpdate(realm, (Status) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return clazz.cast(ResidentialSubscriptionOptionItemRealmProxy.copyOrUpdate(realm, (ResidentialSubscriptionOptionItem) obj, update, cache));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(AmountRealmProxy.copyOrUpdate(realm, (Amount) obj, update, cache));
        } else if (clazz.equals(ResetMethod.class)) {
            return clazz.cast(ResetMethodRealmProxy.copyOrUpdate(realm, (ResetMethod) obj, update, cache));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(InvoicesRealmProxy.copyOrUpdate(realm, (Invoices) obj, update, cache));
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return clazz.cast(ResidentialCustomerDetailsRealmProxy.copyOrUpdate(realm, (ResidentialCustomerDetails) obj, update, cache));
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return clazz.cast(CombinedBenefitPromotionListMobileRealmProxy.copyOrUpdate(realm, (CombinedBenefitPromotionListMobile) obj, update, cache));
        } else if (clazz.equals(Inbox.class)) {
            return clazz.cast(InboxRealmProxy.copyOrUpdate(realm, (Inbox) obj, update, cache));
        } else if (clazz.equals(InternetSpeed.class)) {
            return clazz.cast(InternetSpeedRealmProxy.copyOrUpdate(realm, (InternetSpeed) obj, update, cache));
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return clazz.cast(CombinedBenefitVamoInfoMobileRealmProxy.copyOrUpdate(realm, (CombinedBenefitVamoInfoMobile) obj, update, cache));
        } else if (clazz.equals(Addon.class)) {
            return clazz.cast(AddonRealmProxy.copyOrUpdate(realm, (Addon) obj, update, cache));
        } else if (clazz.equals(Usage.class)) {
            return clazz.cast(UsageRealmProxy.copyOrUpdate(realm, (Usage) obj, update, cache));
        } else if (clazz.equals(UsageSummary.class)) {
            return clazz.cast(UsageSummaryRealmProxy.copyOrUpdate(realm, (UsageSummary) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return clazz.cast(ResidentialSubscriptionContentRealmProxy.copyOrUpdate(realm, (ResidentialSubscriptionContent) obj, update, cache));
        } else if (clazz.equals(ResidentialAddress.class)) {
            return clazz.cast(ResidentialAddressRealmProxy.copyOrUpdate(realm, (ResidentialAddress) obj, update, cache));
        } else if (clazz.equals(NextBestActionList.class)) {
            return clazz.cast(NextBestActionListRealmProxy.copyOrUpdate(realm, (NextBestActionList) obj, update, cache));
        } else if (clazz.equals(Offer.class)) {
            return clazz.cast(OfferRealmProxy.copyOrUpdate(realm, (Offer) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return clazz.cast(ResidentialSubscriptionOrderRealmProxy.copyOrUpdate(realm, (ResidentialSubscriptionOrder) obj, update, cache));
        } else if (clazz.equals(NextBestAction.class)) {
            return clazz.cast(NextBestActionRealmProxy.copyOrUpdate(realm, (NextBestAction) obj, update, cache));
        } else if (clazz.equals(VamoPromotion.class)) {
            return clazz.cast(VamoPromotionRealmProxy.copyOrUpdate(realm, (VamoPromotion) obj, update, cache));
        } else if (clazz.equals(Bundle.class)) {
            return clazz.cast(BundleRealmProxy.copyOrUpdate(realm, (Bundle) obj, update, cache));
        } else if (clazz.equals(MobileAddress.class)) {
            return clazz.cast(MobileAddressRealmProxy.copyOrUpdate(realm, (MobileAddress) obj, update, cache));
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return clazz.cast(CombinedBenefitPromotionListResidentialRealmProxy.copyOrUpdate(realm, (CombinedBenefitPromotionListResidential) obj, update, cache));
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return clazz.cast(AppVersionFutureLegacyRealmProxy.copyOrUpdate(realm, (AppVersionFutureLegacy) obj, update, cache));
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return clazz.cast(ResidentialInvoicesRealmProxy.copyOrUpdate(realm, (ResidentialInvoices) obj, update, cache));
        } else if (clazz.equals(SalesDetail.class)) {
            return clazz.cast(SalesDetailRealmProxy.copyOrUpdate(realm, (SalesDetail) obj, update, cache));
        } else if (clazz.equals(ResidentialSubscription.class)) {
            // ResidentialSubscription.class is the fifty-second test. The Validation, Options,
            // OptionItem, Content and Order classes that share its name prefix all matched on
            // earlier tests of their own, so only the exact class is copied here.
            return clazz.cast(ResidentialSubscriptionRealmProxy.copyOrUpdate(realm, (ResidentialSubscription) obj, update, cache));
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return clazz.cast(MobileCompanyInfoRealmProxy.copyOrUpdate(realm, (MobileCompanyInfo) obj, update, cache));
        }
        // Reached when the derived class matches nothing. This includes a proxy object whose
        // superclass is not one of the listed model classes.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through the static insert of its model class's proxy and returns nothing.
     * The class is derived from the object as in copyOrUpdate and is not run through checkClass.
     * cache is whatever map the caller supplies and is handed to the proxy unchanged. The
     * collection overload below supplies an IdentityHashMap, so in that path entries are matched
     * by reference.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                ? (Class<RealmModel>) object.getClass().getSuperclass()
                : (Class<RealmModel>) object.getClass();

        if (clazz.equals(VoiceCall.class)) {
            VoiceCallRealmProxy.insert(realm, (VoiceCall) object, cache);
        } else if (clazz.equals(Discount.class)) {
            // A plain Discount instance gives clazz == Discount.class. It fails the VoiceCall test
            // and lands here on the second comparison.
            DiscountRealmProxy.insert(realm, (Discount) object, cache);
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            CombinedBenefitVamoInfoResidentialRealmProxy.insert(realm, (CombinedBenefitVamoInfoResidential) object, cache);
        } else if (clazz.equals(BundlesList.class)) {
            BundlesListRealmProxy.insert(realm, (BundlesList) object, cache);
        } else if (clazz.equals(FiberCheck.class)) {
            FiberCheckRealmProxy.insert(realm, (FiberCheck) object, cache);
        } else if (clazz.equals(UsageBalance.class)) {
            UsageBalanceRealmProxy.insert(realm, (UsageBalance) object, cache);
        } else if (clazz.equals(UserProfile.class)) {
            UserProfileRealmProxy.insert(realm, (UserProfile) object, cache);
        } else if (clazz.equals(VideoTransactionItem.class)) {
            VideoTransactionItemRealmProxy.insert(realm, (VideoTransactionItem) object, cache);
        } else if (clazz.equals(ServiceDetail.class)) {
            ServiceDetailRealmProxy.insert(realm, (ServiceDetail) object, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
        } else if (clazz.equals(MobileContactInfo.class)) {
            MobileContactInfoRealmProxy.insert(realm, (MobileContactInfo) object, cache);
        } else if (clazz.equals(Voice.class)) {
            VoiceRealmProxy.insert(realm, (Voice) object, cache);
        } else if (clazz.equals(AppVersion.class)) {
            AppVersionRealmProxy.insert(realm, (AppVersion) object, cache);
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            ResidentialSubscriptionValidationRealmProxy.insert(realm, (ResidentialSubscriptionValidation) object, cache);
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            CombinedBenefitPromotionRealmProxy.insert(realm, (CombinedBenefitPromotion) object, cache);
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            ResidentialSubscriptionOptionsRealmProxy.insert(realm, (ResidentialSubscriptionOptions) object, cache);
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            BundleCombinationAmountRealmProxy.insert(realm, (BundleCombinationAmount) object, cache);
        } else if (clazz.equals(Message.class)) {
            MessageRealmProxy.insert(realm, (Message) object, cache);
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            MobileCustomerDataUpdateRealmProxy.insert(realm, (MobileCustomerDataUpdate) object, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(VideoOnDemand.class)) {
            VideoOnDemandRealmProxy.insert(realm, (VideoOnDemand) object, cache);
        } else if (clazz.equals(Invoice.class)) {
            InvoiceRealmProxy.insert(realm, (Invoice) object, cache);
        } else if (clazz.equals(MobileCustomerData.class)) {
            MobileCustomerDataRealmProxy.insert(realm, (MobileCustomerData) object, cache);
        } else if (clazz.equals(BundleCombination.class)) {
            BundleCombinationRealmProxy.insert(realm, (BundleCombination) object, cache);
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            MobileCustomerBasicInfoRealmProxy.insert(realm, (MobileCustomerBasicInfo) object, cache);
        } else if (clazz.equals(Status.class)) {
            StatusRealmProxy.insert(realm, (Status) object, cache);
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            ResidentialSubscriptionOptionItemRealmProxy.insert(realm, (ResidentialSubscriptionOptionItem) object, cache);
        } else if (clazz.equals(Amount.class)) {
            AmountRealmProxy.insert(realm, (Amount) object, cache);
        } else if (clazz.equals(ResetMethod.class)) {
            ResetMethodRealmProxy.insert(realm, (ResetMethod) object, cache);
        } else if (clazz.equals(Invoices.class)) {
            InvoicesRealmProxy.insert(realm, (Invoices) object, cache);
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            ResidentialCustomerDetailsRealmProxy.insert(realm, (ResidentialCustomerDetails) object, cache);
        }  else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            CombinedBenefitPromotionListMobileRealmProxy.insert(realm, (CombinedBenefitPromotionListMobile) object, cache);
        } else if (clazz.equals(Inbox.class)) {
            InboxRealmProxy.insert(realm, (Inbox) object, cache);
        } else if (clazz.equals(InternetSpeed.class)) {
            InternetSpeedRealmProxy.insert(realm, (InternetSpeed) object, cache);
        }  else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            // CombinedBenefitVamoInfoMobile and CombinedBenefitVamoInfoResidential share most of
            // their names but are separate classes. The Residential class matched on the third
            // test, while this branch, on the thirty-fifth, serves only the Mobile class.
            CombinedBenefitVamoInfoMobileRealmProxy.insert(realm, (CombinedBenefitVamoInfoMobile) object, cache);
        }  else if (clazz.equals(Addon.class)) {
            AddonRealmProxy.insert(realm, (Addon) object, cache);
        } else if (clazz.equals(Usage.class)) {
            UsageRealmProxy.insert(realm, (Usage) object, cache);
        } else if (clazz.equals(UsageSummary.class)) {
            UsageSummaryRealmProxy.insert(realm, (UsageSummary) object, cache);
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            ResidentialSubscriptionContentRealmProxy.insert(realm, (ResidentialSubscriptionContent) object, cache);
        } else if (clazz.equals(ResidentialAddress.class)) {
            ResidentialAddressRealmProxy.insert(realm, (ResidentialAddress) object, cache);
        } else if (clazz.equals(NextBestActionList.class)) {
            NextBestActionListRealmProxy.insert(realm, (NextBestActionList) object, cache);
        } else if (clazz.equals(Offer.class)) {
            OfferRealmProxy.insert(realm, (Offer) object, cache);
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            ResidentialSubscriptionOrderRealmProxy.insert(realm, (ResidentialSubscriptionOrder) object, cache);
        } else if (clazz.equals(NextBestAction.class)) {
            NextBestActionRealmProxy.insert(realm, (NextBestAction) object, cache);
        } else if (clazz.equals(VamoPromotion.class)) {
            VamoPromotionRealmProxy.insert(realm, (VamoPromotion) object, cache);
        } else if (clazz.equals(Bundle.class)) {
            BundleRealmProxy.insert(realm, (Bundle) object, cache);
        } else if (clazz.equals(MobileAddress.class)) {
            MobileAddressRealmProxy.insert(realm, (MobileAddress) object, cache);
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            CombinedBenefitPromotionListResidentialRealmProxy.insert(realm, (CombinedBenefitPromotionListResidential) object, cache);
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            AppVersionFutureLegacyRealmProxy.insert(realm, (AppVersionFutureLegacy) object, cache);
        } else if (clazz.equals(ResidentialInvoices.class)) {
            ResidentialInvoicesRealmProxy.insert(realm, (ResidentialInvoices) object, cache);
        } else if (clazz.equals(SalesDetail.class)) {
            SalesDetailRealmProxy.insert(realm, (SalesDetail) object, cache);
        } else if (clazz.equals(ResidentialSubscription.class)) {
            ResidentialSubscriptionRealmProxy.insert(realm, (ResidentialSubscription) object, cache);
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            MobileCompanyInfoRealmProxy.insert(realm, (MobileCompanyInfo) object, cache);
        } else {
            // This method returns nothing, so it ends its chain with a final else rather than a
            // trailing throw. The effect is the same: an unknown class ends in the helper's
            // exception without any proxy being called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of objects through the single proxy chosen by the first element's
     * class. The first element goes through the proxy's one-object insert. The rest are handed
     * over through the same live iterator to that proxy's iterator overload, which continues from
     * the second element. Both calls get the same cache, created here and kept only for this call.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Created once and shared with the proxy call below. The first next() consumes element
        // one, so the iterator overload starts at element two and never sees the first element
        // again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null when the collection is empty. In that case the method allocates the cache,
        // skips everything below and returns without writing anything or throwing.
        RealmModel object = null;
        // IdentityHashMap compares keys with ==, so two distinct objects that are equals() to each
        // other still occupy separate entries. Sizing it to objects.size() tells the map to expect
        // that many keys. A 100-element list, for example, fills it without resizing as long as no
        // more than 100 keys are added.
        Map<RealmModel, Long> cache = new IdentityHashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : (Class<RealmModel>) object.getClass();

            // Only the first element picks the branch, so the collection is expected to hold a
            // single model class. A later element of another class is still passed to this class's
            // proxy through the iterator, and nothing here catches it.
            if (clazz.equals(VoiceCall.class)) {
                VoiceCallRealmProxy.insert(realm, (VoiceCall) object, cache);
            } else if (clazz.equals(Discount.class)) {
                DiscountRealmProxy.insert(realm, (Discount) object, cache);
            } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
                CombinedBenefitVamoInfoResidentialRealmProxy.insert(realm, (CombinedBenefitVamoInfoResidential) object, cache);
            } else if (clazz.equals(BundlesList.class)) {
                BundlesListRealmProxy.insert(realm, (BundlesList) object, cache);
            } else if (clazz.equals(FiberCheck.class)) {
                FiberCheckRealmProxy.insert(realm, (FiberCheck) object, cache);
            } else if (clazz.equals(UsageBalance.class)) {
                UsageBalanceRealmProxy.insert(realm, (UsageBalance) object, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insert(realm, (UserProfile) object, cache);
            } else if (clazz.equals(VideoTransactionItem.class)) {
                VideoTransactionItemRealmProxy.insert(realm, (VideoTransactionItem) object, cache);
            } else if (clazz.equals(ServiceDetail.class)) {
                ServiceDetailRealmProxy.insert(realm, (ServiceDetail) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insert(realm, (RealmString) object, cache);
            } else if (clazz.equals(MobileContactInfo.class)) {
                MobileContactInfoRealmProxy.insert(realm, (MobileContactInfo) object, cache);
            } else if (clazz.equals(Voice.class)) {
                VoiceRealmProxy.insert(realm, (Voice) object, cache);
            } else if (clazz.equals(AppVersion.class)) {
                AppVersionRealmProxy.insert(realm, (AppVersion) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
                ResidentialSubscriptionValidationRealmProxy.insert(realm, (ResidentialSubscriptionValidation) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotion.class)) {
                CombinedBenefitPromotionRealmProxy.insert(realm, (CombinedBenefitPromotion) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
                ResidentialSubscriptionOptionsRealmProxy.insert(realm, (ResidentialSubscriptionOptions) object, cache);
            } else if (clazz.equals(BundleCombinationAmount.class)) {
                BundleCombinationAmountRealmProxy.insert(realm, (BundleCombinationAmount) object, cache);
            } else if (clazz.equals(Message.class)) {
                MessageRealmProxy.insert(realm, (Message) object, cache);
            } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
                MobileCustomerDataUpdateRealmProxy.insert(realm, (MobileCustomerDataUpdate) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(VideoOnDemand.class)) {
                VideoOnDemandRealmProxy.insert(realm, (VideoOnDemand) object, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insert(realm, (Invoice) object, cache);
            } else if (clazz.equals(MobileCustomerData.class)) {
                MobileCustomerDataRealmProxy.insert(realm, (MobileCustomerData) object, cache);
            } else if (clazz.equals(BundleCombination.class)) {
                BundleCombinationRealmProxy.insert(realm, (BundleCombination) object, cache);
            } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
                MobileCustomerBasicInfoRealmProxy.insert(realm, (MobileCustomerBasicInfo) object, cache);
            } else if (clazz.equals(Status.class)) {
                StatusRealmProxy.insert(realm, (Status) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
                ResidentialSubscriptionOptionItemRealmProxy.insert(realm, (ResidentialSubscriptionOptionItem) object, cache);
            } else if (clazz.equals(Amount.class)) {
                AmountRealmProxy.insert(realm, (Amount) object, cache);
            } else if (clazz.equals(ResetMethod.class)) {
                ResetMethodRealmProxy.insert(realm, (ResetMethod) object, cache);
            } else if (clazz.equals(Invoices.class)) {
                InvoicesRealmProxy.insert(realm, (Invoices) object, cache);
            } else if (clazz.equals(ResidentialCustomerDetails.class)) {
                ResidentialCustomerDetailsRealmProxy.insert(realm, (ResidentialCustomerDetails) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
                CombinedBenefitPromotionListMobileRealmProxy.insert(realm, (CombinedBenefitPromotionListMobile) object, cache);
            } else if (clazz.equals(Inbox.class)) {
                InboxRealmProxy.insert(realm, (Inbox) object, cache);
            } else if (clazz.equals(InternetSpeed.class)) {
                InternetSpeedRealmProxy.insert(realm, (InternetSpeed) object, cache);
            } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
                CombinedBenefitVamoInfoMobileRealmProxy.insert(realm, (CombinedBenefitVamoInfoMobile) object, cache);
            } else if (clazz.equals(Addon.class)) {
                AddonRealmProxy.insert(realm, (Addon) object, cache);
            } else if (clazz.equals(Usage.class)) {
                UsageRealmProxy.insert(realm, (Usage) object, cache);
            } else if (clazz.equals(UsageSummary.class)) {
                UsageSummaryRealmProxy.insert(realm, (UsageSummary) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
                ResidentialSubscriptionContentRealmProxy.insert(realm, (ResidentialSubscriptionContent) object, cache);
            } else if (clazz.equals(ResidentialAddress.class)) {
                ResidentialAddressRealmProxy.insert(realm, (ResidentialAddress) object, cache);
            } else if (clazz.equals(NextBestActionList.class)) {
                NextBestActionListRealmProxy.insert(realm, (NextBestActionList) object, cache);
            } else if (clazz.equals(Offer.class)) {
                OfferRealmProxy.insert(realm, (Offer) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
                ResidentialSubscriptionOrderRealmProxy.insert(realm, (ResidentialSubscriptionOrder) object, cache);
            } else if (clazz.equals(NextBestAction.class)) {
                NextBestActionRealmProxy.insert(realm, (NextBestAction) object, cache);
            } else if (clazz.equals(VamoPromotion.class)) {
                VamoPromotionRealmProxy.insert(realm, (VamoPromotion) object, cache);
            } else if (clazz.equals(Bundle.class)) {
                BundleRealmProxy.insert(realm, (Bundle) object, cache);
            } else if (clazz.equals(MobileAddress.class)) {
                MobileAddressRealmProxy.insert(realm, (MobileAddress) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
                CombinedBenefitPromotionListResidentialRealmProxy.insert(realm, (CombinedBenefitPromotionListResidential) object, cache);
            } else if (clazz.equals(AppVersionFutureLegacy.class)) {
                AppVersionFutureLegacyRealmProxy.insert(realm, (AppVersionFutureLegacy) object, cache);
            } else if (clazz.equals(ResidentialInvoices.class)) {
                ResidentialInvoicesRealmProxy.insert(realm, (ResidentialInvoices) object, cache);
            } else if (clazz.equals(SalesDetail.class)) {
                SalesDetailRealmProxy.insert(realm, (SalesDetail) object, cache);
            } else if (clazz.equals(ResidentialSubscription.class)) {
                ResidentialSubscriptionRealmProxy.insert(realm, (ResidentialSubscription) object, cache);
            } else if (clazz.equals(MobileCompanyInfo.class)) {
                MobileCompanyInfoRealmProxy.insert(realm, (MobileCompanyInfo) object, cache);
            } else {
                // An unknown first class throws here before the iterator is advanced again, so
                // this method has written no element of the collection when the exception leaves
                // it.
                throw getMissingProxyClassException(clazz);
            }
            // A one-element collection stops here because hasNext is false. Example: a list [a, b,
            // c] of Invoice sends a to InvoiceRealmProxy.insert(realm, a, cache) above. It then
            // sends b and c to InvoiceRealmProxy.insert(realm, iterator, cache) below, and all
            // three share one cache.
            if (iterator.hasNext()) {
                // The class is tested again instead of the earlier branch choice being reused, so
                // this chain has to list the same classes as the one above. Both chains list the
                // same classes in the same order.
                if (clazz.equals(VoiceCall.class)) {
                    // This overload takes the iterator rather than the collection, so it continues
                    // where next() left off. Handing it objects again would repeat the first
                    // element.
                    VoiceCallRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Discount.class)) {
                    DiscountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
                    CombinedBenefitVamoInfoResidentialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BundlesList.class)) {
                    BundlesListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FiberCheck.class)) {
                    FiberCheckRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UsageBalance.class)) {
                    UsageBalanceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserProfile.class)) {
                    UserProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VideoTransactionItem.class)) {
                    VideoTransactionItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceDetail.class)) {
                    ServiceDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileContactInfo.class)) {
                    MobileContactInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Voice.class)) {
                    VoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppVersion.class)) {
                    AppVersionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
                    ResidentialSubscriptionValidationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotion.class)) {
                    CombinedBenefitPromotionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
                    ResidentialSubscriptionOptionsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BundleCombinationAmount.class)) {
                    BundleCombinationAmountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    MessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
                    MobileCustomerDataUpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VideoOnDemand.class)) {
                    VideoOnDemandRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Invoice.class)) {
                    InvoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerData.class)) {
                    MobileCustomerDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BundleCombination.class)) {
                    BundleCombinationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
                    MobileCustomerBasicInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Status.class)) {
                    StatusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
                    ResidentialSubscriptionOptionItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Amount.class)) {
                    AmountRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResetMethod.class)) {
                    ResetMethodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Invoices.class)) {
                    InvoicesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialCustomerDetails.class)) {
                    ResidentialCustomerDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
                    CombinedBenefitPromotionListMobileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Inbox.class)) {
                    InboxRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InternetSpeed.class)) {
                    InternetSpeedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
                    CombinedBenefitVamoInfoMobileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Addon.class)) {
                    AddonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Usage.class)) {
                    UsageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UsageSummary.class)) {
                    UsageSummaryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
                    ResidentialSubscriptionContentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialAddress.class)) {
                    ResidentialAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NextBestActionList.class)) {
                    NextBestActionListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Offer.class)) {
                    OfferRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
                    ResidentialSubscriptionOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NextBestAction.class)) {
                    NextBestActionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(VamoPromotion.class)) {
                    VamoPromotionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Bundle.class)) {
                    BundleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileAddress.class)) {
                    MobileAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
                    CombinedBenefitPromotionListResidentialRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppVersionFutureLegacy.class)) {
                    AppVersionFutureLegacyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialInvoices.class)) {
                    ResidentialInvoicesRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SalesDetail.class)) {
                    SalesDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscription.class)) {
                    ResidentialSubscriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MobileCompanyInfo.class)) {
                    MobileCompanyInfoRealmProxy.insert(realm, iterator, cache);
                } else {
                    // A class that matched the first chain matches here too, since both chains
                    // list the same classes. If it did not, the first element would already be
                    // written when this throw fired.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate,
     * so the choice between adding a row and overwriting an existing one is settled inside the
     * proxy. Nothing is returned, the class comes from obj without checkClass, and cache is
     * forwarded unchanged.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy)
                ? (Class<RealmModel>) obj.getClass().getSuperclass()
                : (Class<RealmModel>) obj.getClass();

        // Example: an object whose class implements RealmObjectProxy and directly extends
        // UserProfile is routed by its superclass. It fails six tests before UserProfile matches
        // on the seventh.
        if (clazz.equals(VoiceCall.class)) {
            VoiceCallRealmProxy.insertOrUpdate(realm, (VoiceCall) obj, cache);
        } else if (clazz.equals(Discount.class)) {
            DiscountRealmProxy.insertOrUpdate(realm, (Discount) obj, cache);
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            CombinedBenefitVamoInfoResidentialRealmProxy.insertOrUpdate(realm, (CombinedBenefitVamoInfoResidential) obj, cache);
        } else if (clazz.equals(BundlesList.class)) {
            BundlesListRealmProxy.insertOrUpdate(realm, (BundlesList) obj, cache);
        } else if (clazz.equals(FiberCheck.class)) {
            FiberCheckRealmProxy.insertOrUpdate(realm, (FiberCheck) obj, cache);
        } else if (clazz.equals(UsageBalance.class)) {
            UsageBalanceRealmProxy.insertOrUpdate(realm, (UsageBalance) obj, cache);
        } else if (clazz.equals(UserProfile.class)) {
            UserProfileRealmProxy.insertOrUpdate(realm, (UserProfile) obj, cache);
        } else if (clazz.equals(VideoTransactionItem.class)) {
            VideoTransactionItemRealmProxy.insertOrUpdate(realm, (VideoTransactionItem) obj, cache);
        } else if (clazz.equals(ServiceDetail.class)) {
            ServiceDetailRealmProxy.insertOrUpdate(realm, (ServiceDetail) obj, cache);
        } else if (clazz.equals(RealmString.class)) {
            RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) obj, cache);
        } else if (clazz.equals(MobileContactInfo.class)) {
            MobileContactInfoRealmProxy.insertOrUpdate(realm, (MobileContactInfo) obj, cache);
        } else if (clazz.equals(Voice.class)) {
            VoiceRealmProxy.insertOrUpdate(realm, (Voice) obj, cache);
        } else if (clazz.equals(AppVersion.class)) {
            AppVersionRealmProxy.insertOrUpdate(realm, (AppVersion) obj, cache);
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            ResidentialSubscriptionValidationRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionValidation) obj, cache);
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            CombinedBenefitPromotionRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotion) obj, cache);
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            ResidentialSubscriptionOptionsRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOptions) obj, cache);
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            BundleCombinationAmountRealmProxy.insertOrUpdate(realm, (BundleCombinationAmount) obj, cache);
        } else if (clazz.equals(Message.class)) {
            MessageRealmProxy.insertOrUpdate(realm, (Message) obj, cache);
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            MobileCustomerDataUpdateRealmProxy.insertOrUpdate(realm, (MobileCustomerDataUpdate) obj, cache);
        } else if (clazz.equals(User.class)) {
            UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(VideoOnDemand.class)) {
            VideoOnDemandRealmProxy.insertOrUpdate(realm, (VideoOnDemand) obj, cache);
        } else if (clazz.equals(Invoice.class)) {
            InvoiceRealmProxy.insertOrUpdate(realm, (Invoice) obj, cache);
        } else if (clazz.equals(MobileCustomerData.class)) {
            MobileCustomerDataRealmProxy.insertOrUpdate(realm, (MobileCustomerData) obj, cache);
        } else if (clazz.equals(BundleCombination.class)) {
            BundleCombinationRealmProxy.insertOrUpdate(realm, (BundleCombination) obj, cache);
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            MobileCustomerBasicInfoRealmProxy.insertOrUpdate(realm, (MobileCustomerBasicInfo) obj, cache);
        } else if (clazz.equals(Status.class)) {
            StatusRealmProxy.insertOrUpdate(realm, (Status) obj, cache);
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOptionItem) obj, cache);
        } else if (clazz.equals(Amount.class)) {
            AmountRealmProxy.insertOrUpdate(realm, (Amount) obj, cache);
        } else if (clazz.equals(ResetMethod.class)) {
            ResetMethodRealmProxy.insertOrUpdate(realm, (ResetMethod) obj, cache);
        } else if (clazz.equals(Invoices.class)) {
            InvoicesRealmProxy.insertOrUpdate(realm, (Invoices) obj, cache);
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            ResidentialCustomerDetailsRealmProxy.insertOrUpdate(realm, (ResidentialCustomerDetails) obj, cache);
        }  else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            CombinedBenefitPromotionListMobileRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotionListMobile) obj, cache);
        } else if (clazz.equals(Inbox.class)) {
            InboxRealmProxy.insertOrUpdate(realm, (Inbox) obj, cache);
        } else if (clazz.equals(InternetSpeed.class)) {
            InternetSpeedRealmProxy.insertOrUpdate(realm, (InternetSpeed) obj, cache);
        }  else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            CombinedBenefitVamoInfoMobileRealmProxy.insertOrUpdate(realm, (CombinedBenefitVamoInfoMobile) obj, cache);
        }  else if (clazz.equals(Addon.class)) {
            AddonRealmProxy.insertOrUpdate(realm, (Addon) obj, cache);
        } else if (clazz.equals(Usage.class)) {
            UsageRealmProxy.insertOrUpdate(realm, (Usage) obj, cache);
        } else if (clazz.equals(UsageSummary.class)) {
            UsageSummaryRealmProxy.insertOrUpdate(realm, (UsageSummary) obj, cache);
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            ResidentialSubscriptionContentRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionContent) obj, cache);
        } else if (clazz.equals(ResidentialAddress.class)) {
            ResidentialAddressRealmProxy.insertOrUpdate(realm, (ResidentialAddress) obj, cache);
        } else if (clazz.equals(NextBestActionList.class)) {
            // NextBestActionList matches on the forty-first test and NextBestAction only on the
            // forty-fourth. A list object and a single action are therefore never written through
            // each other's proxy.
            NextBestActionListRealmProxy.insertOrUpdate(realm, (NextBestActionList) obj, cache);
        } else if (clazz.equals(Offer.class)) {
            OfferRealmProxy.insertOrUpdate(realm, (Offer) obj, cache);
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOrder) obj, cache);
        } else if (clazz.equals(NextBestAction.class)) {
            NextBestActionRealmProxy.insertOrUpdate(realm, (NextBestAction) obj, cache);
        } else if (clazz.equals(VamoPromotion.class)) {
            VamoPromotionRealmProxy.insertOrUpdate(realm, (VamoPromotion) obj, cache);
        } else if (clazz.equals(Bundle.class)) {
            BundleRealmProxy.insertOrUpdate(realm, (Bundle) obj, cache);
        } else if (clazz.equals(MobileAddress.class)) {
            MobileAddressRealmProxy.insertOrUpdate(realm, (MobileAddress) obj, cache);
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            CombinedBenefitPromotionListResidentialRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotionListResidential) obj, cache);
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            AppVersionFutureLegacyRealmProxy.insertOrUpdate(realm, (AppVersionFutureLegacy) obj, cache);
        } else if (clazz.equals(ResidentialInvoices.class)) {
            ResidentialInvoicesRealmProxy.insertOrUpdate(realm, (ResidentialInvoices) obj, cache);
        } else if (clazz.equals(SalesDetail.class)) {
            SalesDetailRealmProxy.insertOrUpdate(realm, (SalesDetail) obj, cache);
        } else if (clazz.equals(ResidentialSubscription.class)) {
            ResidentialSubscriptionRealmProxy.insertOrUpdate(realm, (ResidentialSubscription) obj, cache);
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            MobileCompanyInfoRealmProxy.insertOrUpdate(realm, (MobileCompanyInfo) obj, cache);
        } else {
            // Final else for unknown classes, as in insert; no proxy is called before the
            // exception is thrown.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Mirrors the collection insert. The first element selects the proxy and is written on its
     * own, and the rest go through that proxy's iterator overload. Both calls share one
     * identity-keyed cache made fresh for this call, so entries never carry over between separate
     * calls.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Allocated even for an empty collection. Its initial size only affects how many keys fit
        // before the map grows, not which objects are written.
        Map<RealmModel, Long> cache = new IdentityHashMap<RealmModel, Long>(objects.size());
        // With no elements this block is skipped, and the method returns having written nothing.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy)
                    ? (Class<RealmModel>) object.getClass().getSuperclass()
                    : (Class<RealmModel>) object.getClass();

            // Example: a collection whose first element is a plain VoiceCall matches here on the
            // first test. If Discount objects followed it in that collection, they would still be
            // passed to VoiceCallRealmProxy through the iterator, because only element one is
            // inspected.
            if (clazz.equals(VoiceCall.class)) {
                VoiceCallRealmProxy.insertOrUpdate(realm, (VoiceCall) object, cache);
            } else if (clazz.equals(Discount.class)) {
                DiscountRealmProxy.insertOrUpdate(realm, (Discount) object, cache);
            } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
                CombinedBenefitVamoInfoResidentialRealmProxy.insertOrUpdate(realm, (CombinedBenefitVamoInfoResidential) object, cache);
            } else if (clazz.equals(BundlesList.class)) {
                BundlesListRealmProxy.insertOrUpdate(realm, (BundlesList) object, cache);
            } else if (clazz.equals(FiberCheck.class)) {
                FiberCheckRealmProxy.insertOrUpdate(realm, (FiberCheck) object, cache);
            } else if (clazz.equals(UsageBalance.class)) {
                UsageBalanceRealmProxy.insertOrUpdate(realm, (UsageBalance) object, cache);
            } else if (clazz.equals(UserProfile.class)) {
                UserProfileRealmProxy.insertOrUpdate(realm, (UserProfile) object, cache);
            } else if (clazz.equals(VideoTransactionItem.class)) {
                VideoTransactionItemRealmProxy.insertOrUpdate(realm, (VideoTransactionItem) object, cache);
            } else if (clazz.equals(ServiceDetail.class)) {
                ServiceDetailRealmProxy.insertOrUpdate(realm, (ServiceDetail) object, cache);
            } else if (clazz.equals(RealmString.class)) {
                RealmStringRealmProxy.insertOrUpdate(realm, (RealmString) object, cache);
            } else if (clazz.equals(MobileContactInfo.class)) {
                MobileContactInfoRealmProxy.insertOrUpdate(realm, (MobileContactInfo) object, cache);
            } else if (clazz.equals(Voice.class)) {
                VoiceRealmProxy.insertOrUpdate(realm, (Voice) object, cache);
            } else if (clazz.equals(AppVersion.class)) {
                AppVersionRealmProxy.insertOrUpdate(realm, (AppVersion) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
                ResidentialSubscriptionValidationRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionValidation) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotion.class)) {
                CombinedBenefitPromotionRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotion) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
                ResidentialSubscriptionOptionsRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOptions) object, cache);
            } else if (clazz.equals(BundleCombinationAmount.class)) {
                BundleCombinationAmountRealmProxy.insertOrUpdate(realm, (BundleCombinationAmount) object, cache);
            } else if (clazz.equals(Message.class)) {
                MessageRealmProxy.insertOrUpdate(realm, (Message) object, cache);
            } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
                MobileCustomerDataUpdateRealmProxy.insertOrUpdate(realm, (MobileCustomerDataUpdate) object, cache);
            } else if (clazz.equals(User.class)) {
                UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(VideoOnDemand.class)) {
                VideoOnDemandRealmProxy.insertOrUpdate(realm, (VideoOnDemand) object, cache);
            } else if (clazz.equals(Invoice.class)) {
                InvoiceRealmProxy.insertOrUpdate(realm, (Invoice) object, cache);
            } else if (clazz.equals(MobileCustomerData.class)) {
                MobileCustomerDataRealmProxy.insertOrUpdate(realm, (MobileCustomerData) object, cache);
            } else if (clazz.equals(BundleCombination.class)) {
                BundleCombinationRealmProxy.insertOrUpdate(realm, (BundleCombination) object, cache);
            } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
                MobileCustomerBasicInfoRealmProxy.insertOrUpdate(realm, (MobileCustomerBasicInfo) object, cache);
            } else if (clazz.equals(Status.class)) {
                StatusRealmProxy.insertOrUpdate(realm, (Status) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
                ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOptionItem) object, cache);
            } else if (clazz.equals(Amount.class)) {
                AmountRealmProxy.insertOrUpdate(realm, (Amount) object, cache);
            } else if (clazz.equals(ResetMethod.class)) {
                ResetMethodRealmProxy.insertOrUpdate(realm, (ResetMethod) object, cache);
            } else if (clazz.equals(Invoices.class)) {
                InvoicesRealmProxy.insertOrUpdate(realm, (Invoices) object, cache);
            } else if (clazz.equals(ResidentialCustomerDetails.class)) {
                ResidentialCustomerDetailsRealmProxy.insertOrUpdate(realm, (ResidentialCustomerDetails) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
                CombinedBenefitPromotionListMobileRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotionListMobile) object, cache);
            } else if (clazz.equals(Inbox.class)) {
                InboxRealmProxy.insertOrUpdate(realm, (Inbox) object, cache);
            } else if (clazz.equals(InternetSpeed.class)) {
                InternetSpeedRealmProxy.insertOrUpdate(realm, (InternetSpeed) object, cache);
            } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
                CombinedBenefitVamoInfoMobileRealmProxy.insertOrUpdate(realm, (CombinedBenefitVamoInfoMobile) object, cache);
            } else if (clazz.equals(Addon.class)) {
                AddonRealmProxy.insertOrUpdate(realm, (Addon) object, cache);
            } else if (clazz.equals(Usage.class)) {
                UsageRealmProxy.insertOrUpdate(realm, (Usage) object, cache);
            } else if (clazz.equals(UsageSummary.class)) {
                UsageSummaryRealmProxy.insertOrUpdate(realm, (UsageSummary) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
                ResidentialSubscriptionContentRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionContent) object, cache);
            } else if (clazz.equals(ResidentialAddress.class)) {
                ResidentialAddressRealmProxy.insertOrUpdate(realm, (ResidentialAddress) object, cache);
            } else if (clazz.equals(NextBestActionList.class)) {
                NextBestActionListRealmProxy.insertOrUpdate(realm, (NextBestActionList) object, cache);
            } else if (clazz.equals(Offer.class)) {
                OfferRealmProxy.insertOrUpdate(realm, (Offer) object, cache);
            } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
                ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, (ResidentialSubscriptionOrder) object, cache);
            } else if (clazz.equals(NextBestAction.class)) {
                NextBestActionRealmProxy.insertOrUpdate(realm, (NextBestAction) object, cache);
            } else if (clazz.equals(VamoPromotion.class)) {
                VamoPromotionRealmProxy.insertOrUpdate(realm, (VamoPromotion) object, cache);
            } else if (clazz.equals(Bundle.class)) {
                BundleRealmProxy.insertOrUpdate(realm, (Bundle) object, cache);
            } else if (clazz.equals(MobileAddress.class)) {
                MobileAddressRealmProxy.insertOrUpdate(realm, (MobileAddress) object, cache);
            } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
                CombinedBenefitPromotionListResidentialRealmProxy.insertOrUpdate(realm, (CombinedBenefitPromotionListResidential) object, cache);
            } else if (clazz.equals(AppVersionFutureLegacy.class)) {
                AppVersionFutureLegacyRealmProxy.insertOrUpdate(realm, (AppVersionFutureLegacy) object, cache);
            } else if (clazz.equals(ResidentialInvoices.class)) {
                ResidentialInvoicesRealmProxy.insertOrUpdate(realm, (ResidentialInvoices) object, cache);
            } else if (clazz.equals(SalesDetail.class)) {
                SalesDetailRealmProxy.insertOrUpdate(realm, (SalesDetail) object, cache);
            } else if (clazz.equals(ResidentialSubscription.class)) {
                ResidentialSubscriptionRealmProxy.insertOrUpdate(realm, (ResidentialSubscription) object, cache);
            } else if (clazz.equals(MobileCompanyInfo.class)) {
                MobileCompanyInfoRealmProxy.insertOrUpdate(realm, (MobileCompanyInfo) object, cache);
            } else {
                // If the first element's class is unknown, the exception leaves here before the
                // iterator is touched again and before this method writes any element.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection. Otherwise the remaining elements flow through
            // the iterator overload selected below, sharing the same cache as the first element.
            if (iterator.hasNext()) {
                // Selects the iterator overload by the same class that picked the single-object
                // call above. This chain and that one list the same classes in the same order, so
                // a matched first element always finds its branch here.
                if (clazz.equals(VoiceCall.class)) {
                    VoiceCallRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Discount.class)) {
                    DiscountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
                    CombinedBenefitVamoInfoResidentialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BundlesList.class)) {
                    BundlesListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FiberCheck.class)) {
                    FiberCheckRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UsageBalance.class)) {
                    UsageBalanceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserProfile.class)) {
                    UserProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoTransactionItem.class)) {
                    VideoTransactionItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceDetail.class)) {
                    ServiceDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RealmString.class)) {
                    RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileContactInfo.class)) {
                    MobileContactInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Voice.class)) {
                    VoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppVersion.class)) {
                    AppVersionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
                    ResidentialSubscriptionValidationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotion.class)) {
                    CombinedBenefitPromotionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
                    ResidentialSubscriptionOptionsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BundleCombinationAmount.class)) {
                    BundleCombinationAmountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Message.class)) {
                    MessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
                    MobileCustomerDataUpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(User.class)) {
                    UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VideoOnDemand.class)) {
                    VideoOnDemandRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Invoice.class)) {
                    InvoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerData.class)) {
                    MobileCustomerDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BundleCombination.class)) {
                    BundleCombinationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
                    MobileCustomerBasicInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Status.class)) {
                    StatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
                    ResidentialSubscriptionOptionItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Amount.class)) {
                    AmountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResetMethod.class)) {
                    ResetMethodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Invoices.class)) {
                    InvoicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialCustomerDetails.class)) {
                    ResidentialCustomerDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
                    CombinedBenefitPromotionListMobileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Inbox.class)) {
                    InboxRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InternetSpeed.class)) {
                    InternetSpeedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
                    CombinedBenefitVamoInfoMobileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Addon.class)) {
                    AddonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Usage.class)) {
                    UsageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UsageSummary.class)) {
                    UsageSummaryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
                    ResidentialSubscriptionContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialAddress.class)) {
                    ResidentialAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NextBestActionList.class)) {
                    NextBestActionListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Offer.class)) {
                    OfferRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
                    ResidentialSubscriptionOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NextBestAction.class)) {
                    NextBestActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(VamoPromotion.class)) {
                    VamoPromotionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Bundle.class)) {
                    BundleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileAddress.class)) {
                    MobileAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
                    CombinedBenefitPromotionListResidentialRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppVersionFutureLegacy.class)) {
                    AppVersionFutureLegacyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialInvoices.class)) {
                    ResidentialInvoicesRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SalesDetail.class)) {
                    SalesDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ResidentialSubscription.class)) {
                    ResidentialSubscriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MobileCompanyInfo.class)) {
                    MobileCompanyInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Fires only after the first element has been written, so the two chains in
                    // this method must keep listing the same classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates one object of clazz from json by forwarding realm, json and the update
     * flag to the matching proxy, and returns its result typed as clazz. Nothing here catches
     * JSONException, so any such exception from the proxy reaches the caller unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm,
            JSONObject json, boolean update)
            throws JSONException {
        // Checked first, so a class the inherited check rejects never has its JSON read by any
        // proxy.
        checkClass(clazz);

        // Exact equals means the JSON is handed to exactly one proxy, the one for clazz, and never
        // to a proxy of a similarly named class.
        if (clazz.equals(VoiceCall.class)) {
            return clazz.cast(VoiceCallRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(DiscountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return clazz.cast(CombinedBenefitVamoInfoResidentialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BundlesList.class)) {
            return clazz.cast(BundlesListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FiberCheck.class)) {
            return clazz.cast(FiberCheckRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsageBalance.class)) {
            return clazz.cast(UsageBalanceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return clazz.cast(VideoTransactionItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiceDetail.class)) {
            return clazz.cast(ServiceDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileContactInfo.class)) {
            return clazz.cast(MobileContactInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Voice.class)) {
            return clazz.cast(VoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppVersion.class)) {
            return clazz.cast(AppVersionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return clazz.cast(ResidentialSubscriptionValidationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return clazz.cast(CombinedBenefitPromotionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return clazz.cast(ResidentialSubscriptionOptionsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return clazz.cast(BundleCombinationAmountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(MessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return clazz.cast(MobileCustomerDataUpdateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VideoOnDemand.class)) {
            return clazz.cast(VideoOnDemandRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileCustomerData.class)) {
            return clazz.cast(MobileCustomerDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BundleCombination.class)) {
            return clazz.cast(BundleCombinationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return clazz.cast(MobileCustomerBasicInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(StatusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return clazz.cast(ResidentialSubscriptionOptionItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(AmountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResetMethod.class)) {
            // Example: createOrUpdateUsingJsonObject(ResetMethod.class, realm, json, false) fails
            // twenty-eight tests and matches ResetMethod on the twenty-ninth. It returns
            // ResetMethodRealmProxy.createOrUpdateUsingJsonObject(realm, json, false), cast to
            // ResetMethod.
            return clazz.cast(ResetMethodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(InvoicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return clazz.cast(ResidentialCustomerDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return clazz.cast(CombinedBenefitPromotionListMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Inbox.class)) {
            return clazz.cast(InboxRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InternetSpeed.class)) {
            return clazz.cast(InternetSpeedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return clazz.cast(CombinedBenefitVamoInfoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Addon.class)) {
            return clazz.cast(AddonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Usage.class)) {
            return clazz.cast(UsageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UsageSummary.class)) {
            return clazz.cast(UsageSummaryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return clazz.cast(ResidentialSubscriptionContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialAddress.class)) {
            return clazz.cast(ResidentialAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NextBestActionList.class)) {
            return clazz.cast(NextBestActionListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Offer.class)) {
            return clazz.cast(OfferRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return clazz.cast(ResidentialSubscriptionOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NextBestAction.class)) {
            return clazz.cast(NextBestActionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(VamoPromotion.class)) {
            return clazz.cast(VamoPromotionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Bundle.class)) {
            return clazz.cast(BundleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileAddress.class)) {
            return clazz.cast(MobileAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return clazz.cast(CombinedBenefitPromotionListResidentialRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return clazz.cast(AppVersionFutureLegacyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return clazz.cast(ResidentialInvoicesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SalesDetail.class)) {
            return clazz.cast(SalesDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return clazz.cast(ResidentialSubscriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return clazz.cast(MobileCompanyInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Unknown classes throw before any proxy is given the JSON, so json is left untouched.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of clazz from reader through the matching proxy and returns it typed as
     * clazz. Unlike the JSONObject variant there is no update flag, and any IOException the proxy
     * raises while reading passes straight to the caller. The reader is shared with the proxy, so
     * its position after the call is wherever the proxy stopped reading.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is handed to any proxy, so a rejected class leaves the stream
        // where the caller left it.
        checkClass(clazz);

        if (clazz.equals(VoiceCall.class)) {
            return clazz.cast(VoiceCallRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(DiscountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return clazz.cast(CombinedBenefitVamoInfoResidentialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BundlesList.class)) {
            return clazz.cast(BundlesListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FiberCheck.class)) {
            return clazz.cast(FiberCheckRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsageBalance.class)) {
            return clazz.cast(UsageBalanceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return clazz.cast(VideoTransactionItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiceDetail.class)) {
            return clazz.cast(ServiceDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileContactInfo.class)) {
            return clazz.cast(MobileContactInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Voice.class)) {
            return clazz.cast(VoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppVersion.class)) {
            return clazz.cast(AppVersionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return clazz.cast(ResidentialSubscriptionValidationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return clazz.cast(CombinedBenefitPromotionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return clazz.cast(ResidentialSubscriptionOptionsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return clazz.cast(BundleCombinationAmountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(MessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return clazz.cast(MobileCustomerDataUpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(User.class)) {
            // Example: createUsingJsonStream(User.class, realm, reader) fails nineteen tests and
            // matches on the twentieth. It returns UserRealmProxy.createUsingJsonStream(realm,
            // reader) as a User.
            return clazz.cast(UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VideoOnDemand.class)) {
            return clazz.cast(VideoOnDemandRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileCustomerData.class)) {
            return clazz.cast(MobileCustomerDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BundleCombination.class)) {
            return clazz.cast(BundleCombinationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return clazz.cast(MobileCustomerBasicInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(StatusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return clazz.cast(ResidentialSubscriptionOptionItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(AmountRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResetMethod.class)) {
            return clazz.cast(ResetMethodRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(InvoicesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return clazz.cast(ResidentialCustomerDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return clazz.cast(CombinedBenefitPromotionListMobileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Inbox.class)) {
            return clazz.cast(InboxRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InternetSpeed.class)) {
            return clazz.cast(InternetSpeedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return clazz.cast(CombinedBenefitVamoInfoMobileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Addon.class)) {
            return clazz.cast(AddonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Usage.class)) {
            return clazz.cast(UsageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UsageSummary.class)) {
            return clazz.cast(UsageSummaryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return clazz.cast(ResidentialSubscriptionContentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialAddress.class)) {
            return clazz.cast(ResidentialAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NextBestActionList.class)) {
            return clazz.cast(NextBestActionListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Offer.class)) {
            return clazz.cast(OfferRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return clazz.cast(ResidentialSubscriptionOrderRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NextBestAction.class)) {
            return clazz.cast(NextBestActionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(VamoPromotion.class)) {
            return clazz.cast(VamoPromotionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Bundle.class)) {
            return clazz.cast(BundleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileAddress.class)) {
            return clazz.cast(MobileAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return clazz.cast(CombinedBenefitPromotionListResidentialRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return clazz.cast(AppVersionFutureLegacyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return clazz.cast(ResidentialInvoicesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SalesDetail.class)) {
            return clazz.cast(SalesDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return clazz.cast(ResidentialSubscriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            return clazz.cast(MobileCompanyInfoRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached with the reader unread, since no proxy was called; the exception replaces any
        // result.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns a detached copy of realmObject, made by its class's proxy with a starting depth of
     * 0, the caller's maxDepth and the caller's cache map. The class is always taken as the
     * superclass of the runtime class, with no instanceof test. The input therefore has to be an
     * instance of a proxy type that directly extends its model class.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Example: for an object whose class directly extends Status, clazz is Status.class, and
        // after twenty-five failed tests StatusRealmProxy.createDetachedCopy(obj, 0, maxDepth,
        // cache) runs. A plain Status instance instead yields its own superclass. That matches no
        // branch here unless the superclass is itself a listed model class.
        if (clazz.equals(VoiceCall.class)) {
            // The literal 0 is the depth given to the top-level object, and maxDepth and cache are
            // passed on unchanged.
            return clazz.cast(VoiceCallRealmProxy.createDetachedCopy((VoiceCall) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Discount.class)) {
            return clazz.cast(DiscountRealmProxy.createDetachedCopy((Discount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CombinedBenefitVamoInfoResidential.class)) {
            return clazz.cast(CombinedBenefitVamoInfoResidentialRealmProxy.createDetachedCopy((CombinedBenefitVamoInfoResidential) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BundlesList.class)) {
            return clazz.cast(BundlesListRealmProxy.createDetachedCopy((BundlesList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FiberCheck.class)) {
            return clazz.cast(FiberCheckRealmProxy.createDetachedCopy((FiberCheck) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UsageBalance.class)) {
            return clazz.cast(UsageBalanceRealmProxy.createDetachedCopy((UsageBalance) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserProfile.class)) {
            return clazz.cast(UserProfileRealmProxy.createDetachedCopy((UserProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VideoTransactionItem.class)) {
            return clazz.cast(VideoTransactionItemRealmProxy.createDetachedCopy((VideoTransactionItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ServiceDetail.class)) {
            return clazz.cast(ServiceDetailRealmProxy.createDetachedCopy((ServiceDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileContactInfo.class)) {
            return clazz.cast(MobileContactInfoRealmProxy.createDetachedCopy((MobileContactInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Voice.class)) {
            return clazz.cast(VoiceRealmProxy.createDetachedCopy((Voice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppVersion.class)) {
            return clazz.cast(AppVersionRealmProxy.createDetachedCopy((AppVersion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscriptionValidation.class)) {
            return clazz.cast(ResidentialSubscriptionValidationRealmProxy.createDetachedCopy((ResidentialSubscriptionValidation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CombinedBenefitPromotion.class)) {
            return clazz.cast(CombinedBenefitPromotionRealmProxy.createDetachedCopy((CombinedBenefitPromotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscriptionOptions.class)) {
            return clazz.cast(ResidentialSubscriptionOptionsRealmProxy.createDetachedCopy((ResidentialSubscriptionOptions) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BundleCombinationAmount.class)) {
            return clazz.cast(BundleCombinationAmountRealmProxy.createDetachedCopy((BundleCombinationAmount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Message.class)) {
            return clazz.cast(MessageRealmProxy.createDetachedCopy((Message) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileCustomerDataUpdate.class)) {
            return clazz.cast(MobileCustomerDataUpdateRealmProxy.createDetachedCopy((MobileCustomerDataUpdate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(User.class)) {
            return clazz.cast(UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VideoOnDemand.class)) {
            return clazz.cast(VideoOnDemandRealmProxy.createDetachedCopy((VideoOnDemand) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invoice.class)) {
            return clazz.cast(InvoiceRealmProxy.createDetachedCopy((Invoice) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileCustomerData.class)) {
            return clazz.cast(MobileCustomerDataRealmProxy.createDetachedCopy((MobileCustomerData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BundleCombination.class)) {
            return clazz.cast(BundleCombinationRealmProxy.createDetachedCopy((BundleCombination) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileCustomerBasicInfo.class)) {
            return clazz.cast(MobileCustomerBasicInfoRealmProxy.createDetachedCopy((MobileCustomerBasicInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(StatusRealmProxy.createDetachedCopy((Status) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscriptionOptionItem.class)) {
            return clazz.cast(ResidentialSubscriptionOptionItemRealmProxy.createDetachedCopy((ResidentialSubscriptionOptionItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Amount.class)) {
            return clazz.cast(AmountRealmProxy.createDetachedCopy((Amount) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResetMethod.class)) {
            return clazz.cast(ResetMethodRealmProxy.createDetachedCopy((ResetMethod) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Invoices.class)) {
            return clazz.cast(InvoicesRealmProxy.createDetachedCopy((Invoices) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialCustomerDetails.class)) {
            return clazz.cast(ResidentialCustomerDetailsRealmProxy.createDetachedCopy((ResidentialCustomerDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CombinedBenefitPromotionListMobile.class)) {
            return clazz.cast(CombinedBenefitPromotionListMobileRealmProxy.createDetachedCopy((CombinedBenefitPromotionListMobile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Inbox.class)) {
            return clazz.cast(InboxRealmProxy.createDetachedCopy((Inbox) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InternetSpeed.class)) {
            return clazz.cast(InternetSpeedRealmProxy.createDetachedCopy((InternetSpeed) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CombinedBenefitVamoInfoMobile.class)) {
            return clazz.cast(CombinedBenefitVamoInfoMobileRealmProxy.createDetachedCopy((CombinedBenefitVamoInfoMobile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Addon.class)) {
            return clazz.cast(AddonRealmProxy.createDetachedCopy((Addon) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Usage.class)) {
            // Usage.class is matched on the thirty-seventh test. The Usage proxy gets the same 0,
            // maxDepth and cache as every other branch, so only the proxy called differs between
            // branches.
            return clazz.cast(UsageRealmProxy.createDetachedCopy((Usage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UsageSummary.class)) {
            return clazz.cast(UsageSummaryRealmProxy.createDetachedCopy((UsageSummary) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscriptionContent.class)) {
            return clazz.cast(ResidentialSubscriptionContentRealmProxy.createDetachedCopy((ResidentialSubscriptionContent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialAddress.class)) {
            return clazz.cast(ResidentialAddressRealmProxy.createDetachedCopy((ResidentialAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NextBestActionList.class)) {
            return clazz.cast(NextBestActionListRealmProxy.createDetachedCopy((NextBestActionList) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Offer.class)) {
            return clazz.cast(OfferRealmProxy.createDetachedCopy((Offer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscriptionOrder.class)) {
            return clazz.cast(ResidentialSubscriptionOrderRealmProxy.createDetachedCopy((ResidentialSubscriptionOrder) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(NextBestAction.class)) {
            return clazz.cast(NextBestActionRealmProxy.createDetachedCopy((NextBestAction) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(VamoPromotion.class)) {
            return clazz.cast(VamoPromotionRealmProxy.createDetachedCopy((VamoPromotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(nl.belsavo.belstatus.database.model.bundles.Bundle.class)) {
            return clazz.cast(BundleRealmProxy.createDetachedCopy((nl.belsavo.belstatus.database.model.bundles.Bundle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileAddress.class)) {
            return clazz.cast(MobileAddressRealmProxy.createDetachedCopy((MobileAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CombinedBenefitPromotionListResidential.class)) {
            return clazz.cast(CombinedBenefitPromotionListResidentialRealmProxy.createDetachedCopy((CombinedBenefitPromotionListResidential) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppVersionFutureLegacy.class)) {
            return clazz.cast(AppVersionFutureLegacyRealmProxy.createDetachedCopy((AppVersionFutureLegacy) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialInvoices.class)) {
            return clazz.cast(ResidentialInvoicesRealmProxy.createDetachedCopy((ResidentialInvoices) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SalesDetail.class)) {
            return clazz.cast(SalesDetailRealmProxy.createDetachedCopy((SalesDetail) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ResidentialSubscription.class)) {
            return clazz.cast(ResidentialSubscriptionRealmProxy.createDetachedCopy((ResidentialSubscription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MobileCompanyInfo.class)) {
            // The last test, reached only after fifty-two failed comparisons. An object whose
            // superclass is MobileCompanyInfo goes through the full length of the chain before its
            // copy starts.
            return clazz.cast(MobileCompanyInfoRealmProxy.createDetachedCopy((MobileCompanyInfo) realmObject, 0, maxDepth, cache));
        }
        // Any superclass that is not a listed model class ends here with the helper's exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true on every call; nothing in this class reads the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
