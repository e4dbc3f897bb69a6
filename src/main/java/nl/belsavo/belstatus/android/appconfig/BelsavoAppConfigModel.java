/*
 * Holds the dynamically adjustable settings as fields with defaults, each readable and writable
 * through a plain getter and setter pair. The category annotation groups the fields under API,
 * Debug and Page downloading, and the sort annotation orders them with values from 0 to 50. Only
 * the two page-downloading fields also carry the global annotation. getSafePageServerUrl is the
 * one method that transforms a value, turning a bare page server host into a usable URL.
 */
package nl.belsavo.belstatus.android.appconfig;

import com.crescentflare.dynamicappconfig.model.AppConfigBaseModel;
import com.crescentflare.dynamicappconfig.model.AppConfigModelCategory;
import com.crescentflare.dynamicappconfig.model.AppConfigModelGlobal;
import com.crescentflare.dynamicappconfig.model.AppConfigModelSort;

/**
 * The app configuration
 * This is where all the properties go that should be dynamically
 * adjustable within the app. It can be used to toggle experimental
 * features, or to configure environments for testing and development.
 */
public class BelsavoAppConfigModel extends AppConfigBaseModel
{
    // --
    // Configuration
    // --

    private String name = "Production";

    @SuppressWarnings("UnusedDeclaration")
    @AppConfigModelCategory("API")
    @AppConfigModelSort(30)
    private String apiUrl = "https://api.carrier.example/gateway/";

    /**
     * Defaults to empty, unlike apiUrl, which starts with a preset value.
     */
    @SuppressWarnings("UnusedDeclaration")
    @AppConfigModelCategory("API")
    @AppConfigModelSort(31)
    private String imageUrl = "";

    @SuppressWarnings("UnusedDeclaration")
    @AppConfigModelCategory("Debug")
    @AppConfigModelSort(50)
    private boolean enableTestSuite = false;

    // --
    // Special settings for page loaders
    // --

    @SuppressWarnings("UnusedDeclaration")
    @AppConfigModelCategory("Page downloading")
    @AppConfigModelGlobal
    @AppConfigModelSort(0)
    private String pageServer = "";

    @SuppressWarnings("UnusedDeclaration")
    @AppConfigModelCategory("Page downloading")
    @AppConfigModelGlobal
    @AppConfigModelSort(1)
    private boolean autoRefreshPages = false;

    // --
    // Supporting functions
    // --

    public String getSafePageServerUrl()
    {
        if (pageServer.length() > 0 && !pageServer.startsWith("http"))
        {
            return "http://" + pageServer;
        }
        return pageServer;
    }

    // --
    // Getter and setters only beyond this point
    // --


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApiUrl()
    {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl)
    {
        this.apiUrl = apiUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public boolean isEnableTestSuite()
    {
        return enableTestSuite;
    }

    public void setEnableTestSuite(boolean enableTestSuite)
    {
        this.enableTestSuite = enableTestSuite;
    }

    /**
     * Returns the stored value as entered; callers that need a URL with a scheme use
     * getSafePageServerUrl instead.
     */
    public String getPageServer()
    {
        return pageServer;
    }

    public void setPageServer(String pageServer)
    {
        this.pageServer = pageServer;
    }

    public boolean isAutoRefreshPages()
    {
        return autoRefreshPages;
    }

    public void setAutoRefreshPages(boolean autoRefreshPages)
    {
        this.autoRefreshPages = autoRefreshPages;
    }
}
