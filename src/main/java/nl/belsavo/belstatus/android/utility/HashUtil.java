/*
 * Offers one static helper that hashes text with MD5 and writes the digest as hex; the class can't
 * be instantiated.
 */
package nl.belsavo.belstatus.android.utility;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    private HashUtil() {
    }

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lowercase hex digits. The page updater compares
     * these with the hashes the page server sends.
     */
    public static String calculateMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into a value from 0 to 255, so byte -1
                // prints as ff, always as two digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch isn't expected to run; the
            // empty result differs from every 32-digit hash.
            return "";
        }
    }
}
