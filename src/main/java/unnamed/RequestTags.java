/*
 * The tag map is stored by reference as given. EMPTY is a single shared instance over an immutable
 * empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Tags attached to an image request, keyed by tag type.
 */
public final class RequestTags {
    public static final RequestTags EMPTY = new RequestTags(Collections.emptyMap());
    public final Map values;

    public RequestTags(Map values) {
        this.values = values;
    }
}
