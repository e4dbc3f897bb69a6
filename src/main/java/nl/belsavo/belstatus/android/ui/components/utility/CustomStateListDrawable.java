/*
 * A Drawable that picks, on each state change, one of up to five per-state drawables and one
 * multiply color filter, then forwards drawing and sizing to that current drawable.
 * supportedStates, stateDrawables and stateColorFilters share the same five indices. onStateChange
 * walks them in order and takes the first matching non-null entry, separately for drawable and
 * filter, falling back to baseDrawable when no drawable matches. Each setter stores its value and
 * immediately reruns onStateChange with the current state, so the change shows at once. Alpha,
 * visibility, level and bounds are copied onto whichever drawable becomes current.
 */
package nl.belsavo.belstatus.android.ui.components.utility;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.StateSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawable helper: implements a stateful drawable without the help of state list XML files
 * This can be used when having drawable/colored images for multiple states
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CustomStateListDrawable extends Drawable
{
    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------

    private static final int STATE_DISABLED = 0;
    private static final int STATE_HIGHLIGHT1 = 1;
    private static final int STATE_HIGHLIGHT2 = 2;
    private static final int STATE_SELECTED = 3;
    private static final int STATE_NORMAL = 4;
    // Same order as the index constants; the empty set at the end matches every state, so the
    // normal slot is a candidate in every pass.
    private static final int[][] supportedStates =
    new int[][]
    {
        new int[] {-android.R.attr.state_enabled},
        new int[] {android.R.attr.state_focused},
        new int[] {android.R.attr.state_pressed},
        new int[] {android.R.attr.state_selected},
        new int[] { }
    };


    // ---------------------------------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------------------------------

    private Drawable baseDrawable;
    // Kept so a newly selected drawable receives the alpha last passed to setAlpha.
    private int currentAlpha = 0xFF;
    private List<ColorFilter> stateColorFilters = new ArrayList<>();
    // Only the normal slot is filled by the constructor, with the source drawable; the other slots
    // stay null until their setters run.
    private List<Drawable> stateDrawables = new ArrayList<>();
    // Chosen by onStateChange; when it is null, draw does nothing and sizes come from the Drawable
    // defaults.
    private Drawable currentDrawable;


    // ---------------------------------------------------------------------------------------------
    // Construction and retrieval
    // ---------------------------------------------------------------------------------------------

    public CustomStateListDrawable(Drawable sourceDrawable)
    {
        stateColorFilters.add(null);
        stateColorFilters.add(null);
        stateColorFilters.add(null);
        stateColorFilters.add(null);
        stateColorFilters.add(null);
        stateDrawables.add(null);
        stateDrawables.add(null);
        stateDrawables.add(null);
        stateDrawables.add(null);
        stateDrawables.add(sourceDrawable);
        baseDrawable = sourceDrawable;
        // Selects the drawable for an empty state set, so currentDrawable is set before any real
        // state arrives.
        onStateChange(new int[] { });
    }

    public CustomStateListDrawable()
    {
        // Leaves baseDrawable and the normal slot null until setBaseDrawable is called.
        this(null);
    }

    public Drawable getBaseDrawable()
    {
        return baseDrawable;
    }


    // ---------------------------------------------------------------------------------------------
    // Configuration
    // ---------------------------------------------------------------------------------------------

    public void setBaseDrawable(Drawable drawable)
    {
        if (drawable != null) {
            // baseDrawable keeps the result of mutate, while the normal slot keeps the drawable as
            // passed; a null argument is ignored, so the base cannot be cleared here.
            baseDrawable = drawable.mutate();
            stateDrawables.set(STATE_NORMAL, drawable);
            onStateChange(getState());
        }
    }

    public void setColorizeNormal(int color)
    {
        if (color != 0) {
            // A color of 0 clears the filter, so the normal state then draws untinted.
            stateColorFilters.set(STATE_NORMAL, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            stateColorFilters.set(STATE_NORMAL, null);
        }
        onStateChange(getState());
    }

    public void setColorizeHighlight(int color)
    {
        if (color != 0) {
            // Focused (index 1) and pressed (index 2) each get their own filter object of one
            // color.
            stateColorFilters.set(STATE_HIGHLIGHT1, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            stateColorFilters.set(STATE_HIGHLIGHT2, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            stateColorFilters.set(STATE_HIGHLIGHT1, null);
            stateColorFilters.set(STATE_HIGHLIGHT2, null);
        }
        onStateChange(getState());
    }

    public void setColorizeSelected(int color)
    {
        if (color != 0) {
            stateColorFilters.set(STATE_SELECTED, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            stateColorFilters.set(STATE_SELECTED, null);
        }
        onStateChange(getState());
    }

    public void setColorizeDisabled(int color)
    {
        if (color != 0) {
            stateColorFilters.set(STATE_DISABLED, new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        } else {
            stateColorFilters.set(STATE_DISABLED, null);
        }
        onStateChange(getState());
    }

    public void setDrawableHighlight(Drawable drawable)
    {
        if (drawable != null) {
            stateDrawables.set(STATE_HIGHLIGHT1, drawable.mutate());
            // Both highlight slots receive the result of calling mutate on the same source
            // drawable.
            stateDrawables.set(STATE_HIGHLIGHT2, drawable.mutate());
        } else {
            stateDrawables.set(STATE_HIGHLIGHT1, null);
            stateDrawables.set(STATE_HIGHLIGHT2, null);
        }
        onStateChange(getState());
    }

    public void setDrawableSelected(Drawable drawable)
    {
        if (drawable != null) {
            stateDrawables.set(STATE_SELECTED, drawable.mutate());
        } else {
            stateDrawables.set(STATE_SELECTED, null);
        }
        onStateChange(getState());
    }

    public void setDrawableDisabled(Drawable drawable)
    {
        if (drawable != null) {
            stateDrawables.set(STATE_DISABLED, drawable.mutate());
        } else {
            stateDrawables.set(STATE_DISABLED, null);
        }
        onStateChange(getState());
    }


    // ---------------------------------------------------------------------------------------------
    // Behavior
    // ---------------------------------------------------------------------------------------------

    @Override
    protected boolean onStateChange(int[] states)
    {
        // Determine color filter and drawable
        ColorFilter applyColorFilter = null;
        // The two flags are separate so the drawable and the filter can come from different
        // states. Example: focused and enabled, with only a highlight color set, skips index 0,
        // takes the filter from index 1 because its drawable slot is null, then takes the drawable
        // from index 4.
        boolean drawableFound = false;
        boolean colorFilterFound = false;
        int index = 0;
        for (int[] supportedState : supportedStates) {
            if (StateSet.stateSetMatches(supportedState, states)) {
                if (!drawableFound && stateDrawables.get(index) != null) {
                    drawableFound = true;
                    currentDrawable = stateDrawables.get(index);
                }
                if (!colorFilterFound && stateColorFilters.get(index) != null) {
                    colorFilterFound = true;
                    applyColorFilter = stateColorFilters.get(index);
                }
            }
            index++;
        }
        // Reached when every matching drawable slot is null; baseDrawable is then used as it is,
        // and may itself be null.
        if (!drawableFound) {
            currentDrawable = baseDrawable;
        }

        // Apply changes to the current drawable
        if (currentDrawable != null) {
            // The chosen drawable gets this drawable's visibility, alpha, state, level and bounds,
            // since it may not have been current when they last changed.
            currentDrawable.setVisible(isVisible(), true);
            currentDrawable.setAlpha(currentAlpha);
            currentDrawable.setState(getState());
            currentDrawable.setLevel(getLevel());
            currentDrawable.setBounds(getBounds());
            // A null filter here removes any tint left on this drawable from a previous state.
            currentDrawable.setColorFilter(applyColorFilter);
        }
        invalidateSelf();

        return super.onStateChange(states);
    }

    @Override
    public void draw(@NonNull Canvas canvas)
    {
        if (currentDrawable != null) {
            currentDrawable.draw(canvas);
        }
    }

    @NonNull
    @Override
    public Drawable getCurrent()
    {
        return currentDrawable;
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha)
    {
        if (currentDrawable != null) {
            currentDrawable.setAlpha(alpha);
        }
        // Stored even when no drawable is current, so onStateChange can apply it to the next one
        // selected.
        currentAlpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter)
    {
        // Signal base drawable to use color filter from the outside
        if (baseDrawable != null) {
            // Only baseDrawable receives this filter; per-state drawables keep the filters set by
            // onStateChange.
            baseDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity()
    {
        // Reports transparent when nothing is current, matching draw, which then paints nothing.
        return currentDrawable != null ? currentDrawable.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public boolean isStateful()
    {
        // The whole purpose of this class is to support state
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds)
    {
        if (currentDrawable != null) {
            // Keeps the current drawable in step between state changes; drawables selected later
            // get their bounds in onStateChange.
            currentDrawable.setBounds(bounds);
        }

        super.onBoundsChange(bounds);
    }

    @Override
    public int getIntrinsicWidth()
    {
        // Sizes follow the drawable currently selected, so they can change between states when the
        // per-state drawables differ in size.
        return currentDrawable != null ? currentDrawable.getIntrinsicWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight()
    {
        return currentDrawable != null ? currentDrawable.getIntrinsicHeight() : super.getIntrinsicHeight();
    }

    @Override
    public int getMinimumWidth()
    {
        return currentDrawable != null ? currentDrawable.getMinimumWidth() : super.getMinimumWidth();
    }

    @Override
    public int getMinimumHeight()
    {
        return currentDrawable != null ? currentDrawable.getMinimumHeight() : super.getMinimumHeight();
    }
}
