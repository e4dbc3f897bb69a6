package nl.belsavo.belstatus.android;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import rx.functions.Action1;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;

/**
 * A device starts the application once per process, while Robolectric starts it for every test
 * in one JVM, and RxJava's plugins take BaseApplication's error handler only once. They are reset
 * before each application is set up. Until the application has registered its handler, an error
 * of work that an earlier test left running is dropped, so that it does not install RxJava's
 * default handler in the application's place.
 */
public class RxPluginsReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        RxJavaPlugins.getInstance().reset();
        RxJavaHooks.setOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                if (registeredErrorHandler() != null) {
                    RxJavaPlugins.getInstance().getErrorHandler().handleError(error);
                }
            }
        });
    }

    private static Object registeredErrorHandler() {
        try {
            Field field = RxJavaPlugins.class.getDeclaredField("errorHandler");
            field.setAccessible(true);
            return ((AtomicReference<?>) field.get(RxJavaPlugins.getInstance())).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
