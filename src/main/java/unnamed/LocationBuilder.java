/*
 * Each build call returns a new, empty Location; nothing is configured.
 */
package unnamed;

/**
 * Builds a Location.
 */
public class LocationBuilder {
    public Object build() {
        return new Location();
    }
}
