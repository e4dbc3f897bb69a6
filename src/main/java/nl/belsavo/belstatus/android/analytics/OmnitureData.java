package nl.belsavo.belstatus.android.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.belsavo.belstatus.android.utility.EnumUtil;

public class OmnitureData {
    private TaggingType type = TaggingType.Unknown;
    /**
     * LinkedHashMap keeps parameters in query order, which toString and extractExtraContextData
     * reproduce.
     */
    private HashMap<String, String> customData = new LinkedHashMap<>();
    private List<String> hierarchy = new ArrayList<>();
    private String originalString = "";


    public OmnitureData(String path) {
        if (path != null) {
            originalString = path;


            // Lazy match up to the first "://" only; without one the whole string is path and the
            // type stays Unknown.
            Pattern typePattern = Pattern.compile("(.*?)(:\\/\\/)");
            Matcher typeMatcher = typePattern.matcher(path);
            if (typeMatcher.find() && typeMatcher.groupCount() > 1) {
                int endPos = typeMatcher.end(1) + "://".length();
                this.type = TaggingType.fromString(typeMatcher.group(1));
                path = path.substring(endPos);
            }

            int paramPos = path.indexOf('?');
            if (paramPos >= 0) {
                // The query is split on & and = before decoding, so either character inside a key
                // or value must be percent-encoded to survive.
                String[] paramSets = path.substring(paramPos + 1).split("&");
                path = path.substring(0, paramPos);

                for (String paramSetString : paramSets) {
                    String[] paramSet = paramSetString.split("=");
                    // Anything but exactly one key and one value is dropped, e.g. "a", "a=" (split
                    // removes the trailing empty part) or "a=b=c".
                    if (paramSet.length == 2) {
                        this.customData.put(this.urlDecode(paramSet[0]), this.urlDecode(paramSet[1]));
                    }
                }
            }
            // Decoding comes before splitting, so an encoded slash also divides segments.
            // Arrays.asList gives a fixed-size list where set works but add does not. An empty
            // path yields one empty segment.
            this.hierarchy = Arrays.asList(this.urlDecode(path).split("\\/"));
        }
    }

    /**
     * The copy replaces the list so appending works even when the current one is fixed-size.
     */
    public void addHierarchy(String item) {
        ArrayList<String> h = new ArrayList<>();
        h.addAll(this.hierarchy);
        h.add(item);
        this.hierarchy = h;
    }

    /**
     * Fills each "[[hier]]" placeholder with the segment at the same index in from; placeholders
     * beyond the end of from stay. Example: [app, [[hier]], x] over [app, shop, y] gives [app,
     * shop, x].
     */
    public void overlapHierarchy(OmnitureData from) {
        if (from != null) {
            for (int i = 0; i < this.hierarchy.size(); i++) {
                if (i < from.hierarchy.size() && this.hierarchy.get(i).equals("[[hier]]")) {
                    this.hierarchy.set(i, from.hierarchy.get(i));
                }
            }
        }
    }

    /**
     * An existing error returns itself with the arguments ignored; state and funnel types become a
     * new error record; any other type gives null. The new record shares this segment list object
     * but gets its own parameter map holding only the non-empty number, code and message.
     */
    public OmnitureData asError(String number, String code, String message) {
        OmnitureData error = this;
        if (this.type != TaggingType.TrackError) {
            if (this.type != TaggingType.TrackState && this.type != TaggingType.TrackFunnel && this.type != TaggingType.TrackTabFunnel) {
                return null;
            }
            error = new OmnitureData("");
            error.type = TaggingType.TrackError;
            error.hierarchy = this.hierarchy;
            error.originalString = this.originalString;

            if (number != null && number.length() > 0) {
                error.customData.put("number", number);
            }

            if (code != null && code.length() > 0) {
                error.customData.put("code", code);
            }

            if (message != null && message.length() > 0) {
                error.customData.put("message", message);
            }
        }
        return error;
    }

    /**
     * The result has type TrackEvent with the single segment pagelink and records this instance's
     * page name.
     */
    public OmnitureData asPageLink(String link) {
        OmnitureData pagelink = new OmnitureData("trackevent://pagelink");
        pagelink.originalString = this.originalString;
        pagelink.customData.put("pagelink", link);
        pagelink.customData.put("linkpagename", this.extractPageName());
        return pagelink;
    }

    /**
     * Joins segments from last to first with colons, skipping empty ones: [app, shop, cart] gives
     * "cart:shop:app".
     */
    public String extractPageName() {
        String pageName = "";
        for (int i = this.hierarchy.size() - 1; i >= 0; i--) {
            pageName = this.addWithDivider(pageName, this.hierarchy.get(i), ":");
        }
        return pageName;
    }

    public String extractEventName() {
        return this.hierarchy.size() > 0 ? this.hierarchy.get(0) : "";
    }

    /**
     * TrackFunnel reads segment 1, TrackTabFunnel segment 2; other types or too few segments give
     * "".
     */
    public String extractFunnel() {
        return this.hierarchy.size() > 1 && this.type == TaggingType.TrackFunnel ? this.hierarchy.get(1) : (this.hierarchy.size() > 2 && this.type == TaggingType.TrackTabFunnel ? this.hierarchy.get(2) : "");
    }

    /**
     * Everything after the first segment joined with slashes, empty ones skipped: [app, a, b]
     * gives "a/b".
     */
    public String extractHier1() {
        String hierarchy1 = "";
        boolean checkedFirst = false;
        for (String hier : this.hierarchy) {
            if (!checkedFirst) {
                checkedFirst = true;
                continue;
            }

            hierarchy1 = this.addWithDivider(hierarchy1, hier, "/");
        }
        return hierarchy1;
    }


    /**
     * Segments 1 and 2 joined with a colon: [app, a, b, c] gives "a:b". An empty segment still
     * uses up one of the two slots, so [app, , b] gives "b".
     */
    public String extractHier12() {
        String hierarchy12 = "";
        int left = 2;
        boolean checkedFirst = false;
        for (String hier : this.hierarchy) {
            if (!checkedFirst) {
                checkedFirst = true;
                continue;
            }

            hierarchy12 = this.addWithDivider(hierarchy12, hier, ":");
            if (--left == 0) {
                break;
            }
        }
        return hierarchy12;
    }

    /**
     * A missing channel gives the literal "unknown" rather than "".
     */
    public String extractChannel() {
        return this.hierarchy.size() > 1 ? this.hierarchy.get(1) : "unknown";
    }

    public String extractAppName() {
        return this.hierarchy.size() > 0 ? this.hierarchy.get(0) : "";
    }

    /**
     * Builds category;product;amount;price[;events[;evars]] from segments 0-1 joined by " - " when
     * asked, segment 2 and the parameters of those names. Example: [shop, phones, X] with
     * amount=1, price=299, events=e1 gives "shop - phones;X;1;299;e1". With evars but no events
     * the events slot stays empty: "...;;v".
     */
    public String extractProductSpecifier(boolean includeCategory) {
        String specificier = "";

        if (includeCategory) {
            for (int i = 0; i < this.hierarchy.size() && i < 2; ++i) {
                specificier = this.addWithDivider(specificier, this.hierarchy.get(i), " - ");
            }
        }
        specificier += ";";

        if (this.hierarchy.size() > 2) {
            specificier += this.hierarchy.get(2);
        }
        specificier += ";";

        if (this.customData.containsKey("amount")) {
            specificier += this.customData.get("amount");
        }
        specificier += ";";

        if (this.customData.containsKey("price")) {
            specificier += this.customData.get("price");
        }

        if (this.customData.containsKey("events") || this.customData.containsKey("evars")) {
            specificier += ";";

            if (this.customData.containsKey("events")) {
                specificier += this.customData.get("events");
            }

            if (this.customData.containsKey("evars")) {
                specificier += ";";
                specificier += this.customData.get("evars");
            }
        }

        return specificier;
    }

    /**
     * Keeps only the name before = in each |-separated entry of the events parameter: "e1=5|e2"
     * gives "e1,e2"; empty names are skipped.
     */
    public String extractProductEvents() {
        String specificier = "";

        if (this.customData.containsKey("events")) {
            String[] sets = this.customData.get("events").split("\\|");
            for (String eventSetString : sets) {
                String[] eventSet = eventSetString.split("=");
                if (eventSet.length > 0) {
                    specificier = this.addWithDivider(specificier, eventSet[0], ",");
                }
            }
        }

        return specificier;
    }

    /**
     * Copies the parameters in order, leaving out those read elsewhere: number, code and message
     * for errors, and amount, price, events and evars for e-commerce.
     */
    public Map<String, Object> extractExtraContextData() {
        Map<String, Object> extraData = new LinkedHashMap<>();

        for (String cdkey : this.customData.keySet()) {
            if (((this.type != TaggingType.TrackError || !(cdkey.equals("message") || cdkey.equals("code") || cdkey.equals("number")))
                    && (this.type != TaggingType.TrackECommerce || !(cdkey.equals("amount") || cdkey.equals("price") || cdkey.equals("events") || cdkey.equals("evars"))))) {
                extraData.put(cdkey, this.customData.get(cdkey));
            }
        }

        return extraData;
    }

    /**
     * Joins code and number with an underscore, or returns whichever is present: code E12 and
     * number 404 give "E12_404".
     */
    public String extractErrorCode() {
        String errorCode = "";
        if (this.type == TaggingType.TrackError) {
            String number = this.customData.get("number");
            String code = this.customData.get("code");

            if (code != null && code.length() > 0) {
                errorCode += code;
            }

            if (number != null && number.length() > 0) {
                errorCode = this.addWithDivider(errorCode, number, "_");
            }
        }

        return errorCode;
    }

    public String extractErrorMessage() {
        if (this.type == TaggingType.TrackError) {
            String message = this.customData.get("message");
            return message != null ? message : "";
        }
        return "";
    }

    /**
     * Strips everything but ASCII letters and digits: "Not found!" gives "Notfound".
     */
    public String extractErrorMessageCompressed() {
        return this.extractErrorMessage().replaceAll("[^a-zA-Z\\d]", "");
    }

    /**
     * Placeholders are case-sensitive: e-commerce replaces "[[App]]" in segment 0 with the
     * e-commerce token, other non-event types replace "[[app]]" with the page-view token, and
     * events instead replace "[[app]]" in the linkpagename parameter.
     */
    public void setAppTokens(String pageviewToken, String ecommerceToken) {
        if (this.hierarchy.size() > 0) {
            if (this.type == TaggingType.TrackECommerce) {
                this.hierarchy.set(0,
                        this.hierarchy.get(0).replace("[[App]]", ecommerceToken));
            } else if (this.type != TaggingType.TrackEvent) {
                this.hierarchy.set(0,
                        this.hierarchy.get(0).replace("[[app]]", pageviewToken));
            }
        }

        if (this.type == TaggingType.TrackEvent) {
            String linkpageName = this.customData.get("linkpagename");
            if (linkpageName != null) {
                this.customData.put("linkpagename", linkpageName.replace("[[app]]", pageviewToken));
            }
        }
    }

    /**
     * Comma-joins each item's specifier, built without the category part; any non-e-commerce item
     * makes the result null and an empty list gives "".
     */
    public static String extractMultiProductSpecifier(List<OmnitureData> events, boolean includeCategory) {
        String merged = "";
        for (OmnitureData data : events) {
            if (data.getType() != TaggingType.TrackECommerce) {
                return null;
            }

            if (merged.length() > 0) {
                merged += ",";
            }

            merged += data.extractProductSpecifier(false);
        }
        return merged;
    }

    /**
     * Collects event names from all items, keeping the first occurrence of each in order: [e1,e2]
     * and [e2,e3] give "e1,e2,e3". Any non-e-commerce item gives null; an empty list gives "".
     */
    public static String extractMultiEventSpecifier(List<OmnitureData> events) {
        List<String> eventList = new ArrayList<>();

        for (OmnitureData data : events) {
            if (data.getType() != TaggingType.TrackECommerce) {
                return null;
            }
            String[] eventSet = data.extractProductEvents().split(",");
            for (String event : eventSet) {
                // An item without events yields one empty string from split, which this check
                // drops.
                if (!event.isEmpty() && !eventList.contains(event)) {
                    eventList.add(event);
                }
            }
        }

        String merged = "";
        for (String event : eventList) {
            if (merged.length() > 0) {
                merged += ",";
            }

            merged += event;
        }
        return merged;
    }

    /**
     * URLDecoder also turns + into a space.
     */
    private String urlDecode(String in) {
        String out = "";
        try {
            // A failure gives "", malformed escapes included.
            out = URLDecoder.decode(in, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException ignored) {
        }
        return out;
    }

    /**
     * The divider goes only between two non-empty parts; an empty or null append returns prepend
     * unchanged: ("a", "b", "/") gives "a/b", ("", "b", "/") gives "b". prepend must not be null.
     */
    private String addWithDivider(String prepend, String append, String divider) {
        if (append != null && append.length() != 0) {
            return prepend + ((prepend.length() <= 0) ? "" : divider) + append;
        }
        return prepend;
    }

    public TaggingType getType() {
        return this.type;
    }

    /**
     * Returns the live map, so caller changes alter this instance.
     */
    public HashMap<String, String> getCustomData() {
        return this.customData;
    }

    public List<String> getHierarchy() {
        return this.hierarchy;
    }

    /**
     * Rebuilds scheme, slash-joined non-empty segments and query without re-encoding, then appends
     * the raw input in brackets when they differ, e.g. after decoding changed a value or an empty
     * segment was dropped.
     */
    @Override
    public String toString() {
        String t = type + "://";
        // Hier
        String h = "";
        for (String hier : this.hierarchy) {
            h = this.addWithDivider(h, hier, "/");
        }
        t += h;
        // CD
        boolean first = true;
        for (String cdkey : this.customData.keySet()) {
            t += first ? "?" : "&";
            t += cdkey + "=" + this.customData.get(cdkey);
            first = false;
        }
        if (this.originalString.length() > 0 && !this.originalString.equals(t)) {
            t += " [" + this.originalString + "]";
        }
        return t;
    }

    /**
     * Each text is the scheme prefix the constructor matches; fromString passes Unknown as the
     * default.
     */
    public enum TaggingType {
        Unknown("unknown"),
        TrackState("trackstate"),
        TrackFunnel("trackfunnel"),
        TrackTabFunnel("tracktabfunnel"),
        TrackEvent("trackevent"),
        TrackECommerce("trackecommerce"),
        TrackError("trackerror");

        private String text;

        TaggingType(String text) {
            this.text = text;
        }

        public static TaggingType fromString(String text) {
            return (TaggingType) EnumUtil.fromString(text, values(), Unknown);
        }

        @Override
        public String toString() {
            return this.text;
        }

    }


}
