/*
 * Builds a single row showing an optional tinted dot, a label and a value, driven by viewlet maps.
 * The static viewlet creates the view. Its update copies the dotColor, textStyle, label and value
 * entries into the setters and then applies the generic attributes. canRecycle accepts any
 * instance because update rewrites all four of those properties. The constructor inflates the row
 * layout and binds icon, label and value through their ViewletRef names, so those fields are bound
 * before any setter runs. The chosen Style sets fonts and text sizes, and obtainComponentInfo
 * reports the view and its label.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.HashMap;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * View: line with a colored dot, a label and a value
 * Use the "textStyle" property for indicating the style
 */
public class BalanceLineView extends LinearContainerView {

    // --
    // Viewlet
    // --

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new BalanceLineView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> map, ViewGroup parent, ViewletBinder binder)
        {
            boolean success = false;
            if (view instanceof BalanceLineView) {
                BalanceLineView balanceLine = (BalanceLineView)view;
                // A missing dotColor entry falls back to Color.TRANSPARENT, which setDotColor
                // treats as hiding the dot.
                balanceLine.setDotColor(ViewletMapUtil.optionalColor(map, "dotColor", Color.TRANSPARENT));
                // A missing textStyle becomes the empty string, which fromString maps to Standard,
                // giving the smaller additionalText size.
                Style style = Style.fromString(ViewletMapUtil.optionalString(map, "textStyle", ""));
                balanceLine.setStyle(style);
                balanceLine.setLabel(ViewletMapUtil.optionalString(map, "label", null));
                balanceLine.setValue(ViewletMapUtil.optionalString(map, "value", null));
                ViewletUtil.applyGenericViewAttributes(view, map);
                success = true;
            }
            return success;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> map)
        {
            return view instanceof BalanceLineView;
        }
    };


    // --
    // Members
    // --

    private Style curStyle = Style.Heavy;
    /**
     * Holds the color last passed to setDotColor, or the primary color stored by init; 0
     * (Color.TRANSPARENT) means no dot.
     */
    private int curDotColor = Color.TRANSPARENT;

    @ViewletRef("balanceLineIcon")
    UniImageView icon;
    @ViewletRef("balanceLineLabel")
    UniTextView label;
    @ViewletRef("balanceLineValue")
    UniTextView value;


    // --
    // Enums
    // --

    public enum Style
    {
        Standard,
        Light,
        Medium,
        Heavy;

        public static Style fromString(String styleString)
        {
            // Matching is exact and case sensitive: "medium" gives Medium, while "Medium" or any
            // unknown text falls through to Standard.
            return (styleString.equals("light") ? Light : (styleString.equals("medium") ? Medium : (styleString.equals("heavy") ? Heavy : Standard)));
        }
    }


    // --
    // Initialization
    // --

    public BalanceLineView(Context context)
    {
        this(context, null);
    }

    public BalanceLineView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyle is ignored; every constructor ends in the two-argument one, so init runs exactly
     * once per instance.
     */
    public BalanceLineView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BalanceLineView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflate the layout and bind the view references
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_balance_line), null, new ViewletAnnotationBinder(this));
        // Only the stored value changes here; the icon's filter and visibility stay as inflated
        // until setDotColor is called.
        curDotColor = ContextCompat.getColor(getContext(), R.color.primary);
        // Runs after the field initializer, so a newly constructed view reports Standard rather
        // than Heavy from getStyle.
        setStyle(Style.Standard);
    }


    // --
    // View features
    // --

    public int getDotColor()
    {
        return curDotColor;
    }

    public void setDotColor(int color)
    {
        curDotColor = color;
        // Only the exact value 0 hides the dot; a color such as 0x00FF0000, fully transparent but
        // nonzero, still shows the icon with that tint.
        if (curDotColor != Color.TRANSPARENT) {
            // SRC_IN keeps the icon's alpha shape and replaces its pixels with the dot color, so
            // the drawable shows as a solid shape in that color.
            icon.setColorFilter(new PorterDuffColorFilter(curDotColor, PorterDuff.Mode.SRC_IN));
            icon.setVisibility(VISIBLE);
        } else {
            icon.setVisibility(GONE);
        }
    }

    public Style getStyle()
    {
        return curStyle;
    }

    public void setStyle(Style style)
    {
        curStyle = style;
        // Heavy and Medium share the larger text dimension and differ only in the value's bold
        // typeface; Standard and Light both reach the else branch with additionalText.
        if (style == Style.Heavy) {
            label.setTypeface(FontTable.instance.getTypeface("normal"));
            // getDimensionPixelSize already returns pixels, so the PX unit keeps the size from
            // being scaled a second time.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
            value.setTypeface(FontTable.instance.getTypeface("bold"));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
        } else if (style == Style.Medium) {
            label.setTypeface(FontTable.instance.getTypeface("normal"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
            value.setTypeface(FontTable.instance.getTypeface("normal"));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text));
        } else {
            label.setTypeface(FontTable.instance.getTypeface("normal"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.additionalText));
            value.setTypeface(FontTable.instance.getTypeface("normal"));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.additionalText));
        }
    }

    public String getLabel()
    {
        return label.getText().toString();
    }

    public void setLabel(String label)
    {
        // Null is turned into an empty string so the label is cleared rather than left with text
        // from a previous update.
        label = (label != null ? label : "");
        this.label.setText(label);
    }

    public String getValue()
    {
        return value.getText().toString();
    }

    public void setValue(String value)
    {
        // Only a non-empty value replaces the text; visibility below follows the argument, so null
        // or "" hides the value view.
        if (!TextUtils.isEmpty(value)) {
            this.value.setText(value);
        }
        this.value.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }


    // --
    // Component features
    // --

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        // The value is not reported; "label" is added only when the label text is non-empty, while
        // "view" is always present.
        if (!TextUtils.isEmpty(label.getText())) {
            componentInfo.put("label", label.getText());
        }
        return componentInfo;
    }
}
