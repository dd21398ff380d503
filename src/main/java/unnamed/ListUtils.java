/*
 * Static wrappers forwarding straight to CollectionsKt, so Java callers get Kotlin's results and
 * exceptions unchanged.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin list functions (kotlin.collections) for the Java callers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** New list of the elements in natural order. */
    public static List sorted(Iterable elements) {
        // Elements must be Comparable, else ClassCastException; the input is left unchanged.
        return CollectionsKt.sorted(elements);
    }

    /** Last element; throws NoSuchElementException when the list is empty. */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    /** New list of the collection's elements followed by the other ones. */
    public static List plus(Collection collection, Iterable elements) {
        // Example: [1, 2] plus [3] gives [1, 2, 3]; both inputs stay unchanged.
        return CollectionsKt.plus(collection, elements);
    }

    /** First element, or null when the list is empty. */
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }
}
