/*
 * Provides a viewlet for an empty UniView whose minimum height is the theme's action bar size,
 * read from the view's own context on every update. The generic attributes are applied after that
 * height, so a background or padding can still be set from the layout.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Viewlet: an empty view at least as high as the action bar, which keeps page content free of a
 * toolbar that is drawn over it
 */
public class SpacerViewlet
{
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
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
                // The height is read on every update instead of being cached, so it follows the
                // theme of the context the view lives in.
                view.setMinimumHeight(getActionBarHeight(view.getContext()));
                ViewletUtil.applyGenericViewAttributes(view, attributes);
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

    /**
     * The action bar height of the theme in pixels, 0 when the theme has none
     */
    public static int getActionBarHeight(Context context)
    {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed to the final dimension; false is
        // returned when the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, value, true))
        {
            // complexToDimensionPixelSize converts the dimension to whole pixels using the display
            // metrics; for example 56dp at density 2 gives 112 px.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
