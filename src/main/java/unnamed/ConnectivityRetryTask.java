/*
 * Runs one network-dependent retry attempt. After a preparatory action on the channel executor, it
 * checks connectivity and either defers the attempt or starts it now. A cancellation reschedules
 * it with a higher attempt count, and the fallback always runs at the end.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityRetryTask implements Runnable {
    public final RetryContext holder;
    public final RetryCallback callback;
    public final int attempts;
    public final Runnable fallback;

    public ConnectivityRetryTask(RetryContext retryContext, RetryCallback callback, int attempts, Runnable fallback) {
        this.holder = retryContext;
        this.callback = callback;
        this.attempts = attempts;
        this.fallback = fallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final RetryContext retryContext = this.holder;
        final RetryCallback callback = this.callback;
        final int attempts = this.attempts;
        Runnable fallback = this.fallback;
        ChannelExecutor channelExecutor = retryContext.channelExecutor;
        try {
            ChannelExecutor mainExecutor = retryContext.mainExecutor;
            channelExecutor.runGuarded(new IndexedAction(mainExecutor, 21));
            // getActiveNetworkInfo returns null when there is no active network, which is treated
            // like a disconnected one.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) retryContext.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // Without a connection the attempt is deferred instead of started now
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                channelExecutor.runGuarded(new DeferredRetry(retryContext, callback, attempts));
            } else {
                retryContext.startRetry(callback, attempts);
            }
        } catch (CancelledException unused) {
            // Cancellation reschedules through the retry policy with the next attempt number; for
            // example, attempt 2 is rescheduled as 3.
            retryContext.retryPolicy.schedule(callback, attempts + 1);
        } finally {
            // Runs on every exit, including exceptions other than CancelledException.
            fallback.run();
        }
    }
}
