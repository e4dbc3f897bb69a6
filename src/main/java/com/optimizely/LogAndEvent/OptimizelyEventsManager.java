/*
 * Records goal conversions, experiment visits and app sessions as JSON rows in a data store, and
 * later sends the pending rows to a logging host as HTTP GET query parameters. Each goal-tracking
 * method takes the first goal of the matching type and element, requires one of its experiments to
 * be active, tells the integrations dispatcher and stores the event JSON. flushEvents and its
 * backoff variant read pending rows and start an EventTask only while eventTask is null; the task
 * deletes just the rows the server answered with 2xx and clears eventTask when it finishes.
 * Session times are shared fields: startSession sets the start unless the last end is within the
 * debounce window, and endSession posts a delayed session store that a later startSession cancels.
 */
package com.optimizely.LogAndEvent;

import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.optimizely.LogAndEvent.Data.OptimizelyEvent;
import com.optimizely.LogAndEvent.Data.OptimizelyRevenueEvent;
import com.optimizely.LogAndEvent.Data.OptimizelySessionEvent;
import com.optimizely.LogAndEvent.Data.OptimizelyVisitorEvent;
import com.optimizely.Optimizely;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class OptimizelyEventsManager {
    /* Constants */

    @NonNull
    private static final String OPTIMIZELY_EVENTS_MANAGER_COMPONENT = "OptimizelyEventsManager";

    // Optimizely backend client's url and log path
    private static final String kOptimizelyBackendClientProtocol = "http";
    /**
     * The project id is put in front of this host as a subdomain, giving
     * "<projectId>.log.optimizely.com".
     */
    private static final String kOptimizelyBackendClientApiHost = "log.optimizely.com";
    private static final String kOptimizelyBackendClientApiPath = "event";

    /**
     * Event types supported on mobile
     */

    public enum OptimizelyEventType {

        // User defined custom goal
        CUSTOM_EVENT("CUSTOM_EVENT"),

        // Touch event on a view
        MOBILE_TAP("MOBILE_TAP"),

        // View event
        MOBILE_VIEW("MOBILE_VIEW"),

        // Revenue goal
        REVENUE("REVENUE"),

        // Session start/end
        MOBILE_SESSION("MOBILE_SESSION");
        /**
         * goalsData compares this string with each goal's type, so it has to match the type
         * strings in the project data exactly.
         */
        private final String value;

        OptimizelyEventType(@NonNull String value) {
            this.value = value;
        }

        @Override
        @NonNull
        public String toString() {
            // Returns the raw type string, which goalsData uses for matching and the revenue path
            // uses as its default description.
            return value;
        }
    }

    @NonNull
    private final Optimizely optimizely;
    /**
     * Holds events between tracking and sending; the Long in each pending pair is the row id
     * passed back to deleteEvents after a 2xx reply.
     */
    private final OptimizelyDataStore dataStore;

    /**
     * Non-null from the moment a flush starts a send until onPostExecute, and used by both flush
     * methods to keep a second send from starting.
     */
    private EventTask eventTask;
    /**
     * Used only by flushEvents; the backoff path runs its task on
     * OptimizelyThreadPoolExecutor.instance() instead.
     */
    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Started in the constructor; dispatchHandler runs on its looper, so the delayed session store
     * runs on this thread and not on the caller's.
     */
    @NonNull
    private final HandlerThread dispatchHandlerThread = new HandlerThread("Events Dispatch");
    @NonNull
    private final Handler dispatchHandler;
    /**
     * Times are epoch milliseconds; a start of 0 means startSession never set one, which
     * storeSessionEvent reports.
     */
    public long sessionStartTimestamp = 0;
    public long sessionEndTimestamp = 0;
    /**
     * 30,000 ms serves twice: it is the delay before a session event is stored after endSession,
     * and the gap below which a new startSession continues the old session.
     */
    protected long DEBOUNCE_THRESHOLD = 30 * 1000;
    @NonNull
    private final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the dispatch thread DEBOUNCE_THRESHOLD ms after endSession, unless
            // startSession removed it first.
            storeSessionEvent();
        }
    };

    /**
     * Counts backoff flush calls that found pending events; doInBackground resets it to 0 on any
     * 2xx reply.
     */
    private int exponentialBackoffCallsInFailedState; //number of backoff flush calls made while sending keeps failing

    /**
     * At the cap the counter stays at 64, which is a power of two, so from then on every backoff
     * call with pending events starts a send.
     */
    private static final int maxExponentialBackoffs = 64;

    public OptimizelyEventsManager(@NonNull Optimizely optimizely,
                                   @NonNull OptimizelyDataStore dataStore,
                                   @NonNull ThreadPoolExecutor threadPoolExecutor) {
        this.optimizely = optimizely;
        this.dataStore = dataStore;
        this.threadPoolExecutor = threadPoolExecutor;

        // The thread has to be running before getLooper, because a HandlerThread that was never
        // started gives no looper for the Handler.
        this.dispatchHandlerThread.start();
        this.dispatchHandler = new Handler(dispatchHandlerThread.getLooper());

        // Begins timing a session as soon as the manager exists; outside NORMAL mode this does
        // nothing.
        startSession();
    }

    // AsyncTask to send events to the optimizely servers
    private class EventTask extends AsyncTask<Pair<Long, String>, Integer, Void> {
        @Override
        @SafeVarargs
        @Nullable
        protected final Void doInBackground(@NonNull Pair<Long, String>... params) {

            // get the http client from the optimizely object
            OkHttpClient httpClient = optimizely.getHttpClient();

            // Collects the ids of events the server accepted, so the store is changed once after
            // all sends instead of once per event.
            List<Long> idsToDelete = new ArrayList<>();

            for (Pair<Long, String> eventMessage : params) {
                try {
                    // build up the http request url
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(kOptimizelyBackendClientProtocol)
                            .authority(optimizely.getProjectId() + "." + kOptimizelyBackendClientApiHost)
                            .appendPath(kOptimizelyBackendClientApiPath);

                    // If the stored JSON does not parse, the request is still sent with whatever
                    // parameters were added before the failure.
                    buildNameValuePairsFromJson(eventMessage.second, builder);

                    String getUrl = builder.build().toString();

                    Request request = new Request.Builder()
                            .url(getUrl)
                            .build();
                    Response response = httpClient.newCall(request).execute();
                    // A null response is counted as status 400, so the event stays stored.
                    int status = response != null ? response.code() : 400;

                    // Events with any other status, or that throw, are not added and so stay in
                    // the store for a later flush.
                    if (status >= 200 && status < 300) {
                        // 2xx response => add id to the id delete list
                        idsToDelete.add(eventMessage.first);
                        exponentialBackoffCallsInFailedState = 0; //a send succeeded, so the failure streak is over
                    }
                    else {
                        // Received non 2xx response when posting to server
                        optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Error sending log to server. Got status code %1$d", status);
                    }
                } catch (ParseException e) {
                    // Parse exception
                    optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Error parsing server response while sending event: " + e.getLocalizedMessage());
                } catch (IOException e) {
                    // io exception
                    optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Error receiving server response while sending event. Please check your network connection: " + e.getLocalizedMessage());
                }
            }

            // Called even when the list is empty, so every run of the task reaches this delete.
            boolean success = dataStore.deleteEvents(idsToDelete).getSuccess();

            if (!success) {
                // clearing sent events failed
                optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Error clearing events that were sent to the server");
            }

            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Sent %d events.", idsToDelete.size());

            return null;
        }

        @Override
        protected void onPostExecute(@Nullable Void aVoid) {
            // Runs after doInBackground; clearing the field here is what lets the next flush start
            // a new task.
            eventTask = null;
        }
    }

    /**
     * Based on the current screen that is being viewed (and hence has a screen tag associated with it) and the
     * event type we want look up the relevant goals data
     */
    @Nullable
    private OptimizelyGoal goalsData(@Nullable String elementId, @NonNull OptimizelyEventType eventType) {

        // Returns the first goal that passes both the type and element tests, and only if
        // isGoalInActiveExp holds for it; the first such match decides, so a later goal is never
        // tried after an inactive one.
        List<OptimizelyGoal> goals = optimizely.getOptimizelyData().getGoals();

        if (goals.isEmpty()) {
            return null;
        }

        String desiredGoalTypeString = eventType.toString();
        for(OptimizelyGoal goal : goals) {
            // With a null elementId, goals without element ids also qualify; with a non-null one
            // the goal must list at least one element id, which keeps the get(0) below in range.
            if (desiredGoalTypeString.equals(goal.getType()) && (elementId == null || !goal.getElementIds().isEmpty())) {
                switch (eventType) {
                    case CUSTOM_EVENT:
                        // Custom events compare only the first element id, so a goal listing
                        // ["signup", "login"] matches "signup" but not "login".
                        if (goal.getElementIds().get(0).equals(elementId)) {
                            return isGoalInActiveExp(goal, elementId) ? goal : null;
                        }
                        break;
                    case MOBILE_SESSION:
                    case REVENUE:
                        // Session and revenue goals ignore element ids; the first goal of the type
                        // is the answer, or null when its experiments are inactive.
                        return isGoalInActiveExp(goal, elementId) ? goal : null;
                    case MOBILE_TAP:
                        if (goal.getElementIds().contains(elementId)) {
                            return isGoalInActiveExp(goal, elementId) ? goal : null;
                        }
                        break;
                    case MOBILE_VIEW:
                        if (goal.getElementIds().contains(elementId)) {
                            return isGoalInActiveExp(goal, elementId) ? goal : null;
                        }
                        break;
                    default:
                        optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Tried to retrieve goals data for invalid type %s", desiredGoalTypeString);
                }
            }
        }
        return null;
    }


    /**
     * For a given element id and goal return true if any of the goal's associated experiments are active
     */
    private boolean isGoalInActiveExp(OptimizelyGoal goal, String elementIdOrEvent) {
        // Returns true at the first listed experiment that exists and is active; unknown ids and
        // inactive experiments are logged, and an empty id list gives false.
        Map<String, OptimizelyExperiment> allExperiments = optimizely.getOptimizelyData().getExperimentsById();
        List<String> experimentIds = goal.getExperimentIds();

        for (String experimentId : experimentIds) {
            OptimizelyExperiment exp = allExperiments.get(experimentId);

            if (exp != null && exp.isActive()) {
                return true;
            }
            else if (exp == null) {
                // log a warning
                optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Received goal with non-existent experiment id %1$s", experimentId);
            }
            else {
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Got %1$s goal for elementIdOrEvent %2$s and experiment %3$s but the experiment is not active.", goal.getType(), elementIdOrEvent, exp.getExperimentId());
            }
        }

        return false;
    }

    // Methods for tracking events

    @NonNull
    public Result<Long> storeGoalDataForTouchEvent(@NonNull String elementId) {
        // In EDIT mode no goal is looked up and nothing is stored or dispatched.
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            return Result.FAILURE;
        }

        final OptimizelyGoal goalData = goalsData(elementId, OptimizelyEventType.MOBILE_TAP);

        // A goal without an id cannot be sent, so it counts as no match.
        if (goalData == null || goalData.getId() == null) {
            return Result.FAILURE;
        }

        // The event uses the goal's own event description, not the element id that matched it.
        final OptimizelyEvent event = new OptimizelyEvent(optimizely, Long.toString(goalData.getId()), goalData.getEvent());

        optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Touch event conversion with description: %1$s", goalData.getEvent());

        // dispatch the event to integrated libraries
        optimizely.getIntegrationEventsDispatcher().sendGoalTriggeredEvent(String.format("Touch Event: %s", goalData.getEvent()), event.getAffectedExperimentData());

        // The returned Result carries the row id the store assigned, as this method's Long type
        // shows.
        return dataStore.storeEvent(event.getJSON());
    }

    @NonNull
    public Result<Long> storeGoalDataForViewEvent(@NonNull String viewName) {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            return Result.FAILURE;
        }

        final OptimizelyGoal goalData = goalsData(viewName, OptimizelyEventType.MOBILE_VIEW);

        if (goalData == null || goalData.getId() == null) {
            return Result.FAILURE;
        }

        final OptimizelyEvent event = new OptimizelyEvent(optimizely, Long.toString(goalData.getId()), goalData.getEvent());

        optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "View event conversion with description: %1$s", goalData.getEvent());

        // dispatch the event to integrated libraries
        optimizely.getIntegrationEventsDispatcher().sendGoalTriggeredEvent(String.format("View Event: %s", goalData.getEvent()), event.getAffectedExperimentData());

        return dataStore.storeEvent(event.getJSON());
    }

    @NonNull
    public Result<Long> storeGoalDataForCustomEvent(@Nullable String eventName) {
        if (eventName == null) {
            return Result.FAILURE;
        }

        // The lookup happens before the mode check, but in EDIT mode only the trackGoal call runs
        // and nothing is stored.
        final OptimizelyGoal goalData = goalsData(eventName, OptimizelyEventType.CUSTOM_EVENT);

        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            // record event even if it doesn't correspond to a specific goal
            optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Custom event triggered with description %1$s", eventName);

            return Result.FAILURE;
        }

        if (goalData == null || goalData.getId() == null) {
            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Warning: a custom event has been fired (%1$s) but is not attached to any experiments. In order to track this event, make sure that there is an experiment that will track it as a goal.", eventName);
            return Result.FAILURE;
        }

        // Unlike the touch and view paths, the event is labelled with the caller's eventName
        // instead of the goal's event text.
        final OptimizelyEvent event = new OptimizelyEvent(optimizely, Long.toString(goalData.getId()), eventName);

        optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Custom event conversion with description %1$s", eventName);

        // dispatch the event to integrated libraries
        optimizely.getIntegrationEventsDispatcher().sendGoalTriggeredEvent(String.format("Custom Event: %s", eventName), event.getAffectedExperimentData());

        return dataStore.storeEvent(event.getJSON());
    }

    @NonNull
    public Result<Long> storeRevenueGoalWithDescription(int revenue, String description) {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.EDIT) {
            // record event even if it doesn't correspond to a specific goal
            optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Revenue goal triggered with revenue $%d", revenue);
            return Result.FAILURE;
        }

        // A null element id makes goalsData take the first REVENUE goal, whatever its element ids.
        final OptimizelyGoal goalData = goalsData(null, OptimizelyEventType.REVENUE);

        if (goalData == null || goalData.getId() == null) {
            optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Warning: a revenue goal has been fired but no revenue goal was specified for this project. In order to track this event, make sure that there is an experiment that will track it as a goal.");
            return Result.FAILURE;
        }

        // A null description falls back to the type string "REVENUE".
        final OptimizelyEvent event =
                (new OptimizelyRevenueEvent(optimizely,
                        Long.toString(goalData.getId()),
                        description == null ? OptimizelyEventType.REVENUE.toString() : description,
                        revenue));

        optimizely.trackGoal(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Revenue goal conversion with revenue %d", revenue);

        // dispatch the event to integrated libraries
        optimizely.getIntegrationEventsDispatcher().sendGoalTriggeredEvent(String.format("Revenue: %d", revenue), event.getAffectedExperimentData());

        return dataStore.storeEvent(event.getJSON());
    }

    @NonNull
    public Result<Long> storeVisitorEventForExperiment(@NonNull OptimizelyExperiment experiment) {
        // No running mode check and no goal lookup: a visitor event is stored for any experiment
        // passed in.
        final OptimizelyEvent visitorEvent = new OptimizelyVisitorEvent(optimizely, experiment);
        return dataStore.storeEvent(visitorEvent.getJSON());
    }

    protected void storeSessionEvent() {
        final OptimizelyGoal goalData = goalsData(null, OptimizelyEventType.MOBILE_SESSION);

        if (goalData != null && goalData.getId() != null) {
            // Milliseconds become seconds by integer division: start 1,000,000 ms and end
            // 1,095,500 ms give a start of 1000 s and a duration of 95 s, with the half second
            // dropped.
            final OptimizelyEvent event = new OptimizelySessionEvent(optimizely, Long.toString(goalData.getId()), OptimizelyEventType.MOBILE_SESSION.toString(),
                    sessionStartTimestamp / 1000, (sessionEndTimestamp - sessionStartTimestamp) / 1000);

            optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "Session ended event");
            dataStore.storeEvent(event.getJSON());
        }
        else {
            // Only reached when no session goal matches; the zero start check tells a missing
            // startSession apart from a project that has no session goal.
            if (sessionStartTimestamp == 0) {
                optimizely.verboseLog(true, OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "storeSessionEvent called without corresponding call to startSession()");
            }
            else {
                optimizely.verboseLog(OPTIMIZELY_EVENTS_MANAGER_COMPONENT, "No session event specified for the project");
            }
        }
    }

    public void startSession() {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            long currTime = System.currentTimeMillis();
            // Example: end at 100,000 ms and a restart at 120,000 ms leave a gap of 20,000, which
            // is not above 30,000, so the old start is kept and the two stretches form one
            // session. The first call always sets the start, since the end is still 0.
            if (currTime - sessionEndTimestamp > DEBOUNCE_THRESHOLD) {
                sessionStartTimestamp = currTime;
            }

            // clear any store jobs from dispatch handler
            dispatchHandler.removeCallbacks(dispatchRunnable);
        }
    }

    public void endSession() {
        if (Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.NORMAL) {
            sessionEndTimestamp = System.currentTimeMillis();

            // dispatch session
            dispatchHandler.postDelayed(dispatchRunnable, DEBOUNCE_THRESHOLD);
        }
    }


    @NonNull
    public Result<AsyncTask> flushEvents() {
        // Resolves true with null when a send is already running or there is nothing to send, and
        // true with the new task when one starts.
        final Result<AsyncTask> result = new Result<>();

        if (eventTask != null) {
            // task is already executing
            result.resolve(true, null);
        } else {

            // get pending events
            dataStore.getPendingEvents().then(new Result.Handler<ArrayList<Pair<Long, String>>>() {
                @Override
                public void onResolve(boolean success, @Nullable ArrayList<Pair<Long, String>> value) {
                    // Checked again because getPendingEvents answers through a callback, and
                    // eventTask can be set between the request and this point.
                    if (eventTask != null) {
                        // task is already executing
                        result.resolve(true, null);
                    }
                    else if (success && value != null && !value.isEmpty()) {
                        // start a new task
                        eventTask = new EventTask();
                        // The pending list is passed as varargs, so one task sends all of the rows
                        // that were read.
                        eventTask.executeOnExecutor(threadPoolExecutor, value.toArray(new Pair[value.size()]));
                        result.resolve(true, eventTask);
                    } else {
                        // nothing to do
                        result.resolve(true, null);
                    }
                }

                @Override
                public void onCancelled() {
                    // Cancelling the pending-events read also cancels the Result given to the
                    // caller.
                    result.cancel(true);
                }
            });
        }

        return result;
    }

    public void flushEventsWithExponentialBackoff() {
        if (eventTask != null) {
            // task is already executing
            return;
        }

        // get pending events
        dataStore.getPendingEvents().then(new Result.Handler<ArrayList<Pair<Long, String>>>() {
            @Override
            public void onResolve(boolean success, @Nullable ArrayList<Pair<Long, String>> value) {
                // The counter changes only when there are pending rows, so calls that find an
                // empty store do not move the backoff.
                if (success && value != null && value.size() != 0) {
                    //While sends keep failing, only start a new send when the call count is 0 or a power of
                    // two greater than 1 (0, 2, 4, 8...), so pending events are sent in growing batches
                    boolean doExponentialLogBackoff = exponentialBackoffCallsInFailedState != 1 && (exponentialBackoffCallsInFailedState & (exponentialBackoffCallsInFailedState - 1)) == 0;
                    if (doExponentialLogBackoff) {

                        // start a new task
                        eventTask = new EventTask();
                        eventTask.executeOnExecutor(OptimizelyThreadPoolExecutor.instance(), value.toArray(new Pair[value.size()]));
                    }
                    // The counter goes up whether or not this call sent. While sends keep failing
                    // it moves 0, 1, 2, 3 and so on, sending at 0, 2, 4 and 8, which are the 1st,
                    // 3rd, 5th and 9th calls.
                    exponentialBackoffCallsInFailedState = Math.min(exponentialBackoffCallsInFailedState + 1, maxExponentialBackoffs);
                }
            }
        });
    }

    private void buildNameValuePairsFromJson(String jsonEventMessage, @NonNull final Uri.Builder builder) {
        try {
            JSONObject jsonOb = new JSONObject(jsonEventMessage);

            // Adds or replaces a "tsent" field holding the current epoch time in whole seconds, so
            // each attempt carries its own send time.
            jsonOb.put("tsent", Long.toString(System.currentTimeMillis()/1000));

            Iterator<String> iter = jsonOb.keys();
            if (iter != null) {
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Every key is sent, "tsent" included, with its value read as a string and
                    // URL-encoded by appendQueryParameter.
                    String value = jsonOb.getString(key);
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        catch (JSONException e) {

        }
    }
}
