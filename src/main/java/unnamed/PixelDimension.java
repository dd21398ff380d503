package unnamed;

/**
 * One dimension of an image size in pixels. PixelDefaults.undefined stands for a dimension that is
 * not bounded.
 */
public class PixelDimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
    }

    @Override
    public String toString() {
        return this == PixelDefaults.undefined ? "Undefined" : String.valueOf(this.px);
    }
}
