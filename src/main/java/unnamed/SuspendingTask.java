package unnamed;

/**
 * A suspending function body; runSuspending continues it from the state saved in continuation.
 */
public interface SuspendingTask {
    Object runSuspending(SuspendContinuation continuation);
}
