/*
 * Holds the API's endpoint paths, relative to the base URL that AppApi gives Retrofit, in a mobile
 * set, a residential set and one account migration path. AppApi makes that base URL end in "/", so
 * how each path resolves depends on whether it starts with a slash.
 */
package nl.belsavo.belstatus.network;

public class ApiPaths {

    // Mobile paths
    public static String MOBILE_COST_OVERVIEW = "vamo/mobile/postpaid/v5/costs/detail";
    /**
     * Without a leading slash, Retrofit resolves this under the base URL's own path: a base path
     * of /api/ gives /api/vamo/mobile/postpaid/v5/contract.
     */
    public static String MOBILE_CONTRACT = "vamo/mobile/postpaid/v5/contract";
    public static String MOBILE_POSTPAID_BUNDLES_LIST = "vamo/mobile/postpaid/v5/bundles/list";
    public static String MOBILE_PREPAID_BUNDLES_LIST = "vamo/mobile/prepaid/v5/bundles/list";
    public static String MOBILE_POSTPAID_CHECKOUT = "vamo/mobile/postpaid/v5/bundles/validate";
    public static String MOBILE_PREPAID_CHECKOUT = "vamo/mobile/prepaid/v5/bundles/validate";
    public static String MOBILE_PRIVACY_SETTINGS = "vamo/mobile/v5/privacy/settings";
    public static String MOBILE_CUSTOMER_DETAILS = "vamo/mobile/v5/customerdata";
    public static String MOBILE_INVOICES = "vamo/mobile/postpaid/v5/invoices";
    /**
     * The leading slash makes this resolve from the host root and drop any path the base URL has;
     * with a base path of /api/ it becomes /vamo/mobile/postpaid/v5/payment/agreement.
     */
    public static String MOBILE_PAYMENT_AGREEMENT = "/vamo/mobile/postpaid/v5/payment/agreement";
    public static String MOBILE_BANKS = "vamo/mobile/postpaid/v5/payment/banks";
    public static String MOBILE_PAYMENT_TRANSACTIONS = "/vamo/mobile/postpaid/v5/payment/transaction";

    // Residential paths
    public static String RESIDENTIAL_VOICE_USAGE = "vamo/residential/usage/voice";
    /**
     * The mobile paths carry a v5 segment and a postpaid or prepaid split, and these residential
     * paths have neither.
     */
    public static String RESIDENTIAL_VIDEO_USAGE = "vamo/residential/usage/vod";
    public static String RESIDENTIAL_CONTRACT = "vamo/residential/subscription/overview";
    public static String RESIDENTIAL_PRIVACY_SETTINGS = "vamo/residential/privacy/settings";
    public static String RESIDENTIAL_CUSTOMER_DETAILS = "vamo/residential/customer/details";
    public static String RESIDENTIAL_INVOICES = "vamo/residential/invoices";
    public static String RESIDENTIAL_PAYMENT_AGREEMENT = "vamo/residential/payment/agreement";
    public static String RESIDENTIAL_BANKS = "vamo/residential/payment/banks";
    /**
     * Starts with a slash, so it resolves from the host root like the mobile payment agreement and
     * transaction paths.
     */
    public static String RESIDENTIAL_PAYMENT_TRANSACTIONS = "/vamo/residential/payment/transaction";

    /**
     * Also resolves from the host root, not under the base URL's path.
     */
    public static String MIGRATE_BELSAVO_ID_STATUS = "/id/ci/account/migration";
}
