/*
 * Bridges a running coroutine to a Kotlin Continuation. The completed flag makes resumeWith
 * one-shot: the first result, whether a value or a Throwable, is forwarded to delegate, and every
 * later call is ignored. context is stored for subclasses and is not read here.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * A coroutine running in context that resumes delegate, a kotlin Continuation, when it completes.
 */
public abstract class AbstractCoroutine {
    public final Object context;
    public final Object delegate;
    /**
     * Set by the first resumeWith. Once it is true, delegate is never resumed again.
     */
    public boolean completed;

    public AbstractCoroutine(Object context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * The name used in descriptions of this coroutine: its simple class name.
     */
    public String nameString() {
        return getClass().getSimpleName();
    }

    /**
     * Completes the coroutine with result and resumes delegate with it; a Throwable result resumes
     * delegate with that failure. Only the first call has an effect.
     */
    public void resumeWith(Object result) {
        if (this.completed) {
            return;
        }
        this.completed = true;
        // A raw Throwable is wrapped as a failed kotlin Result. This makes the Continuation see an
        // exception instead of an ordinary value.
        Object value = result instanceof Throwable ? ResultKt.createFailure((Throwable) result) : result;
        ((Continuation<Object>) this.delegate).resumeWith(value);
    }
}
