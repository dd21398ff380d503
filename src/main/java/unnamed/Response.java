package unnamed;

/**
 * A name-resolution result.
 */
public class Response {
}
