package unnamed;

/**
 * The painter of an image content node.
 */
public class ContentPainter {
}
