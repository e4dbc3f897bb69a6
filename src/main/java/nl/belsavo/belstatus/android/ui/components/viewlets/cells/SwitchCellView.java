/*
 * Shows a cell with a label, an optional additional line, an optional value, a switch at either
 * the start or the end, and a status label. The layout comes from a raw resource inflated in the
 * constructor, and the annotation binder fills the @ViewletRef fields. The nested viewlet copies a
 * data map into the setters, and the checked state always goes to both switches. The status
 * label's visibility comes from three flags (showCurrentLabel, initiallyActive and the stored
 * selection), and every setter that changes one of them recomputes it.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniReusableView;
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
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.SwitchView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;

/**
 * Basic cell view: shows a standard switch cell with a label, description and switch button
 */
public class SwitchCellView extends FrameContainerView implements UniReusableView.AnimatingItemView, PageViewUnPaddedComponent
{
    // --
    // View creation
    // --

    public static final int LAYOUT_FILE = R.raw.viewlet_switch_cell;

    /**
     * Factory used by ViewletCreator: create builds a fresh cell, update pushes a data map into an
     * existing one, and canRecycle decides whether a view already on screen may be reused for new
     * data.
     */
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new SwitchCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof SwitchCellView)
            {
                SwitchCellView switchCell = (SwitchCellView)view;
                // Each text passes both the localized key and the plain key to
                // ViewletUtil.localizedString, and a missing key gives null, which the setters
                // turn into an empty string.
                switchCell.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(data, "localizedLabel", null), ViewletMapUtil.optionalString(data, "label", null)));
                switchCell.setAdditional(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(data, "localizedAdditional", null), ViewletMapUtil.optionalString(data, "additional", null)));
                switchCell.setValue(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(data, "localizedValue", null), ViewletMapUtil.optionalString(data, "value", null)));
                // Setting the switch side before setOn matters, because setOn checks which switch
                // is visible. The switch is set without animation because the view may be a reused
                // one that is being rebound.
                switchCell.setSwitchAtStart(ViewletMapUtil.optionalBoolean(data, "switchAtStart", false));
                switchCell.setOn(ViewletMapUtil.optionalBoolean(data, "on", false), false);
                // setInitiallyActive and setShowCurrentLabel each recompute the status label, so
                // once both have run its visibility matches the new data. The selected field is
                // not set here, so the previous selection is kept.
                switchCell.setInitiallyActive(ViewletMapUtil.optionalBoolean(data, "initiallyActive", false));
                switchCell.setShowCurrentLabel(ViewletMapUtil.optionalBoolean(data, "showCurrentLabel", false));
                ViewletUtil.applyGenericViewAttributes(view, data);
                switchCell.setLink(ViewletMapUtil.optionalString(data, "link", null));
                // The interaction listener is attached only when the parent implements
                // PageViewInteractionListener; otherwise the cell keeps whatever listener it
                // already had.
                if (parent instanceof PageViewInteractionListener)
                {
                    switchCell.setInteractionListener((PageViewInteractionListener)parent);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data)
        {
            if (view instanceof SwitchCellView)
            {
                SwitchCellView switchCell = (SwitchCellView)view;
                // Reuse depends on the current label text matching the plain "label" key only, so
                // a cell driven by "localizedLabel" is matched against that key's value, which is
                // null when the key is absent.
                return switchCell.labelView.getText().equals(ViewletMapUtil.optionalString(data, "label", null));
            }
            return false;
        }
    };


    // --
    // Initialization
    // --

    public SwitchCellView(Context context)
    {
        this(context, null);
    }

    public SwitchCellView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The defStyle arguments are ignored. Both of the longer constructors go through the
     * two-argument one, so init runs exactly once.
     */
    public SwitchCellView(Context context, AttributeSet attrs, int defStyle)
    {
        this(context, attrs);
    }

    public SwitchCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Load default attributes and view
        Map<String, Object> attributeMap = ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE);
        // The binder assigns the @ViewletRef fields below, so no field can be used before this
        // call.
        ViewletUtil.assertInflateOn(this, attributeMap, null, new ViewletAnnotationBinder(this));

        // Set the background of the status label
        ViewletCompat.setBackgroundDrawable(statusView, getResources().getDrawable(R.drawable.background_shape_rounded_bottom_left));

        // The switches don't handle clicks themselves
        startSwitchView.setClickable(false);
        // Non-clickable switches don't consume taps, so taps reach the cell itself.
        switchView.setClickable(false);

        // Initialize additional text color
        additionalColor = ContextCompat.getColor(getContext(), R.color.textAdditional);
    }


    // --
    // Members
    // --

    @ViewletRef("switchCellValue")
    UniTextView valueView;

    @ViewletRef("switchCellLabel")
    UniTextView labelView;

    @ViewletRef("switchCellAdditional")
    UniTextView additionalView;

    @ViewletRef("switchCellStatusTextLabel")
    UniTextView statusView;

    /**
     * Colour of the additional text while enabled. setAdditionalColor stores it only, and it is
     * applied on the next setEnabled(true).
     */
    int additionalColor;

    @ViewletRef("switchCellStartSwitch")
    SwitchView startSwitchView;

    @ViewletRef("switchCellSwitch")
    SwitchView switchView;

    /**
     * Together with showCurrentLabel and selected, this decides whether the status label shows;
     * see updateStatusText.
     */
    private boolean initiallyActive;

    private boolean showCurrentLabel;

    /**
     * Last value passed to setSelected. It is kept apart from the switch's checked state, which
     * isSelected reports instead.
     */
    private boolean selected;

    // --
    // Setters
    // --

    public void setAdditionalColor(int color)
    {
        additionalColor = color;
    }


    // --
    // State management
    // --

    public void setOn(boolean on)
    {
        setOn(on, false);
    }

    public void setOn(boolean on, boolean animated)
    {
        // When animated is false, the visible switch is made invisible while its checked state
        // changes and is shown again afterwards. A hidden switch just has its state set.
        if (switchView.getVisibility() == VISIBLE)
        {
            if (!animated)
            {
                switchView.setVisibility(INVISIBLE);
            }
            switchView.setChecked(on);
            if (!animated)
            {
                switchView.setVisibility(VISIBLE);
            }
        }
        else
        {
            switchView.setChecked(on);
        }
        // The status text is recomputed here only when the start switch is visible, and its result
        // depends on the three flags, not on the checked value.
        if (startSwitchView.getVisibility() == VISIBLE)
        {
            updateStatusText();
            if (!animated)
            {
                startSwitchView.setVisibility(INVISIBLE);
            }
            startSwitchView.setChecked(on);
            if (!animated)
            {
                startSwitchView.setVisibility(VISIBLE);
            }
        }
        else
        {
            startSwitchView.setChecked(on);
        }
    }

    @Override
    public boolean isSelected()
    {
        // Reports the end switch's checked state. setOn keeps both switches in step, so this is
        // the cell's on/off state.
        return switchView.isChecked();
    }

    @Override
    public void setSelected(boolean selected)
    {
        setSelected(selected, false);
    }

    @Override
    public void setSelected(boolean selected, boolean animated)
    {
        // Compared against the stored selection before the field is written, so the status text
        // updates only on a real change.
        boolean selectionChanged = selected != this.selected;
        this.selected = selected;
        if (selectionChanged)
        {
            updateStatusText();
        }
        if (selected != switchView.isChecked())
        {
            setOn(selected, animated);
        }
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        startSwitchView.setEnabled(enabled);
        switchView.setEnabled(enabled);
        if (enabled)
        {
            startSwitchView.setSwitchOnStateColor(ContextCompat.getColor(getContext(), R.color.secondary));
            switchView.setSwitchOnStateColor(ContextCompat.getColor(getContext(), R.color.secondary));
        }
        else
        {
            // Disabled switches use the two-colour variant, passing the switchDisabled and
            // background colours.
            startSwitchView.setSwitchOnStateColor(ContextCompat.getColor(getContext(), R.color.switchDisabled), ContextCompat.getColor(getContext(), R.color.background));
            switchView.setSwitchOnStateColor(ContextCompat.getColor(getContext(), R.color.switchDisabled), ContextCompat.getColor(getContext(), R.color.background));
        }
        labelView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.text : R.color.textDisabled));
        // The additional text uses the custom additionalColor only while enabled; when disabled,
        // every text falls back to textDisabled except the status label, which stays primary.
        additionalView.setTextColor(enabled ? additionalColor : ContextCompat.getColor(getContext(), R.color.textDisabled));
        valueView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.text : R.color.textDisabled));
        statusView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
    }

    @Override
    public void setEnabled(boolean enabled, boolean animated)
    {
        setEnabled(enabled);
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

    public void setAdditional(String label)
    {
        if (label != null)
        {
            additionalView.setText(label);
        }
        else
        {
            additionalView.setText("");
        }
        // A null or empty text hides the additional line completely (GONE), so it takes no space
        // in the layout.
        additionalView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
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
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only one switch is shown at a time; the other is GONE.
     */
    public void setSwitchAtStart(boolean switchAtStart)
    {
        startSwitchView.setVisibility(switchAtStart ? VISIBLE : GONE);
        switchView.setVisibility(switchAtStart ? GONE : VISIBLE);
    }

    public boolean isShowCurrentLabel()
    {
        return showCurrentLabel;
    }

    public void setShowCurrentLabel(boolean showCurrentLabel)
    {
        this.showCurrentLabel = showCurrentLabel;
        updateStatusText();
    }

    public boolean isInitiallyActive()
    {
        return initiallyActive;
    }

    public void setInitiallyActive(boolean initiallyActive)
    {
        this.initiallyActive = initiallyActive;
        updateStatusText();
    }

    private void updateStatusText()
    {
        boolean showStatusText = false;
        if (showCurrentLabel && initiallyActive && !selected)
        {
            showStatusText = true;
        }

        // INVISIBLE rather than GONE keeps the status label's space in the layout. Example:
        // showCurrentLabel true, initiallyActive true and selected false makes it visible;
        // selecting the cell hides it again.
        statusView.setVisibility(showStatusText ? VISIBLE : INVISIBLE);
    }

    /**
     * Always includes the view itself; "label" and "actionLabel" are added only when the label
     * text is non-empty.
     */
    @Override
    public Map<String, Object> obtainComponentInfo(){
        Map<String, Object> componentInfo = new HashMap<>();
        componentInfo.put("view", this);
        if(!TextUtils.isEmpty(labelView.getText())){
            componentInfo.put("label", labelView.getText());
            componentInfo.put("actionLabel", labelView.getText());
        }

        return componentInfo;
    }
}
