package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Presents a greeting with the user's name. Shown as an overlay in place of the usage values.
 */
@EViewGroup(R.layout.view_usage_header_welcome)
public class UsageHeaderWelcomeView extends UsageBaseHeaderView {

    @ViewById
    TextView usageHeaderUsername;

    public UsageHeaderWelcomeView(Context context) {
        this(context, null);
    }

    public UsageHeaderWelcomeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UsageHeaderWelcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(String message) {
        // The message is put into the greeting format, so null or empty input still shows the
        // greeting text around it.
        usageHeaderUsername.setText(getResources().getString(R.string.usage_welcome_title, message));
    }

    /**
     * A no-op, so calls to setEnabled leave this view's enabled state unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // does not need to be clickable
    }
}
