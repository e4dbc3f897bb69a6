// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry here serves:
// written from how this app calls it.
package com.thin.downloadmanager;

/**
 * The timeout of each attempt and the number of retries after a failed one.
 */
public class DefaultRetryPolicy
{
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    private static final int DEFAULT_MAX_RETRIES = 1;

    private final int timeoutMs;
    /**
     * No backoff: every attempt has the same timeout, unlike the library.
     */
    private final int maxRetries;

    public DefaultRetryPolicy()
    {
        timeoutMs = DEFAULT_TIMEOUT_MS;
        maxRetries = DEFAULT_MAX_RETRIES;
    }

    public int getTimeoutMs()
    {
        return timeoutMs;
    }

    public int getMaxRetries()
    {
        return maxRetries;
    }
}
