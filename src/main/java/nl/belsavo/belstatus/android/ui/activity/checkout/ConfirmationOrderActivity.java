/*
 * Shows the order-confirmation page after a mobile or residential order and handles its links.
 * Tapping the pincode link runs password validation, and a successful result rebuilds the task
 * with the tab screen and pincode creation on top. Leaving the page by back press or by the mobile
 * link may first open the rate-app screen, subject to stored cooldown timestamps. Any activity
 * result closes this page.
 */
package nl.belsavo.belstatus.android.ui.activity.checkout;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePasswordActivity_;
import nl.belsavo.belstatus.android.ui.activity.credentials.ValidatePurpose;
import nl.belsavo.belstatus.android.ui.activity.settings.CreatePincodeActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.RateActivity_;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.checkout.ConfirmationOrderView;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_confirmation_page)
public class ConfirmationOrderActivity extends BaseAuthActivity
        implements PageViewInteractionListener
{
    /**
     * Tag used for link tracking when purpose is OrderMobile.
     */
    private final static String PAGE_TAGGING_MOBILE =
			"tracktabfunnel://[[app]]/mobiel/abonnement/[[hier]]/voltooid?funnelstep=40-einde";

	/**
	 * Tag used for link tracking for every purpose other than OrderMobile.
	 */
	private static final String PAGE_TAGGING_RESIDENTIAL =
			"tracktabfunnel://[[app]]/thuis/abonnement/[[hier]]/voltooid?funnelstep=40-einde";

	@ViewById(R.id.confirmationOrderView)
    ConfirmationOrderView content;

    /**
     * Defaults to OrderMobile when the caller passes no purpose; it picks both the tracking tag
     * and the initially selected tab.
     */
    @Extra
    ValidatePurpose purpose = ValidatePurpose.OrderMobile;

	/**
	 * Funnel tag from the previous screen, merged into this page's tracking data and passed on to
	 * the rate screen.
	 */
	@Extra
	String fromTaggingFlow;

    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    private boolean paused;

    @AfterViews
    protected void init()
    {
        content.setInteractionListener(this);
        // The pincode option is offered only when no pincode is stored and a user is logged in.
        content.setCreatePincodeEnabled(!prefs.pincode.exists() && loggedInUser() != null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        paused = false;

        // Re-checked on every resume, so a pincode created while this page was hidden removes the
        // option.
        content.setCreatePincodeEnabled(!prefs.pincode.exists() && loggedInUser() != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Code was verified
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Builds a new task with the tab screen at the bottom and pincode creation on top, so
            // pressing back from pincode creation lands on the tabs.
            TaskStackBuilder pincodeStack = TaskStackBuilder.create(this);
            pincodeStack.addNextIntent(TabActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .keySelectedTab(purpose == ValidatePurpose.OrderResidential ? 1 : 0)
                    .get());
            pincodeStack.addNextIntent(CreatePincodeActivity_.intent(this)
                    .fromTaggingFlow("tracktabfunnel://[[app]]/instellingen/pinaanmaken?funnelstep=10-start")
                    .fromSettingsFlow(false)
                    .get());
            pincodeStack.startActivities();
        }
        // Runs for every result, including cancellation, so returning from any launched screen
        // closes the confirmation page.
        finish();
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies)
    {
    }

    @Override
    public void onBackPressed()
    {
        // The rate prompt is started before super finishes this activity, so it appears over
        // whatever screen is underneath.
        openRateAppIfNeeded();
        super.onBackPressed();
    }

    private void pressedCreatePincode()
    {
        startActivityForResult(ValidatePasswordActivity_.intent(this)
                .purpose(ValidatePurpose.ChangePinCode)
                .get(), 1);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> attributes)
    {
        PageUri uri = new PageUri(link);
        // Tracking needs attributes, a link that uses the app's page scheme or is a web URL, and a
        // String actionLabel; otherwise the click is not tracked.
        if (attributes != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabel = attributes.get("actionLabel");
            if (actionLabel instanceof String) {
                OmnitureData omnitureData = new OmnitureData(purpose == ValidatePurpose.OrderMobile ? PAGE_TAGGING_MOBILE : PAGE_TAGGING_RESIDENTIAL);
				omnitureData.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                omnitureData = omnitureData.asPageLink((String) actionLabel);
                Tracker.track(omnitureData);
            }
        }
        // Only page-scheme links navigate; web links are tracked but not handled here, and unknown
        // page links are ignored.
        if (uri.getScheme().equals(PageLinks.scheme))
        {
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
					case Mobile:
						openRateAppIfNeeded();
						finish();
						break;
					case SettingsChangePin:
                        pressedCreatePincode();
                        break;
                }
            }
        }
    }

    private void openRateAppIfNeeded()
    {
        // A negative difference means the stored timestamp lies in the future, for example after a
        // clock change; the prompt is then shown anyway.
        long skippedTimeDiff = System.currentTimeMillis() - prefs.lastRateSkippedTimestamp.get();
        long ratedTimeDiff = System.currentTimeMillis() - prefs.lastRatedTimestamp.get();
        // Prompts only when both cooldowns have elapsed since the last skip and the last rating,
        // or when either timestamp is ahead of the current time.
        if ((skippedTimeDiff >= AppDefinitions.RATE_SKIPPED_TIME_COOLDOWN && ratedTimeDiff >= AppDefinitions.RATED_TIME_COOLDOWN) || skippedTimeDiff < 0 || ratedTimeDiff < 0) {
            RateActivity_.intent(this)
                    .fromTaggingFlow(fromTaggingFlow)
                    .startForResult(1);
        }
    }
}
