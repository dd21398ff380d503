/*
 * A Runnable that performs one of three subchannel actions chosen by kind: connect after a backoff
 * delay, connect on request, or clean up after termination.
 */
package unnamed;

import io.grpc.ConnectivityState;

public final class ConnectionTask implements Runnable {
    public final int kind;
    public final Subchannel subchannel;

    public ConnectionTask(Subchannel subchannel, int i) {
        this.kind = i;
        this.subchannel = subchannel;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Subchannel subchannel = this.subchannel;
        switch (i) {
            case 0:
                // Clearing reconnectTask first marks the backoff as used up, so a later check does
                // not see a reconnect still pending.
                subchannel.reconnectTask = null;
                subchannel.logger.log(2, "CONNECTING after backoff");
                Subchannel.updateState(subchannel, ConnectivityState.CONNECTING);
                Subchannel.startTransport(subchannel);
                return;
            case 1:
                // A request is ignored unless the subchannel is IDLE, so repeated requests while
                // CONNECTING or READY start no extra transport.
                if (subchannel.stateInfo.state == ConnectivityState.IDLE) {
                    subchannel.logger.log(2, "CONNECTING as requested");
                    Subchannel.updateState(subchannel, ConnectivityState.CONNECTING);
                    Subchannel.startTransport(subchannel);
                }
                return;
            default:
                subchannel.logger.log(2, "Terminated");
                // Any kind other than 0 or 1 removes the subchannel from its owning channel's set
                // and drops its registry entry keyed by log id. It then lets the channel check
                // whether it can finish terminating.
                TransportHolder transportHolder = ((SubchannelOwner) subchannel.callback.owner).channel;
                transportHolder.subchannels.remove(subchannel);
                RegistryEntry entry = (RegistryEntry) transportHolder.registry.entries.remove(Long.valueOf(subchannel.getLogId().id));
                TransportHolder.maybeTerminate(transportHolder);
                return;
        }
    }
}
