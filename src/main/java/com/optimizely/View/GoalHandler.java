/*
 * Records view and touch goals for an element id in one of two modes chosen per call by
 * isEditorEnabled. Normally goals are stored through the events manager and then flushed with
 * Optimizely.sendEvents unless OptimizelyUtils.isAppStoreApp reports true for the current context.
 * In editor mode an event map is sent to the editor instead. Touch goals replace the view's
 * existing touch listener, read by reflection, with a wrapper that calls it first and then reports
 * on ACTION_DOWN; the reflected fields are cached statically and shared by both wrappers.
 */
package com.optimizely.View;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.LogAndEvent.Result;
import com.optimizely.Optimizely;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalHandler {
    private static final String LOG_TAG = "OptimizelyGoalHandler";
    @NonNull
    private final Optimizely optimizely;

    public GoalHandler(@NonNull Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public void handleViewGoal(@NonNull final String id) {
        if (!optimizely.isEditorEnabled()) {
            // The flush runs once the store resolves, whatever its success flag.
            optimizely.getOptimizelyEventsManager().storeGoalDataForViewEvent(id).then(new Result.Handler<Long>() {
                @Override
                public void onResolve(boolean success, Long value) {
                    if (!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                        Optimizely.sendEvents();
                    }
                }
            });
        } else {
            // View goals send the id with ViewUtils.stripPackage applied, while tap goals from
            // EditModeTouchHandler send the id unchanged.
            sendEventToEditor(Goal.MOBILE_VIEW, ViewUtils.stripPackage(id));
        }
    }

    public void setUpTouchGoal(@NonNull final View view, @NonNull final String id) {
        if (!optimizely.isEditorEnabled()) {
            wrapOnTouchListener(view, id);
        } else {
            wrapWithEditorListener(view, id);
        }
    }

    private void wrapOnTouchListener(@NonNull View view, @NonNull final String id) {
        final View.OnTouchListener listener = getOnTouchListener(view, optimizely);
        if (listener == null && sTouchListenerField == null) {
            // The current listener could not be read, so the view is left as it is.
            return;
        }
        // The instanceof check stops a repeated setup from stacking a second normal-mode wrapper,
        // but a wrapper of the other mode is wrapped again. A null listener with the field cached
        // means the view had none, so the wrapper gets a null delegate.
        if (!(listener instanceof NormalModeTouchHandler)) {
            view.setOnTouchListener(new NormalModeTouchHandler(listener, id));
        }
    }

    class NormalModeTouchHandler implements View.OnTouchListener {
        /**
         * Holds the hash of the event being dispatched, or 0 when idle, so an event routed back
         * into this same handler by its delegate is ignored and returns false.
         */
        private int lastMotionHash;
        private final View.OnTouchListener onTouchListener;
        private final String optimizelyId;

        NormalModeTouchHandler(@Nullable View.OnTouchListener onTouchListener, @NonNull String id) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = id;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent event) {
            boolean ret = false;
            // Skip an event that is already being dispatched through this handler
            if (event.hashCode() != lastMotionHash) {
                try {
                    lastMotionHash = event.hashCode();
                    if (onTouchListener != null)
                        ret = onTouchListener.onTouch(view, event);
                } finally {
                    // Inside finally so the goal is stored even if the delegate throws; it fires
                    // only on ACTION_DOWN, so one goal per gesture, not one per move or up event.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        optimizely.getOptimizelyEventsManager().storeGoalDataForTouchEvent(optimizelyId).then(new Result.Handler<Long>() {
                            @Override
                            public void onResolve(boolean success, Long value) {
                                if (!OptimizelyUtils.isAppStoreApp(optimizely.getCurrentContext())) {
                                    Optimizely.sendEvents();
                                }
                            }
                        });
                    }
                }
                // If the delegate throws, this reset is skipped and lastMotionHash keeps that
                // event's hash.
                lastMotionHash = 0;
            }
            return ret;
        }

        @Nullable
        public View.OnTouchListener getWrappedListener() {
            return onTouchListener;
        }
    }

    private void wrapWithEditorListener(@NonNull View view, @NonNull final String pageId) {
        final View.OnTouchListener listener = getOnTouchListener(view, optimizely);
        if (listener == null && sTouchListenerField == null) {
            // The current listener could not be read, so the view is left as it is.
            return;
        }
        if (!(listener instanceof EditModeTouchHandler)) {
            view.setOnTouchListener(new EditModeTouchHandler(listener, pageId));
        }
    }

    /**
     * Same re-entry guard and delegation as NormalModeTouchHandler, but ACTION_DOWN sends a
     * MOBILE_TAP event to the editor instead of storing goal data.
     */
    class EditModeTouchHandler implements View.OnTouchListener {
        private final View.OnTouchListener onTouchListener;
        private int lastMotionHash;
        @NonNull
        private final String optimizelyId;

        EditModeTouchHandler(@Nullable View.OnTouchListener onTouchListener, @NonNull String pageId) {
            this.onTouchListener = onTouchListener;
            this.optimizelyId = pageId;
        }

        @Override
        public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
            boolean ret = false;
            if (motionEvent.hashCode() != lastMotionHash) {
                try {
                    lastMotionHash = motionEvent.hashCode();
                    if (onTouchListener != null) {
                        ret = onTouchListener.onTouch(view, motionEvent);
                    }
                } finally {
                    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        sendEventToEditor(Goal.MOBILE_TAP, optimizelyId);
                    }
                }
                lastMotionHash = 0;
            }
            return ret;
        }
    }

    /**
     * value() is the string placed under "type" in the editor event details.
     */
    public static enum Goal {
        MOBILE_TAP("tap"),
        MOBILE_VIEW("view"),
        CUSTOM_EVENT("custom");
        @NonNull
        private final String value;

        Goal(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public String value() {
            return this.value;
        }
    }

    /**
     * Builds {action: "event", details: {type, optimizelyId}, additionalInfo: [optimizelyId]}; for
     * example MOBILE_TAP with "btn" gives details type "tap" and additionalInfo ["btn"]. When
     * optimizely is not active the event is dropped.
     */
    public void sendEventToEditor(@NonNull Goal goal, String optimizelyId) {
        if (optimizely.isActive()) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "event");

            Map<String, Object> detailsMap = new HashMap<>();
            detailsMap.put("type", goal.value());
            detailsMap.put("optimizelyId", optimizelyId);

            map.put("details", detailsMap);

            final List<String> additionalInfoList = new ArrayList<>();
            additionalInfoList.add(optimizelyId);

            map.put("additionalInfo", additionalInfoList);

            optimizely.sendMap(map);
        }
    }

    /**
     * sListenerInfoField is assigned before sTouchListenerField, so a non-null sTouchListenerField
     * means both are ready; callers test it to tell a failed lookup from a view with no listener.
     */
    private static Field sListenerInfoField;
    private static Field sTouchListenerField;

    // Reads the view's current touch listener via reflection on View.mListenerInfo
    static @Nullable View.OnTouchListener getOnTouchListener(@NonNull View view, @NonNull Optimizely optimizely){
        try{
            // If the second lookup throws, sTouchListenerField stays null and the whole lookup is
            // retried on the next call.
            if (sTouchListenerField == null){
                sListenerInfoField = View.class.getDeclaredField("mListenerInfo");
                sListenerInfoField.setAccessible(true);
                sTouchListenerField = sListenerInfoField.getType().getDeclaredField("mOnTouchListener");
                sTouchListenerField.setAccessible(true);
            }

            final Object listenerInfo = sListenerInfoField.get(view);
            // mListenerInfo stays null on a view whose listener info was never created, which is
            // reported as having no listener.
            if (listenerInfo == null)
                return null;
            return (View.OnTouchListener)sTouchListenerField.get(listenerInfo);
        }
        catch (Exception e){
            // Any reflection or cast failure is logged and treated as no listener.
            optimizely.verboseLog(true, LOG_TAG, "Failure in finding on touch listener for view {%s} ", new Object[]{view});
            return null;
        }
    }
}
