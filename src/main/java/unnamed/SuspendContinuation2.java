package unnamed;

import java.util.Objects;

public abstract class SuspendContinuation2 extends BaseContinuation {
    /**
     * Filled in lazily by intercepted(). Once release has run it holds UnsetMarker.INSTANCE.
     */
    private transient Continuation2 intercepted;
    private final oq _context;

    public SuspendContinuation2(oq coroutineContext, Continuation2 continuation2) {
        super(continuation2);
        this._context = coroutineContext;
    }

    @Override // unnamed.Continuation2
    public oq getContext() {
        oq coroutineContext = this._context;
        // Throws when this was built from a null continuation, because that constructor passes a
        // null context.
        Objects.requireNonNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation2 intercepted() {
        Continuation2 continuation2 = this.intercepted;
        // The lookup runs only once. When no interceptor exists, or it returns null, this object
        // itself is cached.
        if (continuation2 == null) {
            rq continuationInterceptor = (rq) getContext().get(ContinuationKeys.KEY);
            continuation2 = continuationInterceptor != null ? continuationInterceptor.interceptContinuation(this) : null;
            if (continuation2 == null) {
                continuation2 = this;
            }
            this.intercepted = continuation2;
        }
        return continuation2;
    }

    @Override // unnamed.BaseContinuation
    public void releaseIntercepted() {
        Continuation2 continuation2 = this.intercepted;
        // Only a continuation that came from an interceptor is handed back; the self-fallback
        // needs no release.
        if (continuation2 != null && continuation2 != this) {
            mq element = getContext().get(ContinuationKeys.KEY);
            Objects.requireNonNull(element);
            ((rq) element).releaseInterceptedContinuation(continuation2);
        }
        // The marker is non-null, so a later intercepted() returns the marker and does not
        // intercept again.
        this.intercepted = UnsetMarker.INSTANCE;
    }

    public SuspendContinuation2(Continuation2 continuation2) {
        this(continuation2 != null ? continuation2.getContext() : null, continuation2);
    }
}
