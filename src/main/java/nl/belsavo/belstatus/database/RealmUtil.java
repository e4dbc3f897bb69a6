/*
 * Wipes the app's locally cached data: first the bitlet synchronizer's in-memory cache, then every
 * object of the listed Realm model classes in the default Realm. The two overloads differ only in
 * whether User and UserProfile rows survive, so callers can reset other content but keep user
 * data. All deletions happen in one write transaction on an instance the method opens and closes
 * itself, so no Realm state is held between calls.
 */
package nl.belsavo.belstatus.database;

import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import io.realm.Realm;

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
import nl.belsavo.belstatus.database.model.status.Status;
import nl.belsavo.belstatus.database.model.subscription.Discount;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscription;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptionItem;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOptions;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionOrder;
import nl.belsavo.belstatus.database.model.subscription.ResidentialSubscriptionValidation;
import nl.belsavo.belstatus.database.model.usage.Usage;
import nl.belsavo.belstatus.database.model.usage.UsageSummary;
import nl.belsavo.belstatus.database.model.usage.VideoOnDemand;
import nl.belsavo.belstatus.database.model.usage.VideoTransactionItem;
import nl.belsavo.belstatus.database.model.usage.Voice;
import nl.belsavo.belstatus.database.model.usage.VoiceCall;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserProfile;

/**
 * Utility to manage realm object database actions
 */

@SuppressWarnings("WeakerAccess")
public class RealmUtil
{
    /**
     * Full wipe: passes false, so User and UserProfile are deleted along with everything else.
     */
    public static void clearDatabaseContent()
    {
        clearDatabaseContent(false);
    }

    /**
     * With ignoreUserData true, only the User and UserProfile deletes are skipped; every other
     * listed class is emptied either way. Example: clearDatabaseContent(true) leaves User rows in
     * place but removes all Invoice and Message rows.
     */
    public static void clearDatabaseContent(boolean ignoreUserData)
    {
        // Clear bitlet client cache
        BitletSynchronizer.instance.clearCache();

        // Clear realm contents
        Realm realm = Realm.getDefaultInstance();
        // Removes the change listeners registered on this Realm before the mass delete, so none of
        // them run against the emptied data once the commit lands.
        realm.removeAllChangeListeners();
        // Realm only allows deletes inside a write transaction. Grouping them here means the wipe
        // commits as one unit, so other readers never see a half-cleared database.
        realm.beginTransaction();
        // Each delete removes all stored objects of that class. The list must name every model
        // class that holds cached data, since a class left out keeps its rows after a wipe.
        realm.delete(Addon.class);
        realm.delete(Bundle.class);
        realm.delete(BundlesList.class);
        realm.delete(Offer.class);
        realm.delete(BundleCombination.class);
        realm.delete(BundleCombinationAmount.class);
        realm.delete(ResidentialSubscriptionOptionItem.class);
        realm.delete(ResidentialSubscriptionOptions.class);
        realm.delete(ResidentialSubscriptionValidation.class);
        realm.delete(ResidentialSubscriptionOrder.class);
        realm.delete(Discount.class);
        realm.delete(Amount.class);
        realm.delete(Invoice.class);
        realm.delete(Invoices.class);
        realm.delete(ResidentialInvoices.class);
        realm.delete(Inbox.class);
        realm.delete(Message.class);
        realm.delete(SalesDetail.class);
        realm.delete(ServiceDetail.class);
        realm.delete(ResidentialSubscription.class);
        realm.delete(UsageSummary.class);
        realm.delete(Usage.class);
        realm.delete(Voice.class);
        realm.delete(VoiceCall.class);
        realm.delete(VideoOnDemand.class);
        realm.delete(VideoTransactionItem.class);
        // The only conditional step: the user records are kept when the caller asks to ignore user
        // data.
        if (!ignoreUserData)
        {
            realm.delete(User.class);
            realm.delete(UserProfile.class);
        }
        realm.delete(Status.class);
        realm.delete(NextBestAction.class);
        realm.delete(NextBestActionList.class);
        realm.delete(MobileAddress.class);
        realm.delete(MobileCompanyInfo.class);
        realm.delete(MobileContactInfo.class);
        realm.delete(MobileCustomerBasicInfo.class);
        realm.delete(MobileCustomerData.class);
        realm.delete(MobileCustomerDataUpdate.class);
        realm.delete(ResidentialAddress.class);
        realm.delete(ResidentialCustomerDetails.class);
        realm.delete(CombinedBenefitVamoInfoMobile.class);
        realm.delete(CombinedBenefitVamoInfoResidential.class);
        realm.delete(CombinedBenefitPromotionListMobile.class);
        realm.delete(CombinedBenefitPromotionListResidential.class);
        realm.delete(CombinedBenefitPromotion.class);
        realm.delete(FiberCheck.class);
        // Commits all deletions at once, making them visible to other Realm instances.
        realm.commitTransaction();
        // The instance from getDefaultInstance is closed here.
        realm.close();
    }
}
