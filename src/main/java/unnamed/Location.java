package unnamed;

/**
 * The location part of a route.
 */
public class Location {
}
