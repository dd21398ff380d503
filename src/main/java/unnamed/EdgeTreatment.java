/*
 * Subclasses override getEdgePath for shaped edges. This base ends the edge at (length, 0) and
 * ignores interpolation.
 */
package unnamed;

/**
 * Draws one edge of a shape. This base draws a straight line of the given length.
 */
public abstract class EdgeTreatment {
    public void getEdgePath(ShapePath shapePath, float length, float interpolation) {
        shapePath.lineTo(length, 0.0f);
    }
}
