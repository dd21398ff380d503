/*
 * The two abstract callbacks are the listener contract. The static helpers are separate guards
 * that any code can call, and each returns normally only when its check passes. Each guard throws
 * a standard exception type: NullPointerException for nulls, IllegalArgumentException for bad
 * arguments and IllegalStateException for bad state.
 */
package unnamed;

import io.grpc.Status;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

/**
 * Base of name-resolver listeners, which receive either a resolution result or an error, plus
 * static argument and state checks.
 */
public abstract class FlowUtils {

    public abstract void onError(Status status);

    public abstract void onResponse(Response response);

    /**
     * Returns reference, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        // Returning the same reference lets a check be written inline, as in this.x =
        // checkNotNull(x).
        return reference;
    }

    /**
     * Returns reference, or throws NullPointerException with the message when it is null.
     */
    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /**
     * The caller builds message even when the condition holds, so it should be cheap to make.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Cancels the waiter when it is a coroutine job; anything else is left alone.
     */
    public static void cancelWaiter(Object waiter) {
        // null and non-Job waiters fail the instanceof test and are ignored. A Job is cancelled
        // with no cause, so it gets its default CancellationException.
        if (waiter instanceof Job) {
            ((Job) waiter).cancel((CancellationException) null);
        }
    }
}
