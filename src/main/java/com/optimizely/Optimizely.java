package com.optimizely;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.optimizely.Assets.OptimizelyAssets;
import com.optimizely.Audiences.DimensionsEvaluatorFactory;
import com.optimizely.Audiences.OptimizelyAudiencesManager;
import com.optimizely.CodeBlocks.OptimizelyCodeBlock;
import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Core.OptimizelyBucketing;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyStorage;
import com.optimizely.Core.OptimizelyStorageFactory;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Editor.OptimizelyClassLoaderTask;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyLogManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric;
import com.optimizely.Network.LoggingInterceptor;
import com.optimizely.Network.OptimizelyDownloader;
import com.optimizely.Network.OptimizelyNetworkResult;
import com.optimizely.Network.OptimizelyPreRunActions;
import com.optimizely.Network.OptimizelyScreenshot;
import com.optimizely.Network.OptimizelySocket;
import com.optimizely.Network.Socket.Listeners.AssetListener;
import com.optimizely.Network.Socket.Listeners.ChangeVariationListener;
import com.optimizely.Network.Socket.Listeners.CodeBlockListener;
import com.optimizely.Network.Socket.Listeners.DeviceInfoListener;
import com.optimizely.Network.Socket.Listeners.EditorClearChangesListener;
import com.optimizely.Network.Socket.Listeners.FontsListener;
import com.optimizely.Network.Socket.Listeners.NoOpListener;
import com.optimizely.Network.Socket.Listeners.RegisterCodeBlockListener;
import com.optimizely.Network.Socket.Listeners.RegisterVariableListener;
import com.optimizely.Network.Socket.Listeners.ScreenshotListener;
import com.optimizely.Network.Socket.Listeners.StartPreviewListener;
import com.optimizely.Network.Socket.Listeners.VariableListener;
import com.optimizely.Network.Socket.Listeners.ViewListener;
import com.optimizely.Network.Socket.Listeners.ViewPropertyListener;
import com.optimizely.Network.Socket.Listeners.ViewsHierarchyListener;
import com.optimizely.Preview.OptimizelyPreview;
import com.optimizely.Preview.PreviewFloatingActionButton;
import com.optimizely.Variable.LiveVariable;
import com.optimizely.Variable.OptimizelyVariables;
import com.optimizely.View.ActiveChangesStack;
import com.optimizely.View.GoalHandler;
import com.optimizely.View.OptimizelyViews;
import com.optimizely.View.idmanager.OptimizelyIdManager;
import com.optimizely.crashreporting.OptimizelyUncaughtExceptionHandler;
import com.optimizely.fonts.OptimizelyFontAnalyzer;
import com.optimizely.fonts.OptimizelyFontsManager;
import com.optimizely.integration.IntegrationEventsDispatcher;
import com.optimizely.integration.OptimizelyEventListener;
import com.optimizely.integration.OptimizelyExperimentData;
import com.optimizely.integration.OptimizelyPlugin;
import com.optimizely.integration.PluginRegistry;
import com.optimizely.utils.OptimizelyLogBuffer;
import com.optimizely.utils.OptimizelySDKVerifier;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;
import com.optimizely.utils.VersionResolver;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Optimizely {

    private static Logger logger = Logger.getLogger("Optimizely Logging");
    private static boolean checkedForRobo = false;
    private static boolean isRoboTest = false;

    /**
     * Delay in milliseconds that dispatchEvents waits after its last call before flushing.
     */
    private static final long DEBOUNCE_THRESHOLD = 5000;

    private final static String LOG_TAG = "Optimizely Logging";

    /**
     * Name of the preference file holding the random user id, the PPID and the one-shot mode
     * flags.
     */
    private static final String kOptimizelyDefaultsKey = "OptimizelyUserData";
    private static final String kOptimizelyDefaultsUserIdKey = "OptimizelyUserId";
    private static final String kOptimizelyPPIDKey = "OptimizelyPPID";

    private static final String kTokenSeparator = "~";

    @Nullable
    static Optimizely sharedInstance;

    /**
     * Read by startNetworkTimer; zero or less turns periodic downloads off.
     */
    private long dataFileDownloadInterval = 2 * 60 * 1000; // 2 minutes
    private int networkTimeout = 2000; // 2 seconds

    boolean automaticEventSending = true;
    private static final int MINIMUM_ANDROID_API_REQUIRED = 14;

    private String apiToken;
    String projectId;

    public @Nullable
    Application application;
    Context context;
    SharedPreferences userDefaults;
    @Nullable
    String userId;
    boolean verboseLogging;
    private boolean shouldReloadExperimentsOnForegrounding = true;
    private boolean appInForeground = false;
    private boolean editGestureEnabled = true;
    private boolean visualExperiments = true;
    private boolean eventRecordingEnabled = true;

    // Views
    OptimizelySocket socket;

    OptimizelyViews views;
    OptimizelyDataStore sharedDataStore;
    @Nullable
    private LoggingInterceptor networkDebugger;
    OptimizelyEventsManager eventsManager;
    OptimizelyDownloader cdnDownloader;
    private OptimizelyLogManager logManager;
    OptimizelyAssets assets;
    @Nullable private OptimizelyLogBuffer logBuffer;
    OptimizelyPreview previewManager;
    OptimizelyFontsManager fontsManager;
    OkHttpClient httpClient;

    private Handler dataDownloadHandler;

    private Handler dispatchHandler;
    /**
     * Runs on dispatchHandler's thread after the debounce in dispatchEvents. Time-series events
     * and logs are flushed in every running mode. Regular events are flushed only in NORMAL mode
     * and with exponential backoff, unlike sendEvents(). A flush that happens while the app is in
     * the background also reloads experiment data when reloading on foregrounding is enabled.
     */
    @NonNull private final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {

            // flush time series events
            if (tsEventsManager != null) {
                tsEventsManager.flushEventsWithExponentialBackoff();
            }

            //flush log events
            if (logManager != null) {
                logManager.flushLogs();
            }

            if (getRunningMode() == OptimizelyRunningMode.NORMAL) {
                if (eventsManager != null) {
                    eventsManager.flushEventsWithExponentialBackoff();
                }
                if (!appInForeground && shouldReloadExperimentsOnForegrounding) {
                    refreshExperimentData();
                }
            }
        }
    };
    // End Views

    OptimizelyScreenshot screenshot;

    // Data
    OptimizelyRunningMode runningMode = OptimizelyRunningMode.NORMAL;
    OptimizelyStartState startState = OptimizelyStartState.NOT_STARTED;

    OptimizelyData data;
    @NonNull OptimizelyCodeBlocks codeBlocks;
    @NonNull OptimizelyVariables variables;
    OptimizelyIdManager idManager;
    OptimizelyTimeSeriesEventsManager tsEventsManager;

    @NonNull
    IntegrationEventsDispatcher integrationEventsDispatcher;

    // plugin registry
    @NonNull private PluginRegistry pluginRegistry;

    private @Nullable OptimizelyStorage centralDictionary;

    /**
     * toString gives the display name used in the "Running in %s mode." start log.
     */
    public enum OptimizelyRunningMode {
        NORMAL("Normal"),
        EDIT("Edit"),
        PREVIEW("Preview");

        @NonNull
        private final String runningModeName;

        OptimizelyRunningMode(@NonNull String runningModeName) {
            this.runningModeName = runningModeName;
        }

        @NonNull
        @Override
        public String toString() {
            return runningModeName;
        }
    }

    /**
     * NOT_STARTED becomes STARTING in startOptimizelyInstance, then STARTED or STOPPED in
     * continueStart. stopOptimizely sets STOPPED from any state. Edit mode stays STARTING, and a
     * disabled version goes back to NOT_STARTED.
     */
    public enum OptimizelyStartState {
        NOT_STARTED,
        STARTING,
        STARTED,
        STOPPED
    }


    /**
     * Builds only the parts that need no Context. The data store, managers, views and handlers
     * come from initializeSubComponentsAndSetDefaults.
     */
    private Optimizely() {
        this.data = new OptimizelyData(this, new OptimizelyBucketing(this));
        this.codeBlocks = new OptimizelyCodeBlocks(this);
        this.variables = new OptimizelyVariables(this);
        this.idManager = new OptimizelyIdManager(this);
        this.integrationEventsDispatcher = new IntegrationEventsDispatcher(this);
        this.pluginRegistry = new PluginRegistry(this);

    }

    /**
     * Builds a data store and time-series manager at once and uses the test storage instance from
     * OptimizelyStorageFactory. A later start still replaces all three.
     */
    protected Optimizely(@NonNull Context context) {
        this.context = context;
        this.sharedDataStore = new OptimizelyDataStore(this);
        this.tsEventsManager = new OptimizelyTimeSeriesEventsManager(this, sharedDataStore);
        this.data = new OptimizelyData(this, new OptimizelyBucketing(this));
        this.codeBlocks = new OptimizelyCodeBlocks(this);
        this.variables = new OptimizelyVariables(this);
        this.idManager = new OptimizelyIdManager(this);
        this.integrationEventsDispatcher = new IntegrationEventsDispatcher(this);
        this.pluginRegistry = new PluginRegistry(this);

        this.centralDictionary = OptimizelyStorageFactory.getTestInstance(this);
    }

    /**
     * STARTING counts as active, so calls made while the data file is still being fetched are
     * accepted.
     */
    public boolean isActive() {
        return !(this.startState == OptimizelyStartState.NOT_STARTED
                || this.startState == OptimizelyStartState.STOPPED);
    }

    /**
     * Sets the amount of time that Optimizely will wait between downloads of the data from CDN
     * @param interval The amount of time in milliseconds
     */

    public static void setDataFileDownloadInterval(long interval) {
        // The timer reads this on each post, so a change applies from the next post. Zero or less
        // prevents the first post.
        sharedInstance().dataFileDownloadInterval = interval;
    }

    /**
     * Will manually send any cached events to Optimizely's servers. This process will happen
     * asynchronously in the background.
     */
    public static void sendEvents() {
        // Flushes at once, without the backoff used by the debounced dispatch. Regular events
        // flush only in NORMAL mode, and nothing flushes unless STARTING or STARTED.
        Optimizely optimizely = Optimizely.sharedInstance();

        if (optimizely.isActive()) {

            if (optimizely.tsEventsManager != null) {
                optimizely.tsEventsManager.flushEvents();
            }
            if (optimizely.logManager != null) {
                optimizely.logManager.flushLogs();
            }
            if (Optimizely.getRunningMode() == OptimizelyRunningMode.NORMAL) {
                if (optimizely.eventsManager != null) {
                    optimizely.eventsManager.flushEvents();
                }
            }
        }
    }

    /**
     * This determines whether Optimizely will attempt to send events for you. You will want to
     * disable this if you're running any tests that involve the SDK.
     * @param enabled boolean
     */
    public static void setAutomaticEventSending(boolean enabled) {
        Optimizely.sharedInstance().automaticEventSending = enabled;
    }

    /**
     * This determines the network timeout from the API
     * @param timeout int
     */
    public static void setNetworkTimeout(int timeout) {
        Optimizely.sharedInstance().networkTimeout = timeout;
    }

    /**
     * Returns the current running mode of Optimizely
     */

    public static OptimizelyRunningMode getRunningMode() {
        return Optimizely.sharedInstance().runningMode;
    }

    @NonNull
    public static OptimizelyStartState getStartState() {
        return sharedInstance().startState;
    }

    /**
     * Creates the instance lazily under the class lock. Most static API methods call this, so a
     * setter used before start creates the instance, and the setting is kept for the later start.
     * That instance comes from the private constructor, which leaves context-dependent parts null
     * until startOptimizelyInstance.
     */
    @NonNull
    private static synchronized Optimizely sharedInstance() {
        if (sharedInstance != null) {
            return sharedInstance;
        } else {
            sharedInstance = new Optimizely();
            return sharedInstance;
        }

    }

    /**
     * Starts optimizely with the given API token and application context.
     *
     * @param APIToken the API token of your project, in the form "token~projectId"
     * @param application Application to pass in. Pass in 'this' if you're calling this function in
     * your Application's OnCreate method.
     */
    public static void startOptimizelyWithAPIToken(@NonNull String APIToken, @NonNull Application application) {
        sharedInstance().startOptimizelyInstance(APIToken, application, true);
    }

    /**
     * Starts optimizely with the given API token and application context.
     *
     * @param APIToken the API token of your project, in the form "token~projectId"
     * @param application Application to pass in. Pass in 'this' if you're calling this function in
     * your Application's OnCreate method.
     */

    public static void startOptimizely(@NonNull String APIToken, @NonNull Application application) {
        sharedInstance().startOptimizelyInstance(APIToken, application, true);
    }

    /**
     * Starts optimizely with the given API token and application context.
     *
     * @param APIToken the API token of your project, in the form "token~projectId"
     * @param application Application to pass in. Pass in 'this' if you're calling this function in
     * your Application's OnCreate method.
     * @param listener listener that is registered for Optimizely events
     */

    public static void startOptimizelyWithAPIToken(@NonNull String APIToken, @NonNull Application application, @Nullable OptimizelyEventListener listener) {
        // Added before starting, as in startOptimizelyAsync, so the listener gets the start result.
        addOptimizelyEventListener(listener);
        sharedInstance().startOptimizelyInstance(APIToken, application, true);
    }

    /**
     * Starts optimizely with the given API token and application context. The start of the
     * library is asynchronous. You should add a listener to correctly handle the state of the library.
     *
     * @param APIToken    the API token of your project, in the form "token~projectId"
     * @param application Application to pass in. Pass in 'this' if you're calling this function in
     *                    your Application's OnCreate method.
     * @param listener optional listener that is registered for Optimizely events before starting
     */
    public static void startOptimizelyAsync(@NonNull String APIToken, @NonNull Application application, OptimizelyEventListener listener) {
        // Added before starting, so the listener is registered when the asynchronous start reports
        // its result.
        if (listener != null) {
            addOptimizelyEventListener(listener);
        }
        sharedInstance().startOptimizelyInstance(APIToken, application, false);
    }


    /**
     * Besides this call, a stored edit-mode preference can also switch to EDIT during start.
     */
    public static void enableEditor() {
        // The editor can only be enabled before Optimizely has started
        if (sharedInstance().startState == OptimizelyStartState.NOT_STARTED) {
            sharedInstance().runningMode = OptimizelyRunningMode.EDIT;
        }
    }

    /**
     * If you'd like to see detailed, verbose log messages, pass in boolean(true).
     * @param newValue true to see these logs so you can debug any possible issues
     */
    public static void setVerboseLogging(boolean newValue) {
        sharedInstance().verboseLogging = newValue;
    }

    /**
     * If set, this will dump HTTP requests into your logcat for debugging.  Make sure to strip these before you ship.
     * @param dumpNetworkCalls true to see these logs so you can debug any possible issues
     */
    public static void setDumpNetworkCalls(boolean dumpNetworkCalls) {
        // Removing before adding keeps the debugger in the list once, at the end, however often
        // this is called with true. If the client does not exist yet, the debugger is kept and
        // attached when start builds the client.
        Optimizely instance = sharedInstance();
        if (dumpNetworkCalls) {
            if (instance.networkDebugger == null) {
                instance.networkDebugger = new LoggingInterceptor();
            }
            if (instance.httpClient != null) {
                List<Interceptor> networkInterceptors = instance.httpClient.interceptors();
                networkInterceptors.remove(instance.networkDebugger);
                networkInterceptors.add(instance.networkDebugger);
            }
        } else {
            if (instance.networkDebugger != null) {
                if (instance.httpClient != null) {
                    instance.httpClient.interceptors().remove(instance.networkDebugger);
                }
                instance.networkDebugger = null;
            }
        }
    }

    /**
     * Returns a Map of the experiment IDs mapped to their active variation IDs.
     */
    @NonNull
    public static Map<String, String> getActiveExperiments() {
        // Uses whatever experiment data is loaded, with no start-state check, unlike
        // getExperimentDataById.
        Map<String, String> visitedExperiments = new HashMap<>();
        OptimizelyData data = sharedInstance().getOptimizelyData();
        if (data != null) {
            Map<String, OptimizelyExperiment> experiments = data.getExperimentsById();
            for (String experimentId : experiments.keySet()) {
                visitedExperiments.put(experimentId, experiments.get(experimentId).getActiveVariation().getVariationId());
            }
        }
        return visitedExperiments;
    }

    /**
     * Retrieves OptimizelyExperimentData for a single experiment by id in the current project.
     * OptimizelyExperimentData can contain info on the activated or visited state of this experiment
     * and the visited/activated variation id.
     */
    @Nullable
    public static OptimizelyExperimentData getExperimentDataById(String experimentId) {
        OptimizelyExperimentData experimentData = null;
        // Reads the static field instead of calling sharedInstance(), so it never creates the
        // instance. Returns null unless the state is STARTED and the id is known.
        if (sharedInstance != null && sharedInstance.startState == OptimizelyStartState.STARTED) {
            Map<String, OptimizelyExperiment> experimentMap = sharedInstance.getOptimizelyData().getExperimentsById();
            OptimizelyExperiment experiment = experimentMap.get(experimentId);
            if (experiment != null) {
                experimentData = IntegrationEventsDispatcher.getStateForExperiment(sharedInstance.getOptimizelyData(), experiment);
            }
        }

        return experimentData;
    }

    /**
     * Retrieves OptimizelyExperimentDatas for all experiments in the current project.
     * OptimizelyExperimentDatas can contain info on the activated or visited state of the experiment
     * and the visited/activated variation id.
     */
    @NonNull
    public static Map<String, OptimizelyExperimentData> getAllExperiments() {
        // Null entries are skipped, and there is no start-state check.
        Map<String, OptimizelyExperimentData> experimentsData = new HashMap<>();
        OptimizelyData data = sharedInstance().getOptimizelyData();
        if (data != null) {
            Map<String, OptimizelyExperiment> experiments = data.getExperimentsById();
            for (String experimentId : experiments.keySet()) {
                OptimizelyExperiment currentExp = experiments.get(experimentId);
                if (currentExp != null) {
                    experimentsData.put(experimentId, IntegrationEventsDispatcher.getStateForExperiment(data, currentExp));
                }
            }
        }
        return experimentsData;
    }

    /**
     * Returns a Map of the experiment IDs mapped to OptimizelyExperimentDatas that have been visited
     * by the user and are not disabled. The OptimizelyExperimentData mapped to the
     * experiment id contains the visited variation ID.
     */

    @NonNull
    public static Map<String, OptimizelyExperimentData> getVisitedExperiments() {
        Map<String, OptimizelyExperimentData> visitedExperiments = new HashMap<>();
        OptimizelyData data = sharedInstance().getOptimizelyData();
        if (data != null) {
            Map<String, OptimizelyExperiment> experiments = data.getExperimentsById();
            for (String experimentId : experiments.keySet()) {

                OptimizelyExperiment currentExp = experiments.get(experimentId);
                if (currentExp != null) {
                    OptimizelyExperimentData currentExpData = IntegrationEventsDispatcher.getStateForExperiment(data, currentExp);

                    // Leaves out experiments never visited and those whose state string is exactly
                    // the disabled state.
                    if (currentExpData.visitedEver && !currentExpData.state.equals("optimizelyExperimentDataStateDisabled")) {
                        visitedExperiments.put(experimentId, currentExpData);
                    }
                }
            }
        }
        return visitedExperiments;
    }

    /**
     * You can force a variation for a specific experiment. You must pass in a variation ID
     * (not the name) for this to work. You can get variation IDs from the `allExperiments` Map.
     * @param variationId variation ID to force the user into
     * @param experimentId experiment ID to target
     */

    public static void forceVariation(String variationId, String experimentId) {
        // Takes effect only in NORMAL mode before start; other calls are ignored without a log.
        if (Optimizely.sharedInstance().runningMode == OptimizelyRunningMode.NORMAL && Optimizely.sharedInstance().startState == OptimizelyStartState.NOT_STARTED) {
            sharedInstance().data.forceVariationForExperiment(variationId, experimentId);
        }
    }

    /**
     * <b>This method will create a new codeBlock that can be manually activated.</b>
     *
     * This is recommended in the case a changes are made within your application
     * that may affect the code block prior to Optimizely starting
     *
     * All the branches MUST be passed in as an array, and will be accessable in the editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  codeBlock = Optimizely.codeBlockWithBranchNames("new_btn", "blue", "red");
     *  codeBlock.getActiveBranch()
     * }
     *
     * @param name the name of your codeBlock
     * @param branchNames the names of the branches that your code block could perform. This optional array will display your branch names or indices in the editor.
     * @return the new OptimizelyCodeBlock
     */
    public static OptimizelyCodeBlock codeBlockWithBranchNames(@NonNull String name, @NonNull String... branchNames) {
        return sharedInstance().codeBlocks.makeCodeBlock(name, branchNames);
    }

    /**
     * Returns an OptimizelyCodeBlockBuilder object, from which you can configure
     * your optimizely code block
     * <br><br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  codeBlock("new_btn").branchNames("blue", "red").build();
     * }
     *
     * @param name the name of your codeBlock
     * @return the builder, from which you can configure your OptimizelyCodeBlock and
     * call build to immediately activate it
     */
    @NonNull
    public static OptimizelyCodeBlocks.OptimizelyCodeBlockBuilder codeBlock(@NonNull String name) {
        return sharedInstance().codeBlocks.blockBuilder(name);
    }

    // ********************* VARIABLES ************************ //

    /**
     * This method will create a new LiveVariable<String>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.stringForKey("server_name", "http://www.google.com");
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<String>
     */
    @NonNull
    public static LiveVariable<String> stringForKey(@NonNull String variableName, @Nullable String defaultValue) {
        return sharedInstance().variables.stringKorKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<String>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.stringForKey("server_name", "http://www.google.com", new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<String>
     */
    @NonNull
    public static LiveVariable<String> stringForKey(@NonNull String variableName, @Nullable String defaultValue, @Nullable LiveVariable.Callback<String> callback) {
        return sharedInstance().variables.stringKorKey(variableName, defaultValue, callback);
    }

    /**
     * This method will create a new LiveVariable<Boolean>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.booleanForKey("my_boolean", false);
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Boolean>
     */
    @NonNull
    public static LiveVariable<Boolean> booleanForKey(@NonNull String variableName, @Nullable Boolean defaultValue) {
        return sharedInstance().variables.booleanForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Boolean>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.booleanForKey("my_boolean", true, new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Boolean>
     */
    @NonNull
    public static LiveVariable<Boolean> booleanForKey(@NonNull String variableName, @Nullable Boolean defaultValue, @Nullable LiveVariable.Callback<Boolean> callback) {
        return sharedInstance().variables.booleanForKey(variableName, defaultValue, callback);
    }


    /**
     * This method will create a new LiveVariable<Integer>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.integerForKey("array_size", 5);
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Integer>
     */
    @NonNull
    public static LiveVariable<Integer> integerForKey(@NonNull String variableName, int defaultValue) {
        return sharedInstance().variables.integerForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Integer>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.integerForKey("server_port", 80, new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Integer>
     */
    @NonNull
    public static LiveVariable<Integer> integerForKey(@NonNull String variableName, int defaultValue, @Nullable LiveVariable.Callback<Integer> callback) {
        return sharedInstance().variables.integerForKey(variableName, defaultValue, callback);
    }

    /**
     * This method will create a new LiveVariable<Float>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.floatForKey("max_volume", 1.0f);
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Float>
     */
    @NonNull
    public static LiveVariable<Float> floatForKey(@NonNull String variableName, float defaultValue) {
        return sharedInstance().variables.floatForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Float>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.floatForKey("my_float", 1.0f, new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Float>
     */
    @NonNull
    public static LiveVariable<Float> floatForKey(@NonNull String variableName, float defaultValue, @Nullable LiveVariable.Callback<Float> callback) {
        return sharedInstance().variables.floatForKey(variableName, defaultValue, callback);
    }


    /**
     * This method will create a new LiveVariable<Integer>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.colorForKey("start_color", Color.RED);
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Integer>
     */
    @NonNull
    public static LiveVariable<Integer> colorForKey(@NonNull String variableName, int defaultValue) {
        return sharedInstance().variables.colorForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Integer>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.colorForKey("start_color", Color.RED, new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Integer>
     */
    @NonNull
    public static LiveVariable<Integer> colorForKey(@NonNull String variableName, int defaultValue, @Nullable LiveVariable.Callback<Integer> callback) {
        return sharedInstance().variables.colorForKey(variableName, defaultValue, callback);
    }

    /**
     * This method will create a new LiveVariable<Point>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.pointForKey("my_point", new Point(5,5));
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Point>
     */
    @NonNull
    public static LiveVariable<Point> pointForKey(@NonNull String variableName, @Nullable Point defaultValue) {
        return sharedInstance().variables.pointForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Point>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.pointForKey("start_color", Point(5,5), new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Point>
     */
    @NonNull
    public static LiveVariable<Point> pointForKey(@NonNull String variableName, @Nullable Point defaultValue, @Nullable LiveVariable.Callback<Point> callback) {
        return sharedInstance().variables.pointForKey(variableName, defaultValue, callback);
    }


    /**
     * This method will create a new LiveVariable<Rect>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.rectForKey("pane_size", new Rect(0, 0, 500, 500));
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @return the new LiveVariable<Rect>
     */
    @NonNull
    public static LiveVariable<Rect> rectForKey(@NonNull String variableName, @Nullable Rect defaultValue) {
        return sharedInstance().variables.rectForKey(variableName, defaultValue, null);
    }

    /**
     * This method will create a new LiveVariable<Rect>. LiveVariables
     * are the variables that can be changed from the Optimizely web editor
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  mVar = Optimizely.rectForKey("my_rect", Rect(0, 0, 500, 500), new LiveVariable.Callback... );
     *  // use static access above to register listener
     *  Log.d("MainActivity", "my LiveVariable value is " + mVar.get());
     * }
     *
     * @param variableName the name of your variable
     * @param defaultValue the default value of your variable
     * @param callback your static callback that will fire on change from the Optimizely Web Editor
     * @return the new LiveVariable<Rect>
     */
    @NonNull
    public static LiveVariable<Rect> rectForKey(@NonNull String variableName, @Nullable Rect defaultValue, @Nullable LiveVariable.Callback<Rect> callback) {
        return sharedInstance().variables.rectForKey(variableName, defaultValue, callback);
    }


    /**
     * Same as {@link #stringForKey(String,String)}
     */
    @NonNull
    public static LiveVariable<String> stringVariable(@NonNull String variableName, @Nullable String defaultValue) {
        return sharedInstance().variables.stringKorKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #stringForKey(String,String,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<String> stringVariable(@NonNull String variableName, @Nullable String defaultValue, @Nullable LiveVariable.Callback<String> callback) {
        return sharedInstance().variables.stringKorKey(variableName, defaultValue, callback);
    }

    /**
     * Same as {@link #booleanForKey(String,Boolean)}
     */
    @NonNull
    public static LiveVariable<Boolean> booleanVariable(@NonNull String variableName, @Nullable Boolean defaultValue) {
        return sharedInstance().variables.booleanForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #booleanForKey(String,Boolean,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Boolean> booleanVariable(@NonNull String variableName, @Nullable Boolean defaultValue, @Nullable LiveVariable.Callback<Boolean> callback) {
        return sharedInstance().variables.booleanForKey(variableName, defaultValue, callback);
    }


    /**
     * Same as {@link #integerForKey(String,int)}
     */
    @NonNull
    public static LiveVariable<Integer> integerVariable(@NonNull String variableName, int defaultValue) {
        return sharedInstance().variables.integerForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #integerForKey(String,int,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Integer> integerVariable(@NonNull String variableName, int defaultValue, @Nullable LiveVariable.Callback<Integer> callback) {
        return sharedInstance().variables.integerForKey(variableName, defaultValue, callback);
    }

    /**
     * Same as {@link #floatForKey(String,float)}
     */
    @NonNull
    public static LiveVariable<Float> floatVariable(@NonNull String variableName, float defaultValue) {
        return sharedInstance().variables.floatForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #floatForKey(String,float,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Float> floatVariable(@NonNull String variableName, float defaultValue, @Nullable LiveVariable.Callback<Float> callback) {
        return sharedInstance().variables.floatForKey(variableName, defaultValue, callback);
    }

    /**
     * Same as {@link #colorForKey(String,int)}
     */
    @NonNull
    public static LiveVariable<Integer> colorVariable(@NonNull String variableName, int defaultValue) {
        return sharedInstance().variables.colorForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #colorForKey(String,int,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Integer> colorVariable(@NonNull String variableName, int defaultValue, @Nullable LiveVariable.Callback<Integer> callback) {
        return sharedInstance().variables.colorForKey(variableName, defaultValue, callback);
    }

    /**
     * Same as {@link #pointForKey(String,Point)}
     */
    @NonNull
    public static LiveVariable<Point> pointVariable(@NonNull String variableName, @Nullable Point defaultValue) {
        return sharedInstance().variables.pointForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #pointForKey(String,Point,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Point> pointVariable(@NonNull String variableName, @Nullable Point defaultValue, @Nullable LiveVariable.Callback<Point> callback) {
        return sharedInstance().variables.pointForKey(variableName, defaultValue, callback);
    }


    /**
     * Same as {@link #rectForKey(String,Rect)}
     */
    @NonNull
    public static LiveVariable<Rect> rectVariable(@NonNull String variableName, @Nullable Rect defaultValue) {
        return sharedInstance().variables.rectForKey(variableName, defaultValue, null);
    }

    /**
     * Same as {@link #rectForKey(String,Rect,LiveVariable.Callback)}
     */
    @NonNull
    public static LiveVariable<Rect> rectVariable(@NonNull String variableName, @Nullable Rect defaultValue, @Nullable LiveVariable.Callback<Rect> callback) {
        return sharedInstance().variables.rectForKey(variableName, defaultValue, callback);
    }

    // ********************* VARIABLES ************************ //

    /**
     * This method will track a custom event.
     *
     * <br>
     * You can use this method as follows:<br><br>
     *
     * {@code
     *  Optimizely.trackEvent("my_event_key");
     * }
     *
     * @param eventKey the key of your custom event
     */
    public static void trackEvent(@Nullable String eventKey) {
        if (eventKey != null) {
            final Optimizely optimizely = sharedInstance();

            // In edit mode, the event is also sent to the editor over the socket at once, whether
            // or not it is stored below.
            if (optimizely.isEditorEnabled()) {
                JsonObject eventDict = new JsonObject();
                eventDict.addProperty("action", "trackEvent");
                eventDict.addProperty("description", eventKey);

                optimizely.sendObjectImmediate(eventDict);
            }
            // Events are stored only while STARTING or STARTED and with an events manager. Once
            // stored, apps that are not app-store builds trigger a send right away instead of
            // waiting for the debounced dispatch. The success flag is not checked.
            if (optimizely.isActive() && optimizely.eventsManager != null) {
                optimizely.getOptimizelyEventsManager().storeGoalDataForCustomEvent(eventKey).then(new com.optimizely.LogAndEvent.Result.Handler<Long>() {
                    @Override
                    public void onResolve(boolean succeeded, Long payload) {
                        if (!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                            Optimizely.sendEvents();
                        }
                    }
                });
            } else {
                optimizely.verboseLog(true, LOG_TAG, "Warning! Optimizely.trackEvent called before" +
                        "Optimizely.startOptimizely. This event will not be tracked.");
            }
        }
    }

    /**
     * This method will track a revenue event for a specific amount.
     *
     * @param revenue revenue amount to be tracked
     * @deprecated replaced by {@link #trackRevenueWithDescription(int, String)}
     */
    @Deprecated
    public static void trackRevenue(int revenue) {
        Optimizely.trackRevenueWithDescription(revenue, null);
    }

    /**
     * This method will track a revenue event for a specific amount.
     *
     * @param revenue     revenue amount to be tracked
     * @param description additional description as to where this revenue is coming from
     */

    public static void trackRevenueWithDescription(final int revenue, final String description) {
        final Optimizely optimizely = sharedInstance();
        // Same storage and immediate-send rule as trackEvent.
        if (optimizely.isActive() && optimizely.eventsManager != null) {
            optimizely.getOptimizelyEventsManager()
                    .storeRevenueGoalWithDescription(revenue, description)
                    .then(new com.optimizely.LogAndEvent.Result.Handler<Long>() {
                        public void onResolve(boolean succeeded, Long result) {
                            if (!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                                Optimizely.sendEvents();
                            }
                        }
                    });
        } else {
            optimizely.verboseLog(true, LOG_TAG, "Warning! Optimizely.trackRevenue called before" +
                    "Optimizely.startOptimizely. This event will not be tracked.");
        }
    }

    /**
     * You can set custom tag values to segment your reports on the Optimizely web editor. The given
     * value will be shown in the reporting page under the tag given in the "key" field.
     *
     * @param key   tag key as it should appear in the reporting page
     * @param value tag value that will be shown under the given "key" in the reporting page
     */
    public static void setCustomTag(@NonNull String key, @Nullable String value) {
        Optimizely instance = sharedInstance();
        if (instance.data != null) {
            instance.data.setCustomTag(key, value);
        }
    }

    /**
     * This function exposes manual experiment activation.
     * To use this function, first set your experiment to "manual activation" in the Optimizely UI and
     * start your experiment.
     * Then in code, call this method with the experiment_id right after you start Optimizely
     * and before you call codeBlockWithBranchNames(...) on a code block that is bound to this
     * experiment. It is recommended to activate a manual experiment only during certain
     * circumstances such as in response to the release of new content, or when a user sees a target feature.
     * This allows you to tighten the conditions under which Optimizely is active.
     *
     * @param experimentTag The experiment ID
     * @return Returns a boolean representing if it successfully activated, otherwise false
     */
    public static boolean activateManualExperiment(@Nullable String experimentTag) {

        // Returns true in edit mode without activating anything, and false before start. A STOPPED
        // instance only logs and still runs the checks. The experiment must exist in the data
        // file, be active, be manual and be in the "ExperimentStatePending" state. These are
        // checked in that order, and the first failure is logged. On success it is set up, added
        // to the running experiments and marked viewed, in that order.
        boolean success = true;
        Optimizely optimizely = Optimizely.sharedInstance();

        // avoid activating in Edit Mode
        if (optimizely.runningMode == OptimizelyRunningMode.EDIT) {
            return success;
        }

        optimizely.verboseLog(false, LOG_TAG, "Attempting to manually activate experiment: " + experimentTag);

        if (optimizely.startState == OptimizelyStartState.NOT_STARTED) {
            success = false;
            optimizely.verboseLog(true, LOG_TAG, "Optimizely.activateManualExperiment(...) needs to be called after Optimizely.startOptimizely(...)");
        } else {

            if (optimizely.startState == OptimizelyStartState.STOPPED) {
                optimizely.verboseLog(false, LOG_TAG, "Optimizely has stopped and cannot manually activate the experiment");
            }

            if (success && (experimentTag == null)) {
                success = false;
                optimizely.verboseLog(true, LOG_TAG, "Could not activate an experiment with id: " + experimentTag + ". It is not a valid experiment id");
            }

            if (success) {

                Map<String, OptimizelyExperiment> experimentMap = optimizely.data.getExperimentsById();
                OptimizelyExperiment experiment = experimentMap.get(experimentTag);

                if (experiment == null) {
                    success = false;
                    optimizely.verboseLog(true, LOG_TAG, "Could not activate experiment: " + experimentTag + ". It could not be found in your data file");
                } else if (!experiment.isActive()) {
                    success = false;
                    optimizely.verboseLog(true, LOG_TAG, "Could not activate experiment: " + experimentTag + ". It has not been started. Please visit the Optimizely editor to start your experiment");
                } else if (!experiment.isManual()) {
                    success = false;
                    optimizely.verboseLog(true, LOG_TAG, "Could not activate experiment: " + experimentTag + ". It is not a manual activation experiment");
                } else if (!experiment.getState().equals("ExperimentStatePending")) {
                    success = false;
                    optimizely.verboseLog(false, LOG_TAG, "Could not activate experiment: %s. Expected it to be %s but was %s", experimentTag, "ExperimentStatePending",
                            experiment.getState());
                } else {
                    optimizely.data.setupExperiment(experiment);
                    optimizely.data.addExperimentToRunningExperiments(experiment);
                    OptimizelyData.markExperimentAsViewedIfNecessary(experiment, optimizely);
                }
            }
        }
        return success;
    }

    /**
     * Activates manual experiments in map order until one fails. After a failure, the remaining
     * manual experiments are not attempted and the result is false. Returns true in edit mode and
     * when there are no manual experiments.
     */
    public static boolean activateAllManualExperiments() {
        boolean success = true;
        Optimizely optimizely = Optimizely.sharedInstance();

        // avoid activating in Edit Mode
        if (optimizely.runningMode == OptimizelyRunningMode.EDIT) {
            return success;
        }

        optimizely.verboseLog(false, LOG_TAG, "Attempting to manually activate all manual experiments");

        if (optimizely.startState == OptimizelyStartState.NOT_STARTED) {
            success = false;
            optimizely.verboseLog(true, LOG_TAG, "Optimizely.activateAllManualExperiments() needs to be called after Optimizely.startOptimizely(...)");
        } else {
            Map<String, OptimizelyExperiment> allExperiments = optimizely.data.getExperimentsById();
            for (OptimizelyExperiment experiment : allExperiments.values()) {
                if (experiment != null && experiment.isManual()) {
                    if (success) {
                        success = Optimizely.activateManualExperiment(experiment.getExperimentId());
                    } else {
                        success = false;
                    }
                }
            }
        }

        return success;
    }


    /**
     * Allows you to refresh all of the experiment data available for user.
     */
    public static void refreshExperiments() {
        Optimizely instance = sharedInstance();
        if (instance.data != null) {
            instance.data.reloadData();
        }
    }

    /**
     * Same as {@link #refreshExperiments()}
     */
    public static void refreshExperimentData() {
        Optimizely.refreshExperiments();
    }

    /**
     * Read by dispatchRunnable when a flush happens while the app is in the background.
     */
    public static void setshouldReloadExperimentsOnForegrounding(boolean enable) {
        sharedInstance().shouldReloadExperimentsOnForegrounding = enable;
    }

    /**
     *
     * @param listener callback to recieve either onStart or onStartFailed.  It is recommended to
     *                 implement one of these so that later code does not fail.
     *
     */
    public static void addOptimizelyEventListener(@NonNull OptimizelyEventListener listener) {
        Optimizely optimizely = sharedInstance();
        optimizely.integrationEventsDispatcher.addListener(listener);
    }

    public static void removeOptimizelyEventListener(@NonNull OptimizelyEventListener listener) {
        Optimizely optimizely = sharedInstance();
        optimizely.integrationEventsDispatcher.removeListener(listener);
    }


    /**
     *
     * @param plugin Plugin you want to register with the SDK
     */
    public static void registerPlugin(@Nullable OptimizelyPlugin plugin) {
        if (plugin != null) {
            // The second argument is true while the SDK is not active; continueStart later calls
            // startDelayedPlugins.
            PluginRegistry registry = sharedInstance().pluginRegistry;
            registry.registerPlugin(plugin, !sharedInstance().isActive());
        }
    }


    /**
     *
     * @param plugin Plugin you want to enable in the SDK
     * @param config configuration for the plugin
     */
    public static void whitelistPlugin(@Nullable OptimizelyPlugin plugin, @Nullable JSONObject config) {
        if (plugin != null) {
            PluginRegistry registry = sharedInstance().pluginRegistry;
            registry.enablePlugin(plugin.getPluginId(), config);
        }
    }


    public static String sdkVersion() {
        return Build.sdkVersion();
    }

    /**
     * Helper function for moving views in experiments by reference. This is useful when you have
     * views captured by reference that have had their resource IDs changed midway through the experiment.
     * E.g. toolbar.setId(R.id.new_toolbar_id)
     *
     * @param newOptimizelyId the new ID to assign to the already captured view
     * @param view            the view that you wish to preserve in the experiment.
     *                        It's ID will be changed to newOptimizelyId
     */
    public static void setOptimizelyId(@NonNull String newOptimizelyId, View view) {
        Optimizely optimizely = sharedInstance();
        if (optimizely.idManager != null) {
            optimizely.idManager.setOptimizelyId(newOptimizelyId, view);
        }
    }

    /**
     * Goal-tracking for implicit view goals e.g. button has an Optimizely Id of "my_button".
     * Put {@code Optimizely.trackViewGoal("my_button") in its onClickListener to track clicks
     * on "my_button" as a viewGoal
     * @param goalName Name of the Goal to track
     */
    public static void trackViewGoal(@Nullable String goalName) {
        if (goalName != null) {
            Optimizely optimizely = sharedInstance();
            optimizely.getViews().getGoalHandler().handleViewGoal(goalName);
        }
    }

    /**
     * Returns false when there is no socket or the send throws NullPointerException. An
     * IllegalStateException, logged as the socket closing for inactivity, still returns true but
     * switches to NORMAL mode and stops the SDK.
     */
    public boolean sendMap(@NonNull Map<String, Object> dict) {
        boolean success = true;
        if (socket == null) {
            success = false;
            verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                socket.sendMap(dict);
            } catch (NullPointerException error) {
                success = false;
                verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException error) {
                success = true;
                verboseLog(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                runningMode = OptimizelyRunningMode.NORMAL;
                stopOptimizely();
            }
        }

        return success;
    }

    /**
     * Same outcomes as sendMap, for a single object sent at once.
     */
    public boolean sendObjectImmediate(@NonNull JsonObject object) {
        boolean success = true;
        if (this.socket == null) {
            success = false;
            verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                this.socket.sendObjectImmediate(object);
            } catch (NullPointerException error) {
                success = false;
                verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException error) {
                success = true;
                verboseLog(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                runningMode = OptimizelyRunningMode.NORMAL;
                stopOptimizely();
            }
        }
        return success;
    }

    /**
     * Opens a batch closed by socketBatchEnd. Unlike the end call, exceptions from the socket are
     * not caught here.
     */
    public void socketBatchBegin() {
        if (this.socket == null) {
            verboseLog(true, LOG_TAG, "Tried to send message on null socket");
        } else {
            this.socket.batchBegin();
        }
    }

    /**
     * An IOException is only logged. An IllegalStateException ends edit mode and stops the SDK, as
     * in sendMap.
     */
    public void socketBatchEnd() {
        if (this.socket == null) {
            verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {
            try {
                this.socket.batchEnd();
            } catch (IOException e) {
                verboseLog(true, LOG_TAG, "Error sending messages " + e.getLocalizedMessage());
            } catch (NullPointerException error) {
                verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            } catch (IllegalStateException error) {
                verboseLog(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                        "re-enter edit mode when you're ready to continue editing.");
                runningMode = OptimizelyRunningMode.NORMAL;
                stopOptimizely();
            }
        }
    }

    @NonNull
    public OptimizelyCodeBlocks getOptimizelyCodeBlocks() {
        return codeBlocks;
    }

    @NonNull
    public OptimizelyVariables getOptimizelyVariables() {
        return variables;
    }

    @NonNull
    public OptimizelyPreview getPreviewManager() {
        return previewManager;
    }

    public void errorInComponent(@NonNull String component, @NonNull String issueType, @NonNull String fmt, @NonNull Object... args
    ) {
        // While STARTING or STARTED, the error goes to the log manager with the component prefix
        // and counts as an ERROR_OCCURRED metric. The console line is attempted in every state,
        // under verboseLog's conditions, with "(ERROR) " put before the format.
        String log = String.format("[%1$s] %2$s", component, String.format(fmt, args));

        assert log != null;
        if (this.isActive()) {
            if (this.logManager != null) {
                this.logManager.log(issueType, log);
            }
            if (this.tsEventsManager != null) {
                this.tsEventsManager.trackEventWithMetric(OptimizelyTimeSeriesMetric.ERROR_OCCURRED);
            }
        }
        verboseLog(true, component, "(ERROR) " + fmt, args);
    }

    /**
     * @param component Prepended to message
     * @param fmt       Format string of the goal message
     * @param args      Args provided to String.format
     */

    public void trackGoal(@NonNull String component, @NonNull String fmt, @NonNull Object... args
    ) {
        // The buffered goal line carries the component in brackets, as in verboseLog.
        String logMessage = String.format(fmt, args);
        if (logBuffer != null) {
            logBuffer.goal(String.format("[%s] %s", component, logMessage));
        }
        verboseLog(false, component, fmt, args);
    }

    /**
     * @param component Will be surrounded with []'s in console
     * @param fmt       Format string
     * @param args      These will be provided to String.format
     */
    public void verboseLog(@NonNull String component, @NonNull String fmt, @NonNull Object... args
    ) {
        verboseLog(false, component, fmt, args);
    }

    /**
     * @param component is added to the logline
     * @param isError   if true, will call logError, otherwise logDebug.
     * @param fmt       Format string
     * @param args      These will be provided to String.format
     */

    public void verboseLog(boolean isError, @NonNull String component, @NonNull String fmt, @NonNull Object... args
    ) {
        // Output happens only with verbose logging on or in PREVIEW mode. Otherwise the format and
        // arguments are never formatted. Component "Data", format "loaded %d" and argument 3 give
        // "[Data] loaded 3". Errors are also kept in the log buffer when it exists.
        if (verboseLogging || Optimizely.getRunningMode() == OptimizelyRunningMode.PREVIEW) {
            String log = String.format("[%1$s] %2$s", component, String.format(fmt, args));
            if (isError) {
                logError(log);
                if (logBuffer != null) {
                    logBuffer.error(log);
                }
            } else {
                logDebug(log);
            }
        }
    }

    private static void logError(String message) {
        Log.e(LOG_TAG, message);
        // Under Robolectric, messages also go to java.util.logging, at SEVERE here and INFO in
        // logDebug.
        if (isRoboUnitTest()) {
            logger.log(Level.SEVERE, message);
        }
    }

    private static void logDebug(String message) {
        Log.d(LOG_TAG, message);
        if (isRoboUnitTest()) {
            logger.log(Level.INFO, message);
        }
    }

    /**
     * Checks once whether Robolectric is present and caches the answer. Class.forName with
     * initialize false looks the class up through the system class loader without running its
     * static initializers.
     */
    private static boolean isRoboUnitTest() {
        if (checkedForRobo) {
            return isRoboTest;
        }
        try {
            Class.forName("org.robolectric.Robolectric", false,
                    ClassLoader.getSystemClassLoader());
            isRoboTest = true;
        } catch (ClassNotFoundException e) {
            isRoboTest = false;
        }
        checkedForRobo = true;
        return isRoboTest;
    }


    /**
     * Runs the start sequence. The return value only reports whether the synchronous part got
     * through; STARTED or STOPPED is set later in continueStart, once the data file fetch reports
     * back. waitForData is true for the blocking start methods and false for startOptimizelyAsync,
     * and is passed unchanged to fetchRemoteDataFile.
     */
    @TargetApi(11)
    protected boolean startOptimizelyInstance(@NonNull String APIToken, @NonNull Application application, boolean waitForData) {
        boolean success = true;
        // The application and context are stored before any check, so even a call rejected below,
        // for an unsupported API level or a repeat start, replaces them.
        this.application = application;
        context = application;
        if (!isAndroidSDKSupported()) {
            success = false;
            Log.e(LOG_TAG, "Not initializing OptimizelySDK as this Android API Version is not supported.");
            return success;
        }
        // Only a NOT_STARTED instance goes on. A call while STARTING, STARTED or STOPPED returns
        // true and does nothing, so a stopped instance is not restarted here. Setting STARTING
        // makes isActive() true from this point on.
        if (this.startState != OptimizelyStartState.NOT_STARTED) {
            success = true;
            return success;
        } else {
            this.startState = OptimizelyStartState.STARTING;
        }

        if (success) {
            // The token must split into exactly two parts around "~", and the second part becomes
            // the project id. For "abc~123", projectId is "123".
            String[] componentsOfToken = APIToken.split(kTokenSeparator);

            // Present an error message if the API Token provided is invalid
            success = validateOptimizelyInstall(componentsOfToken);
            if (success) {
                this.apiToken = APIToken;
                this.projectId = componentsOfToken[1];
            } else {
                return success;
            }
        } else {
            return success;
        }
        // The downloader created here must exist before the local and remote data file loads
        // below. The early-exit paths call stopOptimizely, which uses the views and data store
        // made here.
        initializeSubComponentsAndSetDefaults(application);

        // Verify the SDK installation
        if (!OptimizelyUtils.isAppStoreApp(application)) {
            OptimizelySDKVerifier.verifySDKInstallation(this.getProjectId(), Build.sdkVersion(), this);
        }

        // The flags task runs on the SDK executor, but get() blocks this thread until it finishes.
        // So runningMode already holds any edit or preview flag from preferences when the mode
        // branch below reads it. If the task fails, the mode stays as it was: NORMAL unless
        // enableEditor() was called.
        SetupModeFlagsTask setupModeFlagsAsyncTask = new SetupModeFlagsTask();
        setupModeFlagsAsyncTask.executeOnExecutor(OptimizelyThreadPoolExecutor.instance());
        try {
            setupModeFlagsAsyncTask.get();
        } catch (Exception ex) {
            verboseLog(true, LOG_TAG, "Error running async task setupModeFlags. This means we wont get into edit or preview mode. Error: " + ex.getLocalizedMessage());
        }


        // Start up the appropriate mode of Optimizely
        if (this.runningMode == OptimizelyRunningMode.EDIT) {
            setupEditMode();
            return success;
        } else if (this.runningMode == OptimizelyRunningMode.PREVIEW) {
            // Preview goes on to the normal data file path; its plugins are loaded inside
            // setupPreviewMode instead of by the NORMAL branch.
            setupPreviewMode();
        } else {
            // In preview mode, the plugins will be loaded by the setupPreviewMode
            new OptimizelyClassLoaderTask(this)
                    .loadPlugins(true)
                    .executeOnExecutor(OptimizelyThreadPoolExecutor.instance());
        }

        // if this is an implementer poisoning their userId via forceBucketing, set OptimizelyUserId to null
        if (Optimizely.sharedInstance().getOptimizelyData().isImplementorAttemptingToForceBucket()) {
            Optimizely.sharedInstance().userId = null;
            Optimizely.sharedInstance().getUserDefaults(context).edit().remove(kOptimizelyDefaultsUserIdKey).commit();
        }

        // Whether a local data file loaded decides two things: shouldLoadData is turned off here,
        // and it sets whether a failed download can still start from the cached file.
        boolean loadedFromLocalStorage = getOptimizelyData().loadLocalDataFile();
        if (loadedFromLocalStorage) {
            getOptimizelyData().setShouldLoadData(false);
        }

        // The timer is started before the kill switch and disabled-version checks, so the data
        // download handler exists by the time stopOptimizely clears it on the kill switch path.
        startNetworkTimer();

        final Long timeStarted = System.currentTimeMillis();

        // Opt out/app kill
        if (!OptimizelyPreRunActions.checkIfOptimizelyShouldRun(this)) {
            verboseLog(false, LOG_TAG, "Start was cancelled by action endpoint check");
            stopOptimizely();
            success = false;
            integrationEventsDispatcher.sendOptimizelyFailedToStart("Optimizely start was cancelled by the kill switch");
            return success;
        }

        // A disabled version resets startState to NOT_STARTED, not STOPPED. isActive() is then
        // false, yet a later start call passes the guard above and tries again. No failed-to-start
        // event is sent on this path.
        if (OptimizelyUtils.isDisabled(this, new VersionResolver(this))) {
            startState = OptimizelyStartState.NOT_STARTED;
            success = false;
            verboseLog(true, LOG_TAG, "Optimizely is disabled for this version on this device because of a crash.");
            return success;
        }

        // Effectively final copy so the anonymous callback can read it.
        boolean finalLoadedFromLocalStorage = loadedFromLocalStorage;
        getOptimizelyData().fetchRemoteDataFile(new OptimizelyNetworkResult<String>() {
            @Override
            public void onDownloadFinished(String result) {
                // Records how long the start waited for the data file, measured from timeStarted,
                // which is taken just before the kill switch check.
                getOptimizelyTimeSeriesEventManager().trackEventWithMetric(OptimizelyTimeSeriesMetric.WAIT_FOR_DATA_FILE, System.currentTimeMillis() - timeStarted);
                continueStart(true);
            }

            @Override
            public void onDownloadError(int errorCode) {
                // A download error still starts from the local file when one loaded, except for
                // error code 3585, which always fails the start. Without a local file, every error
                // fails it.
                continueStart(finalLoadedFromLocalStorage && errorCode != 3585);
            }
        }, waitForData);

        return success;
    }

    /**
     * Finishes the start after the data file fetch. canLoadDataFile false means there is no usable
     * data, so the start fails and stops. With data, the start still fails when no experiment is
     * runnable. Only otherwise does startState become STARTED, listeners get the started event,
     * and plugin configs load before the delayed plugins start.
     */
    private void continueStart(boolean canLoadDataFile) {

        getOptimizelyData().setShouldLoadData(false);

        if (canLoadDataFile) {
            if (!getOptimizelyData().hasRunnableExperiments()) {
                getOptimizelyTimeSeriesEventManager().trackEventWithMetric(OptimizelyTimeSeriesMetric.NO_RUNNING_EXP);
                String msg = "Optimizely shutdown because there are no running experiments.";
                verboseLog(LOG_TAG, msg);
                integrationEventsDispatcher.sendOptimizelyFailedToStart(msg);

                if (!verboseLogging) {
                    logPrompt();
                }
                stopOptimizely();
            } else {
                startState = OptimizelyStartState.STARTED;
                verboseLog(LOG_TAG, "Optimizely SDK version " + sdkVersion() + " started");
                verboseLog(LOG_TAG, String.format("Running in %s mode.", runningMode));

                if (!verboseLogging) {
                    verboseLog(LOG_TAG, "Set verboseLogging(true) to see debug output");
                }
                getOptimizelyTimeSeriesEventManager().trackEventWithMetric(OptimizelyTimeSeriesMetric.START_SUCCESS);

                integrationEventsDispatcher.sendOptimizelyStarted();

                getPluginRegistry().loadPluginConfigs();
                getPluginRegistry().startDelayedPlugins();
            }
        } else {
            getOptimizelyTimeSeriesEventManager().trackEventWithMetric(OptimizelyTimeSeriesMetric.START_FAILED);
            String msg = "Optimizely failed to start because it could not download the data file.";
            verboseLog(true, LOG_TAG, msg);
            integrationEventsDispatcher.sendOptimizelyFailedToStart(msg);
            if (!verboseLogging) {
                logPrompt();
            }
            getOptimizelyData().fetchRemoteDataFile(null, false); // Send off a request so that when state resets, there is data there
            stopOptimizely();
        }
    }

    private void logPrompt() {
        verboseLog(true, LOG_TAG, "Set verboseLogging(true) to see debug output");
    }

    /**
     * API 14 is the minimum. Below it, start returns false before any state change, leaving
     * NOT_STARTED.
     */
    private boolean isAndroidSDKSupported() {
        boolean isSupported;
        try {
            isSupported = (android.os.Build.VERSION.SDK_INT >= MINIMUM_ANDROID_API_REQUIRED);
        } catch (final Exception e) {
            isSupported = false;
        }

        return isSupported;
    }

    /**
     * Sets STOPPED first, so isActive() turns false even if teardown throws. The teardown steps
     * share one try block: an exception in one skips the rest and is only logged. dispatchEvents
     * and startNetworkTimer check for STOPPED and do not post again.
     */
    public void stopOptimizely() {
        this.startState = OptimizelyStartState.STOPPED;

        try {
            this.views.stop();
            this.sharedDataStore.getDatabaseRunner().quit();
            if (dispatchHandler != null) {
                dispatchHandler.removeCallbacksAndMessages(null);
            }
            this.dataDownloadHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            verboseLog(true, "Stop Optimizely", "Failed to stop with error %s", e.getLocalizedMessage());
        }
    }

    private boolean validateOptimizelyInstall(@NonNull String[] componentsOfToken) {
        boolean success = true;
        // Invalid API token
        if (componentsOfToken.length != 2) {
            success = false;
            verboseLog(LOG_TAG, "Invalid Optimizely API Token");
            return success;
        }
        return success;
    }

    /**
     * Reads one-shot mode flags from the user preferences off the main thread. Each flag is
     * cleared as soon as it is seen, so edit or preview mode applies to one start only. Preview is
     * read after edit, so if both are set, PREVIEW wins and both are cleared.
     */
    private class SetupModeFlagsTask extends AsyncTask<Void, Void, Void> {
        @TargetApi(9)
        @Nullable
        @Override
        protected Void doInBackground(Void... v) {
            SharedPreferences prefs = Optimizely.this.getUserDefaults(getCurrentContext());
            boolean editMode = prefs.getBoolean("OptimizelyEditMode", false);
            if (editMode) {
                prefs.edit().putBoolean("OptimizelyEditMode", false).apply();
                Optimizely.this.runningMode = OptimizelyRunningMode.EDIT;
            }
            boolean previewMode = prefs.getBoolean("OptimizelyPreviewMode", false);
            if (previewMode) {
                prefs.edit().putBoolean("OptimizelyPreviewMode", false).apply();
                Optimizely.this.runningMode = OptimizelyRunningMode.PREVIEW;
            }

            return null;
        }
    }

    /**
     * Creates the runtime components for a start. Replaces the data store and time-series manager
     * built by the protected constructor, and switches centralDictionary from the test storage to
     * the shared-preference storage.
     */
    private void initializeSubComponentsAndSetDefaults(@NonNull Application application) {
        // This will use the current Looper
        try {
            dispatchHandler = new Handler();
        } catch (RuntimeException e) {
            Looper.prepare();
            dispatchHandler = new Handler();
        }

        // A client is built here only when none was set before start. A client given through
        // setHttpClient is used as is, without the protocol setup or the debugger attach below.
        if (this.httpClient == null) {
            this.httpClient = new OkHttpClient();
            // Allow HTTP/2
            List<Protocol> protocols = Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1);
            // OkHttp requires HTTP_1_1 in the protocol list; HTTP_2 is listed alongside it so it
            // can be negotiated.
            this.httpClient.setProtocols(protocols);
            // Attaches a debugger that setDumpNetworkCalls created before the client existed.
            if (this.networkDebugger != null) {
                this.httpClient.networkInterceptors().add(this.networkDebugger);
            }
        }

        // Replaces the store made by the protected constructor. The managers below take it as an
        // argument, so they must be built after it.
        this.sharedDataStore = new OptimizelyDataStore(this, true);
        // put this guy relatively high in the object tree so that it can leverage data store.
        // Must be initialized before experiment data is loaded
        this.cdnDownloader = new OptimizelyDownloader(this);

        this.tsEventsManager = new OptimizelyTimeSeriesEventsManager(this, sharedDataStore);
        this.eventsManager = new OptimizelyEventsManager(this, sharedDataStore, OptimizelyThreadPoolExecutor.instance());

        this.logManager = new OptimizelyLogManager(this, sharedDataStore, OptimizelyThreadPoolExecutor.instance());

        this.screenshot = new OptimizelyScreenshot(this);
        this.views = new OptimizelyViews(application, this, new GoalHandler(this), this.screenshot, new ActiveChangesStack(this));
        this.previewManager = new OptimizelyPreview(this);

        // Assets get their own new OkHttpClient, so a client from setHttpClient and the network
        // debugger do not apply to asset downloads.
        this.assets = new OptimizelyAssets(this, new OkHttpClient());

        this.fontsManager = new OptimizelyFontsManager(this, new OptimizelyFontAnalyzer(this));

        this.audiencesManager = new OptimizelyAudiencesManager(this, new DimensionsEvaluatorFactory(this));

        this.centralDictionary = OptimizelyStorageFactory.getSharedPreferenceInstance(this);

        // This should be the last thing to setup
        OptimizelyUncaughtExceptionHandler.start(this);
    }

    /**
     * Preview mode forces verbose logging on. It is also the only place logBuffer is created, so
     * buffered goals and errors exist only in preview.
     */
    @TargetApi(11)
    private void setupPreviewMode() {
        // Staging mode should log more information to help debug issues with a project
        this.verboseLogging = true;

        boolean success = this.getPreviewManager().loadPreviewData();

        // Without preview data, the start goes on in NORMAL mode. The class loader task, the
        // preview button and the log buffer below are set up only when the data loaded.
        if (!success) {
            this.runningMode = OptimizelyRunningMode.NORMAL;
            verboseLog(true, LOG_TAG, "Failed to load preview data");
        } else {

            new OptimizelyClassLoaderTask(this)
                    .loadPlugins(true)
                    .loadFields(true)
                    .executeOnExecutor(OptimizelyThreadPoolExecutor.instance());

            // Show the floating preview button as a reminder that the app is running in preview mode
            PreviewFloatingActionButton.start(this);

            this.logBuffer = new OptimizelyLogBuffer();

            for (Map.Entry<String, String> entry : getPreviewManager().getHumanReadableExperimentsToVariations().entrySet()) {
                verboseLog(LOG_TAG, "Previewing Experiment %s with Variation %s", entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * All listeners are registered before startSocket is called. Several share the "getAll"
     * request. View, screenshot, asset and font listeners are added only when visual experiments
     * are enabled; code blocks, variables, variation changes and preview start are always served.
     */
    @TargetApi(11)
    private void setupEditMode() {
        // Use a floating action button in Edit mode
        PreviewFloatingActionButton.start(this);

        this.socket = new OptimizelySocket(apiToken, OptimizelyUtils.deviceId(), this);

        this.socket.addListener("getAll", new DeviceInfoListener(this));

        if (isVisualExperimentsEnabled()) {

            this.socket.addListener("getAll", new EditorClearChangesListener(this));

            this.socket.addListener("getAll", new ViewsHierarchyListener(this.views, this));

            if (this.screenshot != null) {
                this.socket.addListener("getAll", new ScreenshotListener(this.screenshot));
            }

            this.socket.addListener("getView", new ViewListener(this.views, this));
            this.socket.addListener("setViewProperty", new ViewPropertyListener(this.views, this));

            this.socket.addListener("getScreenshot", new ScreenshotListener(this.screenshot));
            this.socket.addListener("highlightView", new NoOpListener());

            this.socket.addListener("getAll", new AssetListener(this.assets));
            this.socket.addListener("getAll", new FontsListener(this));
        }

        this.socket.addListener("changeVariation", new ChangeVariationListener(this.views, this.codeBlocks, this.variables, this));

        this.socket.addListener("getAll", new CodeBlockListener(this.codeBlocks));
        this.socket.addListener("getAll", new VariableListener(this.variables));

        this.socket.addListener("setCodeTest", new RegisterCodeBlockListener(this.codeBlocks, this));
        this.socket.addListener("setVariable", new RegisterVariableListener(this.variables, this));
        this.socket.addListener("startPreview", new StartPreviewListener(this));

        this.socket.startSocket();

        new OptimizelyClassLoaderTask(this)
                .loadFields(true)
                .loadPlugins(true)
                .executeOnExecutor(OptimizelyThreadPoolExecutor.instance());

        integrationEventsDispatcher.sendOptimizelyEditorEnabled();
    }

    /**
     * Schedules the periodic data file download. The first run is posted only if the interval is
     * positive and the SDK is not stopped. Each run fetches only in NORMAL mode and reposts itself
     * only while the app is in the foreground. The chain therefore ends after a run in the
     * background, and setAppInForeground restarts it. With the default 120000 ms, a foreground app
     * fetches every two minutes.
     */
    private void startNetworkTimer() {
        if (dataDownloadHandler == null) {
            // Created on the calling thread on first use, so that thread needs a Looper.
            dataDownloadHandler = new Handler();
        }
        if (dataFileDownloadInterval > 0 && !this.getStartState().equals(OptimizelyStartState.STOPPED)) {
            dataDownloadHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (Optimizely.getRunningMode() == OptimizelyRunningMode.NORMAL) {
                        verboseLog(false, "Optimizely Network Timer", "Downloading data file from CDN");
                        getOptimizelyData().fetchRemoteDataFile(null, false);
                        // While in the foreground, all pending callbacks are removed before
                        // reposting, so at most one run stays queued even if setAppInForeground
                        // started a second chain.
                        if (Optimizely.getAppInForeground()) {
                            //remote data file delayed runnable
                            dataDownloadHandler.removeCallbacksAndMessages(null);
                            dataDownloadHandler.postDelayed(this, dataFileDownloadInterval);
                        }
                    }
                }
            }, dataFileDownloadInterval);
        }

    }

    /**
     * Debounces event flushing. Each call cancels any pending dispatchRunnable and reposts it
     * DEBOUNCE_THRESHOLD (5000 ms) later, so calls at 0, 2 and 4 seconds give one flush at 9
     * seconds. Does nothing when automatic sending is off, before start creates the handler, or
     * once stopped.
     */
    public void dispatchEvents() {
        if (automaticEventSending && dispatchHandler != null && !this.getStartState().equals(OptimizelyStartState.STOPPED)) {
            dispatchHandler.removeCallbacks(dispatchRunnable);
            dispatchHandler.postDelayed(dispatchRunnable, DEBOUNCE_THRESHOLD);
        }
    }

    /**
     * Restarts the download timer only on a background-to-foreground change; repeated foreground
     * calls do not stack timers. The flag is updated after the check so the change can be
     * detected.
     */
    public static void setAppInForeground(boolean inForeground) {
        Optimizely optimizely = sharedInstance();

        if (!optimizely.appInForeground && inForeground) {
            optimizely.startNetworkTimer();
        }

        optimizely.appInForeground = inForeground;
    }

    public static boolean getAppInForeground() {
        return sharedInstance().appInForeground;
    }

    @Nullable
    public OptimizelySocket getSocket() {
        return socket;
    }

    @NonNull
    public OptimizelyViews getViews() {
        return views;
    }

    /**
     * Before a token has been parsed, logs an error and returns an empty string instead of null.
     */
    @NonNull
    public String getProjectId() {
        if (projectId == null) {
            verboseLog(true, LOG_TAG, "Tried to access project ID while Optimizely was not initialized. Returning dummy id");
            return "";
        } else {
            return projectId;
        }
    }

    @NonNull
    public String getApiToken() {
        if (apiToken == null) {
            verboseLog(true, LOG_TAG, "Tried to access API token while Optimizely was not initialized. Returning dummy token");
            return "";
        } else {
            return apiToken;
        }
    }

    @NonNull
    public OptimizelyData getOptimizelyData() {
        return data;
    }

    @NonNull
    public OptimizelyTimeSeriesEventsManager getOptimizelyTimeSeriesEventManager() {
        return tsEventsManager;
    }

    @NonNull
    public OptimizelyEventsManager getOptimizelyEventsManager() {
        return eventsManager;
    }

    @NonNull
    public IntegrationEventsDispatcher getIntegrationEventsDispatcher() {
        return this.integrationEventsDispatcher;
    }

    @NonNull
    public OptimizelyDataStore getSharedDataStore() {
        return sharedDataStore;
    }

    /**
     * The order is: an id set through setUserId, then a stored PPID, then a random id created and
     * stored once. The result is cached in userId, so later lookups skip preferences until userId
     * is cleared. Returns null when context is null.
     */
    @NonNull
    public String instanceGetUserId(@NonNull Context context) {
        String toReturn;
        if (context == null) {
            verboseLog(true, "User ID", "Context can't be null.");
            toReturn = null;
        } else {
            if (this.userId != null) {
                // Any explicitly-set id will take immediate precedence, including a previously-set PPID
                toReturn = this.userId;
            } else {
                // fall back to PPID so long as none is set
                toReturn = getPPID(context);
                // (or ultimately fall back to a randomUserId if no PPID is found)
                if (toReturn == null) {
                    toReturn = getRandomUserId(context);
                }

                this.userId = toReturn;
            }
        }

        return toReturn;
    }

    @Nullable
    public String getPPID(Context context) {
        String toReturn = null;
        if (context == null) {
            verboseLog(true, "PPID", "Context can't be null.");
        } else {

            SharedPreferences prefs = getUserDefaults(context);

            toReturn = prefs.getString(kOptimizelyPPIDKey, null);
        }
        return toReturn;
    }

    private void setPPID(@NonNull Context context, @Nullable String ppid) {
        if (context == null) {
            verboseLog(true, "PPID", "Context can't be null.");
        } else {
            // userId takes the new value at once, and null clears it. After a null, the stored
            // PPID is removed below, so the next lookup falls back to the random id. commit()
            // writes synchronously.
            this.userId = ppid; // Set the userId to the PPID immediately

            SharedPreferences prefs = getUserDefaults(context);

            if (ppid == null) {
                prefs.edit().remove(kOptimizelyPPIDKey).commit();
            } else {
                prefs.edit().putString(kOptimizelyPPIDKey, ppid).commit();
            }
        }
    }

    @Nullable
    public String getRandomUserId(Context context) {
        String toReturn = null;
        if (context == null) {
            verboseLog(true, "User ID", "Context can't be null.");
        } else {

            SharedPreferences prefs = getUserDefaults(context);

            toReturn = prefs.getString(kOptimizelyDefaultsUserIdKey, null);

            // Created only when none is stored, so the id stays the same across launches until
            // resetUserBucketing clears the preferences.
            if (toReturn == null) {
                UUID uuid = UUID.randomUUID();
                toReturn = uuid.toString();
                prefs.edit().putString(kOptimizelyDefaultsUserIdKey, toReturn).commit();
            }
        }
        return toReturn;
    }

    @NonNull
    public SharedPreferences getUserDefaults(@NonNull Context context) {
        // The preferences are bound on the first call and reused; later contexts are ignored. Mode
        // 0 is Context.MODE_PRIVATE.
        if (userDefaults == null) {
            userDefaults = context.getSharedPreferences(kOptimizelyDefaultsKey, 0);
        }

        return userDefaults;
    }

    public static void resetUserBucketing(@NonNull Context context) {

        // Allowed only before start. The given context is installed just for this call, and
        // context is set to null afterwards. Clearing the whole preference file also removes the
        // PPID, the random id and any mode flags; then the data file is removed and the cached id
        // dropped.
        if (getStartState() == OptimizelyStartState.NOT_STARTED) {

            sharedInstance().context = context;

            sharedInstance().getCurrentContext().getSharedPreferences(Optimizely.kOptimizelyDefaultsKey, 0).edit().clear().commit();
            sharedInstance().getOptimizelyData().removeDataFile();

            sharedInstance().userId = null;
            SharedPreferences prefs = sharedInstance().getUserDefaults(context);
            prefs.edit().remove(Optimizely.kOptimizelyDefaultsUserIdKey).commit();

            sharedInstance().context = null;

        } else {
            sharedInstance().verboseLog(true, LOG_TAG, "Optimizely.resetUserBucketing() needs to be called before " +
                    "Optimizely.startOptimizelyWithAPIToken(...)");
        }
    }

    @NonNull
    public Context getCurrentContext() {
        return context;
    }

    @Nullable
    public Activity getForegroundActivity() {
        return getViews().getCurrentActivity();
    }

    @NonNull
    public Boolean isEditorEnabled() {
        return runningMode == OptimizelyRunningMode.EDIT;
    }

    @NonNull
    public Boolean isPreviewEnabled() {
        return runningMode == OptimizelyRunningMode.PREVIEW;
    }

    /**
     * @return determine whether the edit gesture is enabled
     */
    public boolean isEditGestureEnabled() {
        // False for app-store apps, whatever the flag says.
        return editGestureEnabled && !OptimizelyUtils.isAppStoreApp(getCurrentContext());
    }

    /**
     * Set the status of the edit gesture
     */
    public static void setEditGestureEnabled(boolean enabled) {
        Optimizely.sharedInstance().editGestureEnabled = enabled;
    }


    /**
     * Set the status of visual experiments
     */
    public static void setVisualExperimentsEnabled(boolean enabled) {
        Optimizely.sharedInstance().visualExperiments = enabled;
    }

    public boolean isVisualExperimentsEnabled() {
        return visualExperiments;
    }


    public boolean isEventRecordingEnabled() {
        return eventRecordingEnabled;
    }

    /**
     * Set the status of event recording enabled
     */
    public static void setEventRecordingEnabled(boolean enabled) {
        Optimizely.sharedInstance().eventRecordingEnabled = enabled;
    }

    public static void setUserId(@NonNull Context context, @Nullable String userId) {
        Optimizely instance = Optimizely.sharedInstance();
        instance.setPPID(context, userId);
    }

    /**
     * Returns the userId that Optimizely associates with your users.
     *
     * @param context current context
     * @return a userId that is either the PPID, or a randomized ID used as fallback.
     */
    @NonNull
    public static String getUserId(@NonNull Context context) {
        return Optimizely.sharedInstance().instanceGetUserId(context);
    }

    public int getNetworkTimeout() {
        return networkTimeout;
    }


    @NonNull
    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    @NonNull
    public Application getApplication() {
        return application;
    }

    @NonNull
    public OptimizelyIdManager getIdManager() {
        return idManager;
    }

    @NonNull
    public OptimizelyDownloader getDownloader() {
        return this.cdnDownloader;
    }

    @NonNull
    public OptimizelyAssets getAssets() {
        return assets;
    }

    @NonNull
    public OptimizelyScreenshot getScreenshot() {
        return this.screenshot;
    }

    @NonNull
    public OptimizelyFontsManager getFontsManager() {
        return this.fontsManager;
    }

    @NonNull
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    @NonNull
    public PluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }

    @Nullable
    public OptimizelyLogBuffer getLogBuffer() {
        return logBuffer;
    }

    /**
     * A null client is ignored. Only a client set before start replaces the one start would build.
     */
    public static void setHttpClient(@Nullable OkHttpClient client) {
        if (client != null) {
            Optimizely.sharedInstance().httpClient = client;
        }
    }

    /**
     * Changes a static host that every socket created afterwards uses.
     */
    static void setSocketHost(@NonNull String host) {
        OptimizelySocket.SOCKET_HOSTNAME = host;
    }

    private OptimizelyAudiencesManager audiencesManager;

    public OptimizelyAudiencesManager getAudiencesManager() {
        return audiencesManager;
    }

    @NonNull
    public static JSONArray getAudiences() {
        JSONArray array = new JSONArray();

        // Reads the static field, so it never creates the instance. Returns an empty array unless
        // the state is STARTED.
        if (sharedInstance != null && sharedInstance.startState == OptimizelyStartState.STARTED) {
            Map<String, Object> audiences = sharedInstance.getOptimizelyData().getAudiences();

            for (Map.Entry<String, Object> entry : audiences.entrySet()) {

                try {
                    JSONObject audience = new JSONObject();
                    audience.put("audience_id", entry.getKey());
                    // Each audience value is read as a Map with "name" and "conditions". A
                    // JSONException skips only that audience.
                    audience.put("name", ((Map) entry.getValue()).get("name"));
                    audience.put("conditions", ((Map) entry.getValue()).get("conditions"));
                    array.put(audience);
                } catch (JSONException e) {
                    sharedInstance.verboseLog(true, LOG_TAG, "Error putting Object into audience. Error: %e", e.getLocalizedMessage());
                }

            }

        }

        return array;
    }

    /**
     * Returns false while the audiences manager is absent; it is created only when a start reaches
     * initializeSubComponentsAndSetDefaults.
     */
    public static boolean isUserInAudience(@NonNull String audience_id) {

        Map<String, Object> audiences = sharedInstance().getOptimizelyData().getAudiences();
        OptimizelyAudiencesManager manager = sharedInstance().getAudiencesManager();
        if (manager != null) {
            return sharedInstance().getAudiencesManager().checkUserForAudience(audience_id, audiences);
        }

        return false;
    }

}
