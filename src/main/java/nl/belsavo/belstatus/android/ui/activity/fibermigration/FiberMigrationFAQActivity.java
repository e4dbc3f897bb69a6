/*
 * Shows the fiber migration FAQ, which is opened from the FAQ link in FiberMigrationActivity. It
 * requires a residential login and sends its own page tag on each resume. MoreInfo app links open
 * an overlay screen that carries a separate detail page tag, while other links are only tagged.
 */
package nl.belsavo.belstatus.android.ui.activity.fibermigration;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.shared.OverlayViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.fibermigration.FiberMigrationFAQView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fiber_migration_faq)
public class FiberMigrationFAQActivity extends BaseAuthActivity implements PageViewInteractionListener {
    /**
     * Page tag for this FAQ step. It is sent in onResume and is also the base for link tags.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie/informatie?funnelstep=12-informatie";

    @ViewById(R.id.activity_fiber_migration_faq)
    FiberMigrationFAQView contentView;

    /**
     * True between onPause and onResume; onLinkClick ignores clicks while it is set.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeAuth(LoginCheck.RequiresResidential);
    }

    @SuppressWarnings("unused")
    @AfterViews
    protected void init() {
        contentView.setInteractionListener(this);
        setupToolbar(CustomToolbar.Style.Default, true);
        setTitle(R.string.residential_fiber_faq_title);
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
        // Sent on every resume, so coming back from the overlay tags the FAQ page again.
        Tracker.track(PAGE_TAGGING);
        startLoginIfNeeded();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            // send link tag
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                // A tag needs non-null componentInfo, an app-scheme or web link and a String
                // actionLabel; otherwise nothing is sent.
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }

            // uri parameters to leave unencoded when recomposing the uri
            String[] ignoreEncodingParams = {"cid"};

            // process app links
            if (uri.getScheme().equals(PageLinks.scheme)) {
                // Unknown base URIs give null and are ignored, and MoreInfo is the only page acted
                // on.
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case MoreInfo:
                            // The overlay gets the whole link recomposed with its parameters,
                            // leaving cid unencoded. It also gets its own detail page tag and
                            // tagActionLink set to true.
                            OverlayViewActivity_.intent(this)
                                    .pageTagging("tracktabfunnel://[[app]]/thuis/glasvezelmigratie/informatie/detail?funnelstep=13-informatiedetail")
                                    .tagActionLink(true)
                                    .pageUriWithParameters(uri.recomposeUriString(ignoreEncodingParams))
                                    .start();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // currently not used
    }
}
