package unnamed;

import androidx.core.util.Pools;

/**
 * A pool keeping at most maxPoolSize released objects for reuse.
 */
public class ObjectPool extends Pools.SimplePool<Object> {
    public ObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
