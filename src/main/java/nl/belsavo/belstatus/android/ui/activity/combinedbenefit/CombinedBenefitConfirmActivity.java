/*
 * Shows the confirmation page that ends the combined benefit apply or change flow, and picks its
 * analytics funnel tag from the purpose extra. Once the views are injected, it clears four stored
 * combined benefit Realm tables, registers itself as the view's link listener and passes the
 * purpose to the view. Link clicks are dropped while paused; otherwise they are tagged, the
 * combined benefit page link goes back, and web URLs open in a browser. Each back press, from the
 * system button or that link, may then open the rate prompt.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.AppDefinitions;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.RateActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitConfirmView;
import nl.belsavo.belstatus.android.utility.PageUri;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitPromotionListResidential;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoMobile;
import nl.belsavo.belstatus.database.model.combinedbenefit.CombinedBenefitVamoInfoResidential;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_combined_benefit_confirm)
public class CombinedBenefitConfirmActivity extends BaseRealmActivity implements PageViewInteractionListener {

    /**
     * Filled from the launching intent. Change selects the change funnel tag; any other value,
     * null included, selects the apply tag.
     */
    @Extra
    CombinedBenefitChangeActivity.Purpose purpose;

    private BelsavoPreferences prefs = new BelsavoPreferences(CombinedBenefitConfirmActivity.this);
    private String pageTagging;
    /**
     * Set in onPause and cleared in onResume, and onLinkClick drops clicks while it is true. It
     * starts false, so clicks before the first resume are handled.
     */
    private boolean paused;

    @ViewById(R.id.activity_combined_benefit_confirm_content)
    CombinedBenefitConfirmView confirmView;

    @AfterViews
    protected void initInfoview() {
        confirmView.setInteractionListener(this);
        // Runs on every view injection, before the tag and confirmation text are set, so the four
        // model tables are emptied as soon as this page is built.
        deleteCombinedBenefitCache();

        // Set the tracking data
        this.pageTagging = (purpose == CombinedBenefitChangeActivity.Purpose.Change) ?
                "trackfunnel://[[app]]/combivoordeel/wijzigen/voltooid?funnelstep=20-einde" :
                "trackfunnel://[[app]]/combivoordeel/aanmelden/voltooid?funnelstep=30-einde";

        // Supply confirmation message
        confirmView.supplyConfirmationPurpose(purpose);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Catches the system back button and opens the RateActivity if needed
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the rate check follows on every back press,
        // including the one the combined benefit page link triggers.
        super.onBackPressed();
        openRateAppIfNeeded();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // module tagging
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
            Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                Tracker.track(new OmnitureData(pageTagging).asPageLink((String) actionLabel));
            }
        }

        // handle page links
        if (uri.getScheme().equals(PageLinks.scheme)) {
            PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
            if (checkPage != null) {
                switch (checkPage) {
                    case CombinedBenefit:
                        // Going back here also runs the rate check inside onBackPressed.
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        }

        // launch in browser if URL to actual web content
        if (uri.isWebUrl()) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDeps) {
    }

    private void deleteCombinedBenefitCache() {
        // Realm only allows deletes inside a write transaction, so all four clears are committed
        // together.
        realm.beginTransaction();
        realm.delete(CombinedBenefitVamoInfoMobile.class);
        realm.delete(CombinedBenefitVamoInfoResidential.class);
        realm.delete(CombinedBenefitPromotionListMobile.class);
        realm.delete(CombinedBenefitPromotionListResidential.class);
        realm.commitTransaction();
    }

    /**
     * Start the RateActivity if needed
     */
    private void openRateAppIfNeeded() {
        final long timeSinceSkippedRate = System.currentTimeMillis() - prefs.lastRateSkippedTimestamp.get();
        final long timeSinceRated = System.currentTimeMillis() - prefs.lastRatedTimestamp.get();

        // The prompt opens when both cooldowns have passed, or when either stored timestamp lies
        // after the current clock. For example, a skip stored 5000 ms in the future gives
        // timeSinceSkippedRate = -5000, which opens the prompt whatever the other value is.
        if ((timeSinceSkippedRate >= AppDefinitions.RATE_SKIPPED_TIME_COOLDOWN && timeSinceRated >= AppDefinitions.RATED_TIME_COOLDOWN) || timeSinceSkippedRate < 0 || timeSinceRated < 0) {
            RateActivity_.intent(this).fromTaggingFlow("trackstate://[[app]]/combivoordeel").startForResult(1);
        }
    }
}
