package nl.belsavo.belstatus.android.appconfig;

import com.crescentflare.dynamicappconfig.manager.AppConfigBaseManager;
import com.crescentflare.dynamicappconfig.model.AppConfigBaseModel;

/**
 * The belsavo app configuration manager and controller
 * Holds the current configuration and a potential other forced configuration
 */
public class BelsavoAppConfigManager extends AppConfigBaseManager
{
    // --
    // Singleton instance
    // --

    public static BelsavoAppConfigManager instance = new BelsavoAppConfigManager();

    // --
    // Configuration info
    // --

    private BelsavoAppConfigModel forcedConfigModel = null;

    // --
    // Overridden: instance getter
    // --

    @Override
    public AppConfigBaseModel getBaseModelInstance()
    {
        // Returns a fresh model with its field defaults; the base manager uses it as the template
        // instance for this app's configuration.
        return new BelsavoAppConfigModel();
    }

    // --
    // Access to the current and forced models
    // --

    public static BelsavoAppConfigModel currentConfig()
    {
        // A forced model, once set, takes priority over the manager's current configuration until
        // it is set back to null.
        if (instance.forcedConfigModel != null)
        {
            return instance.forcedConfigModel;
        }
        // The cast relies on getBaseModelInstance creating BelsavoAppConfigModel instances.
        return (BelsavoAppConfigModel)instance.getCurrentConfigInstance();
    }

    /**
     * Passing null clears the override, so currentConfig falls back to the manager's own
     * configuration.
     */
    public void setForcedConfigModel(BelsavoAppConfigModel model)
    {
        forcedConfigModel = model;
    }
}
