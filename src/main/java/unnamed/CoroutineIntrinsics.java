/*
 * Java-side launch helper that applies Kotlin's default-argument mask and returns the Job of the
 * launched coroutine.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kotlin's CoroutineScope.launch for Java callers, with Kotlin's default-argument mask: bit 1 means
 * no context was given (the scope's own is used), bit 2 means the default start.
 */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** Starts block(scope, continuation) as a new coroutine in scope and returns its Job. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Bit 2 is never checked, since start is always CoroutineStart.DEFAULT. With bit 1 set,
        // the empty context leaves the scope's own context unchanged.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
