/*
 * Sends one stream's data under flow control. Each chunk is limited by the peer's maximum frame
 * size and debits the connection window, this stream's window and the allocation's window.
 * writeBufferedData drains the local buffer within the smaller of the two send windows and a
 * caller limit. It calls writeData, which loops over chunks and asks the allocation's flusher to
 * flush when its window first drops below 32768 and a pending window exists.
 */
package unnamed;

import java.io.IOException;

public final class OutboundStream {
    public final StreamAllocation streamAllocation;
    public final Connection connection;
    /**
     * When set, the chunk that empties the buffer is sent with the end flag.
     */
    public boolean endOfStream;
    public final DataBuffer buffer = new DataBuffer();
    public int count;
    public final int streamId;
    public int window;

    public OutboundStream(Connection connection, int streamId, int initialWindow, StreamAllocation streamAllocation) {
        this.connection = connection;
        endOfStream = false;
        this.streamId = streamId;
        window = initialWindow;
        this.streamAllocation = streamAllocation;
    }

    public final int increaseWindow(int delta) {
        // Only growth is checked; for example, a window of Integer.MAX_VALUE - 10 with delta 20 is
        // reported and 0 is returned with the window unchanged.
        if (delta > 0 && Integer.MAX_VALUE - delta < window) {
            Fail.reportOverflow(streamId, "Window size overflow for stream: ");
            return 0;
        }
        window += delta;
        return window;
    }

    public final void writeData(int byteCount, boolean end, DataBuffer data) {
        do {
            // For example, 40000 bytes with a 16384 frame limit go out as 16384, 16384 and 7232.
            int chunkSize = Math.min(byteCount, connection.sender.writer.peerSettings.maxFrameSize);
            connection.connectionWindow.increaseWindow(-chunkSize);
            increaseWindow(-chunkSize);
            try {
                // sendData declares no IOException; this keeps the catch below legal
                if (false) {
                    throw (IOException) null;
                }
                // The end flag goes only on a chunk that covers all bytes remaining in data, and
                // only when the caller asked for it.
                connection.sender.sendData(
                    end && data.size == (long) chunkSize,
                    streamId,
                    data,
                    chunkSize
                );
            } catch (IOException e) {
                Fail.reportError(e);
                return;
            }

            StreamAllocation allocation = streamAllocation;
            boolean shouldFlush;
            synchronized (allocation.lock) {
                FlowUtils.checkState(allocation.allocated,
                    "onStreamAllocated was not called, but it seems the stream is active");
                // Flushing happens only on the crossing from at least 32768 to below it; for
                // example, 40000 minus 16384 gives 23616 and flushes, but the next chunk from
                // there does not.
                boolean wasWindowLow = allocation.window < 32768;
                allocation.window = allocation.window - chunkSize;
                boolean isWindowLow = allocation.window < 32768;
                shouldFlush = !wasWindowLow && isWindowLow;
            }
            if (shouldFlush) {
                boolean hasPendingData;
                // The lock is taken again only to read the pending state; flush itself runs
                // outside the lock.
                synchronized (allocation.lock) {
                    hasPendingData = allocation.hasPendingWindow();
                }
                if (hasPendingData) {
                    allocation.flusher.flush();
                }
            }
            byteCount -= chunkSize;
        } while (byteCount > 0);
    }

    public final void writeBufferedData(int maxBytes, WriteCounter counter) {
        // The amount allowed is the smallest of maxBytes, this stream's window and the connection
        // window.
        int bytesToRead = Math.min(maxBytes, Math.min(this.window, connection.connectionWindow.window));
        int totalBytesRead = 0;

        while (this.buffer.size > 0 && bytesToRead > 0) {
            // Only a write that takes the whole buffer may carry end-of-stream; a partial write
            // never does.
            if (bytesToRead >= this.buffer.size) {
                int remainingSize = (int) this.buffer.size;
                totalBytesRead += remainingSize;
                writeData(remainingSize, this.endOfStream, this.buffer);
            } else {
                totalBytesRead += bytesToRead;
                writeData(bytesToRead, false, this.buffer);
            }
            counter.count++;
            // Recomputed because writeData has debited both windows; the loop ends when the buffer
            // is empty or any limit reaches zero.
            bytesToRead = Math.min(maxBytes - totalBytesRead, Math.min(this.window, connection.connectionWindow.window));
        }
    }
}
