// Stand-in for the telecom's backend (part of the local server in stubs/backend): the state in
// memory, seeded from stubs/backend/data.json.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.Json.list;
import static backend.Json.map;
import static backend.Json.maps;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;

/**
 * The data file as one tree of maps and lists, changed in place by the handlers, plus the open
 * sessions. Every account is one login of the data file: a mobile (postpaid or prepaid) or a
 * residential customer, with the ids of the accounts linked to it.
 */
public class Store {

    private static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter USAGE_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    public final Map<String, Object> data;
    public final Map<String, Object> settings;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    private int nextId = 1000;

    /**
     * One login: the account it was opened for and its two tokens.
     */
    public static class Session {
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public final String csrfToken = UUID.randomUUID().toString().replace("-", "");
        public final Map<String, Object> account;
        long lastSeen = System.currentTimeMillis();

        Session(Map<String, Object> account) {
            this.account = account;
        }
    }

    @SuppressWarnings("unchecked")
    public Store(Path dataFile) throws IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        settings = map(data, "settings");
    }

    // --
    // Accounts
    // --

    public List<Map<String, Object>> accounts() {
        return maps(data, "accounts");
    }

    /**
     * Usernames match without regard to case.
     */
    public Map<String, Object> account(String username) {
        for (Map<String, Object> account : accounts()) {
            if (username != null && username.equalsIgnoreCase(str(account, "username"))) {
                return account;
            }
        }
        return null;
    }

    public Map<String, Object> accountById(String id) {
        for (Map<String, Object> account : accounts()) {
            if (id.equals(str(account, "id"))) {
                return account;
            }
        }
        return null;
    }

    public static boolean isMobile(Map<String, Object> account) {
        return "mobile".equals(str(account, "type"));
    }

    public static boolean isPostpaid(Map<String, Object> account) {
        return "postpaid".equals(str(account, "plan"));
    }

    /**
     * The account itself and those linked to it.
     */
    public List<Map<String, Object>> household(Map<String, Object> account) {
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(account);
        for (Object id : list(account, "linked")) {
            Map<String, Object> linked = accountById(id.toString());
            if (linked != null) {
                all.add(linked);
            }
        }
        return all;
    }

    /**
     * The mobile or residential account of a login, which may be a linked one; null when there is
     * none.
     */
    public Map<String, Object> side(Map<String, Object> account, boolean mobile) {
        for (Map<String, Object> member : household(account)) {
            if (isMobile(member) == mobile) {
                return member;
            }
        }
        return null;
    }

    public void link(Map<String, Object> a, Map<String, Object> b) {
        list(a, "linked").add(str(b, "id"));
        list(b, "linked").add(str(a, "id"));
    }

    public void unlink(Map<String, Object> account) {
        for (Map<String, Object> other : household(account)) {
            list(other, "linked").clear();
        }
    }

    // --
    // Sessions and reset tokens
    // --

    public Session openSession(Map<String, Object> account) {
        Session session = new Session(account);
        sessions.put(session.token, session);
        return session;
    }

    /**
     * The session of a token, or null when there is none or it has been idle too long.
     */
    public Session session(String token) {
        Session session = token == null ? null : sessions.get(token);
        long idleMillis = num(settings, "sessionMinutes") * 60_000L;
        if (session != null && System.currentTimeMillis() - session.lastSeen > idleMillis) {
            sessions.remove(token);
            session = null;
        }
        if (session != null) {
            session.lastSeen = System.currentTimeMillis();
        }
        return session;
    }

    public void closeSession(String token) {
        sessions.remove(token);
    }

    public void closeSessionsOf(Map<String, Object> account) {
        sessions.values().removeIf(session -> session.account == account);
    }

    public void putResetToken(String username, String token) {
        resetTokens.put(username.toLowerCase(Locale.ROOT), token);
    }

    /**
     * The last reset code sent to a user, which a real backend sends by SMS or e-mail; null when
     * there is none. Tests read it here.
     */
    public String resetToken(String username) {
        return resetTokens.get(username.toLowerCase(Locale.ROOT));
    }

    public void dropResetToken(String username) {
        resetTokens.remove(username.toLowerCase(Locale.ROOT));
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    // --
    // Money and dates
    // --

    /**
     * An amount in euro cents including VAT, as the app's Amount reads it.
     */
    public static Map<String, Object> amount(long incVat) {
        return obj("amountExVAT", Math.round(incVat / 1.21), "amountIncVAT", incVat,
                "label", label(incVat), "value", incVat);
    }

    public static String label(long cents) {
        return (cents < 0 ? "- " : "") + String.format(Locale.ROOT, "€ %d,%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    /**
     * The day of an entry: its "date", or else today plus its "day" (seeds use -3 for three days
     * ago, so that they stay current).
     */
    public static LocalDate dayOf(Map<String, Object> entry) {
        String date = str(entry, "date");
        return date != null ? LocalDate.parse(date) : today().plusDays(num(entry, "day"));
    }

    /**
     * A day as the app's Gson reads dates: "2024-03-07T00:00:00".
     */
    public static String apiDate(LocalDate date) {
        return date.atStartOfDay().format(API_DATE);
    }

    public static String apiDate(String isoDay) {
        return isoDay == null ? null : apiDate(LocalDate.parse(isoDay));
    }

    public static String apiDateTime(LocalDateTime time) {
        return time.format(API_DATE);
    }

    /**
     * A moment as the usage models read it (CustomDate): "07-03-2024 21:15".
     */
    public static String usageDate(String isoDateTime) {
        return LocalDateTime.parse(isoDateTime).format(USAGE_DATE);
    }
}
