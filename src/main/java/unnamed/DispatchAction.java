/*
 * Wraps one resolver outcome as a Runnable, so it can be handed to an executor and logged later.
 * target must be a ResultCallback, whose transportHolder supplies the logger. argument must be a
 * Status for kind 0 and a Response otherwise; a mismatch throws ClassCastException when run.
 */
package unnamed;

import io.grpc.Status;

/**
 * Delivers a resolver outcome on the channel's executor. Kind 0 reports the error status in
 * argument, any other kind the resolution result; both are written to the channel's log.
 */
public final class DispatchAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        ChannelLogger logger = ((ResultCallback) this.target).transportHolder.channelLogger;
        if (this.kind == 0) {
            logger.log(3, "Failed to resolve name. status=" + (Status) this.argument);
        } else {
            logger.log(1, "Resolved address: " + (Response) this.argument);
        }
    }
}
