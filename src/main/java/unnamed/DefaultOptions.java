/*
 * Plain mutable defaults object; any field can be replaced before requests read it.
 */
package unnamed;

import android.graphics.Bitmap;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.transition.Transition;

import kotlinx.coroutines.Dispatchers;

/**
 * Options an image request falls back to when they are not set on it: ARGB_8888 bitmaps,
 * automatic precision, no transition, hardware bitmaps allowed, every cache enabled, and the IO
 * dispatcher for all stages.
 */
public class DefaultOptions {
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public Precision precision = Precision.AUTOMATIC;
    public Transition.Factory transitionFactory = Transition.Factory.NONE;
    /**
     * Hardware bitmaps live in graphics memory and are immutable, so code that draws into them or
     * reads their pixels needs this set to false.
     */
    public boolean allowHardware = true;
    public CachePolicy memoryCachePolicy = CachePolicy.ENABLED;
    public CachePolicy diskCachePolicy = CachePolicy.ENABLED;
    public CachePolicy networkCachePolicy = CachePolicy.ENABLED;
    /**
     * Each stage gets its own TaskDispatcher wrapper, but all four wrap the same IO dispatcher.
     */
    public TaskDispatcher interceptorDispatcher = new TaskDispatcher(Dispatchers.getIO());
    public TaskDispatcher fetcherDispatcher = new TaskDispatcher(Dispatchers.getIO());
    public TaskDispatcher decoderDispatcher = new TaskDispatcher(Dispatchers.getIO());
    public TaskDispatcher transformationDispatcher = new TaskDispatcher(Dispatchers.getIO());
}
