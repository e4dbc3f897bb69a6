// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it: typed reads from attribute maps.
package com.crescentflare.viewletcreator.utility;

import android.content.res.Resources;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads typed values from attribute maps, with a default for a missing or unusable value. Colors
 * and dimensions may be "$name" references, resolved through the lookups set here
 */
public class ViewletMapUtil
{
    // --
    // Lookups
    // --

    public interface ColorLookup
    {
        /**
         * The color of the name, or null when there is none
         */
        Integer getColor(String name);
    }

    public interface DimensionLookup
    {
        /**
         * The dimension of the name in pixels, or null when there is none
         */
        Integer getDimension(String name);
    }

    private static final String[] DATE_FORMATS = { "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd" };
    private static ColorLookup colorLookup;
    private static DimensionLookup dimensionLookup;

    public static void setColorLookup(ColorLookup lookup)
    {
        colorLookup = lookup;
    }

    public static void setDimensionLookup(DimensionLookup lookup)
    {
        dimensionLookup = lookup;
    }


    // --
    // Conversion
    // --

    /**
     * The object as an attribute map when it is a map with string keys, else null
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> asStringObjectMap(Object object)
    {
        if (!(object instanceof Map))
        {
            return null;
        }
        for (Object key : ((Map<?, ?>)object).keySet())
        {
            if (!(key instanceof String))
            {
                return null;
            }
        }
        return (Map<String, Object>)object;
    }


    // --
    // Basic values
    // --

    public static String optionalString(Map<String, Object> map, String key, String defaultValue)
    {
        Object value = get(map, key);
        if (value instanceof String || value instanceof Number || value instanceof Boolean)
        {
            return value.toString();
        }
        return defaultValue;
    }

    public static int optionalInteger(Map<String, Object> map, String key, int defaultValue)
    {
        Double value = number(get(map, key));
        return value != null ? value.intValue() : defaultValue;
    }

    public static float optionalFloat(Map<String, Object> map, String key, float defaultValue)
    {
        Double value = number(get(map, key));
        return value != null ? value.floatValue() : defaultValue;
    }

    public static boolean optionalBoolean(Map<String, Object> map, String key, boolean defaultValue)
    {
        Object value = get(map, key);
        if (value instanceof Boolean)
        {
            return (Boolean)value;
        }
        if (value instanceof String && (value.equals("true") || value.equals("false")))
        {
            return value.equals("true");
        }
        if (value instanceof Number)
        {
            return ((Number)value).doubleValue() != 0;
        }
        return defaultValue;
    }

    /**
     * A Date value, or a string in an ISO 8601 form (date and time, or date only)
     */
    public static Date optionalDate(Map<String, Object> map, String key, Date defaultValue)
    {
        Object value = get(map, key);
        if (value instanceof Date)
        {
            return (Date)value;
        }
        if (value instanceof String)
        {
            for (String format : DATE_FORMATS)
            {
                try
                {
                    return new SimpleDateFormat(format, Locale.US).parse((String)value);
                }
                catch (ParseException ignored)
                {
                }
            }
        }
        return defaultValue;
    }


    // --
    // Lists
    // --

    /**
     * The list of the key, empty when there is none
     */
    @SuppressWarnings("unchecked")
    public static List<Object> optionalObjectList(Map<String, Object> map, String key)
    {
        Object value = get(map, key);
        return value instanceof List ? (List<Object>)value : new ArrayList<Object>();
    }

    /**
     * The strings of the key's list, empty when there is no list
     */
    public static List<String> optionalStringList(Map<String, Object> map, String key)
    {
        List<String> result = new ArrayList<>();
        for (Object item : optionalObjectList(map, key))
        {
            if (item instanceof String || item instanceof Number)
            {
                result.add(item.toString());
            }
        }
        return result;
    }


    // --
    // Colors and dimensions
    // --

    /**
     * A color number, "#RRGGBB", "#AARRGGBB" or "$name"
     */
    public static int optionalColor(Map<String, Object> map, String key, int defaultValue)
    {
        Object value = get(map, key);
        if (value instanceof Number)
        {
            return ((Number)value).intValue();
        }
        if (value instanceof String)
        {
            String text = (String)value;
            if (text.startsWith("$"))
            {
                Integer color = colorLookup != null ? colorLookup.getColor(text.substring(1)) : null;
                return color != null ? color : defaultValue;
            }
            if (text.startsWith("#") && (text.length() == 7 || text.length() == 9))
            {
                try
                {
                    long color = Long.parseLong(text.substring(1), 16);
                    return (int)(text.length() == 7 ? color | 0xff000000L : color);
                }
                catch (NumberFormatException ignored)
                {
                }
            }
        }
        return defaultValue;
    }

    /**
     * A dimension in pixels from a number (pixels), "12px", "12dp", "12sp" or "$name"
     */
    public static int optionalDimension(Map<String, Object> map, String key, int defaultValue)
    {
        Object value = get(map, key);
        if (value instanceof String)
        {
            String text = ((String)value).trim();
            if (text.startsWith("$"))
            {
                Integer dimension = dimensionLookup != null ? dimensionLookup.getDimension(text.substring(1)) : null;
                return dimension != null ? dimension : defaultValue;
            }
            int unit = TypedValue.COMPLEX_UNIT_PX;
            if (text.endsWith("dp") || text.endsWith("sp") || text.endsWith("px"))
            {
                unit = text.endsWith("dp") ? TypedValue.COMPLEX_UNIT_DIP : text.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : unit;
                text = text.substring(0, text.length() - 2);
            }
            Double number = number(text);
            return number != null ? Math.round(TypedValue.applyDimension(unit, number.floatValue(), Resources.getSystem().getDisplayMetrics())) : defaultValue;
        }
        Double number = number(value);
        return number != null ? number.intValue() : defaultValue;
    }


    // --
    // Helpers
    // --

    private static Object get(Map<String, Object> map, String key)
    {
        return map != null ? map.get(key) : null;
    }

    private static Double number(Object value)
    {
        if (value instanceof Number)
        {
            return ((Number)value).doubleValue();
        }
        if (value instanceof String)
        {
            try
            {
                return Double.parseDouble(((String)value).trim());
            }
            catch (NumberFormatException ignored)
            {
            }
        }
        return null;
    }
}
