/*
 * Builds a numeric keypad by inflating the `R.raw.viewlet_num_pad_field` viewlet layout onto
 * itself. It then looks up ten text keys by the references "key0" to "key9" and an image key by
 * "keyUndo", styles them all with the `numpad` background, and reports presses to one
 * `NumPadListener`. A number key passes its own displayed text to `enteredNumber`; the undo key
 * goes through `backspace` to `deletedNumber`. The static `viewlet` lets the viewlet creator
 * build, update and recycle instances, giving them a default background attribute and the parent
 * as interaction listener when it implements `PageViewInteractionListener`.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniImageView;
import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletMapBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

/**
 * A predefined viewlet that shows a keyboard
 * Contains 10 number keys (0 to 9), and a delete key
 * Use the provided listener to retrieve the keys that were pressed
 */
public class NumPadView extends LinearContainerView implements View.OnClickListener {
    // --
    // Construction
    // --

    // The viewlet reference
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        // Only constructs the view; all attributes are applied afterwards by `update`.
        @Override
        public View create(Context context) {
            return new NumPadView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            // Only `NumPadView` instances are updated; any other view type makes this return false
            // without touching it.
            if (view instanceof NumPadView) {
                // Initialize
                Map<String, Object> attrs = new HashMap<>();
                // The attributes are copied so that the default added below goes into a local map
                // and not into the caller's map.
                attrs.putAll(attributes);
                // A `backgroundColor` given in the attributes wins; "$background" is only filled
                // in when the key is absent.
                if (!attrs.containsKey("backgroundColor")) {
                    attrs.put("backgroundColor", "$background");
                }

                // Apply specific attributes
                NumPadView inputView = (NumPadView)view;

                // Apply all generic view attributes
                ViewletUtil.applyGenericViewAttributes(view, attrs);

                // Set interaction listener
                if (parent instanceof PageViewInteractionListener) {
                    // The parent receives this keypad's interactions only when it implements the
                    // listener interface; otherwise the previous listener is left as is.
                    inputView.setInteractionListener((PageViewInteractionListener)parent);
                }

                // Success!
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Any existing `NumPadView` may be reused whatever its attributes, because `update`
            // reapplies them.
            return (view instanceof NumPadView);
        }
    };

    /**
     * Callbacks for key presses: `enteredNumber` gets the pressed key's label text and
     * `deletedNumber` is called for the undo key.
     */
    public interface NumPadListener {
        void enteredNumber(CharSequence s);

        void deletedNumber();
    }

    /**
     * Stays null until `setNumPadListener` is called; while null, all key presses are ignored.
     */
    private NumPadListener numPadListener;

    // The view
    List<UniTextView> keyNumber = new ArrayList<>();

    UniImageView keyUndo;

    public NumPadView(Context context) {
        // Delegates with null attributes, so all setup runs through `init`.
        this(context, null);
    }

    public NumPadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NumPadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(21)
    public NumPadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Apply the defined layout
        ViewletMapBinder mapAttributeBinder = new ViewletMapBinder();
        // Inflates the raw layout onto this view; `mapAttributeBinder` records the created views
        // by reference name so that they can be looked up just below.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_num_pad_field), null, mapAttributeBinder);

        // Obtain views
        for (int i = 0; i < 10; i++) {
            // List index i holds the view referenced "key" + i, so `keyNumber.get(3)` is "key3"; a
            // referenced view that is not a `UniTextView` throws `ClassCastException` here.
            keyNumber.add(((UniTextView)mapAttributeBinder.findByReference("key" + i)));
        }
        keyUndo = ((UniImageView)mapAttributeBinder.findByReference("keyUndo"));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background));

        // Must run after the lookups above, since it iterates `keyNumber` and dereferences
        // `keyUndo`.
        initKeys();
    }

    private void initKeys() {
        for (UniTextView key : keyNumber) {
            key.setBackgroundResource(R.drawable.numpad);
            key.setGravity(Gravity.CENTER);
            // All number keys share this view as their click handler; `onClick` tells them apart
            // only by their text.
            key.setOnClickListener(this);
        }

        this.keyUndo.setBackgroundResource(R.drawable.numpad);
        // `MULTIPLY` tints the undo icon with the text color so it matches the number labels.
        this.keyUndo.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                R.color.text), PorterDuff.Mode.MULTIPLY));
        // The undo key gets its own listener, so a press on it never reaches `onClick` and is
        // never reported as a number.
        this.keyUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backspace();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setNumPadListener(NumPadListener numPadListener) {
        this.numPadListener = numPadListener;
    }

    // --
    // Manipulation
    // --

    /**
     * Handle the view enabled state
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The disabled state is shown only by drawing the keypad at half opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Backspace the last inserted character
     */
    public void backspace() {
        // No text is removed here; the listener is only told that a delete was requested.
        if (numPadListener != null) {
            numPadListener.deletedNumber();
        }
    }

    // --
    // Callbacks
    // --

    /**
     * A click on one of the number keys
     */
    @Override
    public void onClick(View v) {
        // The reported value is the key's label text, so a key labelled "7" in the layout yields
        // "7".
        if (v instanceof UniTextView && numPadListener != null) {
            numPadListener.enteredNumber(((UniTextView) v).getText());
        }
    }

    // --
    // Page view component interface
    // --

    @Override
    public Map<String, Object> obtainComponentInfo() {
        // Exposes only the view itself, under the key "view".
        Map<String, Object> result = new HashMap<>();
        result.put("view", this);
        return result;
    }
}
