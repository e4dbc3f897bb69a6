// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.synchronizer;

import com.crescentflare.bitletsynchronizer.bitlet.BitletHandler;
import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.cache.BitletCacheEntry;
import com.crescentflare.bitletsynchronizer.operation.BitletOperation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads bitlets through their handlers and keeps each result in a cache entry per key. Use it from
 * the main thread; the results and listeners arrive there too.
 */
public class BitletSynchronizer
{
    // --
    // Singleton instance
    // --

    public static final BitletSynchronizer instance = new BitletSynchronizer();

    private final Map<String, BitletCacheEntry> cache = new HashMap<>();


    // --
    // Loading
    // --

    /**
     * Reports the cached bitlet unless forced or nothing is cached; else loads it. A load that
     * already runs for the key is joined instead of started again.
     */
    @SuppressWarnings("unchecked")
    public <T> void load(BitletHandler<T> handler, String cacheKey, boolean forced, BitletResultObserver.CompletionListener<T> listener)
    {
        BitletCacheEntry entry = cache.get(cacheKey);
        if (entry == null)
        {
            entry = new BitletCacheEntry();
            cache.put(cacheKey, entry);
        }
        if (!entry.isLoading() && !forced && entry.getBitlet() != null)
        {
            if (listener != null)
            {
                listener.onSuccess((T)entry.getBitlet());
            }
            return;
        }
        entry.addWaitingListener(listener);
        if (!entry.isLoading())
        {
            final BitletCacheEntry loadingEntry = entry;
            loadingEntry.startLoading();
            handler.loadBitlet(new BitletResultObserver<>(new BitletResultObserver.CompletionListener<T>()
            {
                @Override
                public void onSuccess(T bitlet)
                {
                    loadingEntry.finishLoading(bitlet, null);
                }

                @Override
                public void onError(Throwable exception)
                {
                    loadingEntry.finishLoading(null, exception);
                }
            }));
        }
    }

    public void startOperation(BitletOperation operation, boolean forced, BitletOperation.CompletionListener listener)
    {
        operation.start(this, forced, listener);
    }


    // --
    // Cache access
    // --

    /**
     * True when the entry of at least one key is in the state; a key without entry counts as
     * Unavailable.
     */
    public boolean anyCacheInState(BitletCacheEntry.State state, String... cacheKeys)
    {
        for (String cacheKey : cacheKeys)
        {
            BitletCacheEntry entry = cache.get(cacheKey);
            if (entry != null ? entry.isInState(state) : state == BitletCacheEntry.State.Unavailable)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * The cached bitlet of the key, or null when there is none of that class.
     */
    public <T> T getCachedBitlet(String cacheKey, Class<T> bitletClass)
    {
        BitletCacheEntry entry = cache.get(cacheKey);
        if (entry != null && bitletClass.isInstance(entry.getBitlet()))
        {
            return bitletClass.cast(entry.getBitlet());
        }
        return null;
    }

    public void clearCache()
    {
        cache.clear();
    }

    /**
     * Clears one key, or with a key ending in "*" every key that starts with the part before it.
     * A load still running for a cleared key reports to its listeners but no longer fills the
     * cache.
     */
    public void clearCache(String cacheKey)
    {
        if (cacheKey.endsWith("*"))
        {
            String prefix = cacheKey.substring(0, cacheKey.length() - 1);
            Iterator<String> keys = cache.keySet().iterator();
            while (keys.hasNext())
            {
                if (keys.next().startsWith(prefix))
                {
                    keys.remove();
                }
            }
        }
        else
        {
            cache.remove(cacheKey);
        }
    }
}
