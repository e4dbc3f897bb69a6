// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.containers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.helpers.UniLayout;
import com.crescentflare.unilayout.helpers.UniLayoutParams;

/**
 * A container that lines its children up vertically or horizontally. Children with a weight
 * share the space that the others leave, and each child is placed across the line by the gravity
 * fraction of its UniLayoutParams
 */
public class UniLinearContainer extends ViewGroup
{
    // --
    // Constants
    // --

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;


    // --
    // Members
    // --

    private int orientation = VERTICAL;


    // --
    // Initialization
    // --

    public UniLinearContainer(Context context)
    {
        this(context, null);
    }

    public UniLinearContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    // --
    // Orientation
    // --

    public int getOrientation()
    {
        return orientation;
    }

    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
        requestLayout();
    }


    // --
    // Layout parameters
    // --

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new UniLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams)
    {
        return new UniLayoutParams(layoutParams);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams()
    {
        return new UniLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams layoutParams)
    {
        return layoutParams instanceof UniLayoutParams;
    }


    // --
    // Measure and layout
    // --

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        boolean vertical = orientation == VERTICAL;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddedWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int paddedHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int lineMode = vertical ? heightMode : widthMode;
        int lineSize = vertical ? paddedHeight : paddedWidth;
        int usedSize = 0;
        int crossSize = 0;
        float totalWeight = 0;

        // Children without weight take what they need, in order
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
                usedSize += vertical ? layoutParams.topMargin + layoutParams.bottomMargin : layoutParams.leftMargin + layoutParams.rightMargin;
                if (weight(layoutParams) > 0 && lineMode != MeasureSpec.UNSPECIFIED)
                {
                    totalWeight += weight(layoutParams);
                    continue;
                }
                measureLineChild(child, layoutParams, paddedWidth, paddedHeight, widthMode, heightMode, lineSize - usedSize, 0);
                usedSize += vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
                crossSize = Math.max(crossSize, crossSize(child, layoutParams));
            }
        }

        // Weighted children share the space that is left
        int remaining = Math.max(0, lineSize - usedSize);
        for (int i = 0; i < getChildCount() && totalWeight > 0; i++)
        {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
            if (child.getVisibility() != GONE && weight(layoutParams) > 0)
            {
                int share = (int)(remaining * weight(layoutParams) / totalWeight);
                remaining -= share;
                totalWeight -= weight(layoutParams);
                measureLineChild(child, layoutParams, paddedWidth, paddedHeight, widthMode, heightMode, share, share);
                usedSize += vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
                crossSize = Math.max(crossSize, crossSize(child, layoutParams));
            }
        }

        // Apply the size, then let children that match the parent across the line take its size
        int contentWidth = (vertical ? crossSize : usedSize) + getPaddingLeft() + getPaddingRight();
        int contentHeight = (vertical ? usedSize : crossSize) + getPaddingTop() + getPaddingBottom();
        int width = resolveSize(Math.max(contentWidth, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if ((vertical ? widthMode : heightMode) != MeasureSpec.EXACTLY)
        {
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
                if (child.getVisibility() != GONE && (vertical ? layoutParams.width : layoutParams.height) == LayoutParams.MATCH_PARENT)
                {
                    int childWidth = vertical ? width - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin : child.getMeasuredWidth();
                    int childHeight = vertical ? child.getMeasuredHeight() : height - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin;
                    child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
                }
            }
        }
    }

    private void measureLineChild(View child, MarginLayoutParams layoutParams, int paddedWidth, int paddedHeight, int widthMode, int heightMode, int lineSpace, int forceLineSize)
    {
        if (orientation == VERTICAL)
        {
            UniLayout.measure(child, paddedWidth - layoutParams.leftMargin - layoutParams.rightMargin, lineSpace, widthMode, heightMode, 0, forceLineSize);
        }
        else
        {
            UniLayout.measure(child, lineSpace, paddedHeight - layoutParams.topMargin - layoutParams.bottomMargin, widthMode, heightMode, forceLineSize, 0);
        }
    }

    private int crossSize(View child, MarginLayoutParams layoutParams)
    {
        if (orientation == VERTICAL)
        {
            return child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        }
        return child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    private static float weight(LayoutParams layoutParams)
    {
        return layoutParams instanceof UniLayoutParams ? ((UniLayoutParams)layoutParams).weight : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        boolean vertical = orientation == VERTICAL;
        int paddedWidth = right - left - getPaddingLeft() - getPaddingRight();
        int paddedHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        int position = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                if (vertical)
                {
                    float gravity = layoutParams instanceof UniLayoutParams ? ((UniLayoutParams)layoutParams).horizontalGravity : 0;
                    int x = getPaddingLeft() + layoutParams.leftMargin + (int)((paddedWidth - layoutParams.leftMargin - layoutParams.rightMargin - width) * gravity);
                    position += layoutParams.topMargin;
                    child.layout(x, position, x + width, position + height);
                    position += height + layoutParams.bottomMargin;
                }
                else
                {
                    float gravity = layoutParams instanceof UniLayoutParams ? ((UniLayoutParams)layoutParams).verticalGravity : 0;
                    int y = getPaddingTop() + layoutParams.topMargin + (int)((paddedHeight - layoutParams.topMargin - layoutParams.bottomMargin - height) * gravity);
                    position += layoutParams.leftMargin;
                    child.layout(position, y, position + width, y + height);
                    position += width + layoutParams.rightMargin;
                }
            }
        }
    }
}
