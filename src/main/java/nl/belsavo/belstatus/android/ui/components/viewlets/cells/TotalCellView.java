/*
 * Shows a cell with a label and an optional value, where a disabled state strikes both through and
 * greys them. The layout is inflated from a raw resource in the constructor, and the binder fills
 * the two text fields. The nested viewlet maps the "label", "value", "labelColor" and "disabled"
 * keys onto the setters. The label colour and the disabled flag share state: a zero labelColor
 * lets the disabled state pick the label's colour, and a non-zero one overrides it.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.graphics.Paint;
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
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * Basic cell view: shows a simple cell with label, value and the ability to disable the current cell
 */
public class TotalCellView extends LinearContainerView
{
    // --
    // View creation
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_total_cell;

    /**
     * Factory used by ViewletCreator to create, bind and decide reuse of total cells.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new TotalCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof TotalCellView)
            {
                TotalCellView totalCell = (TotalCellView)view;
                totalCell.setLabel(ViewletMapUtil.optionalString(data, "label", null));
                totalCell.setValue(ViewletMapUtil.optionalString(data, "value", null));
                // A missing "labelColor" key gives 0, which means no custom colour. setLabelColor
                // reads the previous disabled flag here, and setDisabled on the next line
                // reapplies the default colour with the new one.
                totalCell.setLabelColor(ViewletMapUtil.optionalColor(data, "labelColor", 0));
                totalCell.setDisabled(ViewletMapUtil.optionalBoolean(data, "disabled", false));
                ViewletUtil.applyGenericViewAttributes(view, data);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data)
        {
            if (view instanceof TotalCellView)
            {
                TotalCellView basicCell = (TotalCellView)view;
                // A view is reused only when its label text equals the incoming "label" value.
                return basicCell.labelView.getText().equals(ViewletMapUtil.optionalString(data, "label", null));
            }
            return false;
        }
    };

    // --
    // Initialization
    // --

    public TotalCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public TotalCellView(Context context)
    {
        this(context, null);
    }

    /**
     * The style arguments are ignored, and both longer constructors end in the two-argument one.
     */
    public TotalCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public TotalCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Load default attributes and view
        Map<String, Object> attributeMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        ViewletUtil.assertInflateOn(this, attributeMap, null, new ViewletAnnotationBinder(this));
    }


    // --
    // Members
    // --

    @ViewletRef("totalCellLabel")
    UniTextView labelView;

    @ViewletRef("totalCellValue")
    UniTextView valueView;

    /**
     * Zero means no custom label colour; any other value is used as an ARGB colour as it is.
     */
    private int labelColor = 0;

    /**
     * Set at the end of setDisabled, so a later setLabelColor(0) picks the matching default
     * colour.
     */
    private boolean isDisabled = false;

    // --
    // State management
    // --

    public void setLabelColor(int textColor)
    {
        labelColor = textColor;
        if (labelColor == 0)
        {
            labelView.setTextColor(ContextCompat.getColor(getContext(), isDisabled ? R.color.textDisabled : R.color.text));
        }
        else
        {
            labelView.setTextColor(labelColor);
        }
    }

    public void setLabel(String label)
    {
        if (label != null)
        {
            labelView.setText(label);
        }
        else
        {
            labelView.setText("");
        }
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
        // Null or empty hides the value view (GONE).
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void setDisabled(boolean disabled)
    {
        if (disabled)
        {
            labelView.setPaintFlags(labelView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            valueView.setPaintFlags(valueView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            // Subtracting the masked bit clears strike-through only when it is set. Example: flags
            // 0x11 with STRIKE_THRU_TEXT_FLAG 0x10 gives 0x11 - 0x10 = 0x01, and flags 0x01 give
            // 0x01 - 0 = 0x01.
            labelView.setPaintFlags(labelView.getPaintFlags() - (labelView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
            valueView.setPaintFlags(valueView.getPaintFlags() - (valueView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        }
        // A custom label colour is left untouched, while the value always switches between text
        // and textDisabled.
        if (labelColor == 0)
        {
            labelView.setTextColor(ContextCompat.getColor(getContext(), disabled ? R.color.textDisabled : R.color.text));
        }
        valueView.setTextColor(ContextCompat.getColor(getContext(), disabled ? R.color.textDisabled: R.color.text));
        isDisabled = disabled;
    }

    @Override
    public Map<String, Object> obtainComponentInfo(){
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if(!TextUtils.isEmpty(labelView.getText())){
            componentInfo.put("label", labelView.getText());
            componentInfo.put("valueView", valueView.getText());
        }

        return componentInfo;
    }
}
