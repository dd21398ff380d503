/*
 * A context element that can replace a continuation with a wrapper and is later told when that
 * wrapper is done.
 */
package unnamed;

/**
 * Context element that wraps continuations, for example to resume them on another thread.
 */
public interface ContinuationInterceptor extends ContextElement {

    ResumableContinuation interceptContinuation(ResumableContinuation continuation);

    /**
     * Called with a continuation this interceptor returned, once it is no longer used.
     */
    void releaseInterceptedContinuation(ResumableContinuation continuation);
}
