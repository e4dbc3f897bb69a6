/*
 * Holds the job queue priority plus caching options, which default to caching off, a five-minute
 * TTL and no forced refresh; every setter chains except forceRefresh.
 */
package nl.selvador.android.libraries.jobs;

import android.text.format.DateUtils;

import com.path.android.jobqueue.Params;

public class JobParams extends Params {

  private boolean enableCache = false;
  /**
   * 5 × 60000 gives 300000 ms; EIBaseJob copies the value when it is constructed.
   */
  private long ttl = DateUtils.MINUTE_IN_MILLIS * 5;
  private boolean forceRefresh = false;

  public JobParams(int priority) {
    super(priority);
  }

  public JobParams enableCache() {
    enableCache = true;
    return this;
  }

  public JobParams setTTL(long timeToLive) {
    ttl = timeToLive;
    return this;
  }

  public long getTTL() {
    return ttl;
  }

  public boolean hasEnabledCache() {
    return enableCache;
  }

  public void forceRefresh(boolean forceRefresh) {
    this.forceRefresh = forceRefresh;
  }

  public boolean isForceRefresh() {
    return forceRefresh;
  }
}
