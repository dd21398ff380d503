/*
 * Two mutable fields, both null until whoever builds the connection sets them.
 */
package unnamed;

/**
 * A connection seen by outbound flow control: the sender that writes its frames and the window
 * shared by all its streams.
 */
public class Connection {
    public FrameSender sender;
    public OutboundStream connectionWindow;
}
