/*
 * Records SDK metrics as small JSON strings in the data store and later uploads every pending one
 * in a single HTTP POST. Only a 2xx response deletes the uploaded rows from the store. Both flush
 * methods read the pending rows asynchronously and hand them to sendTimeSeriesEventsToServer. That
 * method starts at most one TimeSeriesEventTask at a time, guarded by the timeSeriesEventTask
 * field, which the task clears in onPostExecute. The backoff flush also shares a call counter that
 * spaces out its upload attempts.
 */
package com.optimizely.LogAndEvent;

import android.content.Context;
import android.net.ParseException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.optimizely.Build;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Optimizely;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyTimeSeriesEventsManager {

    private final static String OPTIMIZELY_TSE_MANAGER_COMPONENT = "OptimizelyTimeSeriesEventsManager";

    private final static String ProtocolkOptimizelyEventTrackingClientProtocol = "https://";
    private final static String kOptimizelyEventTrackingClientApiHost = "events.mobile.optimizely.com";
    private final static String kOptimizelyEventTrackingClientApiPath = "/";

    /**
     * Cap for the backoff counter. Because 64 is itself a power of two, once the counter reaches
     * it every later backoff call with pending events tries to send.
     */
    private static final int maxExponentialBackoffs = 64;

    @NonNull
    private final Optimizely optimizely;
    /**
     * In-flight upload, or null. While it is set, sendTimeSeriesEventsToServer starts nothing new,
     * so only one upload runs at a time.
     */
    private TimeSeriesEventTask timeSeriesEventTask;
    @NonNull
    private final OptimizelyDataStore dataStore;
    @NonNull
    private final String logEndpoint;
    @NonNull
    private static final Gson gson = new Gson();
    /**
     * Counts flushEventsWithExponentialBackoff calls that found pending events, capped at
     * maxExponentialBackoffs.
     */
    private int exponentialBackoffCallsInFailedState;

    public OptimizelyTimeSeriesEventsManager(@NonNull Optimizely optimizely, @NonNull OptimizelyDataStore dataStore) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        // Joins protocol, host and path into the single URL that every upload is POSTed to.
        this.logEndpoint = ProtocolkOptimizelyEventTrackingClientProtocol + kOptimizelyEventTrackingClientApiHost + kOptimizelyEventTrackingClientApiPath;
        this.exponentialBackoffCallsInFailedState = 0;
    }

    /**
     * Each constant's string is what gets stored under "metric" and sent to the server. For
     * example, START_FAILED is written as "StartTimedOut", not as the constant's name.
     */
    public enum OptimizelyTimeSeriesMetric {
        START_FAILED("StartTimedOut"),
        NO_RUNNING_EXP("NoRunningExp"),
        START_SUCCESS("StartSuccess"),
        VISITOR_EVENT("VisitorEvent"),
        EXPERIMENT_ACTIVATED("ExperimentActivated"),
        WAIT_FOR_DATA_FILE("WaitForDataFile"),
        ERROR_OCCURRED("ErrorOccurred"),
        LOCK_CONFLICT("ExperimentLockConflict");

        @NonNull
        private final String value;

        private OptimizelyTimeSeriesMetric(@NonNull String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public String toString() {
            return value;
        }
    }

    /**
     * Stores {"metric": name} with no timer, so on upload it is counted under "meters". If the
     * JSON cannot be built, the event is dropped after the stack trace is printed.
     */
    public void trackEventWithMetric(@NonNull OptimizelyTimeSeriesMetric metric) {
        JSONObject toStore = new JSONObject();
        try {
            toStore.put("metric", metric.toString());
            dataStore.storeTimeSeriesEvent(toStore.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored "timer" key is what later routes this event into the "timers" object, keyed by
     * metric name. Within one batch, a later timer for the same metric replaces an earlier one.
     */
    public void trackEventWithMetric(@NonNull OptimizelyTimeSeriesMetric metric, long timerValue) {
        JSONObject toStore = new JSONObject();
        try {
            toStore.put("metric" , metric.toString());
            toStore.put("timer" , timerValue);
            dataStore.storeTimeSeriesEvent(toStore.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private JSONObject getTagData() {
        Context context = optimizely.getCurrentContext();
        JSONObject toReturn = new JSONObject();
        try {
            toReturn.put("android_version", OptimizelyUtils.androidVersion());
            toReturn.put("bundle_identifier", OptimizelyUtils.applicationName(context));
            toReturn.put("code_revision", optimizely.getOptimizelyData().getCodeRevision());
            toReturn.put("custom_tags", gson.toJson(optimizely.getOptimizelyData().getCustomTags()));
            toReturn.put("device", OptimizelyUtils.deviceModel());
            toReturn.put("is_appstore", OptimizelyUtils.isAppStoreApp(context));
            toReturn.put("project_id", optimizely.getProjectId());
            toReturn.put("sdk_version", Build.sdkVersion());
            toReturn.put("experiments", gson.toJson(Optimizely.getVisitedExperiments()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return toReturn;
    }

    public void flushEventsWithExponentialBackoff() {
        // Reading the store is asynchronous, so the counter update happens inside the handler,
        // whenever the store resolves.
        OptimizelyTimeSeriesEventsManager.this.dataStore.getPendingTimeSeriesEvents().then(new Result.Handler<ArrayList<Pair<Long, String>>>() {

            @Override
            public void onResolve(boolean success, @Nullable ArrayList<Pair<Long, String>> pendingEvents) {
                if (success && pendingEvents != null && pendingEvents.size() != 0) {
                    // Data is only sent when the counter is 0 or a power of two greater than one. The counter is
                    // incremented on every call with pending events. If there are no pending events in the
                    // database, the call is ignored and counter is not incremented.
                    boolean shouldTrySendingData = OptimizelyTimeSeriesEventsManager.this.exponentialBackoffCallsInFailedState != 1 && (OptimizelyTimeSeriesEventsManager.this.exponentialBackoffCallsInFailedState & (OptimizelyTimeSeriesEventsManager.this.exponentialBackoffCallsInFailedState - 1)) == 0;
                    if (shouldTrySendingData) {
                        // all pending events are sent in a single upload
                        OptimizelyTimeSeriesEventsManager.this.sendTimeSeriesEventsToServer(pendingEvents);
                    }

                    // Trace from 0: calls send at counts 0, 2, 4, 8, 16, 32 and skip the ones in
                    // between. After the count reaches 64 it stays there, and each later call
                    // sends.
                    OptimizelyTimeSeriesEventsManager.this.exponentialBackoffCallsInFailedState = Math.min(OptimizelyTimeSeriesEventsManager.this.exponentialBackoffCallsInFailedState + 1, maxExponentialBackoffs);
                }
            }
        });
    }

    @NonNull
    public Result<AsyncTask> flushEvents() {
        final Result<AsyncTask> result = new Result<>();
        OptimizelyTimeSeriesEventsManager.this.dataStore.getPendingTimeSeriesEvents().then(new Result.Handler<ArrayList<Pair<Long, String>>>() {

            @Override
            public void onResolve(boolean success, @Nullable ArrayList<Pair<Long, String>> pendingEvents) {
                if (success && pendingEvents != null) {
                    // success is true here even when no task was started, so callers must check
                    // the value for null.
                    result.resolve(true, OptimizelyTimeSeriesEventsManager.this.sendTimeSeriesEventsToServer(pendingEvents));
                } else {
                    result.resolve(false, null);
                }
            }
        });
        return result;
    }

    @Nullable
    private TimeSeriesEventTask sendTimeSeriesEventsToServer(@NonNull ArrayList<Pair<Long, String>> pendingEvents) {
        TimeSeriesEventTask task = null;
        if (timeSeriesEventTask == null) {
            // prepare the data
            if (pendingEvents.size() != 0) {
                JSONArray metrics = new JSONArray();
                JSONObject timers = new JSONObject();
                List<Long> idsToDelete = new ArrayList<>();
                for (Pair<Long, String> eventToSend : pendingEvents) {
                    String json = eventToSend.second;
                    try {
                        JSONObject jsonOb = new JSONObject(json);
                        if (jsonOb.has("timer")) {
                            timers.put(jsonOb.getString("metric"), jsonOb.getLong("timer"));
                        } else {
                            metrics.put(jsonOb.getString("metric"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    idsToDelete.add(eventToSend.first);
                }
                timeSeriesEventTask = new TimeSeriesEventTask(metrics, timers, idsToDelete);
                // Runs on the shared pool from OptimizelyThreadPoolExecutor rather than
                // AsyncTask's default executor.
                timeSeriesEventTask.executeOnExecutor(OptimizelyThreadPoolExecutor.instance());
                task = timeSeriesEventTask;
            }
        }
        return task;
    }

    /**
     * Non-static inner task, so it reads the outer manager's optimizely, dataStore and logEndpoint
     * and resets its timeSeriesEventTask.
     */
    class TimeSeriesEventTask extends AsyncTask<Void, Integer, Void> {

        private final List<Long> idsToDelete;

        @NonNull
        final String json;

        /**
         * Builds the whole body up front, as {"param1": {meters, timers, tags, user}}. Tags and
         * user id are therefore read on the calling thread at creation time, not when the request
         * is sent.
         */
        public TimeSeriesEventTask(JSONArray metrics, JSONObject timers, @NonNull List<Long> idsToDelete) {
            this.idsToDelete = idsToDelete;
            JSONObject toSend = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                params.put("meters" , metrics);
                params.put("timers" , timers);
                params.put("tags" , getTagData());
                params.put("user" , optimizely.getRandomUserId(optimizely.getCurrentContext()));
                toSend.put("param1", params);
            } catch (JSONException e) {
                optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error converting to JSON");
            }
            this.json = toSend.toString();
        }

        @Override
        @Nullable
        protected Void doInBackground(Void... params) {
            try {
                OkHttpClient httpClient = optimizely.getHttpClient();
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                Request httpPost = new Request.Builder().url(logEndpoint).post(body).build();
                Response response = httpClient.newCall(httpPost).execute();
                int status = response != null ? response.code() : 400;
                if (status >= 200 && status < 300) {
                    dataStore.deleteTimeSeriesEvents(idsToDelete);
                } else {
                    optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error sending log to server. Got status code %1$d", status);
                }
            } catch (ParseException e) {
                optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error parsing server response; %1$s", e.getLocalizedMessage());
            } catch (IOException e) {
                optimizely.verboseLog(true, OPTIMIZELY_TSE_MANAGER_COMPONENT, "Error reading server response; %1$s", e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs after the background step whatever its outcome, clearing the guard so the next
            // flush can start a new upload.
            timeSeriesEventTask = null;
        }
    }
}
