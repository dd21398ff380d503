/*
 * Base for the state machines of suspending functions. Each one keeps the continuation to resume
 * when it finishes. Subclasses supply the body that runs on each resume, plus any release of
 * continuations they obtained from an interceptor.
 */
package unnamed;

/**
 * Base of the continuations of suspending functions; completion is resumed when the function
 * finishes.
 */
public abstract class BaseContinuation implements ResumableContinuation {
    public final ResumableContinuation completion;

    public BaseContinuation(ResumableContinuation completion) {
        this.completion = completion;
    }

    /**
     * Runs the function body from its saved state with the result it was resumed with.
     */
    public abstract Object invokeSuspend(Object result);

    /**
     * Hands back a continuation obtained from an interceptor. Nothing was obtained at this level,
     * so this does nothing; subclasses that intercept override it.
     */
    public void releaseIntercepted() {
    }
}
