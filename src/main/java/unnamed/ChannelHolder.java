package unnamed;

/**
 * The channel a name-resolver listener belongs to.
 */
public class ChannelHolder {
}
