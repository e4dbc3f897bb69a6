/*
 * Shows a server-driven test page. After the views are injected, init creates a Page for
 * "test_suite.json". On each page update, the layout found under dataSets.layout is wrapped in a
 * stretched frameContainer viewlet and inflated into the container. onResume registers for config
 * changes, pushes the current server URL and auto-refresh setting into the page, starts it and
 * attaches itself as load listener, and onPause undoes each of these steps. Link clicks open web
 * URLs in a browser only while the activity is not paused, and leaving with back also runs a
 * logout.
 */
package nl.belsavo.belstatus.android.ui.activity.test;

import android.content.Intent;
import android.net.Uri;

import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.manager.LogoutManager;
import nl.belsavo.belstatus.android.ui.activity.base.BaseActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.Page;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_test_suite)
public class TestSuiteActivity extends BaseActivity implements PageViewInteractionListener, Page.LoadListener, AppConfigStorage.ChangedConfigListener {

    // ---------------------------------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------------------------------

    @ViewById(R.id.test_suite_container)
    FrameContainerView containerView;
    /**
     * Created in init; onResume, onPause and onChangedConfig dereference it without a null check.
     */
    private Page page;
    /**
     * Set in onPause and cleared in onResume; onLinkClick ignores clicks while it is true.
     */
    private boolean paused;


    // ---------------------------------------------------------------------------------------------
    // Initialization
    // ---------------------------------------------------------------------------------------------

    @AfterViews
    public void init() {
        setTitle(R.string.test_suite_actionbar_title);
        setupToolbar(CustomToolbar.Style.Default, true);
        containerView.setInteractionListener(this);
        page = new Page(this, "test_suite.json");
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        AppConfigStorage.instance.removeChangedConfigListener(this);
        page.stop();
        page.setLoadListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        AppConfigStorage.instance.addChangedConfigListener(this);
        // Pushes the current server and auto-refresh settings into the page before it starts, not
        // only when the config later changes.
        onChangedConfig();
        page.start();
        page.setLoadListener(this);
    }

    @Override
    public void onChangedConfig() {
        page.setServer(BelsavoAppConfigManager.currentConfig().getSafePageServerUrl());
        page.setAutoRefresh(BelsavoAppConfigManager.currentConfig().isAutoRefreshPages());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the logout follows the activity finishing.
        new LogoutManager(this).run();
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (!paused) {
            PageUri uri = new PageUri(link);
            // Links that are not web URLs are ignored here.
            if (uri.isWebUrl()) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);
            }
        }
    }

    @Override
    public void onSwipeRefreshEnable(boolean enable, List<String> dependencies) {
        // Unused
    }

    @Override
    public void onPageUpdated(Map<String, Object> pageData) {
        // The wrapper fills the container and holds the page layout as its only item, so an empty
        // layout still inflates one empty frame.
        Map<String, Object> pageItem = new HashMap<>();
        pageItem.put("viewlet", "frameContainer");
        pageItem.put("width", "stretchToParent");
        pageItem.put("height", "stretchToParent");
        pageItem.put("recycling", true);
        pageItem.put("items", Collections.singletonList(getPageLayout(pageData)));
        ViewletUtil.assertInflateOn(containerView, pageItem, null);
    }

    @Override
    public void onPageLoadFailed() {
        // Ignored
    }

    /**
     * Returns pageData.dataSets.layout as a map, or a new empty map when either level yields null,
     * so onPageUpdated never passes null into the item list.
     */
    private Map<String, Object> getPageLayout(Map<String, Object> pageData) {
        Map<String, Object> dataSets = ViewletMapUtil.asStringObjectMap(pageData.get("dataSets"));
        if (dataSets != null) {
            Map<String, Object> responseLayout = ViewletMapUtil.asStringObjectMap(dataSets.get("layout"));
            if (responseLayout != null) {
                return responseLayout;
            }
        }
        return new HashMap<>();
    }
}
