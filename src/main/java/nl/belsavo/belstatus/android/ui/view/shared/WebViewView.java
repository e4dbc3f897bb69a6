/*
 * Shows a web page inside a container that inflates its own layout and keeps a four-value load
 * state. Page callbacks from the web view client, loadUrl and refresh all go through setState,
 * which updates the loading and failure overlays and the enabled and refreshing flags of an
 * outside swipe-refresh layout together. Link taps are sent back through loadUrl, so they pass the
 * same state change. History changes report whether back and forward are possible to an optional
 * listener. setRefresherView must be called before any state change, because setState and the
 * scroll listener use the refresher without a null check.
 */
package nl.belsavo.belstatus.android.ui.view.shared;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crescentflare.unilayout.helpers.UniScrollListener;
import com.crescentflare.unilayout.views.UniSpinnerView;
import com.crescentflare.unilayout.views.UniWebView;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletAnnotationBinder;
import com.crescentflare.viewletcreator.binder.ViewletRef;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.network.AppApi;

/**
 * View to provide a web page view within the application
 */
public class WebViewView extends FrameContainerView
{
    //---------------------------------------------------
    // Variables
    //---------------------------------------------------

    // Components
    @ViewletRef("webViewPageWebView")
    UniWebView webView;

    /**
     * Visible in both Loading and RefreshLoading; its visibility also decides whether scrolling
     * may change the refresher's enabled flag.
     */
    @ViewletRef("webViewPageLoadingContainer")
    LinearContainerView loadingContainer;

    @ViewletRef("webViewPageSpinner")
    UniSpinnerView spinner;

    /**
     * Visible only in the Failed state.
     */
    @ViewletRef("webViewPageFailedContainer")
    LinearContainerView failedContainer;

    // State
    private State state = State.Idle;

    // Other components
    private SwipeRefreshLayout refresherView;

    // Listener
    private UpdateListener updateListener;


    //---------------------------------------------------
    // Life cycle
    //---------------------------------------------------

    public WebViewView(Context context)
    {
        this(context, null);
    }

    public WebViewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // init must follow super, since the inflation adds children to this container and the
        // binder fills the annotated fields that init then uses.
        init(attrs);
    }

    public WebViewView(Context context, AttributeSet attrs, int defStyle)
    {
        // The style arguments are not passed on, so every constructor ends in the two-argument one
        // and init runs once.
        this(context, attrs);
    }

    public WebViewView(Context context, AttributeSet attrs, int defStyle, int defaultStyle)
    {
        this(context, attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Assign background color
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundExtra));

        // Inflate the layout
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.page_webview), null, new ViewletAnnotationBinder(this));

        // Prepare the web view
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // A running pull-to-refresh stays RefreshLoading, so the refresher keeps spinning
                // without the full overlay; any other state, Failed included, becomes Loading.
                setState(state == State.RefreshLoading ? State.RefreshLoading : State.Loading);
                checkNavigationState();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // If an error callback already marked this load Failed, the finish callback must
                // not reset it to Idle, or the failure overlay would be hidden.
                if (state != State.Failed)
                {
                    setState(State.Idle);
                }
                checkNavigationState();
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
            {
                super.doUpdateVisitedHistory(view, url, isReload);
                // History can change without a new page start, so the back and forward flags are
                // reported again here.
                checkNavigationState();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Below Android N, load the URL through this view
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N)
                {
                    // On these versions this overload handles link taps, so the link goes through
                    // loadUrl to set the loading state; returning true tells the web view the load
                    // was started here.
                    loadUrl(url);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // From N on this overload handles link taps instead, and routes the link through
                // loadUrl in the same way.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                {
                    loadUrl(request.getUrl().toString());
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback gives no main-frame flag, so any reported error marks the
                // page Failed.
                setState(State.Failed);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                // Only the page itself fails the load; a missing image or icon keeps it shown.
                if (request.isForMainFrame())
                {
                    setState(State.Failed);
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only the page itself fails the load; a missing image or icon keeps it shown.
                if (request.isForMainFrame())
                {
                    setState(State.Failed);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // No state change is made for certificate errors; the base handling runs as is.
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setScrollListener(new UniScrollListener()
        {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt)
            {
                // While the loading overlay covers the page, the refresher flag set by setState is
                // kept as it is.
                if (loadingContainer.getVisibility() != View.VISIBLE)
                {
                    // The pull gesture is allowed only at the top of an idle page, or during a
                    // refresh: Idle with t = 0 enables it, while Idle with t = 120 disables it so
                    // scrolling back up mid-page does not start a reload.
                    refresherView.setEnabled((state == State.Idle && t == 0) || state == State.RefreshLoading);
                }
            }
        });

        // Prepare settings
        webView.getSettings().setUserAgentString(AppApi.getUserAgentString());
    }

    //---------------------------------------------------
    // Setters and callbacks
    //---------------------------------------------------

    public void setRefresherView(SwipeRefreshLayout refresherView)
    {
        // Required before the first state change, since setState and the scroll listener use it
        // directly.
        this.refresherView = refresherView;
    }


    //---------------------------------------------------
    // Loading and navigation
    //---------------------------------------------------

    public void loadUrl(String url)
    {
        // A null url is ignored and leaves the state unchanged.
        if (url != null)
        {
            setState(state == State.RefreshLoading ? State.RefreshLoading : State.Loading);
            webView.loadUrl(url);
        }
    }

    public void goBack()
    {
        webView.goBack();
    }

    public void goForward()
    {
        webView.goForward();
    }

    public void refresh()
    {
        // Set before the reload so that onPageStarted sees RefreshLoading and keeps it.
        setState(State.RefreshLoading);
        webView.reload();
    }

    private void setState(State state)
    {
        failedContainer.setVisibility(state == State.Failed ? View.VISIBLE : View.GONE);
        loadingContainer.setVisibility((state == State.Loading || state == State.RefreshLoading) ? View.VISIBLE : View.GONE);
        // The spinner shows only for a normal load; during a refresh, the refresher's own
        // indicator is shown over the overlay instead.
        spinner.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        // Same rule as the scroll listener, using the current scroll offset: Idle at offset 0 or
        // RefreshLoading enables pulling, and Loading or Failed disables it.
        refresherView.setEnabled((state == State.Idle && webView.getScrollY() == 0) || state == State.RefreshLoading);
        refresherView.setRefreshing(state == State.RefreshLoading);
        // Stored last; the updates above read only the new value, so their order does not matter.
        this.state = state;
    }


    //---------------------------------------------------
    // Navigation state
    //---------------------------------------------------

    public void setNavigationUpdateListener(UpdateListener listener)
    {
        updateListener = listener;
    }

    public void checkNavigationState()
    {
        if (updateListener != null)
        {
            // Both flags are sent on every check, even when unchanged.
            updateListener.onBackNavigationEnabled(webView.canGoBack());
            updateListener.onForwardNavigationEnabled(webView.canGoForward());
        }
    }

    /**
     * Receives whether back and forward navigation are currently possible, after each page start,
     * page finish and history change.
     */
    public interface UpdateListener
    {
        void onBackNavigationEnabled(boolean enabled);

        void onForwardNavigationEnabled(boolean enabled);
    }


    //---------------------------------------------------
    // Enumeration
    //---------------------------------------------------

    private enum State
    {
        /**
         * Page shown with no load running; only here can pulling at the top start a refresh.
         */
        Idle,
        Loading,
        /**
         * Reload started by refresh; it stays set through the page start until the page finishes
         * or fails.
         */
        RefreshLoading,
        /**
         * Set only by main-frame errors or the older error callback, and kept until a new load
         * starts.
         */
        Failed
    }
}
