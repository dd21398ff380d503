package unnamed;

/**
 * Implemented by a route and by its builder.
 */
public interface RouteOrBuilder {
}
