/*
 * Draws a rounded two-color progress bar from two child views, each backed by a `BarDrawable`.
 * `underBar` is the full-width track and `overBar` is laid out at track width ×
 * `curProgressAmount`. `setAmount` caps the amount at 1 and picks the attention or highlight color
 * from the `colorizeBefore` threshold. It then either applies the change at once through
 * `requestLayout`, or runs parallel `ValueAnimator`s that relayout `overBar` on each frame and
 * blend its color. `onMeasure` sizes the view from `barHeight` and padding, and `onLayout` places
 * both bars. A weakly held listener is told the amount after each `setAmount` call.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewComponentInfo;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletCompat;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * A view that can display an indicator (progress bar) with two colors
 * Implements animation
 */
public class ProgressBarView extends FrameLayout implements PageViewComponentInfo {

    /**
     * Duration in milliseconds shared by the color and progress animators.
     */
    private static final int ANIM_DURATION = 500;

    /**
     * Interface for a change listener
     */
    public interface AmountChangeListener {
        void onAmountChanged(float amount);
    }

    /**
     * Fills its bounds with a pill shape in one color; `setAlpha` and `setColorFilter` have no
     * effect on it.
     */
    private static class BarDrawable extends Drawable {
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Rect rect;
        private int color;

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Nothing is drawn until `onBoundsChange` has provided a rectangle.
            if (rect != null) {
                fillPaint.setColor(color);
                // When narrower than tall (a small progress value), an oval is drawn with a
                // shrinking height of h/2 + w/2, centred vertically. For example, w=4 and h=10
                // give an oval 7px high.
                if (rect.width() < rect.height()) {
                    int radius = (rect.height() / 2) + (rect.width() / 2);
                    canvas.drawOval(new RectF(rect.left, rect.top + rect.height() / 2 - radius / 2, rect.right, rect.top + rect.height() / 2 + radius / 2), fillPaint);
                } else {
                    // A corner radius of half the height gives semicircular ends once the bar is
                    // at least as wide as it is tall.
                    canvas.drawRoundRect(new RectF(rect), rect.height() / 2, rect.height() / 2, fillPaint);
                }
            }
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int i) {
            //Unused
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            //Unused
        }

        @Override
        public int getOpacity() {
            // Reported as opaque even though the rounded ends leave corners undrawn.
            return PixelFormat.OPAQUE;
        }

        public void setColor(int color) {
            this.color = color;
            // Invalidates so that each animated color step is redrawn at once.
            invalidateSelf();
        }

        @Override
        public int getIntrinsicWidth() {
            // -1 means the drawable has no intrinsic size; the host view's layout decides it.
            return -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // The first bounds always count as a change; later ones invalidate only when an edge
            // actually moved.
            boolean changed = true;
            if (rect != null) {
                changed = bounds.left != rect.left || bounds.right != rect.right ||
                        bounds.top != rect.top || bounds.bottom != rect.bottom;
            }
            rect = bounds;
            if (changed) {
                invalidateSelf();
            }
        }
    }

    // --
    // Construction
    // --

    // The viewlet reference
    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        @Override
        public View create(Context context) {
            // Only constructs the view; attributes are applied by `update`.
            return new ProgressBarView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder) {
            if (view instanceof ProgressBarView) {
                // Apply specific attributes
                ProgressBarView progressView = (ProgressBarView) view;
                // The properties are set before `setAmount`, because it reads `autoAnimation`,
                // `colorizeBefore` and `initialAnimateFrom`. Defaults: no animation, no attention
                // color, amount 0, and -1 (off) for the initial animation.
                progressView.setAutoAnimation(ViewletMapUtil.optionalBoolean(attributes, "autoAnimation", false));
                progressView.setColorizeBefore(ViewletMapUtil.optionalFloat(attributes, "colorizeBefore", 0));
                progressView.setBarHeight(ViewletMapUtil.optionalDimension(attributes, "barHeight", view.getResources().getDimensionPixelSize(R.dimen.progressBarHeight)));
                progressView.setInitialAnimateFrom(ViewletMapUtil.optionalFloat(attributes, "initialAnimateFrom", -1));
                progressView.setAmount(ViewletMapUtil.optionalFloat(attributes, "amount", 0));

                // Apply all generic view attributes
                ViewletUtil.applyGenericViewAttributes(view, attributes);

                // Success!
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes) {
            // Any existing `ProgressBarView` can be reused, because `update` reapplies every
            // attribute.
            return (view instanceof ProgressBarView);
        }
    };

    /**
     * `underBar` is the full-width track and `overBar` the filled part; each is drawn by the
     * matching `BarDrawable` below.
     */
    private View underBar;
    private View overBar;
    private BarDrawable underBarDrawable;
    private BarDrawable overBarDrawable;

    /**
     * Read only by the single-argument `setAmount` to decide whether to animate.
     */
    private boolean autoAnimation;
    /**
     * Bar thickness in pixels, used both for measuring and for laying out the two bars.
     */
    private int barHeight;
    /**
     * Threshold for the attention color; 0 or below never selects it.
     */
    private float curColorizeBefore;
    /**
     * Fraction of the track that is filled; `setAmount` caps it at 1.
     */
    private float curProgressAmount;
    /**
     * Held weakly, so the listener object must be kept alive elsewhere.
     */
    private WeakReference<AmountChangeListener> amountChangedListener;

    /**
     * Provide an initial "from" amount after which the amount is animated
     */
    private float initialAnimateFrom = -1;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(21)
    public ProgressBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Default thickness; the viewlet `update` replaces it with the "barHeight" attribute or
        // this same dimension.
        barHeight = getResources().getDimensionPixelSize(R.dimen.progressBarHeight);

        underBarDrawable = new BarDrawable();
        underBarDrawable.setColor(ContextCompat.getColor(getContext(), R.color.backgroundShape));
        underBar = new View(getContext());
        ViewletCompat.setBackgroundDrawable(underBar, underBarDrawable);
        addView(underBar);

        overBarDrawable = new BarDrawable();
        overBarDrawable.setColor(ContextCompat.getColor(getContext(), R.color.primaryHighlight));
        overBar = new View(getContext());
        ViewletCompat.setBackgroundDrawable(overBar, overBarDrawable);
        // Added after `underBar`, so the `FrameLayout` draws the filled part on top of the track.
        addView(overBar);
    }

    // --
    // Properties
    // --

    public boolean isAutoAnimation() {
        return autoAnimation;
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    /**
     * A negative value turns the initial animation off; 0 or more is used by `setAmount` while the
     * view has no size yet.
     */
    public void setInitialAnimateFrom(float initialAnimateFrom) {
        this.initialAnimateFrom = initialAnimateFrom;
    }

    // --
    // Manipulation
    // --

    /**
     * Returns the progress amount the progressbar is showing, value is between 0 and 1
     */
    public float getAmount() {
        return curProgressAmount;
    }

    /**
     * Sets the progress amount between 0 and 1, auto animated to the given value if set
     * If using an initial animation from value, it's also possible post delayed to layout the view
     */
    public void setAmount(final float amount) {
        // Before the first layout, the bar jumps to `initialAnimateFrom` and the real amount is
        // posted to run after the current message. That posted call animates only if the view has
        // a size by then, whatever `autoAnimation` says. Example: from 0 to 0.6 shows an empty bar
        // that then grows to 60%.
        if (initialAnimateFrom >= 0 && (getWidth() == 0 || getHeight() == 0)) {
            setAmount(initialAnimateFrom, false, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAmount(amount, (getWidth() != 0 && getHeight() != 0), 0);
                }
            }, 0);
        } else {
            // Once laid out, or without an initial value, `autoAnimation` alone decides whether to
            // animate.
            setAmount(amount, autoAnimation, 0);
        }
    }

    public void setAmount(final float amount, boolean animated, int animationDelay) {
        //Get and set colors
        if (getWidth() == 0 || getHeight() == 0) {
            // Animating needs a width, because the animator scales `underBar.getWidth()`; an
            // unsized view gets the value applied directly.
            animated = false;
        }
        // The color that matches the amount before this call, used as the animation's start color.
        // With threshold 0.3, an amount of 0.2 gives attention and 0.5 gives highlight.
        boolean alternativeBarColor = (curColorizeBefore > 0 && curColorizeBefore >= curProgressAmount);
        final int previousBarColor = ContextCompat.getColor(getContext(),
                (alternativeBarColor ? R.color.attention : R.color.primaryHighlight));
        // Captured before the runnable overwrites `curProgressAmount`; it is the animation's start
        // value.
        final float previousProgressAmount = curProgressAmount;
        if (animated) {
            Runnable runnable = new Runnable() {
                public void run() {
                    List<ValueAnimator> animations = new ArrayList<>();

                    //Animate the progress bar
                    curProgressAmount = Math.min(1.0f, amount);
                    boolean alternativeBarColor = (curColorizeBefore > 0 && curColorizeBefore >= curProgressAmount);
                    final int newBarColor = ContextCompat.getColor(getContext(), (alternativeBarColor ? R.color.attention : R.color.primaryHighlight));

                    //Handle color
                    if (previousBarColor != newBarColor) {
                        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), previousBarColor, newBarColor);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                overBarDrawable.setColor((Integer) animator.getAnimatedValue());
                            }
                        });
                        animations.add(colorAnimation);
                    }

                    //Handle progress
                    if (previousProgressAmount != curProgressAmount) {
                        ValueAnimator progressAnimation = ValueAnimator.ofObject(new FloatEvaluator(), previousProgressAmount, curProgressAmount);
                        progressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                float applyProgress = (float) valueAnimator.getAnimatedValue();
                                // Each frame relayouts `overBar` directly at `underBar` width ×
                                // fraction, e.g. 300px × 0.5 = 150px. A later `onLayout` gives the
                                // same end width, because `curProgressAmount` already holds the
                                // target.
                                overBar.layout(overBar.getLeft(), overBar.getTop(), overBar.getLeft() + (int) (underBar.getWidth() * applyProgress),
                                        overBar.getTop() + overBar.getHeight());
                                overBar.invalidate();
                            }
                        });
                        animations.add(progressAnimation);
                    }

                    //Start in parallel
                    for (ValueAnimator animation : animations) {
                        // Both animators get the same interpolator and duration, so color and
                        // width change in step.
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(ANIM_DURATION);
                        animation.start();
                    }
                }
            };

            //Start after an optional delay
            if (animationDelay > 0) {
                // The `Handler` uses the current thread's looper and waits `animationDelay`
                // milliseconds.
                new android.os.Handler().postDelayed(runnable, animationDelay);
            } else {
                // Without a delay the animators are created and started right away, inside this
                // call.
                runnable.run();
            }
        } else {
            //Directly apply the progress bar
            curProgressAmount = Math.min(1.0f, amount);
            alternativeBarColor = (curColorizeBefore > 0 && curColorizeBefore >= curProgressAmount);
            overBarDrawable.setColor(ContextCompat.getColor(getContext(), (alternativeBarColor ?
                    R.color.attention : R.color.primaryHighlight)));
            requestLayout();
        }

        //Fire change listener
        if (amountChangedListener != null && amountChangedListener.get() != null) {
            amountChangedListener.get().onAmountChanged(curProgressAmount);
        }
    }

    /**
     * Get the amount to colorize in the attention color
     */
    public float getColorizeBefore() {
        return curColorizeBefore;
    }

    /**
     * Set the amount to colorize in the attention color
     */
    public void setColorizeBefore(float colorizeBefore) {
        // The color switches at once without animation, judged against the current amount.
        curColorizeBefore = colorizeBefore;

        // Use the attention color when the progress has not passed the colorize amount
        boolean alternativeBarColor = (curColorizeBefore > 0 && curColorizeBefore >= curProgressAmount);
        overBarDrawable.setColor(ContextCompat.getColor(getContext(), (alternativeBarColor ?
                R.color.attention : R.color.primaryHighlight)));
    }

    /**
     * Get the bar height in pixels
     */
    public int getBarHeight() {
        return barHeight;
    }

    /**
     * Set a custom bar height in pixels
     */
    public void setBarHeight(int height) {
        barHeight = height;
        // A new layout is needed because both `onMeasure` and `onLayout` use `barHeight`.
        requestLayout();
    }

    /**
     * Set an amount change listener
     * This listener makes use of a weak reference!
     */
    public void setAmountChangedListener(AmountChangeListener amountChangedListener) {
        if (amountChangedListener != null) {
            // Only a weak reference is kept, so a listener held nowhere else may be collected and
            // then stops receiving calls.
            this.amountChangedListener = new WeakReference<>(amountChangedListener);
        } else {
            this.amountChangedListener = null;
        }
    }

    // --
    // Layout
    // --

    /**
     * Measure the view itself, and set its size
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Get boundaries
        int totalWidth = barHeight + getPaddingLeft() + getPaddingRight();
        // The preferred size is a `barHeight` square plus padding, e.g. 8×8 for a height of 8 and
        // no padding.
        int totalHeight = barHeight + getPaddingTop() + getPaddingBottom();

        // Check to see if it's a fixed size
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // `EXACTLY` takes the given size and `AT_MOST` caps the preferred size, so wrap-content
        // under `AT_MOST` 400 still gives only 8. `UNSPECIFIED` keeps the preferred size.
        if (widthMode == MeasureSpec.EXACTLY) {
            totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            totalWidth = Math.min(totalWidth, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            totalHeight = Math.min(totalHeight, MeasureSpec.getSize(heightMeasureSpec));
        }

        // Set the measured dimensions
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The content width inside the horizontal padding, which is the full track length.
        int totalWidth = right - left - getPaddingLeft() - getPaddingRight();
        if (underBar != null) {
            // The track spans the whole content width and is `barHeight` tall from the top
            // padding, regardless of the view's measured height.
            underBar.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + totalWidth, getPaddingTop() + barHeight);
        }
        if (overBar != null) {
            // The filled width is truncated to whole pixels: 200 × 0.25 = 50.
            totalWidth = (int) (totalWidth * curProgressAmount);
            overBar.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + totalWidth, getPaddingTop() + barHeight);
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
