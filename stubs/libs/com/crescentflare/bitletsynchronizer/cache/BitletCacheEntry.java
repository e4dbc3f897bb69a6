// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.cache;

import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached bitlet of one cache key, with the listeners that wait for its running load.
 */
public class BitletCacheEntry
{
    // --
    // States
    // --

    /**
     * Unavailable: no bitlet and no load; Loading: a first load runs; Ready: a bitlet is cached;
     * Refreshing: a cached bitlet is being reloaded. LoadingOrRefreshing only serves queries and
     * matches both loading states.
     */
    public enum State
    {
        Unavailable,
        Loading,
        Ready,
        Refreshing,
        LoadingOrRefreshing
    }


    // --
    // Members
    // --

    private Object bitlet;
    private boolean loading = false;
    private final List<BitletResultObserver.CompletionListener<Object>> waitingListeners = new ArrayList<>();


    // --
    // State
    // --

    public State getState()
    {
        if (loading)
        {
            return bitlet == null ? State.Loading : State.Refreshing;
        }
        return bitlet == null ? State.Unavailable : State.Ready;
    }

    public boolean isInState(State state)
    {
        State current = getState();
        if (state == State.LoadingOrRefreshing)
        {
            return current == State.Loading || current == State.Refreshing;
        }
        return current == state;
    }

    public Object getBitlet()
    {
        return bitlet;
    }


    // --
    // Loading
    // --

    public boolean isLoading()
    {
        return loading;
    }

    @SuppressWarnings("unchecked")
    public void addWaitingListener(BitletResultObserver.CompletionListener<?> listener)
    {
        if (listener != null)
        {
            waitingListeners.add((BitletResultObserver.CompletionListener<Object>)listener);
        }
    }

    public void startLoading()
    {
        loading = true;
    }

    /**
     * Stores a loaded bitlet (a failed load keeps the one cached before) and reports the outcome
     * to every waiting listener.
     */
    public void finishLoading(Object loadedBitlet, Throwable exception)
    {
        loading = false;
        if (exception == null)
        {
            bitlet = loadedBitlet;
        }
        List<BitletResultObserver.CompletionListener<Object>> listeners = new ArrayList<>(waitingListeners);
        waitingListeners.clear();
        for (BitletResultObserver.CompletionListener<Object> listener : listeners)
        {
            if (exception != null)
            {
                listener.onError(exception);
            }
            else
            {
                listener.onSuccess(loadedBitlet);
            }
        }
    }
}
