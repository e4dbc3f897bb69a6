/*
 * Shows the mobile summary screen for an account marked as migrated and turns link taps from that
 * view into navigation. The prepaid extra is passed to the view once its views are injected and
 * again on every resume. onLinkClick handles every tap: it records a page-link tracking event when
 * a label is supplied, then opens web URLs in a PDF viewer, an in-app web view or the system
 * browser. It then matches the link against SpecialLinks to open a store listing or launch another
 * installed app. The paused flag makes taps that arrive while the activity is not in the
 * foreground do nothing.
 */
package nl.belsavo.belstatus.android.ui.activity.mobile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.OmnitureData;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity_;
import nl.belsavo.belstatus.android.ui.activity.shared.WebViewActivity_;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.navigation.PageLinks;
import nl.belsavo.belstatus.android.ui.navigation.SpecialLinks;
import nl.belsavo.belstatus.android.ui.view.mobilesummary.MobileMigratedView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.ui.widget.ErrorOverlayView;
import nl.belsavo.belstatus.android.utility.IntentUtil;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mobile_migrated)
public class MobileMigratedActivity extends BaseRealmActivity implements PageViewInteractionListener {
    /**
     * Set in onPause and cleared in onResume; while it is true onLinkClick returns without
     * tracking or starting any screen.
     */
    private boolean paused;

    /**
     * Sent on every resume, and used as the base tag for link-click tracking events.
     */
    private final static String PAGE_TAGGING = "trackstate://[[app]]/mobiel";

    @ViewById(R.id.mobile_migrated_content)
    MobileMigratedView summaryView;

    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    @Bean(ApiExecutorImpl.class)
    protected ApiExecutor apiExecutor;

    /**
     * Passed as is to the view, together with the migrated flag, each time updateProfileState
     * runs.
     */
    @Extra
    Boolean isPrepaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    // --------------------------------------------------------------------------------------------
    // ActionBar setup code
    // --------------------------------------------------------------------------------------------

    @AfterViews
    protected void initCheckout() {
        // Runs after view injection, so summaryView is non-null here; registering this activity as
        // listener routes the view's link taps into onLinkClick.
        setupToolbar(CustomToolbar.Style.Transparent, true);
        setErrorOverlayStyle(ErrorOverlayView.Style.Inverted);
        setTitle(R.string.drawer_menu_mobile);
        summaryView.setInteractionListener(this);

        updateProfileState();
    }

    // --------------------------------------------------------------------------------------------
    // Main activity code
    // --------------------------------------------------------------------------------------------


    private void updateProfileState() {
        // Called both after view injection and on each resume, so the view is told its migrated
        // state again whenever the screen comes back to the foreground.
        summaryView.setMigratedAccount(true, isPrepaid);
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
        // Tracks on every resume, including returns from screens opened by links, not only the
        // first display.
        Tracker.track(PAGE_TAGGING);
        updateProfileState();
    }

    /**
     * Pull-to-refresh requests from the view are ignored; this screen keeps no refresher.
     */
    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);
            // Only page links and web URLs are tracked, and only when component info is present
            // and its actionLabel is a String; other schemes or a missing label skip tracking but
            // still reach the navigation below.
            if (componentInfo != null && (uri.getScheme().equals(PageLinks.scheme) || uri.isWebUrl())) {
                Object actionLabel = componentInfo.get("actionLabel");
                if (actionLabel instanceof String) {
                    Tracker.track(new OmnitureData(PAGE_TAGGING).asPageLink((String)actionLabel));
                }
            }

            // Passed to every recomposeUriString call below, while the target list is passed only
            // for the web view and browser, not for the PDF viewer.
            String[] ignoreEncodingParams = {"cid"};
            if (uri.isWebUrl()) {
                String[] removeParams = {"target"};
                // The .pdf path check comes before the web-view check, so a PDF URL opens in the
                // PDF viewer even if it could open in the web view.
                if (uri.getPath().endsWith(".pdf")) {
                    PdfViewActivity_.intent(this)
                            .url(uri.recomposeUriString(ignoreEncodingParams))
                            .start();
                } else if (uri.canOpenInWebView()) {
                    WebViewActivity_.intent(this)
                            .url(uri.recomposeUriString(ignoreEncodingParams, removeParams))
                            .start();
                } else {
                    // Fallback when the URL cannot be shown in the web view: hand it to whichever
                    // app handles ACTION_VIEW.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.recomposeUriString(ignoreEncodingParams, removeParams)));
                    startActivity(browserIntent);
                }
            }
            // Runs for web URLs too, after they are opened; any link outside the action scheme is
            // looked up by its base URI, and an unknown one gives null and does nothing.
            if (!uri.getScheme().equals(ActionLinks.scheme)) {
                SpecialLinks checkSpecial = SpecialLinks.fromString(uri.getBaseUriString());
                if (checkSpecial != null) {
                    if (checkSpecial == SpecialLinks.UpdateApp) {
                        try {
                            // The market scheme opens the store app; if no app handles it, the
                            // ActivityNotFoundException makes it open the web store page for the
                            // same package instead.
                            IntentUtil.openExternalLink(this, "market://details?id=nl.belsavo.belstatus");
                        } catch (ActivityNotFoundException e) {
                            IntentUtil.openExternalLink(this, "https://play.google.com/store/apps/details?id=nl.belsavo.belstatus");
                        }
                    }else if (checkSpecial == SpecialLinks.DownloadMijnKPN) {
                        try {
                            IntentUtil.openExternalLink(this, "market://details?id=nl.kpn.mijn");
                        } catch (ActivityNotFoundException e) {
                            IntentUtil.openExternalLink(this, "https://play.google.com/store/apps/details?id=nl.kpn.mijn");
                        }
                    } else if (checkSpecial == SpecialLinks.OpenMijnKPN) {
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launcher entry, and then the tap is ignored.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("nl.kpn.mijn");
                        if(launchIntent != null) {
                            startActivity(launchIntent);
                        }
                    } else if (checkSpecial == SpecialLinks.DownloadKPNPrepaid) {
                        try {
                            // Same store-then-web fallback as the update case, for a different
                            // package.
                            IntentUtil.openExternalLink(this, "market://details?id=com.kpn.prepaid");
                        } catch (ActivityNotFoundException e) {
                            IntentUtil.openExternalLink(this, "https://play.google.com/store/apps/details?id=com.kpn.prepaid");
                        }
                    } else if (checkSpecial == SpecialLinks.OpenKPNPrepaid) {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.kpn.prepaid");
                        if(launchIntent != null) {
                            startActivity(launchIntent);
                        }
                    }
                }
            }
        }
    }
}
