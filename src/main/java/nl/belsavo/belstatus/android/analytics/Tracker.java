/*
 * Sends analytics hits to the Adobe Mobile SDK. Each hit is enriched with app-wide context before
 * it is sent. Callers build an OmnitureData item, or a list of item strings, and track sets the
 * app tokens on it. It then picks trackState or trackAction according to the item's tagging type
 * and fills the context-data map. Most paths then call applyStandardExtraData, which reads the
 * first stored Realm user and the cached privacy and contract bitlets, so the product type,
 * customer market, renewability and data permission travel with each hit. Activity lifecycle
 * collection is passed straight to Config, through onResume and onPause.
 */
package nl.belsavo.belstatus.android.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.manager.ABTestManager;
import nl.belsavo.belstatus.bitlet.settings.MobilePrivacySettings;
import nl.belsavo.belstatus.bitlet.subscription.MobileSubscription;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.database.model.user.UserFeature;
import nl.belsavo.belstatus.network.CacheKeys;

/**
 * Holds no state of its own beyond constants. Each call reads the user, the cached bitlets and the
 * running experiments afresh, so a hit always reflects the data stored at the moment it is sent.
 */
@SuppressWarnings("WeakerAccess")
public class Tracker
{
    // --------------------------------------------------------------------------------------------------
    // Logging
    // --------------------------------------------------------------------------------------------------

    private static final String TAG = Tracker.class.getSimpleName();

    // --------------------------------------------------------------------------------------------------
    // Static default adobe reference
    // --------------------------------------------------------------------------------------------------

    protected static final String APP_REF = "mtftcmmapp";
    /**
     * Both app references are passed together to setAppTokens on every item before its fields are
     * extracted, so the page name, channel and hierarchy values are built from these two strings.
     */
    protected static final String APP_REF_COMMERCE = "MijnBelsavo App";

    // --------------------------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------------------------

    protected static final String KEY_AB_TEST = "listvar1";
    protected static final String KEY_HIERL1L2 = "hierl1l2";
    protected static final String KEY_CHANNEL = "channel";
    /**
     * Checked in track after the item's own context data has been merged: a state-like item
     * carrying the string "no" under this key is sent as a "pageevent" action instead of a page
     * state.
     */
    protected static final String KEY_CHECK_NO_COUNT = "countpage";
    protected static final String KEY_PAGE_EVENT = "eventpagename";
    protected static final String KEY_ERROR_PAGE = "ErrorPage";
    protected static final String KEY_ERROR_CODE = "ErrorCode";
    protected static final String KEY_ERROR_MESSAGE = "ErrorMessage";
    protected static final String KEY_ERROR_COMPRESSED = "ErrorCompressed";
    protected static final String KEY_RENEWABLE = "verlengbaar";
    protected static final String KEY_PRODUCT_TYPE = "producttype";
    protected static final String KEY_CUSTOMER_MARKET = "customermarket";
    protected static final String KEY_DATA_PERMISSION = "datatoestemming";
    protected static final String KEY_APPNAME = "appname";
    protected static final String KEY_APPVERSION = "appversion";
    protected static final String KEY_PUBCHANNEL = "pubchannel";
    protected static final String KEY_HIER1 = "hier1";
    protected static final String KEY_FUNNEL = "funnel";

    // --------------------------------------------------------------------------------------------------
    // Other constants
    // --------------------------------------------------------------------------------------------------

    public static final String EVAR_FROM_BUNDLE_NAME = "eVar80";
    public static final String EVAR_TO_BUNDLE_NAME = "eVar81";

    public static final String EVENT_ADDON_PRICE = "event74";
    public static final String EVENT_ADDON_COUNT = "event73";
    public static final String EVENT_UPGRADE_PRICE = "event67";
    public static final String EVENT_UPGRADE_COUNT = "event69";
    public static final String EVENT_DOWNGRADE_PRICE = "event68";
    public static final String EVENT_DOWNGRADE_COUNT = "event70";

    // --------------------------------------------------------------------------------------------------
    // Initialize
    // --------------------------------------------------------------------------------------------------

    public static void setContext(Context applicationContext)
    {
        // Lifecycle collection and tracking both go through the SDK's Config and Analytics, which
        // receive their context here, so this must run before any of the other calls in this
        // class.
        Config.setContext(applicationContext);
        Config.setDebugLogging(false);
    }

    // --------------------------------------------------------------------------------------------------
    // Collect lifecycle data
    // --------------------------------------------------------------------------------------------------

    public static void onResume(Activity activity)
    {
        collectLifecycleData(activity, null);
    }

    public static void onResume(Activity activity, HashMap<String, Object> data)
    {
        collectLifecycleData(activity, data);
    }

    public static void collectLifecycleData(Activity activity)
    {
        collectLifecycleData(activity, null);
    }

    public static void collectLifecycleData(Activity activity, HashMap<String, Object> data)
    {
        // A null map selects the SDK overload without extra data, so callers can pass null from
        // either onResume variant.
        if (data == null) {
            Config.collectLifecycleData(activity);
        } else {
            Config.collectLifecycleData(activity, data);
        }
    }

    public static void onPause()
    {
        // Pairs with onResume: each resumed activity starts lifecycle collection and each pause
        // stops it again.
        pauseCollectingLifecycleData();
    }

    public static void pauseCollectingLifecycleData()
    {
        Config.pauseCollectingLifecycleData();
    }

    // --------------------------------------------------------------------------------------------------
    // Collect data
    // --------------------------------------------------------------------------------------------------

    public static void track(String name)
    {
        // The item's tagging type is decided inside OmnitureData from the name string alone. A
        // name it cannot classify ends in the Unknown branch of track, which only logs.
        track(new OmnitureData(name));
    }

    public static void trackMultiECommerce(List<String> dataItemList)
    {
        List<OmnitureData> list = new ArrayList<>();
        for (String item : dataItemList) {
            OmnitureData dataItem = new OmnitureData(item);
            // Tokens must be set before the specifiers are extracted below, since the extraction
            // reads fields derived from them.
            dataItem.setAppTokens(APP_REF, APP_REF_COMMERCE);
            list.add(dataItem);
        }
        String productSpecifier = OmnitureData.extractMultiProductSpecifier(list, false);
        String productEvents = OmnitureData.extractMultiEventSpecifier(list);
        // The hit is sent only when there is at least one product entry. The events string may be
        // empty, and it is then sent as an empty "&&events" value. A null from either extraction
        // logs an error and sends nothing.
        if (productSpecifier != null && productEvents != null && productSpecifier.length() != 0) {
            Map<String, Object> data = new HashMap<>();
            data.put("&&products", productSpecifier);
            data.put("&&events", productEvents);
            // Unlike track, this path adds only the user and contract fields, with no channel,
            // hierarchy or A/B data.
            applyStandardExtraData(data);
            Analytics.trackAction("ecommerce", data);
            Log.d(TAG, "Tagged: " + list);
            Log.d(TAG, "Tagged multi-ecommerce: " + productSpecifier);
            if (productEvents.length() > 0) {
                Log.d(TAG, "Tagged multi-ecommerce events: " + productEvents);
            }
        } else {
            Log.e(TAG, "Could not tag ecommerce list: " + dataItemList);
        }
    }

    public static void trackDataWithMultiECommerce(OmnitureData overrideData, List<String> dataItemList)
    {
        List<OmnitureData> list = new ArrayList<>();
        for (String item : dataItemList) {
            OmnitureData dataItem = new OmnitureData(item);
            dataItem.setAppTokens(APP_REF, APP_REF_COMMERCE);
            list.add(dataItem);
        }
        String productSpecifier = OmnitureData.extractMultiProductSpecifier(list, false);
        String productEvents = OmnitureData.extractMultiEventSpecifier(list);
        if (productSpecifier != null && productEvents != null && productSpecifier.length() != 0) {
            // The products and events are written into the override item's own custom data before
            // the handoff. This mutates the caller's object, and track then decides the hit type
            // from the override item's tagging type.
            overrideData.getCustomData().put("&&products", productSpecifier);
            overrideData.getCustomData().put("&&events", productEvents);
            track(overrideData);
            Log.d(TAG, "Tagged multi-ecommerce: " + productSpecifier);
            if (productEvents.length() > 0) {
                Log.d(TAG, "Tagged multi-ecommerce events: " + productEvents);
            }
        } else {
            Log.e(TAG, "Could not tag ecommerce list: " + dataItemList);
        }
    }

    public static void track(OmnitureData dataItem)
    {
        // Determine fixed data
        dataItem.setAppTokens(APP_REF, APP_REF_COMMERCE);

        // Compose data to send
        if (dataItem.getType() == OmnitureData.TaggingType.TrackState ||
                dataItem.getType() == OmnitureData.TaggingType.TrackFunnel ||
                dataItem.getType() == OmnitureData.TaggingType.TrackTabFunnel) {
            // State, funnel and tab-funnel items share one context map. The fixed fields below
            // overwrite any same-named values supplied by the item, except the channel.
            Map<String, Object> data = dataItem.extractExtraContextData();
            // A channel given in the item's context data takes precedence over the one derived
            // from the item.
            if (!data.containsKey(KEY_CHANNEL)) {
                data.put(KEY_CHANNEL, dataItem.extractChannel());
            }
            data.put(KEY_FUNNEL, dataItem.extractFunnel());
            data.put(KEY_HIERL1L2, dataItem.extractHier12());
            data.put(KEY_PUBCHANNEL, "app");
            data.put(KEY_APPVERSION, "4.9.8");
            data.put(KEY_HIER1, dataItem.extractHier1());
            data.put(KEY_APPNAME, dataItem.extractAppName());
            // For example, two running experiments produce a value like "a:B;c:A". With none
            // running, the value is the fixed no-experiment marker.
            data.put(KEY_AB_TEST, getExperimentInformation());
            applyStandardExtraData(data);
            // Read after applyStandardExtraData, so only the item's own context data can set this
            // flag.
            Object valueNo = data.get(KEY_CHECK_NO_COUNT);
            if (valueNo instanceof String && valueNo.equals("no")) {
                data.put(KEY_PAGE_EVENT, dataItem.extractPageName());
                Analytics.trackAction("pageevent", data);
            } else {
                // The normal case: a page view named by the extracted page name, with the full
                // context map attached.
                Analytics.trackState(dataItem.extractPageName(), data);
            }
        } else if (dataItem.getType() == OmnitureData.TaggingType.TrackError) {
            // Error hits send only the page name and the non-empty error fields. They skip
            // applyStandardExtraData, so no product, market or permission data is attached.
            Map<String, Object> data = dataItem.extractExtraContextData();
            data.put(KEY_ERROR_PAGE, dataItem.extractPageName());
            if (dataItem.extractErrorCode().length() > 0) {
                data.put(KEY_ERROR_CODE, dataItem.extractErrorCode());
            }
            if (dataItem.extractErrorMessage().length() > 0) {
                data.put(KEY_ERROR_MESSAGE, dataItem.extractErrorMessage());
            }
            if (dataItem.extractErrorMessageCompressed().length() > 0) {
                data.put(KEY_ERROR_COMPRESSED, dataItem.extractErrorMessageCompressed());
            }
            Analytics.trackAction("error", data);
        } else if (dataItem.getType() == OmnitureData.TaggingType.TrackEvent) {
            Map<String, Object> data = dataItem.extractExtraContextData();
            applyStandardExtraData(data);
            Analytics.trackAction(dataItem.extractEventName(), data);
        } else if (dataItem.getType() == OmnitureData.TaggingType.TrackECommerce) {
            Map<String, Object> data = dataItem.extractExtraContextData();
            // Products and events are each added only when non-empty. An ecommerce item with
            // neither is still sent as an "ecommerce" action carrying only the standard data.
            if (dataItem.extractProductSpecifier(false).length() > 0) {
                data.put("&&products", dataItem.extractProductSpecifier(false));
            }
            if (dataItem.extractProductEvents().length() > 0) {
                data.put("&&events", dataItem.extractProductEvents());
            }
            applyStandardExtraData(data);
            Analytics.trackAction("ecommerce", data);
        }

        // Result
        if (dataItem.getType() != OmnitureData.TaggingType.Unknown) {
            // An Unknown type reaches this point without any SDK call, so the log line is the only
            // trace of a rejected item.
            Log.d(TAG, "Tagged: " + dataItem);
        } else {
            Log.e(TAG, "Could not tag: " + dataItem);
        }
    }

    /**
     * Adds user-profile dimensions to a context map in place. It opens a Realm instance for the
     * current thread and closes it at the end. Product type and market are written only when a
     * user exists. The renewal state is written only when a mobile profile exists and the contract
     * bitlet is cached. The data permission is always written, as Unknown when it cannot be
     * determined.
     */
    private static void applyStandardExtraData(Map<String, Object> data)
    {
        // Defaults
        OmnitureProductType productType = OmnitureProductType.None;
        OmnitureCustomerMarket customerMarket = OmnitureCustomerMarket.None;
        boolean hasMobile = false;

        // Product data
        Realm realm = Realm.getDefaultInstance();
        // Only the first stored user is used, so with several users the result depends on Realm's
        // row order.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            // Product
            if (user.hasResidentialProfile()) {
                // For example, a user with both a residential and a mobile profile and the
                // POSTPAID feature yields MobilePostpaidResidential. Without a residential
                // profile, the postpaid flag alone picks MobilePostpaid or MobilePrepaid.
                if (user.hasMobileProfile()) {
                    if (User.hasFeature(user, UserFeature.POSTPAID)) {
                        productType = OmnitureProductType.MobilePostpaidResidential;
                    } else {
                        productType = OmnitureProductType.MobilePrepaidResidential;
                    }
                } else {
                    productType = OmnitureProductType.Residential;
                }
            } else {
                if (User.hasFeature(user, UserFeature.POSTPAID)) {
                    productType = OmnitureProductType.MobilePostpaid;
                } else {
                    productType = OmnitureProductType.MobilePrepaid;
                }
            }

            // Customer market
            if (user.hasMobileProfile()) {
                // The market is read from the mobile features when a mobile profile exists.
                // Otherwise it is read from the residential features, where USE_EX_VAT means
                // Business.
                if (User.hasFeature(user, UserFeature.USE_EX_VAT)) {
                    customerMarket = OmnitureCustomerMarket.Business;
                } else {
                    customerMarket = OmnitureCustomerMarket.Consumer;
                }
            } else {
                if (User.hasResidentialFeature(user, UserFeature.USE_EX_VAT)) {
                    customerMarket = OmnitureCustomerMarket.Business;
                } else {
                    customerMarket = OmnitureCustomerMarket.Consumer;
                }
            }
            // This flag gates both bitlet lookups below, so residential-only users always report
            // Unknown permission and no renewal state.
            hasMobile = user.hasMobileProfile();
        }

        // Data permission
        OmnitureUserDataPermission dataPermission = OmnitureUserDataPermission.Unknown;
        if (hasMobile) {
            // Reads only what is already cached; nothing is fetched here. A missing privacy bitlet
            // leaves the permission at Unknown.
            MobilePrivacySettings settings = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobilePrivacySettings, MobilePrivacySettings.class);
            if (settings != null) {
                if (settings.isPersonalDataOptInOutStatus()) {
                    // Traffic opt-in matters only when personal opt-in is set. Personal plus
                    // traffic gives Personal, personal alone gives General, and no personal opt-in
                    // gives Disabled.
                    if (settings.isTrafficDataOptInOutStatus()) {
                        dataPermission = OmnitureUserDataPermission.Personal;
                    } else {
                        dataPermission = OmnitureUserDataPermission.General;
                    }
                } else {
                    dataPermission = OmnitureUserDataPermission.Disabled;
                }
            }
        }

        // Renewal state
        OmnitureRenewalState renewalState = OmnitureRenewalState.Unknown;
        if (hasMobile) {
            MobileSubscription subscription = BitletSynchronizer.instance.getCachedBitlet(CacheKeys.mobileContract, MobileSubscription.class);
            if (subscription != null) {
                if (subscription.isRenewable()) {
                    renewalState = OmnitureRenewalState.Renewable;
                } else {
                    renewalState = OmnitureRenewalState.NotRenewable;
                }
            }
        }

        // Add info to data
        if (productType != OmnitureProductType.None && productType != OmnitureProductType.Unknown) {
            // The None and Unknown enum values are filtered out so the key is absent rather than
            // sent with a placeholder.
            data.put(KEY_PRODUCT_TYPE, productType.toString());
        }
        if (customerMarket != OmnitureCustomerMarket.None && customerMarket != OmnitureCustomerMarket.Unknown) {
            data.put(KEY_CUSTOMER_MARKET, customerMarket.toString());
        }
        if (renewalState != OmnitureRenewalState.Unknown) {
            data.put(KEY_RENEWABLE, renewalState.toString());
        }
        data.put(KEY_DATA_PERMISSION, dataPermission.toString());
        // The Realm instance is closed only after the user object is no longer read, because Realm
        // objects cannot be used once their instance is closed.
        realm.close();
    }

    /**
     * asError may return null, and nothing is tracked in that case. The error item gets the same
     * app tokens that track sets again itself.
     */
    public void trackError(OmnitureData dataItem, String errorNumber, String errorCode, String errorMessage)
    {
        OmnitureData errorItem = dataItem.asError(errorNumber, errorCode, errorMessage);
        if (errorItem != null) {
            errorItem.setAppTokens(APP_REF, APP_REF_COMMERCE);
            track(errorItem);
        }
    }

    // --------------------------------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------------------------------

    private static String getExperimentInformation()
    {
        // Joins each running experiment as name:value, separated by semicolons, in the map's
        // key-set order. The running-experiments map is fetched again for every value lookup.
        StringBuilder builder = new StringBuilder();
        boolean firstDone = false;
        for (String experiment : ABTestManager.instance.getRunningExperiments().keySet()) {
            if (firstDone) {
                builder.append(";");
            }
            builder.append(experiment).append(":").append(ABTestManager.instance.getRunningExperiments().get(experiment));
            firstDone = true;
        }
        // An empty experiment map still yields a non-empty string, so the A/B field is never
        // blank.
        if (!firstDone) {
            builder.append("geenexperiment");
        }
        return builder.toString();
    }
}
