package unnamed;

/**
 * Callback of a subchannel; owner is the object the callback reports to.
 */
public class SubchannelCallback {
    public Object owner;
}
