package unnamed;

/**
 * Sizes images to the view they are shown in.
 */
public class ViewImageSizeResolver implements ImageSizeResolver {
}
