// Stand-in for SwipeListView (com.fortysevendeg.swipelistview), which no registry serves: written
// from how this app calls it.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows open by a swipe to the left: the row's front view slides away and shows
 * the views behind it. The front view is the last child of the row (below any chain of single
 * children), so a row lays out its back views first and its front view last. A tap on the front
 * of a closed row reports onClickFrontView.
 */
public class SwipeListView extends ListView
{
    // --
    // Definitions
    // --

    public static final int SWIPE_MODE_LEFT = 1;


    // --
    // Members
    // --

    private int swipeMode = 0;
    private BaseSwipeListViewListener swipeListener;
    private ListAdapter observedAdapter;
    private final SparseBooleanArray openedPositions = new SparseBooleanArray();
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downFront;
    private float downTranslation;
    private boolean swiping = false;

    private final DataSetObserver dataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            // Rows may have moved, so open rows are closed
            openedPositions.clear();
            if (swipeListener != null)
            {
                swipeListener.onListChanged();
            }
        }
    };


    // --
    // Initialization
    // --

    public SwipeListView(Context context)
    {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    // --
    // Configuration
    // --

    public void setSwipeMode(int swipeMode)
    {
        this.swipeMode = swipeMode;
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener)
    {
        swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        if (observedAdapter != null)
        {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        openedPositions.clear();
        if (adapter != null)
        {
            adapter.registerDataSetObserver(dataSetObserver);
        }
    }


    // --
    // Row control
    // --

    /**
     * Called by the adapter for each row view it binds: shows the row open or closed as its
     * position is.
     */
    public void recycle(View rowView, int position)
    {
        View front = frontView(rowView);
        front.animate().cancel();
        front.setTranslationX(openedPositions.get(position) ? -front.getWidth() : 0);
    }

    /**
     * Removes the row: it is closed and onDismiss reports its position.
     */
    public void dismiss(int position)
    {
        // The row is closed and onDismiss is reported at once, with no animation here; the
        // SwipeListView library first animates the dismissed row away and only then reports
        // onDismiss.
        openedPositions.delete(position);
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null)
        {
            frontView(row).setTranslationX(0);
        }
        if (swipeListener != null)
        {
            swipeListener.onDismiss(new int[] { position });
        }
    }

    /**
     * Slides the front view of the row back.
     */
    public void closeAnimate(int position)
    {
        openedPositions.delete(position);
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null)
        {
            frontView(row).animate().translationX(0);
        }
    }

    /**
     * This stub takes the front view to be the last child below any chain of single children,
     * while the SwipeListView library finds the front and back views by the ids given as
     * swipeFrontView and swipeBackView.
     */
    private static View frontView(View rowView)
    {
        View view = rowView;
        while (view instanceof ViewGroup && ((ViewGroup)view).getChildCount() == 1)
        {
            view = ((ViewGroup)view).getChildAt(0);
        }
        if (view instanceof ViewGroup && ((ViewGroup)view).getChildCount() > 1)
        {
            return ((ViewGroup)view).getChildAt(((ViewGroup)view).getChildCount() - 1);
        }
        return view;
    }


    // --
    // Touch handling
    // --

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        return handleSwipe(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (handleSwipe(event))
        {
            // The list itself forgets the gesture, so it neither scrolls nor clicks an item
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Follows a gesture on a row; true when the gesture is a swipe or a tap on a front view.
     */
    private boolean handleSwipe(MotionEvent event)
    {
        if (swipeMode != SWIPE_MODE_LEFT)
        {
            return false;
        }
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int)downX, (int)downY);
                View row = downPosition != INVALID_POSITION ? getChildAt(downPosition - getFirstVisiblePosition()) : null;
                downFront = row != null ? frontView(row) : null;
                downTranslation = downFront != null ? downFront.getTranslationX() : 0;
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downFront == null)
                {
                    return false;
                }
                float deltaX = event.getX() - downX;
                if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(event.getY() - downY))
                {
                    swiping = true;
                    requestDisallowInterceptTouchEvent(true);
                }
                if (swiping)
                {
                    downFront.setTranslationX(Math.max(-downFront.getWidth(), Math.min(0, downTranslation + deltaX)));
                }
                return swiping;
            case MotionEvent.ACTION_UP:
                if (downFront == null)
                {
                    return false;
                }
                View front = downFront;
                downFront = null;
                if (swiping)
                {
                    swiping = false;
                    boolean open = front.getTranslationX() < -front.getWidth() / 3f;
                    openedPositions.put(downPosition, open);
                    front.animate().translationX(open ? -front.getWidth() : 0);
                    return true;
                }
                boolean tap = Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop;
                if (tap && !openedPositions.get(downPosition) && swipeListener != null)
                {
                    swipeListener.onClickFrontView(downPosition);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (downFront != null && swiping)
                {
                    downFront.animate().translationX(downTranslation);
                }
                downFront = null;
                swiping = false;
                return false;
            default:
                return false;
        }
    }
}
