// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.operation;

import com.crescentflare.bitletsynchronizer.synchronizer.BitletSynchronizer;

import java.util.List;

/**
 * Runs its loads one after the other in the order added; the first error stops the sequence and
 * completes it.
 */
public class BitletOperationSequence extends BitletOperation
{
    @Override
    public void start(BitletSynchronizer synchronizer, boolean forced, CompletionListener listener)
    {
        loadFrom(getIncludedItems(), 0, synchronizer, forced, listener);
    }

    private void loadFrom(final List<Item<?>> running, final int index, final BitletSynchronizer synchronizer, final boolean forced, final CompletionListener listener)
    {
        if (index >= running.size())
        {
            listener.onComplete(null, false);
            return;
        }
        running.get(index).load(synchronizer, forced, new ItemDoneListener()
        {
            @Override
            public void onDone(Throwable exception)
            {
                if (exception != null)
                {
                    listener.onComplete(exception, false);
                }
                else
                {
                    loadFrom(running, index + 1, synchronizer, forced, listener);
                }
            }
        });
    }
}
