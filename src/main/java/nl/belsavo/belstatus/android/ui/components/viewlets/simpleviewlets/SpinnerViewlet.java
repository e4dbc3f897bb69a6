/*
 * Supplies a viewlet that creates a UniSpinnerView and, on update, tints its indeterminate
 * drawable from the "style" attribute before applying the generic view attributes. Any
 * UniSpinnerView can be recycled, and update returns false for other view types.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniSpinnerView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Viewlet: spinner view of UniSpinnerView
 */
public class SpinnerViewlet
{
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UniSpinnerView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UniSpinnerView)
            {
                UniSpinnerView spinner = (UniSpinnerView)view;
                String style = ViewletMapUtil.optionalString(attributes, "style", "");
                if (style.equals("inverted"))
                {
                    // MULTIPLY multiplies each channel of the drawable by the filter color, so
                    // white leaves the drawable's own colors unchanged.
                    spinner.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                else
                {
                    // A missing or unknown style lands here. Each update sets a new filter,
                    // replacing the old one, so a recycled spinner switches cleanly between the
                    // two looks.
                    spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(view.getContext(),
                        R.color.primary), PorterDuff.Mode.MULTIPLY);
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof UniSpinnerView;
        }
    };
}
