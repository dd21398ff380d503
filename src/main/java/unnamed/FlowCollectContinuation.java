/*
 * Continuation for a suspended collect on sourceFlow; its fields hold values saved across
 * suspension.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectContinuation extends ContinuationImpl {
    public JobHandle job;
    public int continuationState;
    public Object firstValue;
    public ValueCollector collector;
    public SharedState downstream;
    public Object lastValue;
    public StateSlot stateHolder;
    public final SharedState sourceFlow;

    public FlowCollectContinuation(SharedState sharedState, ResumableContinuation continuation) {
        super(continuation);
        this.sourceFlow = sharedState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastValue = obj;
        // Setting the sign bit tells collect it is being resumed with this continuation rather
        // than called afresh. COROUTINE_SUSPENDED is always returned, not the result of collect.
        this.continuationState |= Integer.MIN_VALUE;
        this.sourceFlow.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
