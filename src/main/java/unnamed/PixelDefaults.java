package unnamed;

/**
 * The undefined pixel dimension, compared by identity.
 */
public final class PixelDefaults {
    public static final PixelDimension undefined = new PixelDimension(-1);

    private PixelDefaults() {
    }
}
