/*
 * Holds a single static decryption helper and can't be instantiated. Its one method turns key and
 * IV strings of any length into fixed-size byte arrays by hashing them, and then decrypts.
 */
package nl.belsavo.belstatus.android.utility;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CryptUtil() {
    }

    /**
     * Decrypts Base64 text made with AES/CBC/PKCS5Padding. The key and IV are given as strings of
     * any length: the AES key is the SHA-256 of the key string (256 bits), the IV the MD5 of the
     * IV string (128 bits). Throws on a wrong key or damaged input.
     */
    public static String aesDecrypt(String encryptedBase64, String key, String iv) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8)), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(MessageDigest.getInstance("MD5").digest(iv.getBytes(UTF8)));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // Surrounding whitespace is trimmed before the Base64 decode, and the decrypted bytes are
        // read back as UTF-8 text.
        return new String(cipher.doFinal(Base64.decode(encryptedBase64.trim(), Base64.DEFAULT)), UTF8);
    }
}
