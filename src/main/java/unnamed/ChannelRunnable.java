/*
 * Runs one of six steps on a TransportHolder, chosen by the int given at construction, so one
 * Runnable class can be posted for each step. Codes 0 and 1 switch idle mode on and off, 2 resets
 * the holder and shuts down the active subchannel, 3 logs and reports SHUTDOWN to the state
 * manager, 4 starts shutdown, and any other code calls scheduleIdle when a channel is active.
 */
package unnamed;

import io.grpc.ConnectivityState;

public final class ChannelRunnable implements Runnable {
    public final int action;
    public final TransportHolder channel;

    public ChannelRunnable(TransportHolder holder, int i) {
        this.action = i;
        this.channel = holder;
    }

    @Override
    public final void run() {
        TransportHolder holder;
        switch (action) {
            case 0:
                this.channel.setIdle(true);
                return;
            case 1:
                holder = this.channel;
                // Idle mode is left only while no shutdown is requested and a channel is active;
                // only then is scheduleIdle called again.
                if (!holder.shutdownRequested.get() && holder.activeChannel != null) {
                    holder.setIdle(false);
                    TransportHolder.scheduleIdle(holder);
                    return;
                }
                return;
            case 2:
                holder = this.channel;
                holder.resetState();
                if (holder.pendingTask != null) {
                    holder.pendingTask.getClass();
                }
                if (holder.activeChannel != null) {
                    ((SubchannelHandle) holder.activeChannel.handle.target).shutdown();
                }
                return;
            case 3:
                holder = this.channel;
                holder.channelLogger.log(2, "Entering SHUTDOWN state");
                holder.stateManager.updateState(ConnectivityState.SHUTDOWN);
                return;
            case 4:
                holder = this.channel;
                // The shutdownStarted flag lets enterShutdown run at most once, even if this code
                // is posted repeatedly.
                if (!holder.shutdownStarted) {
                    holder.shutdownStarted = true;
                    TransportHolder.enterShutdown(holder);
                    return;
                }
                return;
            default:
                holder = this.channel;
                // With no active channel, this code does nothing.
                if (holder.activeChannel != null) {
                    TransportHolder.scheduleIdle(holder);
                    return;
                }
                return;
        }
    }
}
