/*
 * Collects options for an image load and turns them into an ImageLoadRequest. One constructor
 * starts from the default options; the other copies an existing request, reading its explicitly
 * set values from request.defined. build gives every unset option a fallback, taken from the
 * defaults, from values inherited from the copied request, or from the context. It also records
 * the explicitly set values in a RequestDefaults, so a later copy can tell them apart from
 * fallbacks.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.size.Scale;
import coil.transition.Transition;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Headers;

public final class ImageRequestBuilder {
    public final Headers.Builder headers;
    public final LinkedHashMap tags;
    public final boolean allowConversionToBitmap;
    public final boolean premultipliedAlpha;
    public final ListenerAction parameters;
    /**
     * Explicit size resolver; when it is null, build tries resolvedSizeResolver and then a
     * resolver built from the context.
     */
    public ImageSizeResolver sizeResolver;
    public Scale scale;
    /**
     * Lifecycle inherited from a copied request, kept only when the context is unchanged.
     */
    public Lifecycle lifecycle;
    /**
     * Resolved size resolver and scale inherited from a copied request, used only when the
     * explicit ones are null.
     */
    public ImageSizeResolver resolvedSizeResolver;
    public Scale resolvedScale;
    public final Context context;
    public DefaultOptions defaults;
    public Object data;
    public ImageTarget target;
    public Precision precision;
    public final List transformations;
    public Transition.Factory transitionFactory;

    public ImageRequestBuilder(Context context) {
        this.context = context;
        this.defaults = ImageDefaults.OPTIONS;
        this.data = null;
        this.target = null;
        this.precision = null;
        // A fresh builder has no transformations, both bitmap flags true, and null headers, tags
        // and parameters, which build replaces with empty values.
        this.transformations = EmptyItems.INSTANCE;
        this.transitionFactory = null;
        this.headers = null;
        this.tags = null;
        this.allowConversionToBitmap = true;
        this.premultipliedAlpha = true;
        this.parameters = null;
        this.sizeResolver = null;
        this.scale = null;
        this.lifecycle = null;
        this.resolvedSizeResolver = null;
        this.resolvedScale = null;
    }

    public ImageRequestBuilder(ImageLoadRequest request, Context context) {
        this.context = context;
        this.defaults = request.defaults;
        this.data = request.data;
        this.target = request.target;
        // Only explicitly set values are read from request.defined, so fallbacks chosen by the
        // earlier build are recomputed rather than carried over.
        this.precision = request.defined.precision;
        this.transformations = request.transformations;
        this.transitionFactory = request.defined.transitionFactory;
        // Headers and tags are taken into a new builder and a mutable map, so later edits go to
        // these containers.
        this.headers = request.headers.newBuilder();
        this.tags = Maps.toMutableMap(request.tags.values);
        this.allowConversionToBitmap = request.allowConversionToBitmap;
        this.premultipliedAlpha = request.premultipliedAlpha;
        this.parameters = new ListenerAction(request.parameters);
        this.sizeResolver = request.defined.sizeResolver;
        this.scale = request.defined.scale;
        // The lifecycle and the resolved size and scale came from the source request's context.
        // They are dropped when a different context is given, and build recomputes them.
        if (request.context == context) {
            this.lifecycle = request.lifecycle;
            this.resolvedSizeResolver = request.sizeResolver;
            this.resolvedScale = request.scale;
        } else {
            this.lifecycle = null;
            this.resolvedSizeResolver = null;
            this.resolvedScale = null;
        }
    }

    public final ImageLoadRequest build() {
        Lifecycle lifecycle = null;
        RequestTags requestTags;
        RequestParameters requestParameters;
        Context context = this.context;
        Object obj = this.data;
        if (obj == null) {
            // Null data is replaced by a marker object, so the request never carries null data.
            obj = ContinuationKeys.NULL_REQUEST_DATA;
        }
        Object data = obj;
        ImageTarget target = this.target;
        DefaultOptions defaults = this.defaults;
        // The bitmap config always comes from the defaults; this builder has no field for it.
        Bitmap.Config config = defaults.bitmapConfig;
        Precision precision = this.precision;
        // Precision, and below it the transition factory, fall back to the defaults when not set
        // explicitly.
        if (precision == null) {
            precision = defaults.precision;
        }
        Precision precision2 = precision;
        Transition.Factory transitionFactory = this.transitionFactory;
        if (transitionFactory == null) {
            transitionFactory = defaults.transitionFactory;
        }
        Transition.Factory transitionFactory2 = transitionFactory;
        Headers.Builder builder = this.headers;
        Headers build = builder != null ? builder.build() : null;
        // Headers.Builder.build does not return null, so EMPTY_HEADERS is used only when there is
        // no builder, as on a fresh builder.
        if (build == null) {
            build = ImageUtils.EMPTY_HEADERS;
        } else {
            Bitmap.Config[] configs = ImageUtils.BITMAP_CONFIGS;
        }
        LinkedHashMap linkedHashMap = this.tags;
        if (linkedHashMap != null) {
            requestTags = new RequestTags(Failures.toImmutableMap(linkedHashMap));
        } else {
            requestTags = null;
        }
        if (requestTags == null) {
            requestTags = RequestTags.EMPTY;
        }
        // Hardware use, the three cache policies and the four dispatchers all come straight from
        // the defaults.
        boolean allowHardware = this.defaults.allowHardware;
        CachePolicy memoryCachePolicy = defaults.memoryCachePolicy;
        CachePolicy diskCachePolicy = defaults.diskCachePolicy;
        CachePolicy networkCachePolicy = defaults.networkCachePolicy;
        TaskDispatcher interceptorDispatcher = defaults.interceptorDispatcher;
        TaskDispatcher fetcherDispatcher = defaults.fetcherDispatcher;
        TaskDispatcher decoderDispatcher = defaults.decoderDispatcher;
        TaskDispatcher transformationDispatcher = defaults.transformationDispatcher;
        Lifecycle lifecycle2 = this.lifecycle;
        if (lifecycle2 == null) {
            // Follows base contexts until one is a LifecycleOwner; a context that is neither an
            // owner nor a wrapper ends the search. For example, an Application context is a
            // wrapper whose base is not, so no lifecycle is found and AlwaysActiveLifecycle is
            // used.
            for (Context context2 = context; context2 != null; context2 = ((ContextWrapper) context2).getBaseContext()) {
                if (context2 instanceof LifecycleOwner) {
                    lifecycle = ((LifecycleOwner) context2).getLifecycle();
                    break;
                } else if (!(context2 instanceof ContextWrapper)) {
                    lifecycle = null;
                    break;
                }
            }
            lifecycle = lifecycle == null ? AlwaysActiveLifecycle.INSTANCE : lifecycle;
        } else {
            lifecycle = lifecycle2;
        }
        ImageSizeResolver sizeResolver = this.sizeResolver;
        ImageSizeResolver sizeResolver2 = sizeResolver;
        if (sizeResolver == null) {
            ImageSizeResolver sizeResolver3 = this.resolvedSizeResolver;
            sizeResolver2 = sizeResolver3;
            if (sizeResolver3 == null) {
                // The order is the explicit resolver, then one inherited from a copied request,
                // then a resolver built from the context.
                sizeResolver2 = new ContextSizeResolver(context);
            }
        }
        Scale scaleType = this.scale;
        if (scaleType == null) {
            scaleType = this.resolvedScale;
            if (scaleType == null) {
                if ((sizeResolver instanceof ViewImageSizeResolver ? (ViewImageSizeResolver) sizeResolver : null) != null) {
                    throw null;
                }
                // With neither an explicit nor an inherited scale, FIT is used.
                scaleType = Scale.FIT;
            }
        }
        ListenerAction listenerAction = this.parameters;
        if (listenerAction != null) {
            // Parameters are frozen into an immutable map; with no parameter holder,
            // RequestParameters.EMPTY is passed below.
            requestParameters = new RequestParameters(Failures.toImmutableMap((LinkedHashMap) listenerAction.payload));
        } else {
            requestParameters = null;
        }
        // RequestDefaults receives the raw fields, not the fallbacks, so a null there means the
        // option was never set. allowConversionToBitmap and premultipliedAlpha pass through
        // unchanged.
        return new ImageLoadRequest(context, data, target, config, precision2, this.transformations, transitionFactory2, build, requestTags, this.allowConversionToBitmap, allowHardware, false, this.premultipliedAlpha, memoryCachePolicy, diskCachePolicy, networkCachePolicy, interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, lifecycle, sizeResolver2, scaleType, requestParameters == null ? RequestParameters.EMPTY : requestParameters, new RequestDefaults(this.sizeResolver, this.scale, this.transitionFactory, this.precision), this.defaults);
    }
}
