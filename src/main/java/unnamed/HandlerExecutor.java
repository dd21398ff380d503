/*
 * Executor that forwards each command according to mode: modes 0 to 2 post to a Handler, and any
 * other mode treats the target as an Executor. The no-argument constructor posts to the main
 * looper in mode 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {

    public final int mode;
    public final Object target;

    public HandlerExecutor() {
        this.mode = 0;
        this.target = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            // Modes 0 and 2 ignore the boolean that post returns; only mode 1 checks it.
            case 0:
                ((Handler) this.target).post(command);
                return;
            case 1: {
                Handler handler = (Handler) this.target;
                // A false result from post, meaning the handler refused the command, becomes a
                // RejectedExecutionException naming the handler.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            case 2:
                ((Handler) this.target).post(command);
                return;
            default:
                ((Executor) this.target).execute(new RunnableWrapper(command, 23));
                return;
        }
    }

    public HandlerExecutor(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
