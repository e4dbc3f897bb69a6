// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.crescentflare.unilayout.containers.UniFrameContainer;
import com.crescentflare.unilayout.helpers.UniLayoutParams;

/**
 * One item of a reusing container: the item view with a divider line at its bottom, a highlight
 * color while pressed and, when there is an under view, a swipe to the left that slides the item
 * away to show the under view
 */
public class UniReusableView extends UniFrameContainer
{
    // --
    // Item views that show selection and enabled changes themselves
    // --

    public interface AnimatingItemView
    {
        void setSelected(boolean selected, boolean animated);

        void setEnabled(boolean enabled, boolean animated);
    }


    // --
    // Members
    // --

    private final UniView dividerView;
    private View itemView;
    private View underView;
    private int highlightColor;
    private final int touchSlop;
    private float touchStartX;
    private float touchStartTranslation;
    private boolean swiping;


    // --
    // Initialization
    // --

    public UniReusableView(Context context)
    {
        this(context, null);
    }

    public UniReusableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dividerView = new UniView(context);
        UniLayoutParams dividerLayoutParams = new UniLayoutParams(UniLayoutParams.MATCH_PARENT, 1);
        dividerLayoutParams.verticalGravity = 1.0f;
        dividerView.setLayoutParams(dividerLayoutParams);
        addView(dividerView);
    }


    // --
    // Views
    // --

    public View getItemView()
    {
        return itemView;
    }

    public void setItemView(View view)
    {
        if (itemView != null)
        {
            removeView(itemView);
        }
        itemView = view;
        if (view != null)
        {
            if (view.getLayoutParams() == null)
            {
                view.setLayoutParams(new UniLayoutParams(UniLayoutParams.MATCH_PARENT, UniLayoutParams.WRAP_CONTENT));
            }
            addView(view, indexOfChild(dividerView));
        }
    }

    public View getUnderView()
    {
        return underView;
    }

    public void setUnderView(View view)
    {
        if (underView != null)
        {
            removeView(underView);
        }
        underView = view;
        if (view != null)
        {
            view.setVisibility(INVISIBLE);
            addView(view, 0);
        }
    }

    public View getDividerView()
    {
        return dividerView;
    }


    // --
    // Highlight
    // --

    public void setHighlightColor(int color)
    {
        highlightColor = color;
        invalidate();
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        if (isPressed() && highlightColor != 0)
        {
            canvas.drawColor(highlightColor);
        }
        super.dispatchDraw(canvas);
    }


    // --
    // Swiping
    // --

    public boolean isSwipedOpen()
    {
        return itemView != null && itemView.getTranslationX() != 0;
    }

    /**
     * Slides the item view away to show the under view (when there is one), or back
     */
    public void setSwipedOpen(boolean open, boolean animated)
    {
        if (itemView == null || underView == null)
        {
            return;
        }
        float translation = open ? -getWidth() : 0;
        underView.setVisibility(VISIBLE);
        itemView.animate().cancel();
        if (animated)
        {
            itemView.animate().translationX(translation).withEndAction(new Runnable()
            {
                @Override
                public void run()
                {
                    underView.setVisibility(isSwipedOpen() ? VISIBLE : INVISIBLE);
                }
            });
        }
        else
        {
            itemView.setTranslationX(translation);
            underView.setVisibility(open ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (underView != null && itemView != null)
        {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
                startTouch(event);
            }
            else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - touchStartX) > touchSlop)
            {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (underView != null && itemView != null)
        {
            switch (event.getActionMasked())
            {
                case MotionEvent.ACTION_DOWN:
                    startTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!swiping && Math.abs(event.getX() - touchStartX) > touchSlop)
                    {
                        swiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        underView.setVisibility(VISIBLE);
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    if (swiping)
                    {
                        float translation = touchStartTranslation + event.getX() - touchStartX;
                        itemView.setTranslationX(Math.max(-getWidth(), Math.min(0, translation)));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (swiping)
                    {
                        swiping = false;
                        setSwipedOpen(itemView.getTranslationX() < -getWidth() / 3.0f, true);
                        return true;
                    }
                    break;
            }
            super.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event)
    {
        touchStartX = event.getX();
        touchStartTranslation = itemView.getTranslationX();
        swiping = false;
    }
}
