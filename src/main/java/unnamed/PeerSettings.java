/*
 * Peer settings held in a public field that callers read and overwrite directly.
 */
package unnamed;

/**
 * Settings announced by the peer; maxFrameSize starts at the HTTP/2 default of 16384 bytes.
 */
public class PeerSettings {
    public int maxFrameSize = 16384;
}
