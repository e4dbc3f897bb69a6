/*
 * Shows onboarding progress as one line of text; for example, position 2 with 5 screens renders as
 * "2/5".
 */
package nl.belsavo.belstatus.android.ui.view.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.onboarding_page_control)
public class OnboardingPageControl extends RelativeLayout {

    @ViewById(R.id.onboarding_page_status)
    protected TextView pageStatus;

    public OnboardingPageControl(final Context context) {
        super(context);
    }

    public OnboardingPageControl(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both values are printed as given, with no bounds check or offset, so a caller passing a
     * zero-based index shows "0/5" on the first screen.
     */
    public void changePageControlStatus(int position, int screenCount) {
        pageStatus.setText(position + "/" + screenCount);
    }

}
