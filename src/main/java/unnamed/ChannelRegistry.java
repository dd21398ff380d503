/*
 * Keeps registered objects in one public mutable map from log id to object.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered objects keyed by their log id.
 */
public class ChannelRegistry {
    public final Map entries = new HashMap();
}
