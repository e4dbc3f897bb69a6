/*
 * Holds app-wide constants: date and time patterns, feature switches, limits, request codes,
 * file-provider names, store and update addresses, and public-key pins. Every field is a
 * compile-time constant except the two rating cooldowns, which are public non-final statics
 * computed once in the static initializer when the class loads.
 */
package nl.belsavo.belstatus.android;

/**
 * App wide configuration parameters
 */
public class AppDefinitions {

    /**
     * In the first pattern the Z is quoted, so it matches a literal Z and reads no zone offset. In
     * the second pattern the Z is unquoted, so it parses a numeric offset such as +0100.
     */
    public static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd",
            "dd-MM-yyyy HH:mm"
        };

    public static final String INBOX_DATE_FORMAT = "dd MMM";
    public static final String UPDATED_DATE_FORMAT = "dd MMM yyyy, HH:mm";
    /**
     * The single S reads the fraction digits as a millisecond count. The trailing Z is a literal
     * character here too, not a zone offset.
     */
    public static final String CUSTOMER_DETAILS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.S'Z'";
    public static final String SUBSCRIPTION_DATE_FORMAT = "dd-MM-yyyy";
    public static final String SUBSCRIPTION_FORMAT = "MM-yyyy";
    public static final String SUCCESS_CONFIRM_FORMAT = "dd MMMM yyyy";
    public static final String SUBSCRIPTION_DATE_FORMAT_LONG ="d MMMM yyyy";
    public static final String INVOICE_DATE_FORMAT = "MMMM";
    public static final String INVOICE_CHART_DATE_FORMAT = "MMM";
    public static final String INVOICE_PDF_DATE_FORMAT = "d MMMM";
    public static final String SUCCESS_CONFIRM_CALL_FORMAT = "yyyy-MM-dd";
    public static final String DATE_PICKER_HEADER_DATE_FORMAT = "EEEE, dd MMMM";
    public static final String DATE_PICKER_MONTH_CHANGE_DATE_FORMAT = "MMMM, yyyy";
    public static final String DATE_PICKER_MONTH_CONFIRM_FORMAT = "dd MMMM";

    public static final String VOICE_DETAILS_DATE_FORMAT = "EEEE d MMMM yyyy";
    public static final String VOICE_DETAILS_TIME_FORMAT = "HH:mm";
    public static final String VOICE_DETAILS_DURATION_FORMAT = "HH:mm:ss";
    public static final String VIDEO_DETAILS_DATE_FORMAT = "dd-MM-yyyy";

    public static final String MOCK_SECRET = "YOUR_MOCK_SECRET";
    /**
     * 3000 ms is three seconds.
     */
    public static final long DELAY_SPLASH_IN_MILLIS = 3000;
    public static final String SALES_MESSAGE = "SALES";
    public static final int ONBOARDING_VERSION = 4;
    public static final long RESIDENTIAL_HIDE_CALL_VAS = 72500200;

    // Disable mobile payments
    public static final boolean DISABLE_MOBILE_PAYMENT = true;

    // Disables the password reset functionality
    public static final boolean DISABLE_RESET_PASSWORD = false;

    public static final int LOGIN_PINCODE_MAX_FAILED_ATTEMPTS = 6;

    public static final String BELSAVO_MAINTENANCE_LINK = "http://www.provider.example/persoonlijk/service/storingen-en-onderhoud.htm";

    public static final String PDF_AUTHORITY = "nl.belsavo.belstatus.fileprovider";
    public static final String PDF_INTERMEDIATE_PATH = "externalpdf";

    public static final int API_REQUEST_RETRY_COUNT = 3;
    public static final int REQUEST_CODE_GENERIC = 1;
    public static final int REQUEST_CODE_AUTH_OVERLAY = 59999;

    public static final String NBA_APP_ID = "YOUR_NBA_APP_ID";

    public static final String ANDROID_MARKET_LINK = "market://details?id=";
    public static final String ANDROID_PLAYSTORE_WEB_LINK = "https://play.google.com/store/apps/details?id=";

    public static final String ASSETS_PAGE_FOLDER = "pages";
    /**
     * Contains a literal [[version]] marker, so the string is not a usable address until that
     * marker is replaced.
     */
    public static final String PAGES_UPDATE_URL = "https://mobile.provider.example/app/[[version]]";

    /**
     * Written as a sha256/ prefix followed by a base64 digest, the format used for public-key
     * pins.
     */
    public static final String KPN_SSL_CERTIFICATE = "sha256/LNAY+8JPIGG1C/wMukERdPca5nR1Ne+GYm+CT3BHwbw=";
    public static final String KPN_SSL_CERTIFICATE_RENEWED = "sha256/rW1GnpJmh2k9F6uNIGFDm27MmL0j4O1CwybyyFn+TXs=";

    public static final String PAGES_FILE_FOLDER = "pages";
    public static final String PAGES_TEMP_FOLDER = "temppages";
    public static final String PAGES_ACCESS_KEY = "YOUR_PAGES_ACCESS_KEY";
    public static final String PAGES_ACCESS_VALUE = "YOUR_PAGES_ACCESS_VALUE";

    /**
     * These are non-final, so they can be reassigned at runtime. They are first set in the static
     * block below, not at declaration.
     */
    public static long RATED_TIME_COOLDOWN;
    public static long RATE_SKIPPED_TIME_COOLDOWN;

    /**
     * 1000 * 60 * 60 = 3,600,000 ms per hour. This is still within int range, so the int product
     * is safe before it is widened to long.
     */
    private static long TIME_INT_HOUR = 1000 * 60 * 60;
    /**
     * 24 * 3,600,000 = 86,400,000 ms per day.
     */
    private static long TIME_INT_DAY = 24 * TIME_INT_HOUR;

    static {
        // Static initializers run in source order, so TIME_INT_DAY is already set here. 120 days
        // is 120 * 86,400,000 = 10,368,000,000 ms. That exceeds int range, and it only comes out
        // right because TIME_INT_DAY is a long.
        AppDefinitions.RATED_TIME_COOLDOWN = 120 * TIME_INT_DAY;
        // 60 * 86,400,000 = 5,184,000,000 ms, again computed in long arithmetic.
        AppDefinitions.RATE_SKIPPED_TIME_COOLDOWN = 60 * TIME_INT_DAY;
    }
}
