/*
 * Shows the confirmation after a successful fiber upgrade and offers a way back to the main tabs.
 * It requires a residential login like the other migration screens. View links reach onLinkClick,
 * which tags them and acts only on the Residential app link.
 */
package nl.belsavo.belstatus.android.ui.activity.fibermigration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.LoginCheck;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.fibermigration.FiberMigrationCompletedView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fiber_migration_completed)
public class FiberMigrationCompletedActivity extends BaseAuthActivity implements PageViewInteractionListener {

    /**
     * Used only as the base for link tags. Unlike the sibling screens, onResume sends no page tag,
     * because FiberMigrationActivity sent this same tag when the upgrade succeeded.
     */
    private static final String PAGE_TAGGING = "tracktabfunnel://[[app]]/thuis/glasvezelmigratie?funnelstep=20-einde";

    @ViewById(R.id.activity_fiber_migration_completed)
    FiberMigrationCompletedView contentView;

    /**
     * Same role as in FiberMigrationActivity: true between onPause and onResume, and link clicks
     * are ignored while it is set.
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
        setupToolbar(CustomToolbar.Style.Transparent, false);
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
        startLoginIfNeeded();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);

            // send link tag
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                // Tagging needs non-null componentInfo, an app-scheme or web link and a String
                // actionLabel; anything else is skipped silently.
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String) actionLabel));
                }
            }

            // process app links
            if (uri.getScheme().equals(PageLinks.scheme)) {
                PageLinks checkPage = PageLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        // Other pages, and unknown links for which fromString returns null, do
                        // nothing here.
                        case Residential:
                            TaskStackBuilder confirmStack = TaskStackBuilder.create(this);
                            // NEW_TASK together with CLEAR_TASK starts TabActivity in a fresh
                            // task, so this screen and the migration screens behind it leave the
                            // back stack. keySelectedTab passes tab index 1.
                            confirmStack.addNextIntent(
                                    TabActivity_.intent(this)
                                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            .keySelectedTab(1).get());
                            confirmStack.startActivities();
                            // finish() closes this activity explicitly after the new task starts.
                            finish();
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
