/*
 * Shows the url extra in an in-app WebViewView with back and forward toolbar buttons and
 * pull-to-refresh. Before loading, it enables cookies and removes existing ones. If the url
 * carries shareSession=true, it then sets the API auth token as a session cookie, plus a
 * tracking-preference cookie, for the url's host. The address actually loaded has the shareSession
 * and title parameters removed. The view reports back through callbacks: it turns swipe refresh on
 * and off, signals back and forward availability, and forwards link clicks, of which only Retry is
 * acted on.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.analytics.Tracker;
import nl.belsavo.belstatus.android.manager.ApiExecutorImpl;
import nl.belsavo.belstatus.android.manager.error.ErrorManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.manager.interfaces.BelsavoErrorHandler;
import nl.belsavo.belstatus.android.ui.activity.base.BaseRealmActivity;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.navigation.ActionLinks;
import nl.belsavo.belstatus.android.ui.view.shared.WebViewView;
import nl.belsavo.belstatus.android.ui.widget.CustomToolbar;
import nl.belsavo.belstatus.android.utility.PageUri;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Webview activity:
 * show any web url in webview
 */
@EActivity(R.layout.activity_webview)
public class WebViewActivity extends BaseRealmActivity implements PageViewInteractionListener, SwipeRefreshLayout.OnRefreshListener, WebViewView.UpdateListener {

    private static final String PAGE_TAGGING = "trackstate://[[app]]/webview";

    /**
     * Page address. Its title parameter sets the toolbar title and its shareSession parameter
     * controls cookie sharing; both are removed before loading.
     */
    @Extra
    String url;
    /**
     * Used here only to read the auth token for the shared session cookie.
     */
    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;
    @Bean(ErrorManager.class)
    BelsavoErrorHandler errorHandler;

    @ViewById(R.id.activity_webview_view)
    WebViewView webView;
    @ViewById(R.id.activity_webview_refresher)
    SwipeRefreshLayout refresherView;

    /**
     * True between onPause and onResume; link clicks are ignored while set.
     */
    private boolean paused;
    private boolean canGoBack = false;
    private boolean canGoForward = false;

    @AfterViews
    protected void initWebview() {
        String title = getString(R.string.app_name);
        if (this.url != null) {
            PageUri uri = new PageUri(this.url);
            String param_title = uri.getParameters().get("title");
            if (param_title != null) {
                title = param_title;
            }
        }
        this.setTitle(title);
        this.setupToolbar(CustomToolbar.Style.Default, true);

        this.setToolbarActionButton(R.drawable.icon_arrow_left_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goBack();
            }
        });
        this.setToolbarExtraButton(R.drawable.icon_arrow_right_shape, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.goForward();
            }
        });
        // Both buttons start disabled until the view reports that back or forward navigation is
        // possible.
        updateToolbarButtons();

        // Pull-to-refresh stays off until the view enables it through onSwipeRefreshEnable.
        refresherView.setEnabled(false);
        refresherView.setColorSchemeColors(ContextCompat.getColor(this, R.color.primary), ContextCompat.getColor(this, R.color.secondary));
        refresherView.setOnRefreshListener(this);

        webView.setRefresherView(refresherView);
        webView.setInteractionListener(this);
        webView.setNavigationUpdateListener(this);

        final CookieManager cookieManager;
        // enable cookies and clear any existing ones before loading
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, cookies are removed asynchronously and the result is not needed;
            // older versions use the synchronous removeAllCookie.
            CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                    // purposely ignored
                }
            });
        } else {
            CookieManager.getInstance().removeAllCookie();
        }

        final PageUri uri = new PageUri(this.url);
        final String shareSessionToken = uri.getParameters().get("shareSession");
        int delay = 0;
        // With a delay of 0 the load still runs on a later turn of the main loop, after
        // initWebview has returned.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            delay = 1000; // delay loading on pre-Lollipop devices
        }
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // synchronize any needed cookies first
                        if (shareSessionToken != null && shareSessionToken.equals("true")) {
                            // The session cookie is set only when a token exists, but the
                            // tracking-preference cookie is set whenever sharing is requested.
                            if (!TextUtils.isEmpty(apiExecutor.getAuthToken())) {
                                cookieManager.setCookie(uri.getHost(), "SESSION_COOKIE=" + apiExecutor.getAuthToken() + "; secure");
                            }
                            cookieManager.setCookie(uri.getHost(), "BCPermissionLevel=DO_NOT_TRACK; secure");
                        }
                        // Before Lollipop, cookies are pushed to the web view's storage here so
                        // they apply to the first request.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            CookieSyncManager.getInstance().sync();
                        }

                        // Loading starts only after the cookies are in place, which is why it runs
                        // inside the delayed task.
                        continueLoading();
                    }
                },
                delay);
    }

    /**
     * The parameters are removed from the parsed URI's parameter map before it is recomposed, so
     * title and shareSession never reach the loaded page. cid is passed to recomposeUriString as
     * an ignored parameter.
     */
    private void continueLoading() {
        // strip session and title parameters from the URL
        final PageUri uri = new PageUri(this.url);
        uri.getParameters().remove("shareSession");
        uri.getParameters().remove("title");

        // load desired url in webview
        String[] ignoreParams = {"cid"};
        webView.loadUrl(uri.recomposeUriString(ignoreParams));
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
        // The webview page view is tracked on every resume, including returns from other apps.
        Tracker.track(PAGE_TAGGING);
    }

    /**
     * Pull-to-refresh reloads the current page through the view.
     */
    @Override
    public void onRefresh() {
        webView.refresh();
    }

    @Override
    public void onSwipeRefreshEnable(boolean enabled, List<String> refreshDependencies) {
        // The view decides when pull-to-refresh is allowed, and this switches the refresher to
        // match.
        refresherView.setEnabled(enabled);
    }

    @Override
    public void onLinkClick(String link, Map<String, Object> componentInfo) {
        if (paused) {
            return;
        }

        PageUri uri = new PageUri(link);
        // Only the Retry action is acted on; every other link is left to the view.
        if (uri.getScheme().equals(ActionLinks.scheme)) {
            ActionLinks checkAction = ActionLinks.fromString(uri.getBaseUriString());
            if (checkAction == ActionLinks.Retry) {
                webView.refresh();
            }
        }
    }

    @Override
    public void onBackNavigationEnabled(boolean enabled) {
        canGoBack = enabled;
        updateToolbarButtons();
    }

    @Override
    public void onForwardNavigationEnabled(boolean enabled) {
        canGoForward = enabled;
        updateToolbarButtons();
    }

    /**
     * Maps the back and forward flags onto the two toolbar buttons.
     */
    private void updateToolbarButtons() {
        this.setToolbarActionButtonEnabled(canGoBack);
        this.setToolbarExtraButtonEnabled(canGoForward);
    }

}
