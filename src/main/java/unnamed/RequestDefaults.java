package unnamed;

import coil.size.Precision;

/**
 * The options that were set explicitly on an image request; null where one was left unset.
 */
public final class RequestDefaults {
    public final ImageSizeResolver sizeResolver;
    public final ScaleType scale;
    public final TransitionFactory transitionFactory;
    public final Precision precision;

    public RequestDefaults(ImageSizeResolver sizeResolver, ScaleType scale, TransitionFactory transitionFactory, Precision precision) {
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.transitionFactory = transitionFactory;
        this.precision = precision;
    }
}
