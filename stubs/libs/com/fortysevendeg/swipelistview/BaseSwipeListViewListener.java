// Stand-in for SwipeListView (com.fortysevendeg.swipelistview), which no registry serves: written
// from how this app calls it.
package com.fortysevendeg.swipelistview;

/**
 * What a SwipeListView reports; override the calls of interest.
 */
public class BaseSwipeListViewListener
{
    /**
     * The adapter's data changed.
     */
    public void onListChanged()
    {
    }

    /**
     * The front view of a row was tapped while the row was closed.
     */
    public void onClickFrontView(int position)
    {
    }

    /**
     * Rows were dismissed, positions from high to low.
     */
    public void onDismiss(int[] reverseSortedPositions)
    {
    }
}
