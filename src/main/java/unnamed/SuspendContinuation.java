/*
 * Continuation that saves state for runSuspending on coroutine, so that the call can pick up again
 * after suspending.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    public int continuationState;
    public final SuspendingTask coroutine;
    public Object firstArg;
    public SuspendScope lifecycleScope;
    public SuspendingTask owner;
    public Object resultValue;

    public SuspendContinuation(SuspendingTask task, ContinuationImpl completion) {
        super(completion);
        this.coroutine = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The sign bit marks this as a resumption for runSuspending, which is re-entered with this
        // continuation; its result is returned as is.
        this.continuationState |= Integer.MIN_VALUE;
        return this.coroutine.runSuspending(this);
    }
}
