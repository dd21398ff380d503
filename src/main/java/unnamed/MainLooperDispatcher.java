/*
 * Stores one final Handler and adds no behaviour of its own.
 */
package unnamed;

import android.os.Handler;

/**
 * Runs tasks on the looper of handler.
 */
public class MainLooperDispatcher {
    public final Handler handler;

    public MainLooperDispatcher(Handler handler) {
        this.handler = handler;
    }
}
