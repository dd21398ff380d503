/*
 * The copy keeps map's iteration order and is separate from it; a null map throws
 * NullPointerException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    /**
     * A new changeable copy of map, in the same order.
     */
    public static LinkedHashMap toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }
}
