/*
 * Frames pile up one after another in the in-memory out stream, and nothing here flushes or sends
 * them. peerSettings is only held for callers.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Writes HTTP/2 data frames into out: a 9-byte header (24-bit length, type 0, flags with 1 for end
 * of stream, 31-bit stream id) followed by the payload.
 */
public class FrameWriter {
    public PeerSettings peerSettings = new PeerSettings();
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void data(boolean endOfStream, int streamId, byte[] payload) {
        int length = payload.length;
        // The length goes out big-endian in three bytes; for example, 300 gives 00 01 2C.
        this.out.write((length >>> 16) & 0xff);
        this.out.write((length >>> 8) & 0xff);
        this.out.write(length & 0xff);
        this.out.write(0);
        this.out.write(endOfStream ? 1 : 0);
        // Masking the top byte with 0x7f clears the reserved bit, so only 31 bits of the id are
        // sent.
        this.out.write((streamId >>> 24) & 0x7f);
        this.out.write((streamId >>> 16) & 0xff);
        this.out.write((streamId >>> 8) & 0xff);
        this.out.write(streamId & 0xff);
        this.out.write(payload, 0, length);
    }
}
