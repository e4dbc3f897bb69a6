/*
 * Builds a checkout cell that pairs a struck-through label and value with a normal label,
 * additional text and value. The static viewlet creates the cell, copies the attribute map into it
 * through its setters, and allows reuse only when the current label equals the incoming "label"
 * attribute. Each setter stores its text, using an empty string for null, and then recomputes the
 * visibility of the affected views from the texts now shown.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.cells;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;

/**
 * Implementation of viewlet: SubscriptionCheckoutCellView
 * <p>
 * A subscription checkout cell view
 */
public class SubscriptionCheckoutCellView extends FrameContainerView {

    // ---
    // Viewlet creator and layout file
    // ---

    public static final int LAYOUT_FILE = R.raw.viewlet_subscription_checkout_cell;

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context) {
            return new SubscriptionCheckoutCellView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attrs, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof SubscriptionCheckoutCellView) {
                SubscriptionCheckoutCellView checkoutCell = (SubscriptionCheckoutCellView) view;
                // The struck-through pair is set first. Each container check reads both views'
                // current text, so the last setter of a pair leaves the correct visibility.
                checkoutCell.setDisabledLabel(ViewletMapUtil.optionalString(attrs, "disabledLabel", null));
                checkoutCell.setDisabledValue(ViewletMapUtil.optionalString(attrs, "disabledValue", null));
                checkoutCell.setLabel(ViewletMapUtil.optionalString(attrs, "label", null));
                checkoutCell.setAdditional(ViewletMapUtil.optionalString(attrs, "additional", null));
                checkoutCell.setValue(ViewletMapUtil.optionalString(attrs, "value", null));
                ViewletUtil.applyGenericViewAttributes(view, attrs);
                return true;
            }

            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attrs) {
            if (view instanceof SubscriptionCheckoutCellView) {
                SubscriptionCheckoutCellView checkoutCell = (SubscriptionCheckoutCellView) view;
                // Compares with the "label" attribute. When it is missing, equals(null) is false,
                // so the cell is not recycled.
                return checkoutCell.labelView.getText().equals(ViewletMapUtil.optionalString(attrs, "label", null));
            }

            return false;
        }
    };

    // ---
    // Members
    // ---

    @ViewletRef("subscriptionCheckoutCellAdditional")
    UniTextView additionalView;

    @ViewletRef("subscriptionCheckoutCellLabel")
    UniTextView labelView;

    @ViewletRef("subscriptionCheckoutCellValue")
    UniTextView valueView;

    @ViewletRef("subscriptionCheckoutCellDisabledLabel")
    UniTextView disabledLabelView;

    @ViewletRef("subscriptionCheckoutCellDisabledValue")
    UniTextView disabledValueView;

    /**
     * Holds the struck-through pair. It is shown when either of its texts is non-empty.
     */
    @ViewletRef("subscriptionCheckoutCellDisabledContainer")
    View disabledContainer;

    /**
     * Holds the normal label and value. It is shown only when both are non-empty.
     */
    @ViewletRef("subscriptionCheckoutCellEnabledContainer")
    View enabledContainer;

    // ---
    // Initialization
    // ---

    public SubscriptionCheckoutCellView(Context context) {
        this(context, null);
    }

    public SubscriptionCheckoutCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SubscriptionCheckoutCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public SubscriptionCheckoutCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs);
    }

    private void init(AttributeSet attrs) {
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, new ViewletAnnotationBinder(this));
    }

    // ---
    // Normal usage
    // ---

    public void setDisabledLabel(String disabledLabel) {
        if (disabledLabel != null) {
            SpannableStringBuilder text = new SpannableStringBuilder(disabledLabel);
            // Strikes through the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge from getting the strikethrough.
            text.setSpan(new StrikethroughSpan(), 0, disabledLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            disabledLabelView.setText(text, TextView.BufferType.SPANNABLE);
        } else {
            disabledLabelView.setText("");
        }
        // This setter changes only the container's visibility, never the label view's own.
        disabledContainer.setVisibility(disabledLabelView.getText().length() > 0 || disabledValueView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setDisabledValue(String disabledValue) {
        if (disabledValue != null) {
            SpannableStringBuilder text = new SpannableStringBuilder(disabledValue);
            text.setSpan(new StrikethroughSpan(), 0, disabledValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            disabledValueView.setText(text, TextView.BufferType.SPANNABLE);
        } else {
            disabledValueView.setText("");
        }
        // A null or empty value hides the value view, while the container may stay visible because
        // of the label.
        disabledValueView.setVisibility(TextUtils.isEmpty(disabledValue) ? View.GONE : View.VISIBLE);
        disabledContainer.setVisibility(disabledLabelView.getText().length() > 0 || disabledValueView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setLabel(String label) {
        if (label != null) {
            labelView.setText(label);
        } else {
            labelView.setText("");
        }
        // A label alone does not show the enabled container. A value must also be set.
        updateContainerVisibility();
    }

    public void setAdditional(String additional) {
        if (additional != null) {
            additionalView.setText(additional);
        } else {
            additionalView.setText("");
        }
        // The additional text does not affect the enabled container's visibility.
        additionalView.setVisibility(TextUtils.isEmpty(additional) ? View.GONE : View.VISIBLE);
    }

    public void setValue(String value) {
        if (value != null) {
            valueView.setText(value);
        } else {
            valueView.setText("");
        }
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        updateContainerVisibility();
    }

    // ---
    // State changes
    // ---

    private void updateContainerVisibility() {
        // For example, label "Total" with value "" hides the container, and so does a null label
        // with any value.
        if (!TextUtils.isEmpty(valueView.getText()) && !TextUtils.isEmpty(labelView.getText())) {
            enabledContainer.setVisibility(View.VISIBLE);
        } else {
            enabledContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Map<String, Object> obtainComponentInfo() {
        // Puts the view itself in the map, and adds "label" only when the label text is not empty.
        Map<String, Object> map = new HashMap<>();
        map.put("view", this);
        if (!TextUtils.isEmpty(labelView.getText())) {
            map.put("label", labelView.getText());
        }
        return map;
    }

}
