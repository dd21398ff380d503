/*
 * Builds a Handler whose messages are asynchronous, choosing the platform route by API level. At
 * class load it also tries to create one for the main looper, keeping any failure instead of
 * throwing it.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class HandlerCompat {

    public static final int MODE;
    private static volatile Choreographer choreographer;

    static {
        MODE = 0;
        Object result;
        try {
            // A failure here is caught and wrapped, so class initialisation still completes when
            // the handler cannot be created.
            result = new MainLooperDispatcher(createHandler(Looper.getMainLooper()));
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        MainLooperDispatcher dispatcher = (MainLooperDispatcher) (result instanceof ResultFailure ? null : result);
    }

    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // On API 28 and later, the static createAsync factory is called by reflection.
                Class[] parameterTypes = {Looper.class};
                Object instance = Handler.class.getDeclaredMethod("createAsync", parameterTypes).invoke(null, looper);
                return (Handler) instance;
            }
            Constructor<Handler> constructor;
            try {
                // Before API 28, the three-argument constructor is looked up and called with async
                // set to true. If it does not exist, a plain, non-async Handler is returned.
                constructor = Handler.class
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
            } catch (NoSuchMethodException unused) {
                return new Handler(looper);
            }
            return constructor.newInstance(looper, null, Boolean.TRUE);
        } catch (Throwable th) {
            // Any other failure, checked or unchecked, propagates unchanged to the caller.
            throw sneakyThrow(th);
        }
    }

    // Rethrows the reflection failure unchanged, checked exceptions included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
