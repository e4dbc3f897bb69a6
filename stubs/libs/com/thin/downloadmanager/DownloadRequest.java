// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry here serves:
// written from how this app calls it.
package com.thin.downloadmanager;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The download of one URL into a file, with its listener and the headers to send.
 */
public class DownloadRequest
{
    /**
     * Requests of higher priority leave the queue first.
     */
    public enum Priority
    {
        /**
         * Two levels only; the library's Priority also has LOW and IMMEDIATE.
         */
        NORMAL,
        HIGH
    }

    // --
    // Members
    // --

    final Uri uri;
    Uri destinationUri;
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    Priority priority = Priority.NORMAL;
    DownloadStatusListener listener;
    final Map<String, String> customHeaders = new LinkedHashMap<>();
    int downloadId;
    volatile boolean canceled = false;


    // --
    // Configuration
    // --

    public DownloadRequest(Uri uri)
    {
        this.uri = uri;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy)
    {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * The file to write, as a file Uri.
     */
    public DownloadRequest setDestinationURI(Uri destinationUri)
    {
        this.destinationUri = destinationUri;
        return this;
    }

    public DownloadRequest setPriority(Priority priority)
    {
        this.priority = priority;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * A header sent with the request, for example the session cookie.
     */
    public DownloadRequest addCustomHeader(String name, String value)
    {
        customHeaders.put(name, value);
        return this;
    }
}
