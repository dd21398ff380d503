package unnamed;

/**
 * Owner of subchannels; channel is the channel they belong to.
 */
public class SubchannelOwner {
    public TransportHolder channel;
}
