package unnamed;

/**
 * Where a bitmap being converted comes from.
 */
public class BitmapSource {
}
