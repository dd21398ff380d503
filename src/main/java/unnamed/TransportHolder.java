package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Channel state shared by the channel's tasks: its subchannels, logger, connectivity state and the
 * executor the tasks run on.
 */
public final class TransportHolder {
    public final AtomicBoolean shutdownRequested = new AtomicBoolean(false);
    public LbHelper activeChannel;
    public Object pendingTask;
    public ChannelLogger channelLogger;
    public ConnectivityStateManager stateManager;
    public boolean shutdownStarted;
    public final Collection subchannels = new HashSet();
    public ChannelRegistry registry;
    public Executor executor;
    public boolean idle;
    public boolean terminated;

    public final void setIdle(boolean idle) {
        this.idle = idle;
    }

    /**
     * Leaves idle mode and drops the pending task.
     */
    public final void resetState() {
        this.idle = false;
        this.pendingTask = null;
    }

    /**
     * Posts the task that puts the channel into idle mode.
     */
    public static void scheduleIdle(TransportHolder holder) {
        holder.executor.execute(new ChannelRunnable(holder, 0));
    }

    /**
     * Marks shutdown as requested and posts the task that moves the channel to SHUTDOWN.
     */
    public static void enterShutdown(TransportHolder holder) {
        holder.shutdownRequested.set(true);
        holder.executor.execute(new ChannelRunnable(holder, 3));
    }

    /**
     * Terminates the channel once shutdown was requested and no subchannel is left; later calls
     * do nothing.
     */
    public static void maybeTerminate(TransportHolder holder) {
        if (!holder.terminated && holder.shutdownRequested.get() && holder.subchannels.isEmpty()) {
            holder.terminated = true;
            holder.channelLogger.log(2, "Terminated");
        }
    }
}
