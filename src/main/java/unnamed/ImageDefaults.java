/*
 * Holds one shared DefaultOptions instance, built at class load; the private constructor blocks
 * instantiation.
 */
package unnamed;

/**
 * The default options image requests start from.
 */
public final class ImageDefaults {
    public static final DefaultOptions OPTIONS = new DefaultOptions();

    private ImageDefaults() {
    }
}
