package nl.belsavo.belstatus.android.ui.components.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.utility.PageUri;

/**
 * Helpers shared by the viewlets: inflating on existing views, the attributes that every view
 * understands (generic and layout), building the sub views of containers and resource lookups
 */
public class ViewletUtil
{
    // --
    // Basic view viewlet
    // --

    /**
     * Viewlet of a plain view, which only has the generic attributes (a background color, for
     * example for a divider or a colored block)
     */
    public static final ViewletCreator.Viewlet basicViewViewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UniView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UniView)
            {
                applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof UniView;
        }
    };


    // --
    // Inflating
    // --

    public static void assertInflateOn(View view, Map<String, Object> attributes, ViewGroup parent)
    {
        assertInflateOn(view, attributes, parent, null);
    }

    /**
     * Inflates the attributes on an existing view and fails loudly when that is not possible (no
     * attributes, an unknown viewlet or one that can't update the view): the screens depend on
     * their layout and on the references it binds
     */
    public static void assertInflateOn(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
    {
        if (!ViewletCreator.inflateOn(view, attributes, parent, binder))
        {
            String viewletName = ViewletMapUtil.optionalString(attributes, "viewlet", null);
            throw new IllegalStateException("Can't inflate viewlet " + viewletName + " on " + (view != null ? view.getClass().getSimpleName() : null));
        }
    }


    // --
    // Sub views
    // --

    /**
     * Fills the container with the views of the items: the existing children are updated when
     * each of them can be recycled for its item, otherwise all children are created again. The
     * layout attributes of each item are applied and its reference is bound. The attributes of the
     * container itself are applied by its own viewlet
     */
    public static void createSubviews(ViewGroup container, ViewGroup parent, Map<String, Object> attributes, Object subviewItems, ViewletBinder binder)
    {
        List<Map<String, Object>> items = ViewletCreator.attributesForSubViewletList(subviewItems);
        boolean recycle = container.getChildCount() == items.size();
        for (int i = 0; i < items.size() && recycle; i++)
        {
            recycle = ViewletCreator.canRecycle(container.getChildAt(i), items.get(i));
        }
        if (recycle)
        {
            for (int i = 0; i < items.size(); i++)
            {
                View view = container.getChildAt(i);
                ViewletCreator.inflateOn(view, items.get(i), parent, binder);
                applyLayoutAttributes(view, items.get(i));
                bindRef(view, items.get(i), binder);
            }
            return;
        }
        container.removeAllViews();
        for (Map<String, Object> item : items)
        {
            View view = ViewletCreator.create(container.getContext(), item, parent, binder);
            if (view != null)
            {
                applyLayoutAttributes(view, item);
                container.addView(view);
                bindRef(view, item, binder);
            }
        }
    }

    /**
     * Adds the child to the container just below the given view (drawn under it), or on top when
     * that view is not in the container
     */
    public static void addChildUnderView(ViewGroup container, View child, View aboveView)
    {
        int index = container.indexOfChild(aboveView);
        if (index >= 0)
        {
            container.addView(child, index);
        }
        else
        {
            container.addView(child);
        }
    }

    /**
     * Hands the view to the binder under the "refId" of its attributes, if it has one
     */
    public static void bindRef(View view, Map<String, Object> attributes, ViewletBinder binder)
    {
        String refId = ViewletMapUtil.optionalString(attributes, "refId", null);
        if (view != null && binder != null && refId != null)
        {
            binder.onBind(refId, view);
        }
    }


    // --
    // Generic attributes
    // --

    /**
     * Applies the attributes that any view has. Each is only applied when given, so a viewlet
     * keeps its own background and padding otherwise:
     * "backgroundColor", "padding" (one dimension, or left, top, right and bottom),
     * "visibility" ("visible", "invisible" or "hidden") and "alpha"
     */
    public static void applyGenericViewAttributes(View view, Map<String, Object> attributes)
    {
        if (attributes == null)
        {
            return;
        }
        if (attributes.containsKey("backgroundColor"))
        {
            view.setBackgroundColor(ViewletMapUtil.optionalColor(attributes, "backgroundColor", 0));
        }
        if (attributes.containsKey("padding"))
        {
            int[] padding = optionalPadding(attributes);
            view.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
        String visibility = ViewletMapUtil.optionalString(attributes, "visibility", null);
        if (visibility != null)
        {
            view.setVisibility(visibility.equals("hidden") ? View.GONE : (visibility.equals("invisible") ? View.INVISIBLE : View.VISIBLE));
        }
        if (attributes.containsKey("alpha"))
        {
            view.setAlpha(ViewletMapUtil.optionalFloat(attributes, "alpha", 1));
        }
    }

    /**
     * Applies the layout attributes of a view within a container: "width" and "height"
     * ("stretchToParent", "fitContent" or a dimension, fitting the content by default),
     * "marginLeft", "marginTop", "marginRight", "marginBottom", "weight", "minHeight",
     * "horizontalGravity" and "verticalGravity"
     */
    public static void applyLayoutAttributes(View view, Map<String, Object> attributes)
    {
        if (view == null || attributes == null)
        {
            return;
        }
        UniLayoutParams layoutParams = new UniLayoutParams(optionalSize(attributes, "width"), optionalSize(attributes, "height"));
        layoutParams.leftMargin = ViewletMapUtil.optionalDimension(attributes, "marginLeft", 0);
        layoutParams.topMargin = ViewletMapUtil.optionalDimension(attributes, "marginTop", 0);
        layoutParams.rightMargin = ViewletMapUtil.optionalDimension(attributes, "marginRight", 0);
        layoutParams.bottomMargin = ViewletMapUtil.optionalDimension(attributes, "marginBottom", 0);
        layoutParams.weight = ViewletMapUtil.optionalFloat(attributes, "weight", 0);
        layoutParams.minHeight = ViewletMapUtil.optionalDimension(attributes, "minHeight", 0);
        layoutParams.horizontalGravity = optionalHorizontalGravity(attributes, 0);
        layoutParams.verticalGravity = optionalVerticalGravity(attributes, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * The "horizontalGravity" of the attributes as a fraction: "left" 0, "center" 0.5, "right" 1,
     * or a number
     */
    public static float optionalHorizontalGravity(Map<String, Object> attributes, float defaultValue)
    {
        return optionalGravity(attributes, "horizontalGravity", "left", "right", defaultValue);
    }

    /**
     * The "verticalGravity" of the attributes as a fraction: "top" 0, "center" 0.5, "bottom" 1, or
     * a number
     */
    public static float optionalVerticalGravity(Map<String, Object> attributes, float defaultValue)
    {
        return optionalGravity(attributes, "verticalGravity", "top", "bottom", defaultValue);
    }

    private static float optionalGravity(Map<String, Object> attributes, String key, String start, String end, float defaultValue)
    {
        String value = ViewletMapUtil.optionalString(attributes, key, "");
        if (value.equals(start))
        {
            return 0;
        }
        if (value.equals("center"))
        {
            return 0.5f;
        }
        if (value.equals(end))
        {
            return 1;
        }
        return ViewletMapUtil.optionalFloat(attributes, key, defaultValue);
    }

    private static int optionalSize(Map<String, Object> attributes, String key)
    {
        String value = ViewletMapUtil.optionalString(attributes, key, "");
        if (value.equals("stretchToParent"))
        {
            return UniLayoutParams.MATCH_PARENT;
        }
        if (value.equals("fitContent"))
        {
            return UniLayoutParams.WRAP_CONTENT;
        }
        return ViewletMapUtil.optionalDimension(attributes, key, UniLayoutParams.WRAP_CONTENT);
    }

    /**
     * Left, top, right and bottom from a list of four dimensions, or one dimension for every side
     */
    private static int[] optionalPadding(Map<String, Object> attributes)
    {
        int[] result = new int[4];
        List<Object> values = ViewletMapUtil.optionalObjectList(attributes, "padding");
        for (int i = 0; i < result.length; i++)
        {
            Object value = values.size() == result.length ? values.get(i) : attributes.get("padding");
            result[i] = ViewletMapUtil.optionalDimension(Collections.singletonMap("value", value), "value", 0);
        }
        return result;
    }


    // --
    // Resources
    // --

    /**
     * The text of the string resource named by the key, or the fallback when there is no key or
     * no such resource
     */
    public static String localizedString(Context context, String key, String fallback)
    {
        if (key != null)
        {
            int resourceId = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (resourceId > 0)
            {
                return context.getString(resourceId);
            }
        }
        return fallback;
    }

    /**
     * The drawable resource of an "internal://name" uri (parameters aside), or 0 when the uri
     * names none
     */
    public static int resourceFromUri(Context context, String uri)
    {
        if (uri != null)
        {
            PageUri pageUri = new PageUri(uri);
            if (pageUri.getScheme().equals("internal"))
            {
                return context.getResources().getIdentifier(pageUri.getPath(), "drawable", context.getPackageName());
            }
        }
        return 0;
    }
}
