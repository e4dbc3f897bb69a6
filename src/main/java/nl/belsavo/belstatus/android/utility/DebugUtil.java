/*
 * The single-argument overload forwards with a null exception to the two-argument one, whose body
 * is empty, so calls have no effect.
 */
package nl.belsavo.belstatus.android.utility;

public class DebugUtil {
    public static void throwExceptionIfDebug(String message) {
        throwExceptionIfDebug(null, message);
    }

    public static void throwExceptionIfDebug(Exception e, String message) {
    }
}
