// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it: a registry of viewlets and styles that turns attribute maps
// into views.
package com.crescentflare.viewletcreator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates and updates views from attribute maps: the "viewlet" key names a registered viewlet,
 * the optional "viewletStyle" key a registered style (else "default") whose attributes are merged
 * under the map's own
 */
public class ViewletCreator
{
    // --
    // Members
    // --

    private static final Map<String, Viewlet> viewlets = new LinkedHashMap<>();
    private static final Map<String, Map<String, Map<String, Object>>> styles = new HashMap<>();


    // --
    // Registration
    // --

    public static void registerViewlet(String name, Viewlet viewlet)
    {
        viewlets.put(name, viewlet);
    }

    public static void registerStyle(String viewletName, String styleName, Map<String, Object> attributes)
    {
        Map<String, Map<String, Object>> viewletStyles = styles.get(viewletName);
        if (viewletStyles == null)
        {
            viewletStyles = new HashMap<>();
            styles.put(viewletName, viewletStyles);
        }
        viewletStyles.put(styleName, attributes);
    }

    /**
     * The names in the order they were registered
     */
    public static List<String> registeredViewletNames()
    {
        return new ArrayList<>(viewlets.keySet());
    }


    // --
    // Creation and updating
    // --

    /**
     * Creates the view of the map's viewlet and updates it with the (styled) attributes, or
     * returns null when no registered viewlet is named
     */
    public static View create(Context context, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
    {
        Viewlet viewlet = findViewletInAttributes(attributes);
        if (viewlet == null)
        {
            return null;
        }
        View view = viewlet.create(context);
        viewlet.update(view, attributesWithStyle(attributes), parent, binder);
        return view;
    }

    public static boolean inflateOn(View view, Map<String, Object> attributes, ViewGroup parent)
    {
        return inflateOn(view, attributes, parent, null);
    }

    /**
     * Updates an existing view with the map's viewlet, returns false when there is no viewlet or
     * it could not update the view
     */
    public static boolean inflateOn(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
    {
        Viewlet viewlet = findViewletInAttributes(attributes);
        return view != null && viewlet != null && viewlet.update(view, attributesWithStyle(attributes), parent, binder);
    }

    public static boolean canRecycle(View view, Map<String, Object> attributes)
    {
        Viewlet viewlet = findViewletInAttributes(attributes);
        return view != null && viewlet != null && viewlet.canRecycle(view, attributesWithStyle(attributes));
    }


    // --
    // Attribute helpers
    // --

    public static Viewlet findViewletInAttributes(Map<String, Object> attributes)
    {
        if (attributes == null)
        {
            return null;
        }
        String name = ViewletMapUtil.optionalString(attributes, "viewlet", null);
        return name != null ? viewlets.get(name) : null;
    }

    /**
     * The attributes of a nested viewlet with its style merged in, or null when the object is no
     * attribute map
     */
    public static Map<String, Object> attributesForSubViewlet(Object attributes)
    {
        Map<String, Object> map = ViewletMapUtil.asStringObjectMap(attributes);
        return map != null ? attributesWithStyle(map) : null;
    }

    /**
     * The attribute maps of a list of nested viewlets (entries that are no maps are skipped), empty
     * when the object is no list
     */
    public static List<Map<String, Object>> attributesForSubViewletList(Object attributesList)
    {
        List<Map<String, Object>> result = new ArrayList<>();
        if (attributesList instanceof List)
        {
            for (Object item : (List<?>)attributesList)
            {
                Map<String, Object> map = attributesForSubViewlet(item);
                if (map != null)
                {
                    result.add(map);
                }
            }
        }
        return result;
    }

    private static Map<String, Object> attributesWithStyle(Map<String, Object> attributes)
    {
        String viewletName = ViewletMapUtil.optionalString(attributes, "viewlet", null);
        Map<String, Map<String, Object>> viewletStyles = viewletName != null ? styles.get(viewletName) : null;
        Map<String, Object> style = viewletStyles != null ? viewletStyles.get(ViewletMapUtil.optionalString(attributes, "viewletStyle", "default")) : null;
        if (style == null)
        {
            return attributes;
        }
        Map<String, Object> result = new HashMap<>(style);
        result.putAll(attributes);
        return result;
    }


    // --
    // Viewlet interface
    // --

    public interface Viewlet
    {
        View create(Context context);

        boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder);

        boolean canRecycle(View view, Map<String, Object> attributes);
    }
}
