// Stand-in for the telecom's backend (part of the local server in stubs/backend): the page
// server that PageUpdateManager and Page read, serving the files of a pages folder.
package backend;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.ApiError;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.Json.str;

/**
 * pageServer in the app config is "http://127.0.0.1:8089/pages/4.9.8". The hash list is
 * that URL with "?generatesJson=true&includeMD5=true": each page file's path under the folder
 * with the MD5 of its text. A page is that URL plus "/" and its path; ".eson" instead of ".json"
 * gives it encrypted as CryptUtil.aesDecrypt reads it (AES/CBC/PKCS5Padding, key SHA-256 of the
 * key text, IV MD5 of the IV text, Base64).
 */
public class PagesApi {

    private final Store store;
    private final Path pagesDir;

    public PagesApi(Store store, Path pagesDir) {
        this.store = store;
        this.pagesDir = pagesDir.toAbsolutePath().normalize();
    }

    public void register(BackendServer server) {
        server.route("GET", "pages(?:/([^/]*)(?:/(?:pages/)?(.+))?)?", false, this::page);
    }

    private Object page(Request r) throws Exception {
        String file = r.arg(2);
        if (file == null) {
            if (!"true".equals(r.query("generatesJson"))) {
                throw new ApiError(404, "INVALID_INPUT", "Geef een pagina op.");
            }
            return hashes();
        }
        boolean encrypted = file.endsWith(".eson");
        Path path = pagesDir.resolve(encrypted ? file.substring(0, file.length() - 5) + ".json" : file).normalize();
        if (!path.startsWith(pagesDir) || !Files.isRegularFile(path)) {
            throw new ApiError(404, "INVALID_INPUT", "Deze pagina bestaat niet.");
        }
        byte[] bytes = Files.readAllBytes(path);
        return new Reply(encrypted ? encrypt(bytes) : bytes, encrypted ? "text/plain" : "application/json");
    }

    private Map<String, Object> hashes() throws Exception {
        Map<String, Object> hashes = new TreeMap<>();
        if (Files.isDirectory(pagesDir)) {
            try (Stream<Path> files = Files.walk(pagesDir)) {
                for (Path path : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))::iterator) {
                    hashes.put(pagesDir.relativize(path).toString().replace('\\', '/'), md5(Files.readAllBytes(path)));
                }
            }
        }
        return hashes;
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private byte[] encrypt(byte[] plain) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(str(store.settings, "pageKey").getBytes(StandardCharsets.UTF_8));
        byte[] iv = MessageDigest.getInstance("MD5").digest(str(store.settings, "pageIv").getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return Base64.getEncoder().encode(cipher.doFinal(plain));
    }
}
