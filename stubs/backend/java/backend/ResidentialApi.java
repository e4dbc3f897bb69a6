// Stand-in for the telecom's backend (part of the local server in stubs/backend): the
// residential side; subscription and its options, calls and video usage, privacy settings,
// customer details and the fiber upgrade.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

import static backend.Json.copy;
import static backend.Json.list;
import static backend.Json.map;
import static backend.Json.maps;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;
import static backend.Store.amount;

/**
 * A residential account holds its package id and the ids of its active options; the overview,
 * the option lists and the validation are computed from these and the residential catalogue.
 */
public class ResidentialApi {

    private static final String[] GROUPS = {"tvAddOns", "internetAddOns", "telephonyAddOns", "tvReceiverPackages",
            "telephonyNumbers", "internetSpeed", "channelAddons", "foxSportsPackages"};

    private final Store store;

    public ResidentialApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET", "vamo/residential/subscription/overview", true,
                r -> subscription(residential(r), optionIds(residential(r))));
        server.route("GET", "vamo/residential/subscription/options", true, this::options);
        server.route("GET", "vamo/residential/subscription/validate", true, this::validate);
        server.route("POST", "vamo/residential/subscription/order", true, this::order);
        server.route("GET", "vamo/residential/usage/voice", true, this::voice);
        server.route("GET", "vamo/residential/usage/vod", true, this::video);
        server.route("GET", "vamo/residential/privacy/settings", true, r -> map(residential(r), "privacy"));
        server.route("PUT", "vamo/residential/privacy/settings", true, r -> {
            Map<String, Object> privacy = map(residential(r), "privacy");
            for (Map.Entry<String, Object> entry : Json.asMap(r.json()).entrySet()) {
                if (privacy.containsKey(entry.getKey()) && entry.getValue() instanceof Boolean) {
                    privacy.put(entry.getKey(), entry.getValue());
                }
            }
            return null;
        });
        server.route("GET", "vamo/residential/customer/details", true, r -> map(residential(r), "details"));
        server.route("GET", "vamo/residential/migration/fiber", true, this::fiberCheck);
        server.route("POST", "vamo/residential/migration/fiber", true, this::fiberOrder);
    }

    private Map<String, Object> residential(Request r) {
        Map<String, Object> account = store.side(r.session.account, false);
        if (account == null) {
            throw new ApiError(404, "INVALID_INPUT", "Je hebt geen thuisabonnement.");
        }
        return account;
    }

    // --
    // Subscription and options
    // --

    private Map<String, Object> catalogue() {
        return map(map(store.data, "catalogue"), "residential");
    }

    private Map<String, Object> pack(long id) {
        for (Map<String, Object> pack : maps(catalogue(), "packages")) {
            if (num(pack, "id") == id) {
                return pack;
            }
        }
        throw new ApiError(409, "INVALID_INPUT", "Onbekend pakket.");
    }

    /**
     * The option with this id and, as "group", the list it is in; null when there is none.
     */
    private Map<String, Object> option(long id) {
        for (String group : GROUPS) {
            for (Map<String, Object> option : maps(map(catalogue(), "options"), group)) {
                if (num(option, "id") == id) {
                    Map<String, Object> found = copy(option);
                    found.put("group", group);
                    return found;
                }
            }
        }
        return null;
    }

    private static Set<Long> optionIds(Map<String, Object> account) {
        Set<Long> ids = new LinkedHashSet<>();
        for (Object id : list(account, "options")) {
            ids.add(((Number) id).longValue());
        }
        return ids;
    }

    private static Map<String, Object> optionItem(Map<String, Object> option, boolean active) {
        List<Object> discounts = new ArrayList<>();
        for (Map<String, Object> discount : maps(option, "discounts")) {
            Map<String, Object> copy = copy(discount);
            copy.put("price", amount(num(discount, "price")));
            discounts.add(copy);
        }
        return obj("id", num(option, "id"), "name", str(option, "name"), "type", str(option, "type"),
                "price", amount(num(option, "price")), "active", active, "discounts", discounts);
    }

    private static long highestDiscount(Map<String, Object> option) {
        long highest = 0;
        for (Map<String, Object> discount : maps(option, "discounts")) {
            highest = Math.max(highest, num(discount, "price"));
        }
        return highest;
    }

    /**
     * The subscription with the given options: package and option prices, the highest discount of
     * each option off its price, the speed of an internet speed option, and the combined benefit.
     */
    private Map<String, Object> subscription(Map<String, Object> account, Set<Long> ids) {
        Map<String, Object> pack = pack(num(account, "packageId"));
        Map<String, Object> content = copy(map(pack, "content"));
        List<Object> options = new ArrayList<>();
        long optionsPrice = 0;
        long discounts = 0;
        for (long id : ids) {
            Map<String, Object> option = option(id);
            options.add(optionItem(option, true));
            optionsPrice += num(option, "price");
            discounts += highestDiscount(option);
            if (map(option, "speed") != null) {
                content.put("commercialSpeed", map(option, "speed"));
            }
        }
        Map<String, Object> benefit = null;
        for (Map<String, Object> member : store.household(account)) {
            if (map(member, "combinedBenefit") != null && "ACTIVE".equals(str(map(member, "combinedBenefit"), "vamoStatus"))) {
                benefit = map(member, "combinedBenefit");
            }
        }
        String vamoType = benefit == null ? null
                : str(map(map(store.data, "combinedBenefit"), "vamoTypes"), str(benefit, "currentVamoPromotion"));
        return obj("internalId", 1, "id", num(pack, "id"), "packageName", str(pack, "name"),
                "packagePrice", amount(num(pack, "price")), "content", content,
                "contractEndDate", Store.apiDate(Store.today().plusDays(num(account, "contractEndDay"))),
                "options", options, "totalOptionsPrice", amount(optionsPrice),
                "totalDiscounts", amount(discounts),
                "totalPrice", amount(num(pack, "price") + optionsPrice - discounts), "vamoType", vamoType);
    }

    private Object options(Request r) {
        Map<String, Object> account = residential(r);
        checkPackage(account, r.query("packageId"));
        Set<Long> active = optionIds(account);
        Map<String, Object> out = obj("internalId", 1);
        for (String group : GROUPS) {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> option : maps(map(catalogue(), "options"), group)) {
                items.add(optionItem(option, active.contains(num(option, "id"))));
            }
            out.put(group, items);
        }
        return out;
    }

    private void checkPackage(Map<String, Object> account, String packageId) {
        if (packageId == null || Long.parseLong(packageId) != num(account, "packageId")) {
            throw new ApiError(409, "INVALID_INPUT", "Dit pakket hoort niet bij je abonnement.");
        }
    }

    /**
     * The options an order asks for: each must exist, and an exclusive group holds at most one.
     */
    private Set<Long> checkedOptions(List<?> requested) {
        Set<Long> ids = new LinkedHashSet<>();
        Set<String> exclusiveTaken = new LinkedHashSet<>();
        for (Object value : requested) {
            long id = Long.parseLong(value.toString().replaceFirst("\\.0$", ""));
            Map<String, Object> option = option(id);
            if (option == null) {
                throw new ApiError(409, "INVALID_INPUT", "Onbekende optie: " + id);
            }
            String group = str(option, "group");
            if (list(catalogue(), "exclusive").contains(group) && !exclusiveTaken.add(group)) {
                throw new ApiError(409, "INVALID_INPUT", "Je kunt maar één " + str(option, "type") + " kiezen.");
            }
            ids.add(id);
        }
        return ids;
    }

    private Object validate(Request r) {
        Map<String, Object> account = residential(r);
        checkPackage(account, r.query("packageId"));
        Set<Long> before = optionIds(account);
        Set<Long> after = checkedOptions(r.queryList("optionIds"));
        Set<Long> added = new LinkedHashSet<>(after);
        added.removeAll(before);
        int numbersBefore = 0;
        int numbersAdded = 0;
        for (long id : before) {
            numbersBefore += "telephonyNumbers".equals(str(option(id), "group")) ? 1 : 0;
        }
        for (long id : added) {
            numbersAdded += "telephonyNumbers".equals(str(option(id), "group")) ? 1 : 0;
        }
        return obj("internalId", 1, "simpleSubscription", subscription(account, after),
                "orderSubscription", subscription(account, added),
                "needTelephoneInformation", numbersBefore == 0 && numbersAdded > 0,
                "needSecondTelephoneInformation", numbersAdded > 0 && numbersBefore + numbersAdded >= 2);
    }

    private Object order(Request r) {
        Map<String, Object> account = residential(r);
        Map<String, Object> order = Json.asMap(r.json());
        checkPackage(account, str(order, "packageId").replaceFirst("\\.0$", ""));
        Set<Long> after = checkedOptions(list(order, "optionIds"));
        if (after.equals(optionIds(account))) {
            throw new ApiError(409, "INVALID_INPUT", "Er is niets om te bestellen.");
        }
        list(account, "options").clear();
        list(account, "options").addAll(after);
        return obj("orderId", "RES-" + store.newId());
    }

    // --
    // Usage
    // --

    private static String duration(long seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    private static String moment(Map<String, Object> item) {
        return Store.usageDate(Store.dayOf(item) + "T" + str(item, "time"));
    }

    /**
     * The calls of the last 30 days, dates as "dd-MM-yyyy HH:mm".
     */
    private Object voice(Request r) {
        LocalDate today = Store.today();
        List<Object> calls = new ArrayList<>();
        long total = 0;
        long seconds = 0;
        for (Map<String, Object> call : maps(residential(r), "voiceCalls")) {
            if (Store.dayOf(call).isBefore(today.minusDays(30))) {
                continue;
            }
            long cost = num(call, "setup") + num(call, "amount");
            calls.add(obj("date", moment(call), "from", str(call, "from"), "to", str(call, "to"),
                    "category", str(call, "category"), "location", str(call, "location"),
                    "setupAmount", amount(num(call, "setup")), "totalAmount", amount(cost),
                    "durationSeconds", num(call, "seconds"), "durationLabel", duration(num(call, "seconds"))));
            total += cost;
            seconds += num(call, "seconds");
        }
        return obj("total", amount(total), "transactions", calls, "totalDurationLabel", duration(seconds),
                "totalDurationSeconds", seconds,
                "daysRemaining", String.valueOf(today.lengthOfMonth() - today.getDayOfMonth()));
    }

    private Object video(Request r) {
        LocalDate today = Store.today();
        List<Object> videos = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> video : maps(residential(r), "videos")) {
            if (!Store.dayOf(video).isBefore(today.minusDays(30))) {
                videos.add(obj("title", str(video, "title"), "amount", amount(num(video, "amount")), "date", moment(video)));
                total += num(video, "amount");
            }
        }
        return obj("total", amount(total), "transactions", videos, "totalDurationLabel", videos.size() + " films",
                "daysRemaining", today.lengthOfMonth() - today.getDayOfMonth());
    }

    // --
    // Fiber
    // --

    /**
     * The plan date is the first day the upgrade can be planned on (tomorrow) until it is planned,
     * then the planned day; the app offers the working days from it up to the last possible day.
     */
    private Object fiberCheck(Request r) {
        Map<String, Object> fiber = map(residential(r), "fiber");
        return obj("migrationPossible", Json.bool(fiber, "possible"),
                "planDate", str(fiber, "planDate") == null ? Store.apiDate(Store.today().plusDays(1)) : Store.apiDate(str(fiber, "planDate")),
                "lastPossiblePlanDate", Store.apiDate(Store.today().plusDays(num(fiber, "lastPlanDay"))),
                "nlType", num(fiber, "nlType"));
    }

    /**
     * Plans the upgrade on the chosen day, from tomorrow up to the last possible day.
     */
    private Object fiberOrder(Request r) {
        Map<String, Object> fiber = map(residential(r), "fiber");
        LocalDate day = LocalDate.parse(r.json().toString().substring(0, 10));
        if (!Json.bool(fiber, "possible") || !day.isAfter(Store.today())
                || day.isAfter(Store.today().plusDays(num(fiber, "lastPlanDay")))) {
            throw new ApiError(409, "INVALID_INPUT", "Op deze dag kunnen we je niet overzetten.");
        }
        fiber.put("planDate", day.toString());
        return null;
    }
}
