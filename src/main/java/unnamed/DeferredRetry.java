/*
 * Posted as a Runnable; when it runs, it asks the retry policy to schedule the callback's next
 * attempt.
 */
package unnamed;

/**
 * Puts off a retry: asks the context's retry policy (a RegexMatchResult) to schedule the next
 * attempt.
 */
public final class DeferredRetry implements Runnable {
    public final RetryContext context;
    public final RetryCallback callback;
    public final int attempt;

    public DeferredRetry(RetryContext context, RetryCallback callback, int attempt) {
        this.context = context;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        // Example: built with attempt 2, it schedules attempt 3.
        this.context.retryPolicy.schedule(this.callback, this.attempt + 1);
    }
}
