package unnamed;

import io.grpc.ConnectivityState;

/**
 * One subchannel of a channel: its connectivity state, logger, the owner callback, and the pending
 * reconnect task, if any.
 */
public class Subchannel {
    public Object reconnectTask;
    public ChannelLogger logger;
    public ConnectivityStateInfo stateInfo = ConnectivityStateInfo.forState(ConnectivityState.IDLE);
    public SubchannelCallback callback;
    public LogId logId;
    public boolean transportStarted;

    public final LogId getLogId() {
        return this.logId;
    }

    /**
     * Moves the subchannel to the given state with an OK status.
     */
    public static void updateState(Subchannel subchannel, ConnectivityState state) {
        subchannel.stateInfo = ConnectivityStateInfo.forState(state);
    }

    /**
     * Marks the subchannel's transport as started.
     */
    public static void startTransport(Subchannel subchannel) {
        subchannel.transportStarted = true;
    }
}
