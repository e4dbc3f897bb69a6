// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.manager;

import com.crescentflare.dynamicappconfig.model.AppConfigBaseModel;

/**
 * Base of the app's configuration manager: it gives the model of the configuration chosen in
 * AppConfigStorage, or the model's defaults when the storage holds none.
 */
public abstract class AppConfigBaseManager
{
    private AppConfigBaseModel currentConfig;

    /**
     * A new model of the app's class, with its defaults.
     */
    public abstract AppConfigBaseModel getBaseModelInstance();

    public synchronized AppConfigBaseModel getCurrentConfigInstance()
    {
        if (currentConfig == null)
        {
            currentConfig = getBaseModelInstance();
            currentConfig.applyConfig(AppConfigStorage.instance.getCurrentConfig(), AppConfigStorage.instance.getGlobalConfig());
        }
        return currentConfig;
    }

    /**
     * Called by the storage when the configuration changes, so that the next model is built anew.
     */
    synchronized void resetCurrentConfig()
    {
        currentConfig = null;
    }
}
