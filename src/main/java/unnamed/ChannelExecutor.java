/*
 * Runs sections of work one at a time through a single private lock. close sets the flag under the
 * same lock, so no section starts after close returns.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Runs sections of work one at a time under a lock, until closed.
 */
public class ChannelExecutor {
    private final Object lock = new Object();
    public boolean closed;

    /**
     * Runs section, a Runnable or a Supplier, under the lock and returns the Supplier's result
     * (null otherwise). Once closed, throws CancelledException instead.
     */
    public Object runGuarded(Object section) {
        synchronized (this.lock) {
            if (this.closed) {
                throw new CancelledException("Executor is closed");
            }
            // Supplier is tested first, so an object that is both only has get called; an object
            // that is neither is ignored and yields null.
            if (section instanceof Supplier) {
                return ((Supplier) section).get();
            }
            if (section instanceof Runnable) {
                ((Runnable) section).run();
            }
            return null;
        }
    }

    public void close() {
        synchronized (this.lock) {
            this.closed = true;
        }
    }
}
