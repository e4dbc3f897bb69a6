/*
 * Builds a selectable list cell with a label, an optional value and additional text, a status
 * badge and a checkmark icon. The static viewlet creates the cell, copies the attribute map into
 * it through its setters, and lets a cell be reused only when its label matches the incoming one.
 * The constructor inflates the layout and binds the child views before any setter runs. Selection,
 * enabled and initially-active state drive three update routines: one shows or hides the icon,
 * with an optional scale animation; one picks the status text; and one restyles the typeface,
 * colors and icon image.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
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
import nl.belsavo.belstatus.android.ui.components.utility.FontTable;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewUnPaddedComponent;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;

/**
 * Implementation of viewlet: SelectableCellView
 * <p>
 * A selectable cell view
 */
public class SelectableCellView extends FrameContainerView implements UniReusableView.AnimatingItemView, PageViewUnPaddedComponent {

    // ---
    // Viewlet creator and layout file
    // ---

    public static final int LAYOUT_FILE = R.raw.viewlet_selectable_cell;

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context) {
            return new SelectableCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attrs, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof SelectableCellView) {
                SelectableCellView bundleCell = (SelectableCellView) view;
                bundleCell.setLink(ViewletMapUtil.optionalString(attrs, "link", null));
                // Both the "localizedLabel" and the plain "label" attributes are handed to
                // ViewletUtil.localizedString, and its result becomes the label text.
                bundleCell.setLabel(ViewletUtil.localizedString(view.getContext(), ViewletMapUtil.optionalString(attrs, "localizedLabel", null), ViewletMapUtil.optionalString(attrs, "label", null)));
                bundleCell.setValue(ViewletMapUtil.optionalString(attrs, "value", ""));
                bundleCell.setAdditional(ViewletMapUtil.optionalString(attrs, "additional", ""));
                bundleCell.setAdditionalColor(ViewletMapUtil.optionalColor(attrs, "additionalColor", ContextCompat.getColor(view.getContext(), R.color.text)));
                bundleCell.setStatusSelectedText(ViewletMapUtil.optionalString(attrs, "statusSelected", ""));
                bundleCell.setStatusCurrentActiveText(ViewletMapUtil.optionalString(attrs, "statusCurrentActive", ""));
                // Passes animated=false, so reapplying attributes to a reused cell switches the
                // checkmark at once instead of animating it.
                bundleCell.setSelected(ViewletMapUtil.optionalBoolean(attrs, "selected", false), false);
                // setSelected restyles only when the value changes, but this setter always
                // refreshes the status text and styling. Without it a reused cell whose selection
                // stays the same would keep its old badge and colors.
                bundleCell.setInitiallyActive(ViewletMapUtil.optionalBoolean(attrs, "initiallyActive", false));
                ViewletUtil.applyGenericViewAttributes(view, attrs);
                bundleCell.setLink(ViewletMapUtil.optionalString(attrs, "link", null));

                // The listener is replaced only when the parent implements the interface.
                // Otherwise the cell keeps whatever listener it already had.
                if (parent instanceof PageViewInteractionListener) {
                    bundleCell.setInteractionListener((PageViewInteractionListener) parent);
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs) {
            if (view instanceof SelectableCellView) {
                SelectableCellView bundleCell = (SelectableCellView) view;
                // Compares with the raw "label" attribute, not the localized text that setLabel
                // received. When the attribute is missing, equals(null) is false, so the cell is
                // never recycled.
                return bundleCell.labelView.getText().equals(ViewletMapUtil.optionalString(attrs, "label", null));
            }

            return false;
        }
    };

    // ---
    // Members
    // ---

    @ViewletRef("selectableCellTextLabel")
    UniTextView labelView;

    @ViewletRef("selectableCellValueLabel")
    UniTextView valueView;

    @ViewletRef("selectableCellStatusTextLabel")
    UniTextView statusView;

    @ViewletRef("selectableCellAdditional")
    UniTextView additionalView;

    @ViewletRef("selectableCellCheckmarkImage")
    UniImageView iconImage;

    /**
     * The selection state is kept here and returned by isSelected, and the change check in
     * setSelected reads it.
     */
    private boolean selected;
    private boolean initiallyActive;
    private String statusSelectedText;
    private String statusCurrentActiveText;
    /**
     * This color is used for the additional text only while the cell is enabled and not selected.
     */
    private int additionalColor;

    // ---
    // Initialization
    // ---

    public SelectableCellView(Context context) {
        this(context, null);
    }

    public SelectableCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelectableCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public SelectableCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        // Must run first: the following lines and every setter use child views that this inflation
        // binds.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));

        // Set the right style for the status box
        Drawable bgDrawable = ContextCompat.getDrawable(getContext(), R.drawable.background_shape_rounded_bottom_left);
        // Gives the status badge its rounded-corner background.
        ViewletCompat.setBackgroundDrawable(statusView, bgDrawable);
        // selected is still false here, so this hides the checkmark if the layout left it visible.
        updateImage(false);
        // This is the default color for views built without the viewlet. The viewlet update
        // overwrites it with its own fallback color.
        setAdditionalColor(ContextCompat.getColor(getContext(), R.color.textAdditional));
    }

    /**
     * Set the additional text color (to override default)
     */
    public void setAdditionalColor(@ColorInt int color) {
        // Does not restyle by itself. The new color appears on the next updateTextStyle call,
        // which happens on a selection change, on setEnabled or on setInitiallyActive.
        additionalColor = color;
    }

    // ---
    // Selection state
    // ---

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        setSelected(selected, false);
    }

    @Override
    public void setSelected(boolean selected, boolean animated) {
        // Computed before the field is written, because isSelected reads that field.
        boolean changed = (selected != isSelected());
        this.selected = selected;
        // Keeps the framework's own selected state in step with the field.
        super.setSelected(selected);

        // Calling this again with the same value skips the icon, status and style updates.
        if (changed) {
            updateImage(animated);
            updateStatusText();
            updateTextStyle();
        }
    }

    // ---
    // Enabled state
    // ---

    @Override
    public void setEnabled(boolean enabled, boolean animated) {
        // The animated flag is ignored. The status text and styling are always refreshed, even
        // when the enabled value is unchanged.
        super.setEnabled(enabled);
        updateStatusText();
        updateTextStyle();
    }

    // ---
    // Normal usage
    // ---

    public boolean isInitiallyActive() {
        return initiallyActive;
    }

    public void setInitiallyActive(boolean initiallyActive) {
        this.initiallyActive = initiallyActive;
        updateStatusText();
        updateTextStyle();
    }

    public void setLabel(String label) {
        if (label != null) {
            labelView.setText(label);
        } else {
            labelView.setText("");
        }
    }

    public void setAdditional(String additional) {
        if (additional != null) {
            additionalView.setText(additional);
        } else {
            additionalView.setText("");
        }
        additionalView.setVisibility(TextUtils.isEmpty(additional) ? View.GONE : View.VISIBLE);
    }

    public void setStatusSelectedText(String statusSelectedText) {
        this.statusSelectedText = statusSelectedText;
        updateStatusText();
    }

    public void setStatusCurrentActiveText(String statusCurrentActiveText) {
        this.statusCurrentActiveText = statusCurrentActiveText;
        updateStatusText();
    }

    public void setValue(String value) {
        if (value != null) {
            valueView.setText(value);
        } else {
            valueView.setText("");
        }
        valueView.setVisibility(!TextUtils.isEmpty(value) ? View.VISIBLE : View.GONE);
    }

    // ---
    // State changes
    // ---

    private void updateStatusText() {
        // The badge shows a change against the starting state. If the cell was initially active
        // and is now deselected, it shows statusCurrentActiveText; if it was inactive and is now
        // selected, it shows statusSelectedText. When both flags are true or both are false, there
        // is no text.
        String statusText = null;
        if (initiallyActive && !selected) {
            statusText = statusCurrentActiveText;
        } else if (!initiallyActive && selected) {
            statusText = statusSelectedText;
        }

        if (!TextUtils.isEmpty(statusText)) {
            statusView.setVisibility(VISIBLE);
            statusView.setText(statusText);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space in the layout while it is
            // empty.
            statusView.setVisibility(INVISIBLE);
            statusView.setText("");
        }
    }

    private void updateTextStyle() {
        // Looks up the font by name in the shared FontTable.
        labelView.setTypeface(FontTable.instance.getTypeface(selected ? "bold" : "normal"));

        if (selected) {
            // Selected and enabled cells use the primary color; selected but disabled cells use
            // the disabled color. The same rule applies to all three texts and the radio image.
            labelView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.primary : R.color.textDisabled));
            additionalView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.primary : R.color.textDisabled));
            valueView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.primary : R.color.textDisabled));
            iconImage.setImageResource(isEnabled() ? R.drawable.icon_cell_selected_radio_primary : R.drawable.icon_cell_selected_radio_disabled);
        } else {
            labelView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.text : R.color.textDisabled));
            // additionalColor is applied only here. In every other case this text uses the primary
            // or disabled color.
            additionalView.setTextColor(isEnabled() ? additionalColor : ContextCompat.getColor(getContext(), R.color.textDisabled));
            valueView.setTextColor(ContextCompat.getColor(getContext(), isEnabled() ? R.color.text : R.color.textDisabled));
            // The deselected image is the same whether or not the cell is enabled.
            iconImage.setImageResource(R.drawable.icon_cell_deselected);
        }
    }

    private void updateImage(boolean animated) {
        // Acts only when the icon's visibility disagrees with selected. For example, an icon that
        // is GONE while selected is true gets shown.
        if (selected != (iconImage.getVisibility() == VISIBLE)) {
            if (animated) {
                // For either direction the icon must be visible during the animation. Selecting
                // starts at scale 0 and grows to 1; deselecting shrinks from 1 to 0.
                iconImage.setVisibility(VISIBLE);
                iconImage.setScaleX(selected ? 0 : 1.0f);
                iconImage.setScaleY(selected ? 0 : 1.0f);
                // The animation takes 200 ms and starts on its own. Each call sets a new listener
                // on the view's animator.
                iconImage.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resets the scale to 1 so that a later non-animated show is not left at
                        // scale 0.
                        iconImage.setScaleX(1.0f);
                        iconImage.setScaleY(1.0f);
                        // Reads selected when the animation ends, so a change made during the
                        // animation decides the final visibility.
                        iconImage.setVisibility(selected ? VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled animation is finished the same way, so the icon is never
                        // left half scaled.
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                }).scaleX(selected ? 1.0f : 0).scaleY(selected ? 1.0f : 0).setDuration(200);
            } else {
                iconImage.setVisibility(selected ? VISIBLE : View.GONE);
            }
        }
    }

    // ---
    // Component info
    // ---

    @Override
    public Map<String, Object> obtainComponentInfo() {
        // The view itself is always included. "label" and "actionLabel" both get the label text,
        // and only when it is not empty.
        Map<String, Object> map = new HashMap<>();
        map.put("view", this);
        if (!TextUtils.isEmpty(labelView.getText())) {
            map.put("label", labelView.getText());
            map.put("actionLabel", labelView.getText());
        }
        return map;
    }

}
