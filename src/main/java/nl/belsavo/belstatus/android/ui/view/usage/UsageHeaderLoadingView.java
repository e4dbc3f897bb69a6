/*
 * Header panel for the loading state. It keeps a username text field but ignores both bind and
 * setEnabled, so its content and enabled state stay as the layout leaves them.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_usage_header_loading)
public class UsageHeaderLoadingView extends UsageBaseHeaderView {

    @ViewById
    TextView usageHeaderUsername;

    public UsageHeaderLoadingView(Context context) {
        this(context, null);
    }

    public UsageHeaderLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UsageHeaderLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The message is dropped: UsageHeaderView passes its loading label here, but nothing on screen
     * changes.
     */
    @Override
    public void bind(String message) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // does not need to be clickable
    }
}
