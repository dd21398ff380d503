package unnamed;

/**
 * Decides the size an image is loaded at.
 */
public interface ImageSizeResolver {
}
