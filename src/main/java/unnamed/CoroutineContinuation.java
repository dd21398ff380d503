package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The continuation a coroutine resumes when it completes.
 */
public interface CoroutineContinuation extends Continuation<Object> {
}
