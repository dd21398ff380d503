/*
 * Because it is a CancellationException, it ends the child as a normal cancellation rather than as
 * a failure.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Cancels a child coroutine that a newer value replaces.
 */
public final class ChildCancelledException extends CancellationException {
    public ChildCancelledException(String message) {
        super(message);
    }
}
