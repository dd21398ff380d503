/*
 * A pool of up to 12 reusable objects whose acquire and release run under one private lock;
 * Pools.SimplePool itself does no locking.
 */
package unnamed;

import androidx.core.util.Pools;

public final class SynchronizedObjectPool extends Pools.SimplePool<Object> {
    public final Object lock = new Object();

    public SynchronizedObjectPool() {
        super(12);
    }

    @Override
    public final Object acquire() {
        Object obj;
        synchronized (this.lock) {
            obj = super.acquire();
        }
        return obj;
    }

    @Override
    public final boolean release(Object element) {
        boolean result;
        synchronized (this.lock) {
            result = super.release(element);
        }
        return result;
    }
}
