/*
 * Immutable value holder: the constructor stores all four values unchecked, so drawable, source
 * and key may be null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An image load's result: the drawable, whether it came from a cache, its data source and its
 * cache key.
 */
public class LoadResult {
    public final Drawable drawable;
    public final boolean cached;
    public final Object source;
    public final String key;

    public LoadResult(Drawable drawable, boolean cached, Object source, String key) {
        this.drawable = drawable;
        this.cached = cached;
        this.source = source;
        this.key = key;
    }
}
