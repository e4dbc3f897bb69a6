// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.bitlet;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the result of a bitlet load from any thread and reports it once to its listener on the
 * main thread: the error if one was set, else the bitlet.
 */
public class BitletResultObserver<T>
{
    // --
    // Members
    // --

    private final CompletionListener<T> listener;
    private T bitlet;
    private Throwable exception;
    private boolean finished = false;


    // --
    // Initialization
    // --

    public BitletResultObserver(CompletionListener<T> listener)
    {
        this.listener = listener;
    }


    // --
    // Result
    // --

    public synchronized void setBitlet(T bitlet)
    {
        this.bitlet = bitlet;
    }

    public synchronized void setException(Throwable exception)
    {
        this.exception = exception;
    }

    public void finish()
    {
        final T resultBitlet;
        final Throwable resultException;
        synchronized (this)
        {
            if (finished)
            {
                return;
            }
            finished = true;
            resultBitlet = bitlet;
            resultException = exception;
        }
        Runnable report = new Runnable()
        {
            @Override
            public void run()
            {
                report(resultBitlet, resultException);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            report.run();
        }
        else
        {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }

    private void report(T bitlet, Throwable exception)
    {
        if (listener != null)
        {
            if (exception != null)
            {
                listener.onError(exception);
            }
            else
            {
                listener.onSuccess(bitlet);
            }
        }
    }


    // --
    // Listeners
    // --

    public interface CompletionListener<T>
    {
        void onSuccess(T bitlet);
        void onError(Throwable exception);
    }

    /**
     * A listener with one method for both outcomes: the bitlet or the error is null.
     */
    public static abstract class SimpleCompletionListener<T> implements CompletionListener<T>
    {
        public abstract void onFinish(T bitlet, Throwable exception);

        @Override
        public void onSuccess(T bitlet)
        {
            onFinish(bitlet, null);
        }

        @Override
        public void onError(Throwable exception)
        {
            onFinish(null, exception);
        }
    }
}
