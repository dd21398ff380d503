/*
 * Holder for one decode result; callers check bitmap for null.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * The result of decoding an image: its bitmap, or null when the bytes could not be decoded.
 */
public class DecodedImage {
    public final Bitmap bitmap;

    public DecodedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
