/*
 * Loads a page's JSON description into a map, either from a server once setServer has given a
 * non-empty base URL, or from local files, where internal storage takes precedence over bundled
 * assets. start and stop gate both loading and listener callbacks. With auto refresh on, each
 * finished load schedules the next one a second later while the page is active. An MD5 of the raw
 * JSON text is kept so that unchanged content skips the listener. Results are applied through a
 * Handler on the thread that began the load, so loads must start on a thread with a Looper.
 */
package nl.belsavo.belstatus.android.utility;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.crescentflare.viewletcreator.utility.ViewletMapUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Page {
    /**
     * Delay in milliseconds between the end of one load and the start of the next while auto
     * refresh is on.
     */
    private static final int AUTO_REFRESH_INTERVAL = 1000;
    /**
     * Parsed page JSON; null until the first successful load, while getLayout and getMetadata
     * return empty maps.
     */
    private Map<String, Object> loadedData = null;
    /**
     * Compared with the hash of each newly read JSON text; an equal hash means the update is
     * skipped.
     */
    private String currentMd5 = "notset";
    /**
     * Held weakly so the page does not keep the context alive; the file loaders dereference it on
     * every load.
     */
    private WeakReference<Context> context;
    private String file = null;
    private String serverBaseUrl = null;
    private boolean autoRefresh = false;
    /**
     * Set by start and stop; loads only begin, and listeners only fire, while this is true.
     */
    private boolean active = false;
    /**
     * True from the start of a load until its result is handled on the handler's thread, which
     * keeps loads from overlapping.
     */
    private boolean loading = false;
    private LoadListener loadListener;

    // -----------------------------------------------------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------------------------------------------------

    public Page(Context context, String file) {
        this.context = new WeakReference<>(context);
        this.file = file;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Configuration
    // -----------------------------------------------------------------------------------------------------------------

    public void setServer(String serverBaseUrl) {
        this.serverBaseUrl = serverBaseUrl;
    }

    public void start() {
        // Acts only on the inactive-to-active transition, and reloads only if nothing is loaded
        // yet or auto refresh wants fresh data.
        if (!active) {
            active = true;
            if (loadedData == null || autoRefresh) {
                load();
            }
        }
    }

    public void stop() {
        // An in-flight load is not cancelled: its result still updates loadedData, but it skips
        // the listener and schedules nothing, since both checks test active.
        active = false;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Refresh state
    // -----------------------------------------------------------------------------------------------------------------

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Turning this on starts a load at once if active and idle; turning it off ends the cycle,
        // because every completion checks the flag before scheduling again.
        if (autoRefresh) {
            load();
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Access data
    // -----------------------------------------------------------------------------------------------------------------

    public Map<String, Object> getLayout() {
        if (loadedData != null) {
            // Returns loadedData["dataSets"]["layout"], or a new empty map when either lookup
            // yields null.
            Map<String, Object> dataSets = ViewletMapUtil.asStringObjectMap(loadedData.get("dataSets"));
            if (dataSets != null) {
                Map<String, Object> layout = ViewletMapUtil.asStringObjectMap(dataSets.get("layout"));
                if (layout != null) {
                    return layout;
                }
            }
        }
        return new HashMap<>();
    }

    public Map<String, Object> getMetadata() {
        if (loadedData != null) {
            // Returns loadedData["metaData"], or a new empty map when it yields null.
            Map<String, Object> metaData = ViewletMapUtil.asStringObjectMap(loadedData.get("metaData"));
            if (metaData != null) {
                return metaData;
            }
        }
        return new HashMap<>();
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Read page
    // -----------------------------------------------------------------------------------------------------------------

    private void scheduleLoad() {
        if (active && !loading) {
            // The Handler binds to the current thread's Looper; the delayed load re-checks active
            // and loading itself, since both may change during the second of waiting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    load();
                }
            }, AUTO_REFRESH_INTERVAL);
        }
    }

    private void load() {
        if (active && !loading) {
            // A non-empty server URL always wins; local files are read only when no server is set.
            if (!TextUtils.isEmpty(serverBaseUrl)) {
                loadFromNetwork();
            } else {
                loadFromFile();
            }
        }
    }

    private void loadFromNetwork() {
        // Created on the calling thread so OkHttp's background callbacks can post results back;
        // loading, loadedData and currentMd5 are only changed there.
        final Handler handler = new Handler();
        OkHttpClient client = new OkHttpClient();
        loading = true;
        client.newCall(new Request.Builder().url(serverBaseUrl + "/pages/" + file).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        onPageLoadFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonString;
                try {
                    // A failed body read goes through onFailure so loading is still cleared on the
                    // handler thread.
                    jsonString = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> pageData = null;
                        boolean loadOk = false;
                        String dataMd5 = HashUtil.calculateMd5(jsonString);
                        // Hashing before parsing lets an unchanged body skip Gson: loadOk becomes
                        // true with pageData still null, which leads to onPageUpdateSkipped.
                        if (!dataMd5.equals(currentMd5)) {
                            Type type = new TypeToken<Map<String, Object>>() {
                            }.getType();
                            Map<String, Object> loadedItem = null;
                            try {
                                // Malformed JSON leaves loadedItem null and an empty body makes
                                // Gson return null; both are reported as a failed load.
                                loadedItem = new Gson().fromJson(jsonString, type);
                            } catch (JsonSyntaxException e) {
                            }
                            if (loadedItem != null) {
                                pageData = loadedItem;
                                loadOk = true;
                            }
                        } else {
                            loadOk = true;
                        }
                        // Cleared before the callbacks run, because scheduleLoad inside them
                        // refuses to schedule while loading is true.
                        loading = false;
                        if (loadOk) {
                            if (pageData != null) {
                                onPageLoaded(pageData, dataMd5);
                            } else {
                                onPageUpdateSkipped();
                            }
                        } else {
                            onPageLoadFailed();
                        }
                    }
                });
            }
        });
    }

    private void loadFromFile() {
        final Handler handler = new Handler();
        // Captured on the calling thread so the worker thread never reads currentMd5.
        final String checkMd5 = currentMd5;
        loading = true;
        Thread loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean loadOk = false;
                // Parses without applying (setNow false); the result is applied only in the
                // runnable posted back to the handler.
                final Map<String, Object> pageData = loadFromFileSync(false);
                if (pageData != null) {
                    loadOk = true;
                }
                final boolean loaded = loadOk;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (loaded) {
                            // The file loaders store the hash under the "md5" key of the map
                            // itself, so that key also ends up in loadedData.
                            if (!pageData.get("md5").equals(checkMd5)) {
                                onPageLoaded(pageData, (String) pageData.get("md5"));
                            } else {
                                onPageUpdateSkipped();
                            }
                        } else {
                            onPageLoadFailed();
                        }
                    }
                });
            }
        });
        loadThread.start();
    }

    /**
     * Loads the page from internal storage, falling back to the bundled assets.
     */
    public Map<String, Object> loadFromFileSync(boolean setNow) {
        // With setNow true the result is applied at once on the calling thread through
        // onPageLoaded, which PageStorage relies on; the listener still fires only while active.
        Map<String, Object> pageData = loadFromInternalSync(setNow);
        if (pageData == null) {
            pageData = loadFromAssetsSync(setNow);
        }
        return pageData;
    }

    private Map<String, Object> loadFromInternalSync(boolean setNow) {
        // Throws a NullPointerException if the context has been collected. Malformed JSON here
        // returns null, so the caller falls back to the assets.
        String jsonFilePath = context.get().getFilesDir().getPath() + "/pages/" + file;
        File jsonFile = new File(jsonFilePath);
        // A missing or unreadable file gives null here, which makes loadFromFileSync fall back to
        // the assets.
        String jsonString = FileUtil.readStringFromFile(jsonFile);
        if (jsonString != null) {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            Map<String, Object> pageData = null;
            try {
                pageData = new Gson().fromJson(jsonString, type);
            } catch (JsonSyntaxException e) {
            }
            if (pageData != null) {
                // Any "md5" key already present in the JSON is overwritten by the hash of the raw
                // text.
                pageData.put("md5", HashUtil.calculateMd5(jsonString));
                if (setNow) {
                    onPageLoaded(pageData, (String) pageData.get("md5"));
                }
                return pageData;
            }
        }
        return null;
    }

    private Map<String, Object> loadFromAssetsSync(boolean setNow) {
        try {
            InputStream stream = null;
            // Unlike the internal-storage path, a collected context just yields null here instead
            // of throwing.
            if (context.get() != null) {
                stream = context.get().getAssets().open("pages/" + file);
            }
            if (stream != null) {
                String jsonString = FileUtil.readStringFromInputStream(stream);
                if (jsonString != null) {
                    Type type = new TypeToken<Map<String, Object>>() {
                    }.getType();
                    // JsonSyntaxException is not caught here, so malformed bundled JSON propagates
                    // to the caller instead of returning null.
                    Map<String, Object> pageData = new Gson().fromJson(jsonString, type);
                    if (pageData != null) {
                        pageData.put("md5", HashUtil.calculateMd5(jsonString));
                        if (setNow) {
                            onPageLoaded(pageData, (String) pageData.get("md5"));
                        }
                        return pageData;
                    }
                }
                stream.close();
            }
        } catch (IOException e) {
        }
        return null;
    }

    private void onPageLoaded(Map<String, Object> pageData, String md5) {
        // Data and hash are stored even while inactive, so a later start() with auto refresh off
        // reuses them without reloading.
        loadedData = pageData;
        currentMd5 = md5;
        if (loadListener != null && active) {
            // The listener is called from the posted runnable (or synchronously for setNow), never
            // from a network or worker thread.
            loadListener.onPageUpdated(pageData);
        }
        if (autoRefresh) {
            scheduleLoad();
        }
    }

    private void onPageUpdateSkipped() {
        if (autoRefresh) {
            scheduleLoad();
        }
    }

    private void onPageLoadFailed() {
        // The listener hears failures only while active; the previously loaded data stays in
        // place.
        if (loadListener != null && active) {
            loadListener.onPageLoadFailed();
        }
        if (autoRefresh) {
            scheduleLoad();
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Load listener
    // -----------------------------------------------------------------------------------------------------------------

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Receives parsed page maps, which for file loads include the added "md5" entry, and load
     * failures.
     */
    public interface LoadListener {
        void onPageUpdated(Map<String, Object> data);

        void onPageLoadFailed();
    }
}
