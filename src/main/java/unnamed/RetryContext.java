package unnamed;

/**
 * What an upload retry needs: the guarded executors, the Android context for the connectivity
 * check, and the retry policy. startRetry records the attempt it starts.
 */
public class RetryContext {
    public Object channelExecutor;
    public Object mainExecutor;
    public Object context;
    public Object retryPolicy;
    public RetryCallback startedCallback;
    public int startedAttempt;

    public void startRetry(RetryCallback callback, int attempt) {
        this.startedCallback = callback;
        this.startedAttempt = attempt;
    }
}
