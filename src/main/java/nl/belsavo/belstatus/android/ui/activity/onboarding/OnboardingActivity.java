/*
 * Runs the onboarding slideshow, tracks each page the pager shows, and moves to the tab screen
 * when the view fires the Next action link. The pager reports positions through onPageViewed,
 * which stores currentPagePosition. onResume and link tracking both index analyticsPageTypes with
 * that position, so the string array needs an entry for every page. backNavigation decides both
 * whether the toolbar shows back navigation and whether the main button is hidden.
 */
package nl.belsavo.belstatus.android.ui.activity.onboarding;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.OmnitureTags;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.activity.tab.TabActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.view.onboarding.OnboardingView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_onboarding)
public class OnboardingActivity extends BaseActivity implements PageViewInteractionListener, OnboardingView.ViewPagerPositionListener {

    /**
     * Analytics page type for each pager position; indexed directly by position, so it must hold
     * an entry for every page the pager can report.
     */
    @StringArrayRes(R.array.onboarding_page_analytics_type)
    String[] analyticsPageTypes;

    @ViewById(R.id.paging_container)
    OnboardingView onboardingView;

    @Extra
    boolean completeSlideshow;

    /**
     * When true the toolbar gets back navigation and the main button is hidden; when false the
     * main button shows and there is no back navigation.
     */
    @Extra
    boolean backNavigation;

    private boolean paused;
    /**
     * Starts at 0 so the first resume tags the first page before the pager has reported any
     * position.
     */
    private int currentPagePosition = 0;

    @AfterViews
    public void init() {
        onboardingView.setInteractionListener(this);
        onboardingView.setPagerPositionListener(this);
        setupToolbar(CustomToolbar.Style.TransparentInverted, backNavigation);

        onboardingView.setMainButtonVisible(!backNavigation);
    }

    // ----------------------------------------------------------------------------------------------
    // Activity overrides
    // ----------------------------------------------------------------------------------------------

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // The tag is read before super.onResume; on return from another screen it tags the page
        // last reported by onPageViewed, not page 0.
        String analyticsPage = analyticsPageTypes[currentPagePosition];
        super.onResume();
        paused = false;
        Tracker.track(OmnitureTags.fromOnboardingIntro(analyticsPage));
    }


    // --------------------------------------------------------------------------------------------
    // Input overrides
    // --------------------------------------------------------------------------------------------

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }

    @Override
    public void onPageViewed(int position) {
        // Stored so that later resumes and link-click events refer to the page now on screen.
        currentPagePosition = position;
        String pageType = analyticsPageTypes[position];
        Tracker.track(OmnitureTags.fromOnboardingIntro(pageType));
    }

    // --------------------------------------------------------------------------------------------
    // PageViewInteractionListener implementation
    // --------------------------------------------------------------------------------------------

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);
            // Action links are tracked here as well, against the current page's onboarding tag,
            // along with page links and web URLs that carry a String actionLabel.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.getScheme().equals(ActionLinks.scheme) || uri.isWebUrl())) {
                Object actionLabel = componentInfo.get("actionLabel");

                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(OmnitureTags.fromOnboardingIntro(analyticsPageTypes[currentPagePosition])).asPageLink((String) actionLabel));
                }
            }

            // Only the Next action is handled: it opens the tab screen and finishes this one, so
            // back does not return to onboarding; other actions and non-action links are ignored.
            if (uri.getScheme().equals(ActionLinks.scheme)) {
                ActionLinks checkPage = ActionLinks.fromString(uri.getBaseUriString());
                if (checkPage != null) {
                    switch (checkPage) {
                        case Next:
                            TabActivity_.intent(this).start();
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


}
