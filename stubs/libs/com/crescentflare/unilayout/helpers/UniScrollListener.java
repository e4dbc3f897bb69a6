// Stand-in for the crescentflare UniLayout library (not served by any registry), written from how
// this project calls it.
package com.crescentflare.unilayout.helpers;

/**
 * Told the new and previous scroll position of a scrolling container or view
 */
public interface UniScrollListener
{
    void onScrollChanged(int x, int y, int oldX, int oldY);
}
