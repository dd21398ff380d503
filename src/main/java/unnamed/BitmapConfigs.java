package unnamed;

import android.graphics.Bitmap;

/**
 * The bitmap configs a loaded bitmap may keep; others are redrawn.
 */
public final class BitmapConfigs {
    public static final Bitmap.Config[] SUPPORTED = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    private BitmapConfigs() {
    }
}
