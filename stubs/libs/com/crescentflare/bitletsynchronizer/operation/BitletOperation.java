// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.operation;

import com.crescentflare.bitletsynchronizer.bitlet.BitletHandler;
import com.crescentflare.bitletsynchronizer.bitlet.BitletResultObserver;
import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of bitlet loads, each into its cache key, that the synchronizer runs as one. The
 * subclasses decide the order: together (group) or one after the other (sequence). An operation
 * can be started again; each start runs the loads of its included keys.
 */
public abstract class BitletOperation
{
    // --
    // Members
    // --

    private final List<Item<?>> items = new ArrayList<>();


    // --
    // Configuration
    // --

    /**
     * Adds a load; the listener (may be null) hears the outcome of this load alone.
     */
    public <T> void addBitletLoad(BitletHandler<T> handler, String cacheKey, BitletResultObserver.CompletionListener<T> listener)
    {
        items.add(new Item<>(handler, cacheKey, listener));
    }

    /**
     * Leaves the loads of the key out of the runs, or takes them in again.
     */
    public void setCacheKeyIncluded(String cacheKey, boolean included)
    {
        for (Item<?> item : items)
        {
            if (item.cacheKey.equals(cacheKey))
            {
                item.included = included;
            }
        }
    }

    public List<String> getIncludedCacheKeys()
    {
        List<String> cacheKeys = new ArrayList<>();
        for (Item<?> item : getIncludedItems())
        {
            cacheKeys.add(item.cacheKey);
        }
        return cacheKeys;
    }

    protected List<Item<?>> getIncludedItems()
    {
        List<Item<?>> included = new ArrayList<>();
        for (Item<?> item : items)
        {
            if (item.included)
            {
                included.add(item);
            }
        }
        return included;
    }


    // --
    // Running
    // --

    /**
     * Runs the included loads, forced or from cache, and calls the listener once at the end with the first
     * error or null. The stand-in has no cancelling, so canceled is always false.
     */
    public abstract void start(BitletSynchronizer synchronizer, boolean forced, CompletionListener listener);

    public interface CompletionListener
    {
        void onComplete(Throwable exception, boolean canceled);
    }

    protected static class Item<T>
    {
        private final BitletHandler<T> handler;
        private final String cacheKey;
        private final BitletResultObserver.CompletionListener<T> listener;
        private boolean included = true;

        Item(BitletHandler<T> handler, String cacheKey, BitletResultObserver.CompletionListener<T> listener)
        {
            this.handler = handler;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        /**
         * Loads through the synchronizer and tells done the error, or null on success.
         */
        void load(BitletSynchronizer synchronizer, boolean forced, final ItemDoneListener done)
        {
            synchronizer.load(handler, cacheKey, forced, new BitletResultObserver.CompletionListener<T>()
            {
                @Override
                public void onSuccess(T bitlet)
                {
                    if (listener != null)
                    {
                        listener.onSuccess(bitlet);
                    }
                    done.onDone(null);
                }

                @Override
                public void onError(Throwable exception)
                {
                    if (listener != null)
                    {
                        listener.onError(exception);
                    }
                    done.onDone(exception);
                }
            });
        }
    }

    protected interface ItemDoneListener
    {
        void onDone(Throwable exception);
    }
}
