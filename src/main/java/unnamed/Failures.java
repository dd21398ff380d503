/*
 * A static helper only; the private constructor keeps it from being instantiated.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Failures {
    private Failures() {
    }

    /**
     * A read-only copy of map, in the same order; later changes to map do not show in it.
     */
    public static Map toImmutableMap(Map map) {
        // The unmodifiable wrapper makes put, remove and clear throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(new LinkedHashMap(map));
    }
}
