/*
 * Shows a row with a label, an optional value and a "next" container carrying a label and a link.
 * The viewlet layout in `LAYOUT_FILE` is inflated in `init`, where an annotation binder fills the
 * four `@ViewletRef` fields. The static `viewlet` maps the "label", "value", "nextLabel" and
 * "link" attributes to setters, with null when absent, then applies generic attributes and hooks
 * up the parent as interaction listener when it implements `PageViewInteractionListener`. The next
 * container forwards its interactions to this view. `obtainComponentInfo` reports the view plus
 * its non-empty labels.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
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

/**
 *
 * View that shows a product with a navigation option
 *
 */
public class PurchaseBarView extends LinearContainerView {
    // --
    // Construction
    // --

    // Reference to the layout file
    public final static int LAYOUT_FILE = R.raw.viewlet_purchase_bar;

    // The viewlet reference
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context) {
            // Only constructs the view; content is applied by `update`.
            return new PurchaseBarView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            // Only `PurchaseBarView` instances are updated; any other view makes this return
            // false.
            if (view instanceof PurchaseBarView) {
                // Apply specific attributes
                PurchaseBarView purchaseBarView = (PurchaseBarView) view;
                // A missing attribute arrives as null, which clears the text; for value and next
                // label it also hides the view, and for the link it dims the next container.
                purchaseBarView.setLabel(ViewletMapUtil.optionalString(attributes, "label", null));
                purchaseBarView.setValue(ViewletMapUtil.optionalString(attributes, "value", null));
                purchaseBarView.setNextLabel(ViewletMapUtil.optionalString(attributes, "nextLabel", null));
                purchaseBarView.setLink(ViewletMapUtil.optionalString(attributes, "link", null));

                // Apply all generic view attributes
                ViewletUtil.applyGenericViewAttributes(view, attributes);

                // Set interaction listener
                if (parent instanceof PageViewInteractionListener) {
                    // The parent gets interactions only when it implements the listener interface,
                    // and the next container forwards its own interactions to this view.
                    purchaseBarView.setInteractionListener((PageViewInteractionListener) parent);
                }

                // Success!
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Any existing `PurchaseBarView` can be reused, because `update` resets all four texts
            // and the link.
            return (view instanceof PurchaseBarView);
        }
    };

    // The view
    @ViewletRef("purchaseBarLabel")
    UniTextView labelView;
    @ViewletRef("purchaseBarValue")
    UniTextView valueView;
    @ViewletRef("purchaseBarNextLabel")
    UniTextView nextLabelView;
    @ViewletRef("purchaseBarNextContainer")
    LinearContainerView nextContainer;

    public PurchaseBarView(Context context) {
        // Delegates with null attributes, so all setup goes through `init`.
        this(context, null);
    }

    public PurchaseBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PurchaseBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(21)
    public PurchaseBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Apply the defined layout
        ViewletAnnotationBinder annotationBinder = new ViewletAnnotationBinder(this);
        // The binder is given this view so it can fill the annotated fields during inflation;
        // `nextContainer` is only usable after this call.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), LAYOUT_FILE), null, annotationBinder);

        // Set default interface forwarding to the next label touch
        nextContainer.setInteractionListener(this);
    }

    // --
    // Attributes
    // --

    /**
     * Apply a link to the next container, maintaining a 0.5 alpha for links being absent
     */
    @Override
    public void setLink(String link) {
        // The link goes to the inner next container, not to this view, so only that area carries
        // the navigation.
        nextContainer.setLink(link);
        // Without a link the container stays visible but drawn at half opacity.
        nextContainer.setAlpha(link != null ? 1.0f : 0.5f);
    }

    /**
     * Apply the label text
     */
    public void setLabel(String label) {
        // Null is shown as empty text, so an earlier label never lingers after a recycle.
        if (label != null) {
            labelView.setText(label);
        } else {
            labelView.setText("");
        }
    }

    /**
     * Apply the value text
     */
    public void setValue(String value) {
        if (value != null) {
            valueView.setText(value);
        } else {
            valueView.setText("");
        }
        // Hidden with `GONE` for both null and "", so an absent value takes no space in the row.
        valueView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Apply the next label text and content description
     */
    public void setNextLabel(String label) {
        if (label != null) {
            nextLabelView.setText(label);
        } else {
            nextLabelView.setText("");
        }
        // The next label is hidden like the value when it is null or empty.
        nextLabelView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        // The raw label, possibly null, becomes the container's content description.
        nextContainer.setContentDescription(label);
    }

    // --
    // Page view component interface
    // --

    @Override
    public Map<String, Object> obtainComponentInfo() {
        // "label" and "actionLabel" are added only when their texts are non-empty; "view" is
        // always present.
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        if (!TextUtils.isEmpty(labelView.getText())) {
            result.put("label", labelView.getText());
        }
        if (!TextUtils.isEmpty(nextLabelView.getText())) {
            result.put("actionLabel", nextLabelView.getText());
        }
        return result;
    }
}
