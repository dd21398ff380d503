/*
 * Coroutine that also serves as a Runnable for a timeout of timeMillis: when run, it calls
 * FlowUtils.cancelWaiter on its delegate and then resumes itself with a TimedOutException that
 * states the limit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TimeoutCoroutine extends AbstractCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(final long timeMillis, final Continuation<Object> continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        // A 500 ms timeout gives the base name followed by "(timeMillis=500)".
        return super.nameString() + "(timeMillis=" + this.timeMillis + ')';
    }

    // Called once the timeout elapses: completes this coroutine with a timeout exception
    public final void run() {
        FlowUtils.cancelWaiter(this.delegate);
        final StringBuilder sb = new StringBuilder();
        sb.append("Timed out waiting for ");
        sb.append(this.timeMillis);
        sb.append(" ms");
        // With timeMillis 500 the message reads "Timed out waiting for 500 ms".
        this.resumeWith(new TimedOutException(sb.toString(), this));
    }
}
