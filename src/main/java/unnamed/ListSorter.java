/*
 * A single static wrapper. The list passed in is changed in place, and an empty list or no match
 * gives false.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's in-place removeAll with a predicate (kotlin.collections) for the Java callers.
 */
public final class ListSorter {
    private ListSorter() {
    }

    /** Removes every element for which predicate returns true; returns whether any was removed. */
    public static boolean removeAll(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
