package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The coroutine dispatcher one stage of an image request runs on.
 */
public class TaskDispatcher {
    public final CoroutineDispatcher dispatcher;

    public TaskDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
