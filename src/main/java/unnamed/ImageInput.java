/*
 * Keeps the given array as is, with no copy and no null check.
 */
package unnamed;

/**
 * Encoded image bytes to decode.
 */
public class ImageInput {
    public final byte[] bytes;

    public ImageInput(byte[] bytes) {
        this.bytes = bytes;
    }
}
