/*
 * Presizes lists: a Set of 3 gives 3, while an Iterable that is not a Collection, and so has no
 * known size, gives 10.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/**
 * Initial capacity for a list built from an Iterable (kotlin.collections).
 */
public final class CollectionSizeUtils {
    private CollectionSizeUtils() {
    }

    /** The size of a Collection, else 10. */
    public static int sizeOrDefault(Iterable elements) {
        return CollectionsKt.collectionSizeOrDefault(elements, 10);
    }
}
