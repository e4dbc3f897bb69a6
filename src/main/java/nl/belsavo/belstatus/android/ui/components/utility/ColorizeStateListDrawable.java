/*
 * A StateListDrawable that registers the same source drawable for five states (disabled, focused,
 * pressed, selected, default) and tints it per state with a multiply color filter. The five state
 * indices match the order of addState in create and the slots of filters, so an index passed to
 * selectDrawable also serves as a filter index. The setColorize methods fill those slots, and
 * selectDrawable applies the filter for the new index, falling back to the normal filter when a
 * state has none. A filter changed while a state is already selected only shows once
 * selectDrawable runs for a different index.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Color filter helper: expands filters over all states
 * This can be used instead of an image state list when the image is exactly the same, just colored differently
 */
public class ColorizeStateListDrawable extends StateListDrawable
{
    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------

    private static final int STATE_UNKNOWN = -1;
    /**
     * Indices follow the addState order in create, which StateListDrawable uses as child indices;
     * STATE_NORMAL is the empty catch-all added last.
     */
    private static final int STATE_DISABLED = 0;
    /**
     * Focused state; it shares the highlight color with STATE_HIGHLIGHT2, the pressed state.
     */
    private static final int STATE_HIGHLIGHT1 = 1;
    private static final int STATE_HIGHLIGHT2 = 2;
    private static final int STATE_SELECTED = 3;
    private static final int STATE_NORMAL = 4;


    // ---------------------------------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------------------------------

    private Drawable baseDrawable;
    /**
     * Index whose filter is currently applied; STATE_UNKNOWN until a selection succeeds, and again
     * after the current child becomes null.
     */
    private int currentStateIndex = STATE_UNKNOWN;
    /**
     * One slot per state index, where null means the state has no tint of its own; create fills
     * all five so setting by index never goes out of range.
     */
    private List<ColorFilter> filters = new ArrayList<>();


    // ---------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------

    private ColorizeStateListDrawable()
    {
        // Private constructor
    }


    // ---------------------------------------------------------------------------------------------
    // Construction
    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings({"unused", "WeakerAccess"})
    public static ColorizeStateListDrawable create(Drawable sourceDrawable)
    {
        ColorizeStateListDrawable result = new ColorizeStateListDrawable();
        // Five null slots, one per state index, before any colorize call.
        result.filters.add(null);
        result.filters.add(null);
        result.filters.add(null);
        result.filters.add(null);
        result.filters.add(null);
        // StateListDrawable takes the first matching entry, so a disabled view picks index 0 even
        // when focused or pressed, and the empty set added last matches anything left.
        result.addState(new int[] {-android.R.attr.state_enabled}, sourceDrawable);
        result.addState(new int[] {android.R.attr.state_focused}, sourceDrawable);
        result.addState(new int[] {android.R.attr.state_pressed}, sourceDrawable);
        result.addState(new int[] {android.R.attr.state_selected}, sourceDrawable);
        result.addState(new int[] { }, sourceDrawable);
        result.baseDrawable = sourceDrawable;
        return result;
    }


    // ---------------------------------------------------------------------------------------------
    // Retrieval
    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings({"unused", "WeakerAccess"})
    public Drawable getBaseDrawable()
    {
        return baseDrawable;
    }


    // ---------------------------------------------------------------------------------------------
    // Configuration
    // ---------------------------------------------------------------------------------------------

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setColorizeNormal(int color)
    {
        // A color of 0 clears the normal filter instead of being applied; the other states then
        // fall back to no tint when they have none of their own.
        if (color != 0) {
            filters.set(STATE_NORMAL, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            filters.set(STATE_NORMAL, null);
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setColorizeHighlight(int color)
    {
        if (color != 0) {
            // Focused and pressed each get their own filter object of the same color.
            filters.set(STATE_HIGHLIGHT1, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            filters.set(STATE_HIGHLIGHT2, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            filters.set(STATE_HIGHLIGHT1, null);
            filters.set(STATE_HIGHLIGHT2, null);
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setColorizeDisabled(int color)
    {
        if (color != 0) {
            filters.set(STATE_DISABLED, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            filters.set(STATE_DISABLED, null);
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setColorizeSelected(int color)
    {
        if (color != 0) {
            filters.set(STATE_SELECTED, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            filters.set(STATE_SELECTED, null);
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Behavior
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean selectDrawable(int index)
    {
        // Apply the color filter of the new state first, restore the previous one if selection fails
        if (currentStateIndex != index) {
            // Applied before the superclass switches children, so the filter is already in place
            // when the new child becomes current.
            setColorFilter(getColorFilterForState(index));
        }
        boolean result = super.selectDrawable(index);
        if (getCurrent() != null)
        {
            // On failure the previous index stays and its filter is reapplied below, undoing the
            // early change.
            currentStateIndex = result ? index : currentStateIndex;
            if (!result) {
                setColorFilter(getColorFilterForState(currentStateIndex));
            }
        }
        else if (getCurrent() == null)
        {
            // With no current child there is nothing to tint; since STATE_UNKNOWN differs from
            // every real index, the next selection of any index reapplies a filter.
            currentStateIndex = STATE_UNKNOWN;
            setColorFilter(null);
        }
        return result;
    }

    /**
     * Returns the slot for stateIndex, or the normal filter if that slot is null; STATE_UNKNOWN
     * and any unnamed index below the size also get the normal filter, while an index at or past
     * the size gives null. Example: with only setColorizeNormal(red) called, index 2 (pressed)
     * finds a null slot and returns the red filter.
     */
    private ColorFilter getColorFilterForState(int stateIndex)
    {
        ColorFilter colorFilterResult = null;
        if (filters != null && stateIndex < filters.size()) {
            if (stateIndex == STATE_DISABLED) {
                if (filters.get(stateIndex) != null) {
                    colorFilterResult = filters.get(stateIndex);
                } else {
                    colorFilterResult = filters.get(STATE_NORMAL);
                }
            } else if (stateIndex == STATE_HIGHLIGHT1 || stateIndex == STATE_HIGHLIGHT2) {
                if (filters.get(stateIndex) != null) {
                    colorFilterResult = filters.get(stateIndex);
                } else {
                    colorFilterResult = filters.get(STATE_NORMAL);
                }
            } else if (stateIndex == STATE_SELECTED) {
                if (filters.get(stateIndex) != null) {
                    colorFilterResult = filters.get(stateIndex);
                } else {
                    colorFilterResult = filters.get(STATE_NORMAL);
                }
            } else {
                colorFilterResult = filters.get(STATE_NORMAL);
            }
        }
        return colorFilterResult;
    }
}
