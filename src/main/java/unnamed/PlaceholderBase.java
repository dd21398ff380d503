package unnamed;

/**
 * Base class with no members.
 */
public class PlaceholderBase {
}
