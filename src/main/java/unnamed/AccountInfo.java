package unnamed;

/**
 * An image size as a width and a height; original, with both undefined, means the image's own
 * size.
 */
public final class AccountInfo {
    public static final AccountInfo original = new AccountInfo(PixelDefaults.undefined, PixelDefaults.undefined);
    public final PixelDimension width;
    public final PixelDimension height;

    public AccountInfo(PixelDimension width, PixelDimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
