/*
 * Static index bounds check.
 */
package unnamed;

public final class IndexChecks {
    private IndexChecks() {
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < size.
     */
    public static void checkIndex(int index, int size) {
        // Example: size 3 accepts 0 to 2; 3 and -1 throw, and size 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
