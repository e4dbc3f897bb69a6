// Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry here serves:
// written from how this app calls it.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads requests over HTTP on its own worker threads, highest priority first, and writes each
 * body to the request's file. A failed attempt is retried as the retry policy says; a failed or
 * canceled download leaves no file behind. The listener hears the outcome on the main thread.
 */
public class ThinDownloadManager
{
    // --
    // Definitions
    // --

    public static final int ERROR_CONNECTION = -1;


    // --
    // Members
    // --

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<DownloadRequest> requests = Collections.synchronizedSet(new HashSet<DownloadRequest>());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(0);


    // --
    // Initialization
    // --

    public ThinDownloadManager(int threadPoolSize)
    {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>());
    }


    // --
    // Requests
    // --

    /**
     * Queues the request and gives its id.
     */
    public int add(DownloadRequest request)
    {
        // A null request fails here with NullPointerException; the library checks it and throws
        // IllegalArgumentException.
        request.downloadId = nextId.getAndIncrement();
        requests.add(request);
        executor.execute(new DownloadTask(request, nextOrder.getAndIncrement()));
        return request.downloadId;
    }

    /**
     * Stops the queued and running downloads; their listeners hear nothing more.
     */
    public void cancelAll()
    {
        synchronized (requests)
        {
            for (DownloadRequest request : requests)
            {
                request.canceled = true;
            }
            requests.clear();
        }
        executor.getQueue().clear();
    }

    /**
     * Cancels all and ends the worker threads; the manager takes no requests after this.
     */
    public void release()
    {
        cancelAll();
        executor.shutdownNow();
    }


    // --
    // Downloading
    // --

    private void download(final DownloadRequest request)
    {
        File destination = new File(request.destinationUri.getPath());
        int errorCode = ERROR_CONNECTION;
        String errorMessage = null;
        for (int attempt = 0; attempt <= request.retryPolicy.getMaxRetries() && !request.canceled; attempt++)
        {
            HttpURLConnection connection = null;
            try
            {
                connection = (HttpURLConnection)new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(request.retryPolicy.getTimeoutMs());
                connection.setReadTimeout(request.retryPolicy.getTimeoutMs());
                for (Map.Entry<String, String> header : request.customHeaders.entrySet())
                {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2)
                {
                    errorCode = status;
                    errorMessage = "HTTP " + status + " " + connection.getResponseMessage();
                    if (status / 100 == 4)
                    {
                        break;
                    }
                    continue;
                }
                if (writeBody(request, connection, destination))
                {
                    post(request, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            request.listener.onDownloadComplete(request.downloadId);
                        }
                    });
                }
                return;
            }
            catch (IOException exception)
            {
                destination.delete();
                errorCode = ERROR_CONNECTION;
                errorMessage = exception.toString();
            }
            finally
            {
                if (connection != null)
                {
                    connection.disconnect();
                }
            }
        }
        final int failedCode = errorCode;
        final String failedMessage = errorMessage;
        post(request, new Runnable()
        {
            @Override
            public void run()
            {
                request.listener.onDownloadFailed(request.downloadId, failedCode, failedMessage);
            }
        });
    }

    /**
     * Writes the body to the file; false when canceled meanwhile (the file is then removed).
     */
    private boolean writeBody(final DownloadRequest request, HttpURLConnection connection, File destination) throws IOException
    {
        final long totalBytes = connection.getContentLengthLong();
        long downloadedBytes = 0;
        int lastProgress = -1;
        try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(destination))
        {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) > 0)
            {
                if (request.canceled)
                {
                    break;
                }
                output.write(buffer, 0, count);
                downloadedBytes += count;
                final int progress = totalBytes > 0 ? (int)(downloadedBytes * 100 / totalBytes) : 0;
                if (progress != lastProgress)
                {
                    lastProgress = progress;
                    final long reportedBytes = downloadedBytes;
                    post(request, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            request.listener.onProgress(request.downloadId, totalBytes, reportedBytes, progress);
                        }
                    });
                }
            }
        }
        if (request.canceled)
        {
            destination.delete();
            return false;
        }
        return true;
    }

    /**
     * Runs a listener call on the main thread, unless the request has no listener or was canceled.
     */
    private void post(final DownloadRequest request, final Runnable call)
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (request.listener != null && !request.canceled)
                {
                    call.run();
                }
            }
        });
    }

    private class DownloadTask implements Runnable, Comparable<DownloadTask>
    {
        private final DownloadRequest request;
        private final int order;

        DownloadTask(DownloadRequest request, int order)
        {
            this.request = request;
            this.order = order;
        }

        @Override
        public void run()
        {
            if (!request.canceled)
            {
                download(request);
            }
            requests.remove(request);
        }

        @Override
        public int compareTo(DownloadTask other)
        {
            if (request.priority != other.request.priority)
            {
                return other.request.priority.compareTo(request.priority);
            }
            return Integer.compare(order, other.order);
        }
    }
}
