/*
 * This interface exposes a single member: the context in which the suspended computation runs.
 */
package unnamed;

/**
 * A suspended computation that can be resumed; it runs in its context.
 */
public interface ResumableContinuation {
    ContinuationContext getContext();
}
