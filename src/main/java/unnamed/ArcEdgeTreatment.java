/*
 * Traces an edge as a 90-degree arc starting at 180 degrees, sized f2 times f.
 */
package unnamed;

public final class ArcEdgeTreatment extends EdgeTreatment {
    @Override
    public final void getEdgePath(ShapePath shapePath, float f, float f2) {
        shapePath.addArc(f2 * f, 180.0f, 90.0f);
        double d = f2;
        double d2 = f;
        // sin 90° is 1 and sin 0° is 0, so this draws a line to (f2*f, 0).
        shapePath.lineTo((float) (Math.sin(Math.toRadians(90.0d)) * d * d2), (float) (Math.sin(Math.toRadians(0.0d)) * d * d2));
    }
}
