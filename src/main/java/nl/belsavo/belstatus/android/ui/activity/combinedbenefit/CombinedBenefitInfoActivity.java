/*
 * Shows the combined benefit information page as a modal with a transparent toolbar whose close
 * icon acts as back. Each resume clears the paused flag and tracks the page. While not paused, a
 * cancel action from the info view goes back, and page-scheme links, web URLs and cancel actions
 * are tagged with their String actionLabel. Web URLs open in a browser.
 */
package nl.belsavo.belstatus.android.ui.activity.combinedbenefit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.combinedbenefit.CombinedBenefitInfoView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_combined_benefit_info)
public class CombinedBenefitInfoActivity extends BaseRealmActivity implements PageViewInteractionListener {

    private final static String PAGE_TAGGING = "trackstate://[[app]]/combivoordeel/meer_informatie";

    /**
     * Starts false, so clicks before the first onResume are handled. It is set in onPause and
     * cleared in onResume.
     */
    private boolean paused;

    @ViewById(R.id.activity_combined_benefit_info_content)
    CombinedBenefitInfoView infoView;

    @AfterViews
    protected void initInfoview() {
        setTitle("");
        setupToolbar(CustomToolbar.Style.Transparent, false);
        setToolbarActionButton(R.drawable.icon_close_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        infoView.setInteractionListener(this);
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
        // Tracked on every resume, so each return to this page is counted again.
        Tracker.track(PAGE_TAGGING);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);

        // Action tagging
        boolean tagActionLink = false;
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction != null) {
                switch (checkAction) {
                    case Cancel:
                        tagActionLink = true;
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        }

        // module tagging
        if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl() || tagActionLink)) {
            Object actionLabel = componentInfo.get("actionLabel");
            if (actionLabel instanceof String) {
                Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
            }
        }

        // launch in browser if URL to actual web content
        if (uri.isWebUrl()) {
            // The raw link string is parsed again for the view intent, so the browser gets it
            // exactly as the view supplied it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(browserIntent);
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> refreshDeps) {
    }
}
