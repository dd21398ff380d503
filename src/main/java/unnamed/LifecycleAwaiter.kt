/*
 * Suspends the caller, with a ResumeObserver added to the lifecycle, unless the lifecycle is
 * already at least STARTED. The observer is removed when the suspension ends, whether it resumes
 * or is cancelled.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine

object LifecycleAwaiter {
    suspend fun awaitStarted(lifecycle: Lifecycle) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        // Declared outside the lambda so the finally block can reach it.
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine { cont ->
                val single = ResumeObserver(cont)
                observer = single
                lifecycle.addObserver(single)
            }
        } finally {
            // remover observer si ya no es necesario
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
