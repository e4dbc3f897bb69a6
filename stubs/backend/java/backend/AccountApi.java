// Stand-in for the telecom's backend (part of the local server in stubs/backend): login and
// session, status and configuration, linking, password reset, Belsavo ID migration, messages,
// next best actions and the combined benefit.
package backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.ApiError;
import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.Json.bool;
import static backend.Json.copy;
import static backend.Json.list;
import static backend.Json.map;
import static backend.Json.maps;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;

public class AccountApi {

    private static final Pattern APP_VERSION = Pattern.compile("MijnBelsavoApp/([0-9.]+)");

    private final Store store;
    private final Random random = new Random();

    public AccountApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("POST", "vamo/login", false, this::login);
        server.route("POST", "vamo/logout", true, r -> {
            store.closeSession(r.session.token);
            return null;
        });
        server.route("GET", "vamo/public/status", false, this::status);
        server.route("GET", "vamo/public/config", false, r -> map(store.data, "publicConfig"));
        server.route("GET", "vamo/config", true, r -> map(store.data, "config"));
        server.route("GET", "vamo/termsandconditions", true,
                r -> obj("termsAndConditionsHtml", str(store.data, "termsAndConditionsHtml")));
        server.route("GET", "vamo/settings", true, r -> settings(r.session.account));
        server.route("PUT", "vamo/settings", true, this::changeSettings);
        server.route("GET", "vamo/login/profiles", true, r -> user(r.session).get("profiles"));
        server.route("POST", "vamo/login/link/(mobile|residential)", true, this::link);
        server.route("POST", "vamo/login/unlink", true, this::unlink);
        server.route("POST", "vamo/login/verify", true, this::verify);
        server.route("GET", "id/ci/account/migration", true, this::migrationStatus);
        server.route("POST", "id/ci/account/migration", true, this::migrate);
        server.route("GET", "vamo/password/methods", false, this::resetMethods);
        server.route("POST", "vamo/password/token", false, this::resetToken);
        server.route("POST", "vamo/password/reset", false, this::resetPassword);
        server.route("POST", "vamo/password/strength", false,
                r -> obj("valid", strongEnough(r.form("password"))));
        server.route("GET", "vamo/messages", true, this::inbox);
        server.route("DELETE", "vamo/messages/(\\d+)", true, r -> {
            Map<String, Object> message = message(r.session, r.arg(1));
            for (Map<String, Object> member : store.household(r.session.account)) {
                maps(member, "messages").removeIf(stored -> stored == message);
            }
            return null;
        });
        server.route("PUT", "vamo/messages/(\\d+)/status", true, r -> {
            message(r.session, r.arg(1)).put("unread", false);
            return null;
        });
        server.route("GET", "vamo/nba", true, this::nbaList);
        server.route("POST", "vamo/nba/([^/]+)", true, this::nbaInteraction);
        server.route("GET", "vamo/(mobile|residential)/combinedbenefit/promotion", true, this::benefitPromotions);
        server.route("GET", "vamo/(mobile|residential)/combinedbenefit/info", true, this::benefitInfo);
        server.route("POST", "vamo/(mobile|residential)/combinedbenefit/apply", true, this::benefitApply);
        server.route("POST", "vamo/(mobile|residential)/combinedbenefit/change", true, this::benefitChange);
    }

    // --
    // Session, app version and maintenance
    // --

    /**
     * The checks of every call that needs a session: app version, maintenance, the SESSION cookie
     * and the x-csrf-token header that AppApi sends back.
     */
    static Store.Session checkSession(Store store, Request r) {
        checkOpen(store, r);
        String token = null;
        String cookies = r.header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("SESSION=")) {
                    token = cookie.trim().substring("SESSION=".length());
                }
            }
        }
        Store.Session session = store.session(token);
        if (session == null) {
            throw new ApiError(419, "INVALID_SESSION", "Je sessie is verlopen. Log opnieuw in.");
        }
        if (!session.csrfToken.equals(r.header("x-csrf-token"))) {
            throw new ApiError(403, "INVALID_SESSION", "Je sessie is niet geldig. Log opnieuw in.");
        }
        return session;
    }

    private static void checkOpen(Store store, Request r) {
        if (appVersionStatus(store, r) == -1) {
            throw new ApiError(403, "VERSION_BLOCKED", "Deze versie van de app wordt niet meer ondersteund.");
        }
        if (bool(store.settings, "ecareClosed")) {
            throw new ApiError(401, "MAINTENANCE", "We zijn bezig met onderhoud. Probeer het later opnieuw.");
        }
    }

    /**
     * The AppVersionStatus value of the app version in the User-Agent: -1 below the minimum, 0
     * below the latest, 2 otherwise (also without a version, e.g. from curl).
     */
    private static int appVersionStatus(Store store, Request r) {
        String agent = r.header("User-Agent");
        Matcher matcher = APP_VERSION.matcher(agent == null ? "" : agent);
        if (!matcher.find()) {
            return 2;
        }
        String version = matcher.group(1);
        if (compareVersions(version, str(store.settings, "minimumAppVersion")) < 0) {
            return -1;
        }
        return compareVersions(version, str(store.settings, "latestAppVersion")) < 0 ? 0 : 2;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private Object status(Request r) {
        int versionStatus = appVersionStatus(store, r);
        String validUntil = versionStatus == 0
                ? Store.apiDate(Store.today().plusDays(num(store.settings, "behindDays"))) : null;
        return obj("appVersion", obj("status", versionStatus, "validUntil", validUntil),
                "ecareClosed", bool(store.settings, "ecareClosed"));
    }

    // --
    // Messages choice
    // --

    /**
     * The account's choice about general and personal messages; nothing is chosen until the app
     * stores it
     */
    private static Map<String, Object> settings(Map<String, Object> account) {
        if (!(account.get("settings") instanceof Map)) {
            account.put("settings", obj("optinGeneral", false, "optinPersonal", false));
        }
        return map(account, "settings");
    }

    /**
     * Without the general choice there are no personal messages either. Once made, the choice is
     * no longer asked for (CONFIRM_OPTIN).
     */
    private Object changeSettings(Request r) {
        Map<String, Object> settings = settings(r.session.account);
        Object body = r.json();
        boolean general = bool(body, "optinGeneral");
        settings.put("optinGeneral", general);
        settings.put("optinPersonal", general && bool(body, "optinPersonal"));
        list(map(r.session.account, "profile"), "features").remove("CONFIRM_OPTIN");
        return null;
    }

    // --
    // Login
    // --

    private Object login(Request r) {
        checkOpen(store, r);
        Map<String, Object> account = store.account(r.form("username"));
        if (account == null) {
            throw wrongCredentials();
        }
        checkPassword(account, r.form("password"));
        Store.Session session = store.openSession(account);
        Map<String, Object> user = user(session);
        return new Reply(Json.write(user).getBytes(StandardCharsets.UTF_8), "application/json")
                .header("Set-Cookie", "SESSION=" + session.token + "; Path=/; HttpOnly")
                .header("x-csrf-token", session.csrfToken);
    }

    /**
     * Counts wrong passwords: after maxLoginAttempts in a row the account is locked for
     * lockMinutes, and a password reset lifts the lock.
     */
    private void checkPassword(Map<String, Object> account, String password) {
        if (num(account, "lockedUntil") > System.currentTimeMillis()) {
            throw tooManyAttempts();
        }
        if (!str(account, "password").equals(password)) {
            long failed = num(account, "failedLogins") + 1;
            account.put("failedLogins", failed);
            if (failed >= num(store.settings, "maxLoginAttempts")) {
                account.put("lockedUntil", System.currentTimeMillis() + num(store.settings, "lockMinutes") * 60_000L);
                account.put("failedLogins", 0L);
                throw tooManyAttempts();
            }
            throw wrongCredentials();
        }
        account.put("failedLogins", 0L);
    }

    private static ApiError wrongCredentials() {
        return new ApiError(401, "APP_INVALID_CREDENTIALS", "Je gebruikersnaam of wachtwoord is onjuist.");
    }

    private ApiError tooManyAttempts() {
        return new ApiError(429, "TOO_MANY_ATTEMPTS", "Te vaak een onjuist wachtwoord. Je account is "
                + num(store.settings, "lockMinutes") + " minuten geblokkeerd.");
    }

    /**
     * The User of a session: the profiles of the account and its linked accounts, and the tokens.
     */
    private Map<String, Object> user(Store.Session session) {
        List<Object> profiles = new ArrayList<>();
        for (Map<String, Object> member : store.household(session.account)) {
            profiles.add(copy(map(member, "profile")));
        }
        Map<String, Object> mobile = store.side(session.account, true);
        Map<String, Object> residential = store.side(session.account, false);
        return obj("profiles", profiles,
                "mobileUsername", mobile != null ? str(mobile, "username") : "",
                "residentialUsername", residential != null ? str(residential, "username") : "",
                "token", session.token, "csrfToken", session.csrfToken);
    }

    // --
    // Linking and password check
    // --

    private Object link(Request r) {
        boolean mobile = r.arg(1).equals("mobile");
        Map<String, Object> target = store.account(r.form("username"));
        String status;
        if (target == null || !str(target, "password").equals(r.form("password"))) {
            status = "INVALID_CREDENTIALS";
        } else if (store.household(r.session.account).contains(target)) {
            status = "LINK_ALREADY_EXISTS";
        } else if (Store.isMobile(target) != mobile || store.side(r.session.account, mobile) != null) {
            status = "INVALID_COMBINATION";
        } else if (!list(target, "linked").isEmpty()) {
            status = "LINK_ALREADY_EXISTS";
        } else {
            store.link(r.session.account, target);
            status = "OK";
        }
        return obj("linkStatus", status);
    }

    private Object unlink(Request r) {
        if (list(r.session.account, "linked").isEmpty()) {
            return obj("unlinkStatus", "NOT_LINKED");
        }
        store.unlink(r.session.account);
        return obj("unlinkStatus", "OK");
    }

    /**
     * The password must belong to the account of the session with this username or number.
     */
    private Object verify(Request r) {
        String name = r.form("msisdn");
        for (Map<String, Object> member : store.household(r.session.account)) {
            if (name != null && (name.equalsIgnoreCase(str(member, "username"))
                    || name.equals(str(map(member, "profile"), "phoneNumber")))) {
                try {
                    checkPassword(member, r.form("password"));
                } catch (ApiError error) {
                    // A wrong password in a check is a failed verification, which the app asks
                    // again for; a lock stays a lock
                    throw "APP_INVALID_CREDENTIALS".equals(error.code) ? new ApiError(401, "VERIFY_INVALID", error.getMessage()) : error;
                }
                return null;
            }
        }
        throw wrongCredentials();
    }

    // --
    // Belsavo ID migration
    // --

    private Object migrationStatus(Request r) {
        Map<String, Object> states = new LinkedHashMap<>();
        boolean selected = false;
        for (Map<String, Object> member : store.household(r.session.account)) {
            Map<String, Object> belsavoId = map(member, "belsavoId");
            if (belsavoId != null) {
                states.putAll(map(belsavoId, "states"));
                selected |= bool(belsavoId, "selected");
            }
        }
        return obj("ciUserNameStates", states, "selectedForMigration", selected);
    }

    /**
     * Makes the e-mail address the username of the logged-in account, with the new password for
     * it and its linked accounts; one completed task per account.
     */
    private Object migrate(Request r) {
        Object body = r.json();
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
            throw new ApiError(409, "INVALID_INPUT", "Vul een geldig e-mailadres in.");
        }
        Map<String, Object> owner = store.account(email);
        if (owner != null && owner != r.session.account) {
            throw new ApiError(409, "INVALID_INPUT", "Dit e-mailadres is al in gebruik.");
        }
        if (!strongEnough(password)) {
            throw new ApiError(409, "INVALID_INPUT", "Kies een sterker wachtwoord.");
        }
        List<Object> tasks = new ArrayList<>();
        r.session.account.put("username", email);
        for (Map<String, Object> member : store.household(r.session.account)) {
            member.put("password", password);
            list(map(member, "profile"), "features").remove("ELIGIBLE_FOR_TFID");
            Map<String, Object> belsavoId = map(member, "belsavoId");
            if (belsavoId != null) {
                belsavoId.put("selected", false);
                map(belsavoId, "states").replaceAll((name, state) -> "MIGRATED");
            }
            tasks.add(obj("completed", true));
        }
        return obj("orderId", "ID-" + store.newId(), "orderTasks", tasks);
    }

    // --
    // Password reset
    // --

    /**
     * The account of the username, or of the e-mail address or mobile number, which the reset
     * screen takes as well
     */
    private Map<String, Object> resetAccount(String username) {
        Map<String, Object> account = store.account(username);
        for (Map<String, Object> other : store.accounts()) {
            if (account == null && username != null && (username.equalsIgnoreCase(str(other, "email"))
                    || username.equals(str(map(other, "profile"), "phoneNumber")))) {
                account = other;
            }
        }
        if (account == null) {
            throw new ApiError(404, "INVALID_INPUT", "We kennen deze gebruikersnaam niet.");
        }
        if (!bool(account, "resetAllowed")) {
            throw new ApiError(403, "PASSWORD_RESET_METHOD_NOT_ALLOWED", "Je kunt je wachtwoord niet in de app herstellen.");
        }
        return account;
    }

    /**
     * SMS to the number of a mobile account, e-mail to the address of the account; a method
     * without a number or address is not active.
     */
    private List<Object> methodsOf(Map<String, Object> account) {
        String phone = Store.isMobile(account) ? str(map(account, "profile"), "phoneNumber") : null;
        String email = str(account, "email");
        return new ArrayList<>(List.of(
                obj("id", "SMS", "label", phone == null ? "Sms" : "Sms naar ******" + phone.substring(phone.length() - 4),
                        "active", phone != null),
                obj("id", "EMAIL", "label", email == null ? "E-mail" : "E-mail naar " + email.charAt(0) + "***" + email.substring(email.indexOf('@')),
                        "active", email != null)));
    }

    private Object resetMethods(Request r) {
        return methodsOf(resetAccount(r.query("username")));
    }

    private Object resetToken(Request r) {
        Map<String, Object> account = resetAccount(r.form("username"));
        for (Object method : methodsOf(account)) {
            if (str(method, "id").equals(r.form("method")) && bool(method, "active")) {
                String token = String.format("%06d", random.nextInt(1_000_000));
                store.putResetToken(str(account, "username"), token);
                account.put("resetAttempts", 0L);
                // In this stub the six-digit reset code only goes to the server's console, where a
                // tester reads it. The real service behind the SMS and e-mail methods sends the
                // code to the number or address that methodsOf masks in its labels; nothing is
                // sent here.
                System.out.println("Reset code for " + str(account, "username") + " by " + r.form("method") + ": " + token);
                return null;
            }
        }
        throw new ApiError(403, "PASSWORD_RESET_METHOD_NOT_ALLOWED", "Deze manier van herstellen is niet mogelijk.");
    }

    private Object resetPassword(Request r) {
        Map<String, Object> account = resetAccount(r.form("username"));
        String username = str(account, "username");
        String token = store.resetToken(username);
        if (token == null || !token.equals(r.form("token"))) {
            long attempts = num(account, "resetAttempts") + 1;
            account.put("resetAttempts", attempts);
            if (attempts >= num(store.settings, "maxLoginAttempts")) {
                store.dropResetToken(username);
                throw new ApiError(429, "TOO_MANY_ATTEMPTS", "Te vaak een onjuiste code. Vraag een nieuwe code aan.");
            }
            throw new ApiError(409, "INVALID_TOKEN", "De code is onjuist of verlopen.");
        }
        String password = r.form("newPassword");
        if (password == null || !password.equals(r.form("confirmPassword"))) {
            throw new ApiError(409, "INVALID_INPUT", "De wachtwoorden zijn niet gelijk.");
        }
        if (!strongEnough(password)) {
            throw new ApiError(409, "INVALID_INPUT", "Kies een sterker wachtwoord.");
        }
        account.put("password", password);
        account.put("lockedUntil", 0L);
        account.put("failedLogins", 0L);
        store.dropResetToken(username);
        store.closeSessionsOf(account);
        return null;
    }

    /**
     * At least 8 characters with a lowercase letter and a punctuation mark, as the app's hint and
     * its own password rule (ValidationUtil) say.
     */
    static boolean strongEnough(String password) {
        return password != null && password.matches("(?=.*[a-z])(?=.*[$@#!%*?&])[A-Za-z\\d$@#!%*?&]{8,}");
    }

    // --
    // Messages
    // --

    /**
     * The stored messages of the account and its linked accounts.
     */
    private List<Map<String, Object>> messages(Store.Session session) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> member : store.household(session.account)) {
            all.addAll(maps(member, "messages"));
        }
        return all;
    }

    private Map<String, Object> message(Store.Session session, String id) {
        for (Map<String, Object> message : messages(session)) {
            if (str(message, "id").equals(id)) {
                return message;
            }
        }
        throw new ApiError(404, "INVALID_INPUT", "Dit bericht bestaat niet.");
    }

    /**
     * Messages newer than the timestamp of the last inbox are new; the inbox carries the newest
     * timestamp for the next call.
     */
    private Object inbox(Request r) {
        long since = r.query("timestamp") == null ? 0 : Long.parseLong(r.query("timestamp"));
        long newest = since;
        int newCount = 0;
        int unreadCount = 0;
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> stored : messages(r.session)) {
            Map<String, Object> message = copy(stored);
            LocalDateTime time = Store.dayOf(stored).atTime(LocalTime.parse(str(stored, "time")));
            long timestamp = time.atZone(ZoneId.of("Europe/Amsterdam")).toInstant().toEpochMilli();
            boolean isNew = timestamp > since;
            message.remove("day");
            message.remove("time");
            message.put("timestamp", timestamp);
            message.put("date", Store.apiDateTime(time));
            message.put("new", isNew);
            message.put("type", str(stored, "messageType"));
            newest = Math.max(newest, timestamp);
            newCount += isNew ? 1 : 0;
            unreadCount += bool(stored, "unread") ? 1 : 0;
            list.add(message);
        }
        return obj("newCount", newCount, "timestamp", newest, "unreadCount", unreadCount, "messages", list);
    }

    // --
    // Next best actions
    // --

    private List<Map<String, Object>> nbas(Request r, String applicationType) {
        Map<String, Object> side = store.side(r.session.account, !"BELSAVO_FIXED".equals(applicationType));
        return side == null ? new ArrayList<>() : maps(side, "nbas");
    }

    private Object nbaList(Request r) {
        List<Object> shown = new ArrayList<>();
        for (Map<String, Object> nba : nbas(r, r.query("applicationType"))) {
            if (!bool(nba, "closed")) {
                Map<String, Object> copy = copy(nba);
                copy.remove("interactions");
                shown.add(copy);
            }
        }
        return obj("nbas", shown);
    }

    /**
     * Records the interaction; CLOSED hides a closeable action from later lists.
     */
    private Object nbaInteraction(Request r) {
        for (Map<String, Object> nba : nbas(r, r.query("applicationType"))) {
            if (str(nba, "id").equals(r.arg(1))) {
                String interaction = r.query("interactionType");
                list(nba, "interactions").add(interaction);
                if ("CLOSED".equals(interaction) && bool(nba, "closeable")) {
                    nba.put("closed", true);
                }
                return null;
            }
        }
        throw new ApiError(404, "INVALID_INPUT", "Deze actie bestaat niet.");
    }

    // --
    // Combined benefit
    // --

    private Map<String, Object> benefitSide(Request r) {
        Map<String, Object> side = store.side(r.session.account, r.arg(1).equals("mobile"));
        if (side == null || map(side, "combinedBenefit") == null) {
            throw new ApiError(404, "INVALID_INPUT", "Combivoordeel is voor jou niet beschikbaar.");
        }
        return side;
    }

    /**
     * The promotions of the catalogue, the current one active; none when the customer does not
     * qualify.
     */
    private Object benefitPromotions(Request r) {
        Map<String, Object> benefit = map(benefitSide(r), "combinedBenefit");
        List<Object> promotions = new ArrayList<>();
        if (!"NONE".equals(str(benefit, "compliancy"))) {
            for (Map<String, Object> promotion : maps(map(store.data, "combinedBenefit"), "promotions")) {
                Map<String, Object> copy = copy(promotion);
                copy.put("active", str(promotion, "id").equals(str(benefit, "currentVamoPromotion")));
                promotions.add(copy);
            }
        }
        return obj("internalId", 1, "promotions", promotions);
    }

    private Object benefitInfo(Request r) {
        Map<String, Object> side = benefitSide(r);
        Map<String, Object> catalogue = map(store.data, "combinedBenefit");
        Map<String, Object> info = copy(map(side, "combinedBenefit"));
        info.remove("contact");
        List<Object> numbers = new ArrayList<>();
        for (Map<String, Object> member : store.household(r.session.account)) {
            if (Store.isMobile(member)) {
                numbers.add(str(map(member, "profile"), "phoneNumber"));
            }
        }
        info.put("internalId", 1);
        info.put("serviceNumbers", numbers);
        info.put("signupUrl", str(catalogue, "signupUrl"));
        info.put("infoUrl", str(catalogue, "infoUrl"));
        info.put("vamoPage", str(catalogue, "vamoPage"));
        return info;
    }

    private void checkPromotion(String type) {
        for (Map<String, Object> promotion : maps(map(store.data, "combinedBenefit"), "promotions")) {
            if (str(promotion, "id").equals(type)) {
                return;
            }
        }
        throw new ApiError(409, "INVALID_INPUT", "Kies een van de voordelen.");
    }

    /**
     * Registers the benefit for the linked mobile and residential accounts together.
     */
    private Object benefitApply(Request r) {
        Map<String, Object> benefit = map(benefitSide(r), "combinedBenefit");
        if (store.side(r.session.account, true) == null || store.side(r.session.account, false) == null) {
            throw new ApiError(409, "INVALID_INPUT", "Koppel eerst je mobiele en thuisaccount.");
        }
        if ("NONE".equals(str(benefit, "compliancy")) || "ACTIVE".equals(str(benefit, "vamoStatus"))) {
            throw new ApiError(409, "INVALID_INPUT", "Je kunt Combivoordeel nu niet aanvragen.");
        }
        checkPromotion(r.form("type"));
        for (Map<String, Object> member : store.household(r.session.account)) {
            Map<String, Object> memberBenefit = map(member, "combinedBenefit");
            if (memberBenefit != null) {
                memberBenefit.put("vamoStatus", "ACTIVE");
                memberBenefit.put("currentVamoPromotion", r.form("type"));
                memberBenefit.put("contact", obj("phoneNumber", r.form("contactPhoneNumber"),
                        "emailAddress", r.form("contactEmailAddress"), "phoneNumbers", new ArrayList<>(r.formList("phoneNumbers"))));
            }
        }
        return null;
    }

    /**
     * Another promotion for an active benefit; "None" ends it.
     */
    private Object benefitChange(Request r) {
        Map<String, Object> benefit = map(benefitSide(r), "combinedBenefit");
        if (!"ACTIVE".equals(str(benefit, "vamoStatus"))) {
            throw new ApiError(409, "INVALID_INPUT", "Je hebt nog geen Combivoordeel.");
        }
        String type = r.form("type");
        if (!"None".equals(type)) {
            checkPromotion(type);
        }
        for (Map<String, Object> member : store.household(r.session.account)) {
            Map<String, Object> memberBenefit = map(member, "combinedBenefit");
            if (memberBenefit != null) {
                memberBenefit.put("currentVamoPromotion", type);
                memberBenefit.put("vamoStatus", "None".equals(type) ? "DEACTIVE" : "ACTIVE");
            }
        }
        return null;
    }
}
