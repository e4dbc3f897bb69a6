/*
 * Robolectric lifecycle plugin whose only step clears RxJava's global plugin registry, so
 * registering an error handler again does not throw.
 */
package nl.belsavo.belstatus.android;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import rx.plugins.RxJavaPlugins;

/**
 * A device starts the application once per process, while Robolectric starts it for every test
 * in one JVM, and RxJava's plugins take BaseApplication's error handler only once. They are reset
 * before each application is set up.
 */
public class RxPluginsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.getInstance().reset();
    }
}
