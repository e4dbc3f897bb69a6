/*
 * Shows the details of one residential voice call. initVoiceDetails rebuilds a VoiceCallDetail
 * from seven string extras and hands it to a VoiceUsageDetailView. VoiceUsageActivity fills these
 * extras through the generated intent builder. Unlike the usage screens, this one loads nothing
 * and has no refresh, because all its data arrives with the intent. initVoiceDetails closes the
 * screen when there is no logged-in user or the user fails the residential requirement. The page
 * is reported to the tracker on each resume.
 */
package nl.belsavo.belstatus.android.ui.activity.residential;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.view.residential.VoiceUsageDetailView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.bitlet.usage.VoiceCallDetail;
import nl.belsavo.belstatus.database.model.user.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_residential_voice_usage_detail)
public class VoiceUsageDetailActivity extends BaseAuthActivity implements PageViewInteractionListener
{
    //---------------------------------------------
    // Members
    //---------------------------------------------

    private static final String PAGE_TAGGING = "trackstate://[[app]]/thuis/bellen/detail";

    /**
     * AndroidAnnotations fills each extra from the intent before initVoiceDetails runs; an extra
     * that was not sent keeps its null value.
     */
    @Extra
    String date;

    @Extra
    String startTime;

    @Extra
    String endTime;

    @Extra
    String duration;

    @Extra
    String callFrom;

    @Extra
    String callTo;

    @Extra
    String totalAmount;

    @ViewById(R.id.residential_voice_usage_detail_content)
    VoiceUsageDetailView contentView;

    private boolean paused;

    //---------------------------------------------
    // Init and lifecycle
    //---------------------------------------------

    @AfterViews
    protected void initVoiceDetails()
    {
        // Close the screen if the user doesn't meet the residential login requirement
        LoginCheck loginCheck = LoginCheck.RequiresResidential;
        User currentUser = loggedInUser();
        // Checked directly rather than through initializeAuth: finish() is called when there is no
        // user, or when the user fails LoginCheck.RequiresResidential.
        if (currentUser == null || !loginCheck.fulfillsRequirement(currentUser))
        {
            finish();
        }
        contentView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(R.string.residential_voice_calls_detail_title);

        // The arguments are positional and all strings, so their order must match the
        // constructor's parameter order; a swap still compiles.
        VoiceCallDetail voiceCall = new VoiceCallDetail(
                date,
                startTime,
                endTime,
                duration,
                callFrom,
                callTo,
                totalAmount
        );

        feedViewWithData(voiceCall);
    }

    //---------------------------------------------
    // Fragment activity lifecycle
    //---------------------------------------------

    @Override
    public void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reports the page on every resume, including returns from other screens.
        Tracker.track(PAGE_TAGGING);
        paused = false;
    }

    //---------------------------------------------
    // Page view interaction listener
    //---------------------------------------------

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo)
    {
    }

    /**
     * This screen has no refresh layout, so the content view's request has nothing to act on.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies)
    {
        // Nothing to do
    }

    //---------------------------------------------
    // Helpers
    //---------------------------------------------

    private void feedViewWithData(VoiceCallDetail voiceCall)
    {
        // The view gets its data only this once, from the extras; nothing later updates it.
        contentView.supplyData(voiceCall);

    }
}
