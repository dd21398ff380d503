/*
 * size starts at 0, while values starts with initialCapacity empty slots.
 */
package unnamed;

/**
 * The loaders of a LoaderViewModel: values holds size entries.
 */
public final class LoaderStore {
    public int size;
    public Object[] values;

    public LoaderStore(int initialCapacity) {
        this.values = new Object[initialCapacity];
    }
}
