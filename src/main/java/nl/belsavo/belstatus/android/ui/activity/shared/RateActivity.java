/*
 * Shows a prompt asking the user to rate the app and records the outcome as timestamps in
 * preferences. Closing through the toolbar close button, the back key or a Cancel action link
 * stores lastRateSkippedTimestamp. A Confirm action link stores lastRatedTimestamp, opens the
 * app's store page and finishes. Page views and tagged link clicks are tracked with this page's
 * tagging combined with the fromTaggingFlow extra through overlapHierarchy. Web links from
 * RateView open in an outside browser.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.shared.RateView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Rate activity.
 */
@EActivity(R.layout.activity_rate)
public class RateActivity extends BaseRealmActivity implements PageViewInteractionListener {

    private static final String PAGE_TAGGING = "trackstate://[[app]]/[[hier]]/appreview";

    /**
     * Tagging of the flow that opened this screen, combined into every tracked page view and link
     * click.
     */
    @Extra
    String fromTaggingFlow;

    @ViewById(R.id.activity_rate_content)
    RateView overlayView;

    // preferences
    private BelsavoPreferences prefs = new BelsavoPreferences(this);

    private boolean paused;

    @AfterViews
    protected void initRatingView() {
        setTitle("");
        this.setupToolbar(CustomToolbar.Style.Transparent, false);
        this.setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a skip, then onBackPressed records the skip timestamp again and closes
                // the screen.
                prefs.lastRateSkippedTimestamp.put(System.currentTimeMillis());
                onBackPressed();
            }
        });

        overlayView.setInteractionListener(this);
    }

    @Override
    public void onBackPressed() {
        // Every back press counts as a skip, whichever way it was triggered.
        prefs.lastRateSkippedTimestamp.put(System.currentTimeMillis());
        super.onBackPressed();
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

        OmnitureData tagging = new OmnitureData(PAGE_TAGGING);
        // The caller's flow tagging is applied through overlapHierarchy on each resume before the
        // page view is tracked.
        tagging.overlapHierarchy(new OmnitureData(fromTaggingFlow));
        Tracker.track(tagging);
    }

    /**
     * This screen has no swipe refresh, so the request is ignored.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {

    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        // Clicks arriving while paused are dropped, so finish and the store launch never run in
        // the background.
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // check for actions
        boolean tagActionLink = false;
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            // fromString may return null for an unknown action, and the null check keeps the
            // switch from failing on it.
            if (checkAction != null) {
                switch (checkAction) {
                    case Confirm:
                        // The rated timestamp is stored before the store opens, and finish removes
                        // this screen so returning from the store skips it.
                        prefs.lastRatedTimestamp.put(System.currentTimeMillis());
                        openRateStore();
                        finish();
                        tagActionLink = true;
                        break;
                    case Cancel:
                        prefs.lastRateSkippedTimestamp.put(System.currentTimeMillis());
                        finish();
                        tagActionLink = true;
                        break;
                }
            }
        }

        // page link tagging
        if (componentInfo != null) {
            // A click is tagged only when componentInfo carries a String actionLabel and the link
            // is a page link, a web URL or a handled Confirm or Cancel action.
            if (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    OmnitureData action = new OmnitureData(PAGE_TAGGING);
                    action.overlapHierarchy(new OmnitureData(fromTaggingFlow));
                    Tracker.track(action.asPageLink((String) actionLabel));
                }
            }
        }

        // Web URLs open in an outside app after tagging; the screen stays open behind them.
        if (uri.isWebUrl()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    /**
     * Tries the native store link first and falls back to the web store page when no app handles
     * the market scheme.
     */
    private void openRateStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=nl.belsavo.belstatus")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=nl.belsavo.belstatus")));
        }
    }

}
