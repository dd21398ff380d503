package unnamed;

/**
 * The start point part of a route.
 */
public class StartPoint {
}
