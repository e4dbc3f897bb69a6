/*
 * Robolectric tests that feed tagging URLs, a stored user and a visible screen to Tracker, then
 * check the name and context data handed to Analytics. trackState and trackAction are shadowed to
 * keep only the last call's name and map, so each assertion reads the most recent call. setUp
 * clears both fields and the Realm database, so no user or call carries over between tests.
 */
package nl.belsavo.belstatus.android.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.adobe.mobile.Analytics;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.Map;

import nl.belsavo.belstatus.android.ui.activity.shared.BlockErrorActivity_;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.database.model.user.User;
import nl.belsavo.belstatus.network.error.enums.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tracker hands its tags to Adobe's Analytics; a shadow of that class records what it receives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackerTest.RecordingAnalytics.class, instrumentedPackages = "com.adobe.mobile")
public class TrackerTest {

    @Implements(value = Analytics.class, isInAndroidSdk = false)
    public static class RecordingAnalytics {
        /**
         * Static and overwritten by every call, so only the last tracked item can be checked.
         */
        static String name;
        static Map<String, Object> data;

        @Implementation
        protected static void trackState(String state, Map<String, Object> contextData) {
            name = state;
            data = contextData;
        }

        @Implementation
        protected static void trackAction(String action, Map<String, Object> contextData) {
            name = action;
            data = contextData;
        }
    }

    @Before
    public void setUp() {
        // Clearing Realm first means the first test runs with no stored user, which is why no
        // producttype appears there.
        RealmUtil.clearDatabaseContent();
        RecordingAnalytics.name = null;
        RecordingAnalytics.data = null;
    }

    @Test
    public void aPageViewCarriesTheTagsOfItsUrl() {
        // The [[app]] placeholder comes out as mtftcmmapp, in both the page name and the appname
        // value.
        Tracker.track("trackfunnel://[[app]]/login/gebruikersnaam?funnelstep=10-start");

        assertEquals("gebruikersnaam:login:mtftcmmapp", RecordingAnalytics.name);
        Map<String, Object> data = RecordingAnalytics.data;
        assertEquals("login", data.get("channel"));
        assertEquals("login", data.get("funnel"));
        assertEquals("10-start", data.get("funnelstep"));
        assertEquals("login:gebruikersnaam", data.get("hierl1l2"));
        assertEquals("mtftcmmapp", data.get("appname"));
        // With no stored user, datatoestemming holds notset.
        assertEquals("notset", data.get("datatoestemming"));
        assertFalse(data.containsKey("producttype"));

        // countpage=no changes how the page is sent: the name becomes pageevent and the page name
        // moves into eventpagename.
        Tracker.track("trackstate://[[app]]/startscherm?countpage=no");
        assertEquals("pageevent", RecordingAnalytics.name);
        assertEquals("startscherm:mtftcmmapp", RecordingAnalytics.data.get("eventpagename"));
    }

    @Test
    public void theStoredUserSetsProductAndMarketAndErrorsGetTheirCode() {
        // One mobile profile with the POSTPAID and USE_EX_VAT features, and one residential
        // profile with none. From these Tracker derives producttype mobiel_postpaid_thuis and
        // customermarket zakelijk.
        User user = new Gson().fromJson("{\"profiles\":[{\"ssoType\":\"MOBILE\",\"features\":[\"POSTPAID\",\"USE_EX_VAT\"]},{\"ssoType\":\"RESIDENTIAL\",\"features\":[]}]}", User.class);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate needs the open transaction. The commit makes the user visible to the
        // Realm instance Tracker reads from.
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
        realm.close();

        // An event URL is tracked under its host, autologin.
        Tracker.track("trackevent://autologin?funnel=autologin");
        assertEquals("autologin", RecordingAnalytics.name);
        assertEquals("mobiel_postpaid_thuis", RecordingAnalytics.data.get("producttype"));
        assertEquals("zakelijk", RecordingAnalytics.data.get("customermarket"));

        // trackError is an instance method, unlike the static track. The error goes out under the
        // name error, with the page name under ErrorPage.
        new Tracker().trackError(new OmnitureData("trackstate://[[app]]/factuur"), "12", "CRM", "Niet gevonden");
        assertEquals("error", RecordingAnalytics.name);
        assertEquals("factuur:mtftcmmapp", RecordingAnalytics.data.get("ErrorPage"));
        assertEquals("CRM_12", RecordingAnalytics.data.get("ErrorCode"));
    }

    @Test
    public void aScreenInFrontTagsItsState() {
        // setup() takes the activity to resumed, and by then it has tagged its state; the
        // MAINTENANCE code leads to the page name checked below.
        Robolectric.buildActivity(BlockErrorActivity_.class, BlockErrorActivity_.intent(RuntimeEnvironment.getApplication()).errorCode(ErrorCode.MAINTENANCE).get()).setup();

        assertEquals("onderhoud:nietbeschikbaar:mtftcmmapp", RecordingAnalytics.name);
        assertEquals("nietbeschikbaar", RecordingAnalytics.data.get("channel"));
    }
}
