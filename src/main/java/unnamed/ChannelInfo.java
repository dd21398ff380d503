package unnamed;

/**
 * Information about the channel a call is made on.
 */
public class ChannelInfo {
}
