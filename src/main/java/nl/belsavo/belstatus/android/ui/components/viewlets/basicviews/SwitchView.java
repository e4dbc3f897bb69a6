/*
 * Provides a styled switch viewlet. update copies the text, size, line limit, color, font and
 * alignment from the attribute map, then sets the on-state color. setSwitchOnStateColor builds a
 * checked/unchecked color state list for the thumb and another for the track. It applies them as
 * tints. The one-argument form derives the track color from the thumb color before delegating.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.basicviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniSwitchView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Custom component: a switch with a label and styling
 */
@SuppressWarnings("unused")
public class SwitchView extends UniSwitchView
{
    // --
    // Viewlet
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new SwitchView(context);
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            // Any SwitchView can be reused, because update sets its properties again.
            return view instanceof SwitchView;
        }

        @Override
        public boolean update(View _view, Map<String, Object> attributes, ViewGroup parentView, ViewletBinder binder)
        {
            if (_view instanceof SwitchView)
            {
                SwitchView view = (SwitchView)_view;
                // A maxLines of 0, the default, means no limit and is mapped to Integer.MAX_VALUE
                // below.
                int maxLines = ViewletMapUtil.optionalInteger(attributes, "maxLines", 0);
                int textsize = _view.getResources().getDimensionPixelSize(R.dimen.text);
                view.setText(ViewletUtil.localizedString(_view.getContext(),
                        ViewletMapUtil.optionalString(attributes, "localizedText", null),
                        ViewletMapUtil.optionalString(attributes, "text", "")));
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewletMapUtil.optionalDimension(attributes, "textSize", textsize));
                view.setMaxLines(maxLines == 0 ? Integer.MAX_VALUE : maxLines);
                view.setTextColor(ViewletMapUtil.optionalColor(attributes, "textColor", ContextCompat.getColor(_view.getContext(), R.color.text)));
                view.setTypeface(FontTable.instance.getTypeface(ViewletMapUtil.optionalString(attributes, "font", "normal")));
                // Only "center" and "right" are recognized; any other value aligns left. When the
                // attribute is absent, the gravity is left unchanged.
                String textAlign = ViewletMapUtil.optionalString(attributes, "textAlignment", null);
                if (textAlign != null)
                {
                    if (textAlign.equals("center"))
                    {
                        view.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    else if (textAlign.equals("right"))
                    {
                        view.setGravity(Gravity.RIGHT);
                    }
                    else
                    {
                        view.setGravity(Gravity.LEFT);
                    }
                }
                // A missing color falls back to the app's secondary color.
                int switchOnColor = ViewletMapUtil.optionalColor(attributes, "color", ContextCompat.getColor(_view.getContext(), R.color.secondary));
                view.setSwitchOnStateColor(switchOnColor);
                ViewletUtil.applyGenericViewAttributes(_view, attributes);
                return true;
            }
            return false;
        }
    };

    // --
    // Members
    // --

    // None

    // --
    // Initialization
    // --

    public SwitchView(Context context)
    {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
    }

    // --
    // Extended behaviour
    // --

    public void setSwitchOnStateColor(int color)
    {
        // Track color is the switch color at 30% alpha
        int backColor = 0xffffff & color;
        // For example, 0xff2196f3 masks to 0x002196f3, and adding 0x4d000000 gives 0x4d2196f3.
        backColor += 0x4d << 24;
        setSwitchOnStateColor(backColor, color);
    }

    public void setSwitchOnStateColor(int backColor, int color)
    {
        int[][] switchColorStates = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        // Checked gives the given color and anything else gives opaque white. The empty state set
        // matches every state, so it must come last.
        ColorStateList switchColorList = new ColorStateList(switchColorStates,
                new int[]{color, 0xffffffff});
        DrawableCompat.setTintList(getThumbDrawable(), switchColorList);
        int[][] backColorStates = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        // The unchecked track is black at the same 0x4d alpha used for the derived checked track.
        ColorStateList backColorList = new ColorStateList(backColorStates,
                new int[]{backColor, 0x4d000000});
        DrawableCompat.setTintList(getTrackDrawable(), backColorList);
    }
}
