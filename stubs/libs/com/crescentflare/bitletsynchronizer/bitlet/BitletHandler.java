// Stand-in for the BitletSynchronizer library (com.crescentflare.bitletsynchronizer), which no
// registry serves: written from how this app calls it.
package com.crescentflare.bitletsynchronizer.bitlet;

/**
 * The loader of one bitlet, as the app's bitlet classes hand it to the synchronizer. It is called
 * on the main thread, loads the bitlet (off the main thread for network work), gives the result or
 * the error to the observer and then calls its finish method.
 */
public interface BitletHandler<T>
{
    void loadBitlet(BitletResultObserver<T> observer);
}
