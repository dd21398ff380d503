package unnamed;

/**
 * The segment part of a route.
 */
public class Segment {
}
