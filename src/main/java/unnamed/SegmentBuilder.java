/*
 * Each call to build returns a new, empty Segment typed as Object. The builder holds no state.
 */
package unnamed;

/**
 * Builds a Segment.
 */
public class SegmentBuilder {
    public Object build() {
        return new Segment();
    }
}
