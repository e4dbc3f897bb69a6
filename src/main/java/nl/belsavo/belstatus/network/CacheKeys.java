/*
 * Holds string keys for cached API data, one for each mobile and residential endpoint plus the
 * migration status, and two wildcard keys. Every key except migrateBelsavoIdStatus begins with
 * "mobile/" or "residential/", the same prefixes the two wildcard keys use.
 */
package nl.belsavo.belstatus.network;

public class CacheKeys {

    /**
     * Keys are shorter than the similarly named endpoint paths and are not built from them; the
     * checkout keys, for instance, end in checkout where ApiPaths ends in validate.
     */
    public static String mobileCostOverview = "mobile/costs";
    public static String mobileContract = "mobile/contract";
    public static String mobilePrepaidBundles = "mobile/prepaid/bundles";
    public static String mobilePostpaidBundles = "mobile/postpaid/bundles";
    public static String mobilePrepaidCheckout = "mobile/prepaid/checkout";
    public static String mobilePostpaidCheckout = "mobile/postpaid/checkout";
    public static String mobilePrivacySettings = "mobile/privacy";
    public static String mobileCustomerDetails = "mobile/customer/details";
    public static String mobileInvoices = "mobile/invoices";
    public static String mobileAgreement = "mobile/invoices/agreement";
    public static String mobilePaymentBanks = "mobile/invoices/banks";
    public static String mobilePaymentTransactions = "mobile/invoices/transactions";

    public static String residentialVoiceUsage = "residential/usage/voice";
    public static String residentialVideoUsage = "residential/usage/video";
    public static String residentialContract = "residential/contract";
    public static String residentialPrivacySettings = "residential/privacy";
    public static String residentialCustomerDetails = "residential/customer/details";
    public static String residentialInvoices = "residential/invoices";
    public static String residentialAgreement = "residential/invoices/agreement";
    public static String residentialPaymentBanks = "residential/invoices/banks";
    public static String residentialPaymentTransactions = "residential/invoices/transactions";

    /**
     * The only key outside the mobile and residential prefixes, so neither wildcard key shares its
     * prefix.
     */
    public static String migrateBelsavoIdStatus = "login/migrateBelsavoIDStatus";

    // Wildcard keys
    public static String mobileAll = "mobile/*";
    /**
     * Both wildcard keys are a group prefix followed by *, so a new key shares a wildcard's prefix
     * only if it starts with mobile/ or residential/.
     */
    public static String residentialAll = "residential/*";

}
