/*
 * Holds paints and colors for drawing a shadow. setShadowColor derives three alpha levels from one
 * base color, and the static arrays pair color slots with gradient stop positions.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    /**
     * The color arrays start zeroed, which is fully transparent, with one slot for each entry of
     * the matching positions array.
     */
    public static final int[] SHADOW_COLORS_3 = new int[3];
    public static final float[] SHADOW_POSITIONS_3 = {0.0f, 0.5f, 1.0f};
    public static final int[] SHADOW_COLORS_4 = new int[4];
    public static final float[] SHADOW_POSITIONS_4 = {0.0f, 0.0f, 0.5f, 1.0f};
    public final Path shadowPath = new Path();
    public final Paint clearPaint = new Paint();
    public int ambientColor;
    public int penumbraColor;
    public final Paint penumbraPaint;
    public final Paint spotPaint;
    public final Paint umbraPaint = new Paint();
    public int umbraColor;

    public ShadowPainter() {
        // -16777216 is 0xFF000000, opaque black.
        setShadowColor(-16777216);
        clearPaint.setColor(0);
        // Flag 4 is Paint.DITHER_FLAG; spotPaint copies this paint's flags and fill style.
        Paint paint = new Paint(4);
        paint.setStyle(Paint.Style.FILL);
        this.penumbraPaint = paint;
        this.spotPaint = new Paint(paint);
    }

    public final void setShadowColor(int color) {
        // Alphas of 68, 20 and 0 out of 255 fade from umbra to a fully transparent ambient color.
        // Only umbraPaint is updated here; the other two colors are just stored.
        this.umbraColor = ColorUtils.setAlphaComponent(color, 68);
        this.penumbraColor = ColorUtils.setAlphaComponent(color, 20);
        this.ambientColor = ColorUtils.setAlphaComponent(color, 0);
        this.umbraPaint.setColor(this.umbraColor);
    }
}
