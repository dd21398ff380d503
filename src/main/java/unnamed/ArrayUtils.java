/*
 * Null-tolerant array helpers: a linear equality search and a bounds-checked read. A null array
 * throws NullPointerException in both.
 */
package unnamed;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * True when array holds an element equal to element (null matches null).
     */
    public static boolean contains(Object[] array, Object element) {
        for (Object item : array) {
            // equals is called on the array item, never on element.
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * array[index], or null when index is outside the array.
     */
    public static Object getOrNull(int index, Object[] array) {
        // Negative and too-large indices both give null. For example, index -1 or index 3 on a
        // three-element array returns null.
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
