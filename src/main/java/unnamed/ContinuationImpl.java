/*
 * Adds a coroutine context and a cached interception step to the base continuation. intercepted
 * looks up the context's interceptor under ContinuationKeys.KEY once, then caches either its
 * wrapper or this object. releaseIntercepted hands a real wrapper back to that interceptor and
 * parks a marker in the cache. Over its life the cache therefore moves from null to a wrapper or
 * this, and finally to the marker.
 */
package unnamed;

import java.util.Objects;

public abstract class ContinuationImpl extends BaseContinuation {
    /**
     * Filled in lazily by intercepted(). Once release has run it holds UnsetMarker.INSTANCE.
     */
    private transient ResumableContinuation intercepted;
    private final ContinuationContext _context;

    public ContinuationImpl(ContinuationContext coroutineContext, ResumableContinuation completion) {
        super(completion);
        this._context = coroutineContext;
    }

    @Override // unnamed.ResumableContinuation
    public ContinuationContext getContext() {
        ContinuationContext coroutineContext = this._context;
        // Throws when this was built from a null continuation, because that constructor passes a
        // null context.
        Objects.requireNonNull(coroutineContext);
        return coroutineContext;
    }

    public final ResumableContinuation intercepted() {
        ResumableContinuation continuation = this.intercepted;
        // The lookup runs only once. When no interceptor exists, or it returns null, this object
        // itself is cached.
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationKeys.KEY);
            continuation = continuationInterceptor != null ? continuationInterceptor.interceptContinuation(this) : null;
            if (continuation == null) {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override // unnamed.BaseContinuation
    public void releaseIntercepted() {
        ResumableContinuation continuation = this.intercepted;
        // Only a continuation that came from an interceptor is handed back; the self-fallback
        // needs no release.
        if (continuation != null && continuation != this) {
            // The interceptor is looked up again from the context rather than kept, so the context
            // must still hold it under KEY at release time.
            ContextElement element = getContext().get(ContinuationKeys.KEY);
            Objects.requireNonNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // The marker is non-null, so a later intercepted() returns the marker and does not
        // intercept again.
        this.intercepted = UnsetMarker.INSTANCE;
    }

    public ContinuationImpl(ResumableContinuation completion) {
        // Reads completion.getContext() before the other constructor runs, so the completion's
        // context is fixed at construction.
        this(completion != null ? completion.getContext() : null, completion);
    }
}
