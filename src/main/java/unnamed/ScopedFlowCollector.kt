package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

// Por cada valor nuevo cancela y espera la corrutina anterior y lanza [action] en [scope].
class ScopedFlowCollector<T>(
    val job: JobRef,
    val scope: CoroutineScope,
    val action: suspend FlowCollector<T>.(T) -> Unit,
    val flow: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Waiting for the cancelled coroutine to finish means two actions never run at the same
        // time.
        job.job?.run {
            cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
            join()
        }
        job.job = scope.launch { action(flow, value) }
    }
}
