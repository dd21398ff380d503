package unnamed;

/**
 * A subchannel as seen by the load balancer; shutdown marks it shut down.
 */
public class SubchannelHandle {
    public boolean shutdown;

    public void shutdown() {
        this.shutdown = true;
    }
}
