package unnamed;

/**
 * Where a loaded image is delivered.
 */
public class ImageTarget {
}
