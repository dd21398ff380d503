package unnamed;

/**
 * The corner and edge treatments of a shape.
 */
public class ShapeAppearance {
}
