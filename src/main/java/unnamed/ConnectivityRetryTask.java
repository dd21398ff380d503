package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Starts a retry attempt when a connection is active and defers it otherwise. The fallback
 * runnable always runs when the task ends.
 */
public final class ConnectivityRetryTask implements Runnable {
    public final RetryContext holder;
    public final RetryCallback callback;
    public final int attempts;
    public final Runnable fallback;

    public ConnectivityRetryTask(RetryContext retryContext, RetryCallback callback, int i, Runnable runnable) {
        this.holder = retryContext;
        this.callback = callback;
        this.attempts = i;
        this.fallback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final RetryContext lifecycle = this.holder;
        final RetryCallback callback = this.callback;
        final int i = this.attempts;
        Runnable runnable = this.fallback;
        ChannelExecutor channelExecutor = (ChannelExecutor) lifecycle.channelExecutor;
        try {
            ChannelExecutor channelExecutor2 = (ChannelExecutor) lifecycle.mainExecutor;
            channelExecutor.runGuarded(new IndexedAction(channelExecutor2, 21));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ((Context) lifecycle.context).getSystemService("connectivity")).getActiveNetworkInfo();
            // Without a connection the attempt is deferred instead of started now
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                channelExecutor.runGuarded(new DeferredRetry(lifecycle, callback, i));
            } else {
                lifecycle.startRetry(callback, i);
            }
        } catch (CancelledException unused) {
            ((RegexMatchResult) lifecycle.retryPolicy).schedule(callback, i + 1);
        } finally {
            // Runs after a started, deferred or cancelled attempt alike, and also when another
            // exception escapes.
            runnable.run();
        }
    }
}
