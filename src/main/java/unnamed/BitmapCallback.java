package unnamed;

/**
 * Callback of a bitmap conversion.
 */
public class BitmapCallback {
}
