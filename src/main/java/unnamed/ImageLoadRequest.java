/*
 * An immutable value object: the constructor assigns each of its twenty-six arguments to the field
 * of the same name, unchanged and unchecked. A null argument therefore stays null, and the
 * transformations list is shared with the caller rather than copied. The class has no methods, so
 * every consumer reads the public fields directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;
import coil.transition.Transition;

import java.util.List;

import okhttp3.Headers;

/**
 * A built image request: what to load, where to deliver it, and every option resolved.
 * defined keeps the options that were set explicitly and defaults the options they fell back to.
 */
public final class ImageLoadRequest {
    public final Context context;
    /**
     * Typed as Object, so any kind of load source is accepted; nothing here checks its type.
     */
    public final Object data;
    public final ImageTarget target;
    public final Bitmap.Config bitmapConfig;
    public final Precision precision;
    /**
     * Raw List with no element type, so any object can sit in it. The reference is shared, so
     * later changes to the caller's list show through.
     */
    public final List transformations;
    public final Transition.Factory transitionFactory;
    public final Headers headers;
    public final RequestTags tags;
    public final boolean allowConversionToBitmap;
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final boolean premultipliedAlpha;
    /**
     * The memory, disk and network policies are set independently; one allowing caching says
     * nothing about the others.
     */
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;
    /**
     * Four separate dispatchers, one per field, so each can be chosen on its own; they share a
     * type, so only position tells them apart.
     */
    public final TaskDispatcher interceptorDispatcher;
    public final TaskDispatcher fetcherDispatcher;
    public final TaskDispatcher decoderDispatcher;
    public final TaskDispatcher transformationDispatcher;
    public final Lifecycle lifecycle;
    public final ImageSizeResolver sizeResolver;
    public final Scale scale;
    public final RequestParameters parameters;
    public final RequestDefaults defined;
    public final DefaultOptions defaults;

    /**
     * Arguments must come in field order. Several neighbours share a type, such as the four
     * booleans, the three CachePolicy values and the four TaskDispatchers. Type checks therefore
     * do not catch two swapped arguments, which end up in each other's fields.
     */
    public ImageLoadRequest(Context context, Object data, ImageTarget target, Bitmap.Config bitmapConfig,
            Precision precision, List transformations, Transition.Factory transitionFactory, Headers headers,
            RequestTags tags, boolean allowConversionToBitmap, boolean allowHardware, boolean allowRgb565,
            boolean premultipliedAlpha, CachePolicy memoryCachePolicy, CachePolicy diskCachePolicy,
            CachePolicy networkCachePolicy, TaskDispatcher interceptorDispatcher, TaskDispatcher fetcherDispatcher,
            TaskDispatcher decoderDispatcher, TaskDispatcher transformationDispatcher, Lifecycle lifecycle,
            ImageSizeResolver sizeResolver, Scale scale, RequestParameters parameters, RequestDefaults defined,
            DefaultOptions defaults) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.bitmapConfig = bitmapConfig;
        this.precision = precision;
        this.transformations = transformations;
        this.transitionFactory = transitionFactory;
        this.headers = headers;
        this.tags = tags;
        this.allowConversionToBitmap = allowConversionToBitmap;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.interceptorDispatcher = interceptorDispatcher;
        this.fetcherDispatcher = fetcherDispatcher;
        this.decoderDispatcher = decoderDispatcher;
        this.transformationDispatcher = transformationDispatcher;
        this.lifecycle = lifecycle;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.parameters = parameters;
        this.defined = defined;
        this.defaults = defaults;
    }
}
