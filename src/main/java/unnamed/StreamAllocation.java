/*
 * The fields are plain, and the class takes no lock itself. lock is a dedicated monitor object,
 * and hasPendingWindow simply returns the current flag.
 */
package unnamed;

/**
 * Per-stream write state guarded by lock: whether the stream was allocated, its remaining window,
 * and the flusher to call when data is waiting for window.
 */
public class StreamAllocation {
    public final Object lock = new Object();
    public boolean allocated;
    public int window;
    public boolean pendingWindow;
    public WriteFlusher flusher;

    public boolean hasPendingWindow() {
        return this.pendingWindow;
    }
}
