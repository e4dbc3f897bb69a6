/*
 * A list cell with a label, an optional value and an optional secondary "additional" text. The
 * text colors depend on the enabled state, a colorize flag and an optional custom color. update
 * resolves each text with ViewletUtil.localizedString from a localized key and a plain string,
 * then sets the colors, generic attributes, link and listener. Every setter that affects color
 * calls updateTextColors, so the colors always reflect the current enabled state, flag and color.
 * Setting a link gives the cell a selectable background, and clearing it removes that background
 * again.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class BasicCellView extends LinearContainerView
{
    //--
    // Static constants: Viewlet creator and resource
    //--

    public static final int LAYOUT_FILE = R.raw.viewlet_basic_cell;
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create (Context context)
        {
            return new BasicCellView(context);
        }

        @Override
        public boolean update (View view, Map<String, Object> viewlet, ViewGroup parent, ViewletBinder binder)
        {
            boolean result = false;
            if (view instanceof BasicCellView)
            {
                BasicCellView basicCell = (BasicCellView)view;
                // The localized key defaults to null and the plain text to "", so a cell whose map
                // has neither key ends up with an empty, hidden label source.
                basicCell.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(viewlet, "localizedLabel", null), ViewletMapUtil.optionalString(viewlet, "label", "")));
                basicCell.setAdditional(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(viewlet, "localizedAdditional", null), ViewletMapUtil.optionalString(viewlet, "additional", "")));
                basicCell.setValue(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(viewlet, "localizedValue", null), ViewletMapUtil.optionalString(viewlet, "value", "")));
                // Both color inputs are always written, so a recycled cell loses any flag or color
                // from its previous map. A missing "additionalColor" becomes 0, which
                // updateTextColors treats as the default color.
                basicCell.setColorizeDisabled(ViewletMapUtil.optionalBoolean(viewlet, "colorizeDisabled", false));
                basicCell.setAdditionalColor(ViewletMapUtil.optionalColor(viewlet, "additionalColor", 0));
                ViewletUtil.applyGenericViewAttributes(view, viewlet);

                basicCell.setLink(ViewletMapUtil.optionalString(viewlet, "link", null));
                if (parent instanceof PageViewInteractionListener)
                {
                    basicCell.setInteractionListener((PageViewInteractionListener)parent);
                }

                result = true;
            }
            return result;
        }

        @Override
        public boolean canRecycle (View view, Map<String, Object> viewlet)
        {
            if (view instanceof BasicCellView)
            {
                BasicCellView basicCell = (BasicCellView)view;
                // Matching is by label text only. A map without "label" gives null, and
                // equals(null) is false, so that cell is never recycled.
                return basicCell.labelView.getText().equals(ViewletMapUtil.optionalString(viewlet, "label", null));
            }
            return false;
        }
    };


    //--
    // Creation and initialization
    //--

    public BasicCellView(Context context)
    {
        this(context, (AttributeSet)null);
    }

    public BasicCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public BasicCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public BasicCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        Map<String, Object> creatorMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, creatorMap, null, new ViewletAnnotationBinder(this));
        // Gives a freshly inflated cell its default colors before update runs. At this point
        // colorizeDisabled is false and additionalColor is 0.
        updateTextColors();
    }


    //--
    // Fields and references
    //--

    @ViewletRef("basicCellLabel")
    UniTextView labelView;

    @ViewletRef("basicCellValue")
    UniTextView valueView;

    @ViewletRef("basicCellAdditional")
    UniTextView additionalView;

    /**
     * When true, a disabled cell draws all three texts in the disabled color. Otherwise the
     * enabled state does not affect the colors.
     */
    private boolean colorizeDisabled = false;
    /**
     * 0 stands for no custom color, so an exact color value of 0 cannot be chosen here.
     */
    private int additionalColor = 0;


    //--
    // Setup
    //--

    public void setColorizeDisabled(boolean colorizeDisabled)
    {
        this.colorizeDisabled = colorizeDisabled;
        // The colors are recomputed right away, so the setters can be called in any order.
        updateTextColors();
    }

    public void setAdditionalColor(int color)
    {
        additionalColor = color;
        updateTextColors();
    }

    public void setLabel(String value)
    {
        if (value != null)
        {
            labelView.setText(value);
        }
        else
        {
            labelView.setText("");
        }
    }

    public void setAdditional(String value)
    {
        if (value != null)
        {
            additionalView.setText(value);
        }
        else
        {
            additionalView.setText("");
        }
        // The visibility comes from the argument, so null and "" both collapse the additional
        // view.
        additionalView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }


    public void setValue(String value)
    {
        if (value != null)
        {
            valueView.setText(value);
        }
        else
        {
            valueView.setText("");
        }
        // The value view follows the same rule: it is GONE for null or empty input.
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLink(String link)
    {
        // This is read before super.setLink runs, so it reflects the link the cell had before this
        // call.
        boolean existingLink = getLink() != null;
        super.setLink(link);
        if (link != null)
        {
            setBackgroundResource(R.drawable.background_selectable_transparent);
        }
        else if (existingLink)
        {
            // The background is cleared only on a change from having a link to having none. A
            // background that was not set here stays when the cell never had a link.
            setBackgroundResource(0);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Enabling or disabling can switch between the disabled and normal colors, so the colors
        // are recomputed after the state changes.
        updateTextColors();
    }

    private void updateTextColors()
    {
        // Both conditions must hold. For example, a disabled cell with colorizeDisabled false
        // keeps its normal colors.
        if (!isEnabled() && colorizeDisabled)
        {
            labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.textDisabled));
            additionalView.setTextColor(ContextCompat.getColor(getContext(), R.color.textDisabled));
            valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.textDisabled));
        }
        else
        {
            labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
            // With additionalColor 0, the textAdditional resource is used. Any other value, for
            // example an opaque red from the map, is applied as given.
            additionalView.setTextColor(additionalColor == 0 ? ContextCompat.getColor(getContext(), R.color.textAdditional) : additionalColor);
            valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        }
    }

    @Override
    public Map<String, Object> obtainComponentInfo()
    {
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        // Only a non-empty label is reported, under both "label" and "actionLabel".
        if (!TextUtils.isEmpty(labelView.getText()))
        {
            result.put("label", labelView.getText());
            result.put("actionLabel", labelView.getText());
        }
        return result;
    }
}
