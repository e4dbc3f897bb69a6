/*
 * Tests how PageUpdateManager copies the bundled page assets into the app's pages directory,
 * fetches changed pages from a page server and applies them, and how PageStorage then loads them.
 * Each test calls initialPageCopyIfNeeded first, because it writes page_hashes.json, which the
 * update tests read to pick a page. An update takes two steps: checkUpdateIfNeeded starts the
 * download, and isReadyToUpdate turns true when it is complete; doUpdate then puts the pages in
 * place. pageServer starts a BackendServer serving one page and forces the config to it, and
 * callers undo both in a finally block.
 */
package nl.belsavo.belstatus.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.BackendServer;

import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.BaseApplication;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigModel;
import nl.belsavo.belstatus.android.manager.prefs.SecurePreferences;
import nl.belsavo.belstatus.android.utility.FileUtil;
import nl.belsavo.belstatus.android.utility.PageStorage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageUpdateManagerTest {

    private Application application;
    private PageUpdateManager pageUpdateManager;
    private File pages;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        BaseApplication.securePreferences = new SecurePreferences(application);
        pageUpdateManager = PageUpdateManager_.getInstance_(application);
        // This is the directory under the app's files directory where the copy and the updates
        // land.
        pages = new File(application.getFilesDir(), "pages");
    }

    @Test
    public void theBundledPagesAreCopiedOnTheFirstStart() throws Exception {
        pageUpdateManager.initialPageCopyIfNeeded();

        JSONObject hashes = new JSONObject(FileUtil.readStringFromFile(new File(pages, "page_hashes.json")));
        // Every asset under pages must exist as a copied file. The test expects page_hashes.json
        // to list app_version.json too.
        for (String page : application.getAssets().list("pages")) {
            assertTrue(page, new File(pages, page).exists());
        }
        assertTrue(hashes.has("app_version.json"));

        // A valid copy is kept on the next start.
        File marker = new File(pages, "marker.json");
        // createNewFile returns true only for a file that did not exist yet. The marker surviving
        // the second call shows that a valid copy is left in place rather than rewritten.
        assertTrue(marker.createNewFile());
        pageUpdateManager.initialPageCopyIfNeeded();
        assertTrue(marker.exists());
    }

    @Test
    public void aPageWhoseHashChangedIsReplacedOnUpdate() throws Exception {
        pageUpdateManager.initialPageCopyIfNeeded();
        String changedPage = null;
        // Takes the first hash key other than app_version.json as the page to change. JSONObject's
        // key order is not fixed, so any such page may be chosen.
        for (Iterator<String> keys = new JSONObject(FileUtil.readStringFromFile(new File(pages, "page_hashes.json"))).keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("app_version.json")) {
                changedPage = key;
                break;
            }
        }
        assertNotNull(changedPage);
        // This content differs from any bundled page, so the page's hash on the server changes.
        String newContent = "{\"dataSets\": {\"layout\": {\"viewlet\": \"view\"}}, \"metaData\": {}}";

        BackendServer server = pageServer(changedPage, newContent);
        try {
            pageUpdateManager.checkUpdateIfNeeded();
            awaitReadyToUpdate();
            // Once the download is ready, the file still holds the old content, which shows that
            // only doUpdate replaces it.
            assertFalse(newContent.equals(FileUtil.readStringFromFile(new File(pages, changedPage))));

            pageUpdateManager.doUpdate();
            assertEquals(newContent, FileUtil.readStringFromFile(new File(pages, changedPage)));
            assertTrue(new File(pages, "app_version.json").exists());
        } finally {
            // The config is reset and the server stopped even when an assertion above fails.
            BelsavoAppConfigManager.instance.setForcedConfigModel(null);
            server.stop();
        }
    }

    @Test
    public void aChangedPageArrivesEncryptedAndIsShownAfterTheNextStart() throws Exception {
        pageUpdateManager.initialPageCopyIfNeeded();
        BackendServer server = pageServer("messages.json", "{\"dataSets\": {\"layout\": {\"viewlet\": \"text\", \"text\": \"Nieuw\"}}, \"metaData\": {}}");
        // With logRequests set, the server prints each request to System.out, which is redirected
        // into log below.
        server.store().settings.put("logRequests", true);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The second argument turns on autoflush, so every printed line reaches the buffer right
        // away.
        System.setOut(new PrintStream(log, true));
        try {
            // A screen's resume checks for updates, the tab screen applies a complete one
            pageUpdateManager.checkUpdateIfNeeded();
            awaitReadyToUpdate();
            pageUpdateManager.doUpdate();
        } finally {
            // System.out is restored before the assertions, so their failure output goes to the
            // normal stream.
            System.setOut(out);
            BelsavoAppConfigManager.instance.setForcedConfigModel(null);
            server.stop();
        }
        // The page was requested as messages.eson and answered with 200, and the plain .json path
        // was never requested.
        assertTrue(log.toString(), log.toString().contains("/messages.eson -> 200"));
        assertFalse(log.toString(), log.toString().contains("/messages.json"));

        // The next start keeps the updated pages, and the page shows the new layout
        PageUpdateManager_.getInstance_(application).initialPageCopyIfNeeded();
        // The cache is cleared so that load reads the file on disk and not a copy held from
        // earlier.
        PageStorage.instance.clearCache();
        assertEquals("Nieuw", PageStorage.instance.load("messages", application).getLayout().get("text"));
    }

    @Test
    public void aBrokenUpdatedPageShowsTheBundledLayout() throws Exception {
        pageUpdateManager.initialPageCopyIfNeeded();
        // Cuts the page off partway, so the file is no longer valid JSON.
        Files.write(new File(pages, "messages.json").toPath(), "{\"dataSets\": {\"layout\": ".getBytes(StandardCharsets.UTF_8));

        PageStorage.instance.clearCache();
        Map<String, Object> layout = PageStorage.instance.load("messages", application).getLayout();

        // The broken file gives way to the bundled layout, whose root is a frameContainer with two
        // items.
        assertEquals("frameContainer", layout.get("viewlet"));
        assertEquals(2, ((List<?>) layout.get("items")).size());
    }

    /**
     * Starts the backend stand-in serving one page, with the app's page server pointing at it
     */
    private BackendServer pageServer(String page, String content) throws Exception {
        // A fresh temporary directory serves as the server's page root. Its parent folders are
        // created so that a nested page path can be written.
        Path serverPages = Files.createTempDirectory("pages");
        Files.createDirectories(serverPages.resolve(page).getParent());
        Files.write(serverPages.resolve(page), content.getBytes(StandardCharsets.UTF_8));
        BackendServer server = BackendServer.start(0, BackendServer.DEFAULT_DATA_FILE, serverPages.toString());
        // AppConfigStorage.instance is shared and is initialized only once. Later calls skip init.
        if (!AppConfigStorage.instance.isInitialized()) {
            AppConfigStorage.instance.init(application, BelsavoAppConfigManager.instance);
        }
        BelsavoAppConfigModel config = new BelsavoAppConfigModel();
        config.setPageServer(server.url() + "pages/[[version]]");
        BelsavoAppConfigManager.instance.setForcedConfigModel(config);
        return server;
    }

    private void awaitReadyToUpdate() throws Exception {
        // This uses the same polling as elsewhere: up to 500 passes of idling the main looper and
        // sleeping 20 ms, about 10 seconds, then a final assertion.
        for (int i = 0; i < 500 && !pageUpdateManager.isReadyToUpdate(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(pageUpdateManager.isReadyToUpdate());
    }
}
