// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the configurations of an asset file and the one chosen, which is kept in the shared
 * preferences. The file reads:
 * {"configs": [{"name": "...", "apiUrl": "...", ...}, ...], "global": {"pageServer": "", ...}}.
 * Without a stored choice the first configuration is the current one.
 */
public class AppConfigStorage
{
    // --
    // Singleton instance
    // --

    public static final AppConfigStorage instance = new AppConfigStorage();

    private static final String PREFERENCES_NAME = "dynamic_app_config";
    private static final String SELECTED_CONFIG_KEY = "selectedConfig";


    // --
    // Members
    // --

    private Context context;
    private AppConfigBaseManager manager;
    private final Map<String, JSONObject> configs = new LinkedHashMap<>();
    private JSONObject globalConfig = new JSONObject();
    private final List<ChangedConfigListener> changedConfigListeners = new ArrayList<>();


    // --
    // Initialization
    // --

    /**
     * Starts afresh: the configurations and listeners of an earlier init are dropped.
     */
    public void init(Context context, AppConfigBaseManager manager)
    {
        this.context = context.getApplicationContext();
        this.manager = manager;
        configs.clear();
        globalConfig = new JSONObject();
        changedConfigListeners.clear();
        manager.resetCurrentConfig();
    }

    public boolean isInitialized()
    {
        return context != null;
    }

    /**
     * Reads the configurations from the asset file; init comes first. Without the file there are
     * no configurations, and the model keeps its defaults.
     */
    public void setLoadingSourceAssetFile(String fileName)
    {
        configs.clear();
        globalConfig = new JSONObject();
        try (InputStream stream = context.getAssets().open(fileName))
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) > 0)
            {
                bytes.write(buffer, 0, count);
            }
            JSONObject file = new JSONObject(bytes.toString("UTF-8"));
            JSONArray configList = file.optJSONArray("configs");
            for (int i = 0; configList != null && i < configList.length(); i++)
            {
                JSONObject config = configList.getJSONObject(i);
                configs.put(config.optString("name"), config);
            }
            if (file.optJSONObject("global") != null)
            {
                globalConfig = file.getJSONObject("global");
            }
        }
        catch (IOException ignored)
        {
        }
        catch (JSONException exception)
        {
            throw new IllegalStateException("Can't read app config file " + fileName, exception);
        }
        manager.resetCurrentConfig();
    }


    // --
    // Configurations
    // --

    public List<String> getConfigNames()
    {
        return new ArrayList<>(configs.keySet());
    }

    /**
     * The name of the current configuration, or null when there is none.
     */
    public String getSelectedConfigName()
    {
        String selected = isInitialized() ? preferences().getString(SELECTED_CONFIG_KEY, null) : null;
        if (selected != null && configs.containsKey(selected))
        {
            return selected;
        }
        return configs.isEmpty() ? null : configs.keySet().iterator().next();
    }

    /**
     * Stores the choice and tells the changed-config listeners.
     */
    public void selectConfig(String name)
    {
        preferences().edit().putString(SELECTED_CONFIG_KEY, name).apply();
        manager.resetCurrentConfig();
        for (ChangedConfigListener listener : new ArrayList<>(changedConfigListeners))
        {
            listener.onChangedConfig();
        }
    }

    /**
     * The values of the current configuration; empty when there is none.
     */
    public JSONObject getCurrentConfig()
    {
        String selected = getSelectedConfigName();
        return selected != null ? configs.get(selected) : new JSONObject();
    }

    public JSONObject getGlobalConfig()
    {
        return globalConfig;
    }

    private SharedPreferences preferences()
    {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }


    // --
    // Listeners
    // --

    public void addChangedConfigListener(ChangedConfigListener listener)
    {
        if (!changedConfigListeners.contains(listener))
        {
            changedConfigListeners.add(listener);
        }
    }

    public void removeChangedConfigListener(ChangedConfigListener listener)
    {
        changedConfigListeners.remove(listener);
    }

    public interface ChangedConfigListener
    {
        void onChangedConfig();
    }
}
