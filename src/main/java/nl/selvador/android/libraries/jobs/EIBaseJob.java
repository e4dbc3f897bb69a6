/*
 * Runs a queue job with a freshness check. When caching is on, onRun reads the last finish time
 * stored in shared preferences under the subclass key and skips the work while that time is within
 * the TTL. Subclasses supply the work and the callbacks, which are called in the order started,
 * work, ended. init must receive a Context before onRun whenever caching is on, because both the
 * check and the write-back read the preferences.
 */
package nl.selvador.android.libraries.jobs;

import android.content.Context;
import android.content.SharedPreferences;

import com.path.android.jobqueue.Job;

public abstract class EIBaseJob extends Job {

  private static final String KEY_SHARED_PREF = "key_jobs_preferences";
  private static final String KEY_STATUS_SUFFIX = "_status";
  private SharedPreferences pref;
  private boolean enableCache;
  private long ttl;
  private boolean forceRefresh;

  protected EIBaseJob(final JobParams params) {
    super(params);
    ttl = params.getTTL();
    enableCache = params.hasEnabledCache();
    forceRefresh = params.isForceRefresh();
  }

  @Override public void onAdded() {
    jobIsAdded();
  }

  @Override public void onRun() throws Throwable {
    if (canRun()) {
      jobStarted();
      doWorkInBackground();
      jobEnded();
    }
  }

  private boolean canRun() {
    boolean shouldRun = true;
    if (enableCache && !forceRefresh) {
      String sharedPreferenceKey = getSharedPreferenceKey();

      if (pref.contains(sharedPreferenceKey)) {
        long lastUpdateMillis = pref.getLong(sharedPreferenceKey, 0);

        // A stored 0 counts as no record. With the default TTL of 300000 ms, a finish 200000 ms
        // ago skips the run, while one 400000 ms ago lets it run.
        if (lastUpdateMillis != 0 && (System.currentTimeMillis() - lastUpdateMillis) <= ttl) {
          shouldRun = false;
        }
      }
    }

    return shouldRun;
  }

  private void jobStarted() {
    jobHasStarted();
  }

  private void jobEnded() {
    if (enableCache) {
      String cacheKey = getSharedPreferenceKey();
      // This runs only after doWorkInBackground returns normally, so a failed run keeps the old
      // timestamp.
      pref.edit().putLong(cacheKey, System.currentTimeMillis()).apply();
    }
    jobHasEnded();
  }

  @Override protected boolean shouldReRunOnThrowable(final Throwable throwable) {
    return jobFailed(throwable);
  }

  public void init(Context context) {
    pref = context.getSharedPreferences(KEY_SHARED_PREF, Context.MODE_PRIVATE);
  }

  protected abstract void doWorkInBackground() throws Throwable;

  protected abstract void jobIsAdded();

  protected abstract void jobHasStarted();

  protected abstract void jobHasEnded();

  protected abstract boolean jobFailed(final Throwable throwable);

  protected abstract String getSharedPreferenceKey();
}
