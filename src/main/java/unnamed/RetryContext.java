/*
 * This is a mutable holder of everything an upload retry needs. startRetry starts nothing itself:
 * it overwrites the previously stored callback and attempt number with the ones given.
 */
package unnamed;

import android.content.Context;

/**
 * What an upload retry needs: the guarded executors, the Android context for the connectivity
 * check, and the retry policy. startRetry records the attempt it starts.
 */
public class RetryContext {
    public ChannelExecutor channelExecutor;
    public ChannelExecutor mainExecutor;
    public Context context;
    public RegexMatchResult retryPolicy;
    public RetryCallback startedCallback;
    public int startedAttempt;

    public void startRetry(RetryCallback callback, int attempt) {
        this.startedCallback = callback;
        this.startedAttempt = attempt;
    }
}
