/*
 * This is an immutable holder of four image-request options, stored as passed with no checks. A
 * reader can apply its own defaults to exactly the fields that are null.
 */
package unnamed;

import coil.size.Precision;
import coil.size.Scale;
import coil.transition.Transition;

/**
 * The options that were set explicitly on an image request; null where one was left unset.
 */
public final class RequestDefaults {
    public final ImageSizeResolver sizeResolver;
    public final Scale scale;
    public final Transition.Factory transitionFactory;
    public final Precision precision;

    public RequestDefaults(ImageSizeResolver sizeResolver, Scale scale, Transition.Factory transitionFactory, Precision precision) {
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.transitionFactory = transitionFactory;
        this.precision = precision;
    }
}
