/*
 * Keeps the Android context whose display gives the size for image requests.
 */
package unnamed;

import android.content.Context;

/**
 * Sizes images to the display of context.
 */
public class ContextSizeResolver implements ImageSizeResolver {
    public final Context context;

    public ContextSizeResolver(Context context) {
        this.context = context;
    }
}
