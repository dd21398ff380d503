package unnamed;

/**
 * A collection whose elements are being formatted.
 */
public class ElementCollection {
}
