// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry here serves:
// written from how this app calls it.
package com.thin.downloadmanager;

/**
 * Hears how a download goes; every call comes on the main thread.
 */
public interface DownloadStatusListener
{
    void onDownloadComplete(int id);

    /**
     * errorCode is the HTTP status of a refused request, or ThinDownloadManager.ERROR_CONNECTION.
     */
    void onDownloadFailed(int id, int errorCode, String errorMessage);

    /**
     * totalBytes is -1 and progress 0 when the server doesn't give the length.
     */
    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
