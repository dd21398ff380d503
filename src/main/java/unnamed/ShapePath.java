/*
 * The outline accumulates in one Path. Each addArc or lineTo continues from the path's current
 * point.
 */
package unnamed;

import android.graphics.Path;

/**
 * Records the outline of a shape edge in path.
 */
public class ShapePath {
    public final Path path = new Path();

    /**
     * Adds the arc of the circle of the given radius whose bounds start at the origin, from
     * startAngle through sweepAngle degrees.
     */
    public void addArc(float radius, float startAngle, float sweepAngle) {
        // The oval is the square from (0,0) to (2r,2r), centred at (r,r). For example, radius 4,
        // start 180 and sweep 90 run from (0,4) to (4,0). Because forceMoveTo is false, the arc
        // joins the previous point with a line.
        this.path.arcTo(0.0f, 0.0f, 2.0f * radius, 2.0f * radius, startAngle, sweepAngle, false);
    }

    public void lineTo(float x, float y) {
        this.path.lineTo(x, y);
    }
}
