/*
 * Connects a buffer to the writer: it cuts the requested bytes off source and passes them on as
 * one frame. writer is public and mutable, so callers can replace it.
 */
package unnamed;

/**
 * Sends data frames through its writer.
 */
public class FrameSender {
    public FrameWriter writer;

    public FrameSender(FrameWriter writer) {
        this.writer = writer;
    }

    /**
     * Takes byteCount bytes from the front of source and writes them as one data frame of the
     * stream, flagged as its end when endOfStream is set.
     */
    public void sendData(boolean endOfStream, int streamId, DataBuffer source, int byteCount) {
        this.writer.data(endOfStream, streamId, source.readByteArray(byteCount));
    }
}
