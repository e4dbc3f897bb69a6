/*
 * Header that switches among a welcome panel, a cost values panel and a loading panel. moveTo
 * records the requested state but applies it only while the welcome overlay is hidden.
 * showWelcomeOverlay hides the other two panels, and hideWelcomeOverlay re-applies the last
 * recorded state, so a state set while the greeting is up takes effect when it goes away. The
 * remaining setters pass text straight to the child panels.
 */
package nl.belsavo.belstatus.android.ui.view.usage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Date;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.utility.DateUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_usage_header)
public class UsageHeaderView extends FrameLayout {

    /**
     * States accepted by moveTo; any other number is stored but changes no visibility.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_VALUES_POSTPAID = 2;
    public static final int STATE_VALUES_PREPAID = 3;

    @ViewById
    UsageHeaderWelcomeView usageWelcome;
    @ViewById
    UsageHeaderCostView usageValues;
    @ViewById
    UsageHeaderLoadingView usageLoading;
    @ViewById
    TextView usageUpdated;

    private int currentState = STATE_LOADING;
    /**
     * Starts true, so moveTo only records states until hideWelcomeOverlay is called.
     */
    private boolean welcomeOverlayVisible = true;

    public UsageHeaderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @AfterViews
    protected void initHeader() {
        // Runs after the child views are bound, so usageLoading is non-null here.
        String loadingLabel = usageLoading.getContext().getString(R.string.usage_loading_title);
        usageLoading.bind(loadingLabel);
    }

    public void moveTo(int state) {
        currentState = state;
        // For example, moveTo(STATE_VALUES_PREPAID) while the overlay shows only stores 3; the
        // later hideWelcomeOverlay calls moveTo(3), which shows the values panel with the prepaid
        // title.
        if (!welcomeOverlayVisible) {
            if (STATE_VALUES_POSTPAID == state) {
                moveToPostpaidValuesState();
            } else if (STATE_VALUES_PREPAID == state) {
                moveToPrepaidValuesState();
            } else if (STATE_LOADING == state) {
                moveToLoadingState();
            }
        }
    }

    private void moveToLoadingState() {
        usageValues.setVisibility(View.GONE);
        usageLoading.setVisibility(View.VISIBLE);
    }

    public void showWelcomeOverlay() {
        welcomeOverlayVisible = true;
        usageWelcome.setVisibility(View.VISIBLE);
        usageValues.setVisibility(View.GONE);
        usageLoading.setVisibility(View.GONE);
    }

    public void hideWelcomeOverlay() {
        welcomeOverlayVisible = false;
        usageWelcome.setVisibility(View.GONE);
        // Re-applying the stored state brings back whichever panel, values or loading, was last
        // requested.
        moveTo(currentState);
    }

    private void moveToValuesState() {
        usageValues.setVisibility(View.VISIBLE);
        usageLoading.setVisibility(View.GONE);
    }

    private void moveToPrepaidValuesState() {
        moveToValuesState();
        usageValues.setPrepaid();
    }

    private void moveToPostpaidValuesState() {
        moveToValuesState();
        usageValues.setPostpaid();
    }

    public void setUsageValues(String cost) {
        usageValues.bind(cost);
    }

    public void setWelcomeLabel(String profileName) {
        usageWelcome.bind(profileName);
    }

    public void setUsageUpdateTime(Date updateTime) {
        if (updateTime != null) {
            // The pattern is first placed into the alertbox_updated string, and that result is the
            // format passed to DateUtil.dateToString. A null time leaves the current text
            // unchanged.
            String dateFormat = "dd MMM yyyy, HH:mm";
            setUsageUpdateTime(DateUtil.dateToString(updateTime, getResources().getString(R.string.alertbox_updated, dateFormat)));
        }
    }

    public void setUsageUpdateTime(String cost) {
        usageUpdated.setText(cost);
    }
}
