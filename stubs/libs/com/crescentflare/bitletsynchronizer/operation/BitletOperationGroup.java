// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.operation;

import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;

/**
 * Starts all of its loads at once and completes when the last one is done, with the first error.
 */
public class BitletOperationGroup extends BitletOperation
{
    @Override
    public void start(BitletSynchronizer synchronizer, boolean forced, final CompletionListener listener)
    {
        final List<Item<?>> running = getIncludedItems();
        if (running.size() == 0)
        {
            listener.onComplete(null, false);
            return;
        }
        final int[] remaining = { running.size() };
        final Throwable[] firstError = { null };
        for (Item<?> item : running)
        {
            item.load(synchronizer, forced, new ItemDoneListener()
            {
                @Override
                public void onDone(Throwable exception)
                {
                    if (firstError[0] == null)
                    {
                        firstError[0] = exception;
                    }
                    remaining[0]--;
                    if (remaining[0] == 0)
                    {
                        listener.onComplete(firstError[0], false);
                    }
                }
            });
        }
    }
}
