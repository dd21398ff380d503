/*
 * The map is kept by reference, not copied. EMPTY is one shared instance backed by an immutable
 * empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Extra parameters of an image request, by key.
 */
public final class RequestParameters {
    public static final RequestParameters EMPTY = new RequestParameters(Collections.emptyMap());
    public final Map entries;

    public RequestParameters(Map entries) {
        this.entries = entries;
    }
}
