package unnamed;

/**
 * A flow shared between collectors.
 */
public interface SharedState {
    /**
     * Emits the values to collector, suspending through continuation.
     */
    Object collect(Object collector, ResumableContinuation continuation);
}
