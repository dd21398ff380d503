package unnamed;

/**
 * The track part of a route.
 */
public class Track {
}
