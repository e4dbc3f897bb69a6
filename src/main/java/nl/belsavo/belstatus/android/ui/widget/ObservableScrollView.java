/*
 * Subclasses ScrollView to forward each onScrollChanged call to one optional listener, passing
 * itself and the new and old offsets.
 */
package nl.belsavo.belstatus.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that reports each change of its scroll position to a listener
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(ScrollView view, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held: setListener replaces the previous one, and null stops the
     * reports.
     */
    private OnScrollChangeListener listener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base call runs first, so the scroll view finishes its own handling before the
        // listener is told.
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            listener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
