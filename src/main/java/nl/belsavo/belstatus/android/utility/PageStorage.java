/*
 * Process-wide cache of Page objects keyed by link URI plus ".json". On a miss it creates a Page
 * and loads it synchronously from files; only pages that load are cached. A failed load returns a
 * new page with an empty file name that is not cached, so the next call tries again.
 */
package nl.belsavo.belstatus.android.utility;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PageStorage {
    public static final PageStorage instance = new PageStorage();
    private Map<String, Page> pages = new HashMap<>();

    public Page load(String linkUri, Context context) {
        Page loadedPage;
        // For example, "home" becomes key and file name "home.json".
        String loadedPageKey = linkUri + ".json";
        if (pages.containsKey(loadedPageKey)) {
            loadedPage = pages.get(loadedPageKey);
        } else {
            loadedPage = new Page(context, loadedPageKey);
            if (loadedPage.loadFromFileSync(true) != null) {
                pages.put(loadedPageKey, loadedPage);
            } else {
                loadedPage = new Page(context, "");
            }
        }
        return loadedPage;
    }

    public void clearCache() {
        pages = new HashMap<>();
    }
}
