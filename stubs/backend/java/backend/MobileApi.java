// Stand-in for the telecom's backend (part of the local server in stubs/backend): the mobile
// side; bundles and their orders, usage, costs, contract, privacy settings and customer data.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

import static backend.Json.bool;
import static backend.Json.copy;
import static backend.Json.list;
import static backend.Json.map;
import static backend.Json.maps;
import static backend.Json.num;
import static backend.Json.obj;
import static backend.Json.str;
import static backend.Store.amount;

/**
 * A mobile account holds its plan ("postpaid" or "prepaid"), the codes of its active recurring
 * catalogue items, its one-time purchases with their day, its use in the current month and, for
 * prepaid, its credit. Lists, checkouts, usage, costs and contract are all computed from these
 * and the plan's catalogue, whose prices are euro cents including VAT.
 */
public class MobileApi {

    private static final String[] GROUPS = {"dataBundle", "voiceBundle", "textBundle", "otherBundle",
            "dataAddons", "voiceAddons", "textAddons", "roamingAddons", "extraDataAddons", "otherAddons",
            "onderlingAddons", "blackBerryAddons", "serviceAddons"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String OFF = "_OFF";

    private final Store store;

    public MobileApi(Store store) {
        this.store = store;
    }

    public void register(BackendServer server) {
        server.route("GET", "vamo/mobile/(postpaid|prepaid)/v5/bundles/list", true, r -> bundlesList(plan(r)));
        server.route("GET", "vamo/mobile/(postpaid|prepaid)/v5/bundles/validate", true,
                r -> checkout(plan(r), change(plan(r), String.join(",", r.queryList("offeringIds")).split(","))));
        server.route("POST", "vamo/mobile/(postpaid|prepaid)/v5/bundles/order", true, this::order);
        server.route("GET", "vamo/mobile/(postpaid|prepaid)/v5/usage/summary", true, r -> usageSummary(plan(r)));
        server.route("GET", "(?:vamo/)?mobile/(postpaid)(?:/v5)?/costs/detail", true, r -> costs(plan(r)));
        server.route("GET", "vamo/mobile/(postpaid)/v5/contract", true, r -> contract(plan(r)));
        server.route("GET", "vamo/mobile/v5/privacy/settings", true, r -> map(mobile(r), "privacy"));
        server.route("PUT", "vamo/mobile/v5/privacy/settings", true, r -> {
            Map<String, Object> privacy = map(mobile(r), "privacy");
            for (Map.Entry<String, Object> entry : Json.asMap(r.json()).entrySet()) {
                if (privacy.containsKey(entry.getKey()) && entry.getValue() instanceof Boolean) {
                    privacy.put(entry.getKey(), entry.getValue());
                }
            }
            return null;
        });
        server.route("GET", "vamo/mobile/v5/customerdata", true, r -> map(mobile(r), "customerData"));
        server.route("PUT", "vamo/mobile/v5/customerdata", true, this::updateCustomerData);
    }

    // --
    // Accounts and catalogue
    // --

    private Map<String, Object> mobile(Request r) {
        Map<String, Object> account = store.side(r.session.account, true);
        if (account == null) {
            throw new ApiError(404, "INVALID_INPUT", "Je hebt geen mobiel abonnement.");
        }
        return account;
    }

    /**
     * The mobile account, which must have the plan of the path.
     */
    private Map<String, Object> plan(Request r) {
        Map<String, Object> account = mobile(r);
        if (!r.arg(1).equals(str(account, "plan"))) {
            throw new ApiError(404, "INVALID_INPUT", "Dit hoort niet bij je abonnement.");
        }
        return account;
    }

    private List<Map<String, Object>> catalogue(Map<String, Object> account) {
        return maps(map(map(store.data, "catalogue"), str(account, "plan")), "items");
    }

    private Map<String, Object> item(Map<String, Object> account, String code) {
        for (Map<String, Object> item : catalogue(account)) {
            if (str(item, "code").equals(code)) {
                return item;
            }
        }
        return null;
    }

    private static boolean oneTime(Map<String, Object> item) {
        return bool(item, "oneTime");
    }

    /**
     * The one-time purchases that still count: this month for postpaid, for the item's days for
     * prepaid.
     */
    private List<Map<String, Object>> currentPurchases(Map<String, Object> account) {
        List<Map<String, Object>> current = new ArrayList<>();
        LocalDate today = Store.today();
        for (Map<String, Object> purchase : maps(account, "purchases")) {
            LocalDate day = Store.dayOf(purchase);
            Map<String, Object> item = item(account, str(purchase, "code"));
            boolean counts = Store.isPostpaid(account)
                    ? day.getYear() == today.getYear() && day.getMonth() == today.getMonth()
                    : !day.plusDays(num(item, "days")).isBefore(today);
            if (item != null && counts) {
                current.add(purchase);
            }
        }
        return current;
    }

    /**
     * Active when the account's active list holds it, as only recurring items do. A one-time
     * purchase is not: it is bought again, never switched off, and the app offers it beside an
     * active "Geen bundel".
     */
    private boolean isActive(Map<String, Object> account, Map<String, Object> item) {
        return list(account, "active").contains(str(item, "code"));
    }

    private long total(Map<String, Object> account, Iterable<String> codes) {
        long total = 0;
        for (String code : codes) {
            total += num(item(account, code), "price");
        }
        return total;
    }

    // --
    // Bundle list
    // --

    private Object bundlesList(Map<String, Object> account) {
        Map<String, Object> out = obj("currentTotal", amount(total(account, activeCodes(account))),
                "combinations", new ArrayList<>());
        for (String group : GROUPS) {
            out.put(group, group.endsWith("Bundle") ? obj("offers", new ArrayList<>()) : new ArrayList<>());
        }
        for (Map<String, Object> item : catalogue(account)) {
            String group = str(item, "group");
            boolean active = isActive(account, item);
            if (group.equals("combinations")) {
                list(out, group).add(obj("code", str(item, "code"), "name", str(item, "name"),
                        "price", amount(num(item, "price")), "active", active,
                        "dataAmount", units("DATA", num(item, "data")),
                        "voiceAmount", units("MINUTES", num(item, "voice")),
                        "textAmount", units("TEXT", num(item, "text"))));
            } else if (group.endsWith("Bundle")) {
                list(map(out, group), "offers").add(offer(item, active, null));
            } else {
                list(out, group).add(addon(item, active));
            }
        }
        List<Object> extraData = list(out, "extraDataAddons");
        out.put("extraDataAddon", extraData.isEmpty() ? null : extraData.get(0));
        return out;
    }

    private List<String> activeCodes(Map<String, Object> account) {
        List<String> codes = new ArrayList<>();
        for (Object code : list(account, "active")) {
            codes.add(code.toString());
        }
        return codes;
    }

    /**
     * A bundle amount: -1 in the catalogue is unlimited, data is in MB.
     */
    private static Map<String, Object> units(String type, long amount) {
        return obj("type", type, "amount", Math.max(amount, 0), "unlimited", amount < 0,
                "unitsLabel", amount < 0 ? "Onbeperkt" : unitsLabel(type, amount));
    }

    private static String unitsLabel(String type, long amount) {
        if (type.endsWith("DATA")) {
            return amount >= 1024 ? String.format(Locale.ROOT, "%s GB", decimal(amount / 1024.0)) : amount + " MB";
        }
        return amount + (type.endsWith("MINUTES") ? " min" : " sms");
    }

    private static String decimal(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value).replace('.', ',');
    }

    private static Map<String, Object> offer(Map<String, Object> item, boolean active, String changeText) {
        return obj("groupId", str(item, "group"), "groupName", str(item, "groupName"),
                "code", str(item, "code"), "name", str(item, "name"), "displayName", str(item, "name"),
                "price", amount(num(item, "price")), "active", active, "promotion", false,
                "type", str(item, "type") != null ? str(item, "type") : bundle(item) ? "BUNDLE" : "UNKNOWN", "changeText", changeText);
    }

    /**
     * A combination or a data, voice or text bundle: the offers that the contract lists as bundles
     */
    private static boolean bundle(Map<String, Object> item) {
        return str(item, "group").equals("combinations") || str(item, "group").endsWith("Bundle");
    }

    private static Map<String, Object> addon(Map<String, Object> item, boolean active) {
        return obj("name", str(item, "name"), "displayName", str(item, "name"),
                "description", str(item, "description"), "price", amount(num(item, "price")),
                "active", active, "promotion", false, "code", str(item, "code"),
                "disabledCode", str(item, "code") + OFF, "region", str(item, "region"),
                "type", str(item, "type") != null ? str(item, "type") : "UNKNOWN");
    }

    // --
    // Validate and order
    // --

    /**
     * The effect of an order: the recurring codes before and after it, and what it buys once. A
     * combination or bundle replaces the active one of its group, an addon code switches it on,
     * its disabled code switches it off.
     */
    private static class Change {
        Set<String> before;
        Set<String> after;
        List<Map<String, Object>> once = new ArrayList<>();
    }

    private Change change(Map<String, Object> account, String[] codes) {
        Change change = new Change();
        change.before = new LinkedHashSet<>(activeCodes(account));
        change.after = new LinkedHashSet<>(change.before);
        for (String code : codes) {
            if (code.isEmpty() || code.equals("0")) {
                continue;
            }
            Map<String, Object> item = item(account, code.endsWith(OFF) ? code.substring(0, code.length() - OFF.length()) : code);
            if (item == null || (code.endsWith(OFF) && oneTime(item))) {
                throw new ApiError(409, "INVALID_INPUT", "Onbekend product: " + code);
            }
            String group = str(item, "group");
            if (code.endsWith(OFF)) {
                change.after.remove(str(item, "code"));
            } else if (oneTime(item)) {
                change.once.add(item);
            } else {
                if (group.equals("combinations") || group.endsWith("Bundle")) {
                    change.after.removeIf(active -> group.equals(str(item(account, active), "group")));
                }
                change.after.add(code);
            }
        }
        if (!Store.isPostpaid(account) && onceTotal(change) > num(account, "credit")) {
            throw new ApiError(409, "INVALID_INPUT", "Je beltegoed is te laag voor deze bundel.");
        }
        return change;
    }

    private static long onceTotal(Change change) {
        long total = 0;
        for (Map<String, Object> item : change.once) {
            total += num(item, "price");
        }
        return total;
    }

    /**
     * Postpaid: the changed offers, new ones active from today and the replaced ones inactive
     * until today. Prepaid: the bundles bought. Totals: monthly before and after, and once.
     */
    private Object checkout(Map<String, Object> account, Change change) {
        String today = Store.today().format(DAY);
        List<Object> changed = new ArrayList<>();
        List<Object> bought = new ArrayList<>();
        for (String code : change.after) {
            if (!change.before.contains(code)) {
                changed.add(offer(item(account, code), true, "Vanaf " + today));
            }
        }
        for (String code : change.before) {
            if (!change.after.contains(code)) {
                changed.add(offer(item(account, code), false, "Tot " + today));
            }
        }
        for (Map<String, Object> item : change.once) {
            bought.add(offer(item, true, "Eenmalig"));
            if (Store.isPostpaid(account)) {
                changed.add(offer(item, true, "Eenmalig"));
            }
        }
        return obj("changedOffers", changed, "newAddons", bought,
                "currentTotal", amount(total(account, change.before)),
                "newTotal", amount(total(account, change.after)),
                "oneTimeTotal", amount(onceTotal(change)));
    }

    /**
     * Applies the order at once. Postpaid answers with an order id, prepaid with the bundles
     * bought, paid from the credit.
     */
    private Object order(Request r) {
        Map<String, Object> account = plan(r);
        List<String> codes = new ArrayList<>();
        for (Object code : (List<?>) r.json()) {
            codes.add(code.toString());
        }
        Change change = change(account, codes.toArray(new String[0]));
        if (change.after.equals(change.before) && change.once.isEmpty()) {
            throw new ApiError(409, "INVALID_INPUT", "Er is niets om te bestellen.");
        }
        list(account, "active").clear();
        list(account, "active").addAll(change.after);
        List<Object> bought = new ArrayList<>();
        for (Map<String, Object> item : change.once) {
            list(account, "purchases").add(obj("code", str(item, "code"), "date", Store.today().toString()));
            bought.add(addon(item, true));
        }
        if (Store.isPostpaid(account)) {
            return obj("orderId", "ORD-" + store.newId());
        }
        account.put("credit", num(account, "credit") - onceTotal(change));
        return bought;
    }

    // --
    // Usage
    // --

    /**
     * The allowances of the active items and current purchases, with the month's use taken from
     * the subscription first, then from the bundles bought.
     */
    private Object usageSummary(Map<String, Object> account) {
        LocalDate today = Store.today();
        LocalDate start = today.withDayOfMonth(1);
        long periodDays = start.lengthOfMonth();
        long daysLeft = ChronoUnit.DAYS.between(today, start.plusMonths(1));
        Map<String, Object> used = copy(map(account, "usage"));
        List<Object> subscription = new ArrayList<>();
        List<Object> oneOff = new ArrayList<>();
        List<Object> roaming = new ArrayList<>();
        for (String code : activeCodes(account)) {
            addUsage(subscription, withBenefit(account, item(account, code)), used, "", daysLeft, periodDays);
        }
        for (Map<String, Object> purchase : currentPurchases(account)) {
            Map<String, Object> item = item(account, str(purchase, "code"));
            long left = Store.isPostpaid(account) ? daysLeft
                    : ChronoUnit.DAYS.between(today, Store.dayOf(purchase).plusDays(num(item, "days")));
            boolean isRoaming = str(item, "group").equals("roamingAddons");
            addUsage(isRoaming ? roaming : oneOff, item, used, isRoaming ? "ROAMING_" : "", left,
                    Store.isPostpaid(account) ? periodDays : num(item, "days"));
        }
        long extra = 0;
        for (Map<String, Object> cost : maps(map(account, "usage"), "extraCosts")) {
            extra += num(cost, "amount");
        }
        LocalDateTime update = LocalDateTime.now().withSecond(0).withNano(0);
        return obj("subscriptionUsage", subscription, "oneOffUsage", oneOff, "roamingUsage", roaming,
                "totalAmount", amount(extra),
                "mainBalance", Store.isPostpaid(account) ? null : obj("total", amount(num(account, "credit"))),
                "bonusBalance", Store.isPostpaid(account) ? null : obj("total", amount(num(account, "bonusCredit"))),
                "lastUpdate", Store.apiDateTime(update),
                "lastUpdateLabel", "Bijgewerkt op " + update.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")));
    }

    /**
     * A combination with the combined benefit "DOUBLE_DATA" active has twice its data.
     */
    private static Map<String, Object> withBenefit(Map<String, Object> account, Map<String, Object> item) {
        Map<String, Object> benefit = map(account, "combinedBenefit");
        if (benefit == null || !"ACTIVE".equals(str(benefit, "vamoStatus")) || !"DOUBLE_DATA".equals(str(benefit, "currentVamoPromotion"))
                || !"combinations".equals(str(item, "group")) || num(item, "data") <= 0) {
            return item;
        }
        Map<String, Object> doubled = copy(item);
        doubled.put("data", 2 * num(item, "data"));
        return doubled;
    }

    private void addUsage(List<Object> into, Map<String, Object> item, Map<String, Object> used, String prefix,
                          long daysLeft, long periodDays) {
        String[][] kinds = {{"data", "DATA"}, {"voice", "MINUTES"}, {"text", "TEXT"}};
        for (String[] kind : kinds) {
            if (!item.containsKey(kind[0])) {
                continue;
            }
            long total = num(item, kind[0]);
            boolean unlimited = total < 0;
            String usedKey = prefix.isEmpty() ? kind[0] : "roaming" + kind[0].substring(0, 1).toUpperCase() + kind[0].substring(1);
            long usedNow = unlimited ? num(used, usedKey) : Math.min(num(used, usedKey), total);
            used.put(usedKey, num(used, usedKey) - (unlimited ? 0 : usedNow));
            long remaining = unlimited ? 0 : total - usedNow;
            String type = prefix + kind[1];
            into.add(obj("bundleName", str(item, "name"), "bundleType", type,
                    "daysProgress", (int) (100 * (periodDays - daysLeft) / Math.max(periodDays, 1)),
                    "daysRemaining", daysLeft, "daysRemainingLabel", "Nog " + daysLeft + " dagen",
                    "exceededCost", amount(0), "remainingUnits", remaining,
                    "remainingUnitsLabel", unlimited ? "Onbeperkt" : unitsLabel(type, remaining),
                    "remainingUnitsSuffix", unlimited ? "" : "over",
                    "showUpgrade", !unlimited && remaining * 5 < total,
                    "totalUnits", Math.max(total, 0), "unlimited", unlimited,
                    "unitsProgress", unlimited || total == 0 ? 0 : (int) (100 * usedNow / total),
                    "usedUnitsLabel", unitsLabel(type, usedNow) + (unlimited ? " verbruikt" : " van " + unitsLabel(type, total) + " verbruikt")));
        }
    }

    // --
    // Costs and contract
    // --

    private static Map<String, Object> costAmount(String label, long cents) {
        Map<String, Object> amount = amount(cents);
        amount.remove("value");
        return obj("label", label, "amount", amount);
    }

    private Object costs(Map<String, Object> account) {
        long contract = total(account, activeCodes(account));
        List<Object> usageItems = new ArrayList<>();
        long usageTotal = 0;
        for (Map<String, Object> cost : maps(map(account, "usage"), "extraCosts")) {
            usageItems.add(costAmount(str(cost, "label"), num(cost, "amount")));
            usageTotal += num(cost, "amount");
        }
        List<Object> optionItems = new ArrayList<>();
        long optionTotal = 0;
        for (Map<String, Object> purchase : currentPurchases(account)) {
            Map<String, Object> item = item(account, str(purchase, "code"));
            optionItems.add(costAmount(str(item, "name"), num(item, "price")));
            optionTotal += num(item, "price");
        }
        return obj("totalCosts", costAmount("Totaal deze maand", contract + usageTotal + optionTotal),
                "extraCosts", costAmount("Extra kosten", usageTotal + optionTotal),
                "contractCosts", costAmount("Abonnement", contract),
                "extraCostsDetail", List.of(
                        obj("groupLabel", "Buiten je bundel", "groupTotal", amount(usageTotal), "items", usageItems),
                        obj("groupLabel", "Extra opties", "groupTotal", amount(optionTotal), "items", optionItems)));
    }

    /**
     * The contract with the active combination and bundles as recurring list, the recurring
     * addons and this month's purchases.
     */
    private Object contract(Map<String, Object> account) {
        Map<String, Object> contract = map(account, "contract");
        LocalDate start = Store.dayOf(contract);
        LocalDate end = start.plusMonths(num(contract, "durationMonths"));
        Map<String, Object> out = obj("propositionName", null, "packageProposition", false,
                "startDate", Store.apiDate(start), "endDate", Store.apiDate(end),
                "renewable", !end.isAfter(Store.today().plusMonths(3)), "renewalDate", Store.apiDate(end.minusMonths(3)),
                "renewalUrl", str(contract, "renewalUrl"), "showRenewable", !end.isAfter(Store.today().plusMonths(3)),
                "contractDuration", num(contract, "durationMonths"), "active", true);
        List<Object> recurring = new ArrayList<>();
        List<Object> addons = new ArrayList<>();
        long bundleTotal = 0;
        long addonTotal = 0;
        for (String code : activeCodes(account)) {
            Map<String, Object> item = item(account, code);
            String group = str(item, "group");
            Map<String, Object> offer = offer(item, true, null);
            if (group.equals("combinations") || group.endsWith("Bundle")) {
                recurring.add(offer);
                bundleTotal += num(item, "price");
                if (group.equals("combinations")) {
                    out.put("propositionName", str(item, "name"));
                } else if (!group.equals("otherBundle")) {
                    out.put(group, offer);
                }
            } else {
                addons.add(offer);
                addonTotal += num(item, "price");
            }
        }
        List<Object> once = new ArrayList<>();
        for (Map<String, Object> purchase : currentPurchases(account)) {
            once.add(offer(item(account, str(purchase, "code")), true, "Gekocht op " + Store.dayOf(purchase).format(DAY)));
        }
        out.put("recurringList", recurring);
        out.put("recurringAddons", addons);
        out.put("oneTimeList", new ArrayList<>());
        out.put("oneTimeAddons", once);
        out.put("handsetAddons", new ArrayList<>());
        out.put("inflationCorrection", amount(0));
        out.put("totalMonthlyFee", amount(bundleTotal + addonTotal));
        out.put("handsetTotal", amount(0));
        out.put("recurringAddonTotal", amount(addonTotal));
        out.put("bundleTotal", amount(bundleTotal));
        return out;
    }

    // --
    // Customer data
    // --

    /**
     * Takes the fields the customer may edit (the "editable" list), by their editable names.
     */
    private Object updateCustomerData(Request r) {
        Map<String, Object> data = map(mobile(r), "customerData");
        Map<String, Object> basic = map(data, "customerBasicInfo");
        Map<String, Object> contact = map(data, "contactInfo");
        Map<String, Object> address = map(contact, "address");
        Map<String, Object> changes = Json.asMap(r.json());
        for (Map.Entry<String, Object> entry : changes.entrySet()) {
            String field = entry.getKey();
            if (!list(data, "editable").contains(field)) {
                throw new ApiError(409, "INVALID_INPUT", "Dit gegeven kun je niet wijzigen: " + field);
            }
            Object value = entry.getValue();
            switch (field) {
                case "birthDay": basic.put("dateOfBirth", value); break;
                case "postalCode": address.put("postcode", value); break;
                case "houseNumber": case "suffix": address.put(field, value); break;
                case "emailAddress":
                    contact.put(field, value);
                    contact.put("emailValidated", false);
                    break;
                case "contactPhoneNumber": contact.put(field, value); break;
                case "optoutStatusEmail": data.put(field, value); break;
                default: basic.put(field, value);
            }
        }
        return null;
    }
}
