package unnamed;

/**
 * Context element that wraps continuations, for example to resume them on another thread.
 */
public interface rq extends mq {

    Continuation2 interceptContinuation(Continuation2 continuation);

    /**
     * Called with a continuation this interceptor returned, once it is no longer used.
     */
    void releaseInterceptedContinuation(Continuation2 continuation);
}
