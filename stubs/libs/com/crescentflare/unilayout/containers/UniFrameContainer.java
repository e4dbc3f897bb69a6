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
 * A container that stacks its children on top of each other, each placed by the gravity
 * fractions of its UniLayoutParams
 */
public class UniFrameContainer extends ViewGroup
{
    // --
    // Initialization
    // --

    public UniFrameContainer(Context context)
    {
        this(context, null);
    }

    public UniFrameContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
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
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddedWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int paddedHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
                UniLayout.measure(child, paddedWidth - layoutParams.leftMargin - layoutParams.rightMargin, paddedHeight - layoutParams.topMargin - layoutParams.bottomMargin, widthMode, heightMode, 0, 0);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
            }
        }
        int width = resolveSize(Math.max(contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Children that match the parent take the final size
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
            boolean matchWidth = layoutParams.width == LayoutParams.MATCH_PARENT && widthMode != MeasureSpec.EXACTLY;
            boolean matchHeight = layoutParams.height == LayoutParams.MATCH_PARENT && heightMode != MeasureSpec.EXACTLY;
            if (child.getVisibility() != GONE && (matchWidth || matchHeight))
            {
                int forceWidth = matchWidth ? width - getPaddingLeft() - getPaddingRight() - layoutParams.leftMargin - layoutParams.rightMargin : child.getMeasuredWidth();
                int forceHeight = matchHeight ? height - getPaddingTop() - getPaddingBottom() - layoutParams.topMargin - layoutParams.bottomMargin : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, forceWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(0, forceHeight), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        int paddedWidth = right - left - getPaddingLeft() - getPaddingRight();
        int paddedHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE)
            {
                MarginLayoutParams layoutParams = (MarginLayoutParams)child.getLayoutParams();
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int x = getPaddingLeft() + layoutParams.leftMargin;
                int y = getPaddingTop() + layoutParams.topMargin;
                if (layoutParams instanceof UniLayoutParams)
                {
                    UniLayoutParams uniLayoutParams = (UniLayoutParams)layoutParams;
                    x += (int)((paddedWidth - layoutParams.leftMargin - layoutParams.rightMargin - width) * uniLayoutParams.horizontalGravity);
                    y += (int)((paddedHeight - layoutParams.topMargin - layoutParams.bottomMargin - height) * uniLayoutParams.verticalGravity);
                }
                child.layout(x, y, x + width, y + height);
            }
        }
    }
}
