package nl.belsavo.belstatus;

/**
 * Build constants, written by hand since the Maven build has no Android build tools to generate
 * them.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
