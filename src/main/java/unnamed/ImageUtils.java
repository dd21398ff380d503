/*
 * Both constants are created once at class load and shared.
 */
package unnamed;

import android.graphics.Bitmap;

import okhttp3.Headers;

/**
 * Shared values for image requests: the empty header set, and the bitmap configs transformations
 * can work on.
 */
public final class ImageUtils {
    /**
     * A builder with nothing added, so the set holds no headers.
     */
    public static final Headers EMPTY_HEADERS = new Headers.Builder().build();
    public static final Bitmap.Config[] BITMAP_CONFIGS = {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16};

    private ImageUtils() {
    }
}
