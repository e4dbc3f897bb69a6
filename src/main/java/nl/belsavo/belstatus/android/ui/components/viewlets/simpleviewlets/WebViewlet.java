/*
 * Supplies a viewlet that creates a UniWebView and, on update, loads the "url" attribute. When
 * there is no url, it blanks the page unless "preventInitialBlankPage" is true, and then applies
 * the generic view attributes.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import com.crescentflare.unilayout.views.UniWebView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.Map;

import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;

/**
 * Viewlet: web view of UniWebView
 */
public class WebViewlet
{
    /**
     * Viewlet resource declaration
     */

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet()
    {
        @Override
        public View create(Context context)
        {
            return new UniWebView(context);
        }

        @Override
        public boolean update(View view, Map<String, Object> attributes, ViewGroup parent, ViewletBinder binder)
        {
            if (view instanceof UniWebView)
            {
                UniWebView webView = (UniWebView)view;
                // With a plain WebViewClient, links the user follows open inside this view rather
                // than being handed to an outside browser.
                webView.setWebViewClient(new WebViewClient());
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                String url = ViewletMapUtil.optionalString(attributes, "url", "");
                if (url.length() > 0)
                {
                    if (!url.startsWith("http"))
                    {
                        url = "http://" + url;
                    }
                    // loadUrl runs on every update, so a recycled view reloads even when the url
                    // has not changed.
                    webView.loadUrl(url);
                }
                else if (!ViewletMapUtil.optionalBoolean(attributes, "preventInitialBlankPage", false))
                {
                    // Below API 18 the page is wiped with the deprecated clearView; from then on
                    // "about:blank" is loaded instead. With preventInitialBlankPage set and no
                    // url, the current content stays.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
                    {
                        //noinspection deprecation
                        webView.clearView();
                    }
                    else
                    {
                        webView.loadUrl("about:blank");
                    }
                }
                ViewletUtil.applyGenericViewAttributes(view, attributes);
                return true;
            }
            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> attributes)
        {
            return view instanceof UniWebView;
        }
    };
}
