/*
 * Checks that the web view screen takes its title from the URL's query and loads the page without
 * that query. With sharing on, the logged-in user's token goes into the CookieManager as a secure
 * cookie of the page's host, along with a tracking-level cookie.
 */
package nl.belsavo.belstatus.android.ui.activity.shared;

import static nl.belsavo.belstatus.android.ui.activity.Views.findAll;
import static nl.belsavo.belstatus.android.ui.activity.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.webkit.WebView;

import io.realm.Realm;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.activity.StandInBackend;
import nl.belsavo.belstatus.database.model.user.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    @Test
    public void thePageLoadsWithItsTitleAndTheSharedSession() throws Exception {
        backend.logIn("jan.jansen", "Welkom123");
        // After logging in, the first stored User holds the token the cookie must carry.
        User user = Realm.getDefaultInstance().where(User.class).findFirst();
        String page = backend.server().url() + "hulp";
        // The title and shareSession query parameters are read by the screen; they are not part of
        // the page it loads.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity_.class, WebViewActivity_.intent(RuntimeEnvironment.getApplication())
                .url(page + "?title=Hulp&shareSession=true").get()).setup().get();
        WebView webView = findAll(activity.findViewById(R.id.activity_webview_view), WebView.class).get(0);
        // Loading happens asynchronously, so the test waits for a loaded URL.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);

        assertEquals("Hulp", activity.getTitle());
        // The loaded URL equals the page without its query, so the screen removes the parameters
        // before loading.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The session goes along as a secure cookie of the page's host
        String host = page.substring(page.indexOf("://") + 3, page.indexOf('/', page.indexOf("://") + 3));
        // Asking for the cookies of the host over https only returns secure cookies as well, which
        // shows the session went along as a secure cookie.
        String cookies = CookieManager.getInstance().getCookie("https://" + host);
        assertTrue(cookies.contains("SESSION_COOKIE=" + user.getAuthToken()));
        assertTrue(cookies.contains("BCPermissionLevel=DO_NOT_TRACK"));
    }
}
