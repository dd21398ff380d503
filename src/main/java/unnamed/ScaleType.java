package unnamed;

/**
 * How an image is scaled into its target size: filling it (cropping) or fitting inside it.
 */
public enum ScaleType {
    FILL,
    FIT
}
