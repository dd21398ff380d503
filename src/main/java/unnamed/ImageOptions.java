/*
 * Mutable holder with public fields and no checks: config starts as ARGB_8888, size and scale
 * start null, and allowInexactSize starts false.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Options for producing a bitmap: its config, the target size and scale, and whether a size other
 * than the target is acceptable.
 */
public class ImageOptions {
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public Object size;
    public Object scale;
    public boolean allowInexactSize;
}
