/*
 * Logs the user out after ten minutes without interaction unless automatic login is on. It uses a
 * Handler that runs this object as its Runnable, and every touch or resume restarts the timer.
 * When the timer fires, a login screen is left alone and an authenticated screen is handed a
 * session-expired error. Otherwise local data is wiped and the login screen opens. If the app is
 * in the background, the logout is queued in private preferences and carried out on the next
 * onResume, so callers must feed setCurrentActivity, onResume and onPause from the activity
 * lifecycle.
 */
package nl.belsavo.belstatus.android.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.android.ui.activity.base.BaseAuthActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity;
import nl.belsavo.belstatus.android.ui.activity.login.CredentialsLoginActivity_;
import nl.belsavo.belstatus.android.ui.activity.login.PincodeLoginActivity;
import nl.belsavo.belstatus.android.ui.activity.shared.PdfViewActivity;
import nl.belsavo.belstatus.database.RealmUtil;
import nl.belsavo.belstatus.network.error.exception.BelsavoSessionExpiredException;

public class LogoutManager implements Runnable, View.OnTouchListener {

    private static final String LOGOUT_PREF_STATE = "logout_pref_state";

    private static final String LOGOUT_QUEUED = "logout_queued";

    // set to 10 minutes of inactivity as pause
    private static final int logoutDelayMillis = 1000 * 60 * 10;

    /**
     * Static, so it reflects the foreground state across every instance; it decides between
     * opening the login screen and queuing the logout.
     */
    private static boolean isRunning = false;
    private final Context ctx;
    private final SharedPreferences stateCache;
    private final BelsavoPreferences preferences;
    private Handler handler;
    protected WeakReference<Activity> currentActivity;

    public LogoutManager(Context ctx) {
        this.ctx = ctx.getApplicationContext();
        stateCache = ctx.getSharedPreferences(LogoutManager.LOGOUT_PREF_STATE, Context.MODE_PRIVATE);
        preferences = new BelsavoPreferences(ctx);
    }

    public void scheduleLogout() {
        if (handler != null) {
            // Removing the pending callback first restarts the ten-minute window instead of
            // stacking a second logout.
            handler.removeCallbacks(this);
        } else {
            // The Handler binds to the calling thread's Looper, so the first schedule must come
            // from a thread that has one.
            handler = new Handler();
        }

        handler.postDelayed(this, logoutDelayMillis);
    }

    public void cancelScheduledLogout() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    public void onUserInteraction() {
        boolean loginAuto = preferences.loginAuto.getOr(false);
        if (loginAuto) {
            cancelScheduledLogout();
        } else {
            scheduleLogout();
        }
    }

    public void onResume() {
        isRunning = true;

        // A logout that fired while in the background is carried out now, before the timer is
        // armed again.
        if (stateCache.getBoolean(LOGOUT_QUEUED, false)) {
            run();
        }

        onUserInteraction();
    }

    public void onPause() {
        isRunning = false;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        cleanStateAndLogout(true);
    }

    /**
     * The check comes before any data is cleared. Login and authenticated screens return early, so
     * the wipe and navigation happen only when no activity is set, the reference was collected, or
     * the activity is another type.
     */
    public void cleanStateAndLogout(boolean showError) {
        if (currentActivity != null) {
            if (currentActivity.get() instanceof CredentialsLoginActivity ||
                    currentActivity.get() instanceof PincodeLoginActivity) {
                return;
            } else if (currentActivity.get() instanceof BaseAuthActivity) {
                ((BaseAuthActivity) currentActivity.get()).handleApiError(new BelsavoSessionExpiredException());
                return;
            }
        }

        cleanState(false);

        if (isRunning) {
            goToLogin(showError);
        } else {
            // commit writes synchronously, so the flag is stored before the app may be stopped.
            stateCache.edit().putBoolean(LOGOUT_QUEUED, true).commit();
        }
    }

    public void cleanState(boolean removePassword) {
        BelsavoPreferences preferenceManager = new BelsavoPreferences(ctx);
        boolean isPincodeActive = preferenceManager.pincode.exists() && !TextUtils.isEmpty(preferenceManager.pincode.get());
        BelsavoPreferences.BelsavoPreferencesEditor preferenceManagerEditor = preferenceManager.edit();

        if (isPincodeActive) {
            // If the pincode is set, then only disable loginAuto (instead of completely removing it).
            preferenceManagerEditor.loginAuto.put(false);
        }

        // Pincode users keep their password; only an explicit removal deletes it together with
        // loginAuto.
        preferenceManagerEditor.apply();
        if (removePassword) {
            preferenceManager.loginAuto.remove();
            preferenceManager.password.remove();
        }

        PdfViewActivity.clearIntermediateFiles(ctx);
        RealmUtil.clearDatabaseContent();
    }

    public void goToLogin(boolean showError) {
        // Clearing the queue flag here stops onResume from logging out a second time.
        stateCache.edit().putBoolean(LOGOUT_QUEUED, false).commit();

        // CLEAR_TASK with NEW_TASK discards the existing task, so Back cannot return to screens
        // that showed the wiped data.
        Intent intent = CredentialsLoginActivity_.intent(ctx)
                .flags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .preventPasswordFill(true)
                .hasError(showError)
                .errorTitle(ctx.getString(R.string.error_session_expired))
                .errorMsg(ctx.getString(R.string.error_session_limit_login_error_message))
                .get();
        ctx.startActivity(intent);
    }

    public void resetAfterLogin() {
        preferences.isCombinedBenefitGiftAlreadyShown.put(false);
        stateCache.edit().putBoolean(LOGOUT_QUEUED, false).commit();
        cancelScheduledLogout();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onUserInteraction();
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
