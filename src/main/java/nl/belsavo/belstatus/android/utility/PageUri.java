/*
 * Splits a URI string into scheme, path and decoded query parameters, then answers questions about
 * them. It can also rebuild a URI string, writing chosen parameters unencoded and dropping others.
 * All parsing happens once in the constructor. getParameters hands out the live map, so a caller's
 * changes show up in later recomposed strings.
 */
package nl.belsavo.belstatus.android.utility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PageUri {
    private String scheme;
    private String path;
    /**
     * HashMap order, so a recomposed query may list parameters in a different order than the
     * input; a repeated key keeps its last value.
     */
    private Map<String, String> parameters = new HashMap<>();

    public PageUri(String uri) {
        int schemaIndex = uri.indexOf("://");
        if (schemaIndex >= 0) {
            scheme = uri.substring(0, schemaIndex);
            uri = uri.substring(schemaIndex + 3);
        }
        int parameterIndex = uri.indexOf("?");
        if (parameterIndex >= 0) {
            String parameterString = uri.substring(parameterIndex + 1);
            uri = uri.substring(0, parameterIndex);
            for (String item : parameterString.split("&")) {
                String[] sides = item.split("=");
                // Pairs not splitting into exactly two parts are dropped: "flag" and "a=b=c" are
                // dropped, and so is "a=", because split discards the trailing empty string.
                if (sides.length == 2) {
                    try {
                        // A malformed percent escape makes URLDecoder throw
                        // IllegalArgumentException, which drops only that pair.
                        parameters.put(URLDecoder.decode(sides[0], "UTF8"), URLDecoder.decode(sides[1], "UTF8"));
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // Ignore
                    }
                }
            }
        }
        path = uri;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getScheme() {
        return scheme != null ? scheme : "";
    }

    public String getHost() {
        if (path != null) {
            // The first path segment: "home/detail" gives "home", "/home" gives "", and "/" gives
            // "" because split then returns an empty array.
            String[] components = path.split("\\/");
            if (components.length > 0) {
                return components[0];
            }
        }
        return "";
    }

    public String getPath() {
        return path != null ? path : "";
    }

    public boolean isWebUrl() {
        String scheme = getScheme();
        return scheme.equals("http") || scheme.equals("https");
    }

    public boolean canOpenInWebView() {
        String scheme = getScheme();
        // http and https open in the web view unless the parameter target equals "browser";
        // getParameters never returns null here because the map is created with the object.
        if (scheme.equals("http") || scheme.equals("https")) {
            if (getParameters() != null) {
                String targetValue = getParameters().get("target");
                if (targetValue != null && targetValue.equals("browser")) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public String getBaseUriString() {
        // Scheme and path only, with the query left off.
        String result = "";
        if (scheme != null) {
            result = scheme + "://";
        }
        result += path;
        return result;
    }

    public String recomposeUriString() {
        return recomposeUriString(new String[0]);
    }

    public String recomposeUriString(String[] ignoreEncodingForParams) {
        return recomposeUriString(ignoreEncodingForParams, new String[0]);
    }

    /**
     * Keys match case-sensitively. Listed keys in ignoreEncodingForParams are written raw, and all
     * others are form-encoded, so spaces become "+". With path "home", parameters {q="a b",
     * cb="x/y"} and cb ignored, the result is "home?q=a+b&cb=x/y" in some order.
     */
    public String recomposeUriString(String[] ignoreEncodingForParams, String[] removeParams) {
        String result = "";
        if (scheme != null) {
            result = result + scheme + "://";
        }
        result = result + path;
        if (parameters.size() > 0) {
            boolean first = true;
            for (String parameterKey : parameters.keySet()) {
                boolean removeKey = false;
                for (String removeKeyCompare : removeParams) {
                    if (parameterKey.equals(removeKeyCompare)) {
                        removeKey = true;
                        break;
                    }
                }
                if (!removeKey) {
                    // The first parameter that is kept, not the first key, gets "?", so removed
                    // keys never leave a dangling separator.
                    String separator = first ? "?" : "&";
                    first = false;
                    try {
                        boolean ignoreEncoding = false;
                        for (String checkKeyCompare : ignoreEncodingForParams) {
                            if (checkKeyCompare.equals(parameterKey)) {
                                ignoreEncoding = true;
                                break;
                            }
                        }
                        if (ignoreEncoding) {
                            result = result + separator + parameterKey + "=" + parameters.get(parameterKey);
                        } else {
                            result = result + separator + URLEncoder.encode(parameterKey, "UTF8") + "=" + URLEncoder.encode(parameters.get(parameterKey), "UTF8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        // Ignore
                    }
                }
            }
        }
        return result;
    }
}
