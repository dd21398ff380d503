/*
 * Holds the one shared standard base-64 encoding: a 64-character alphabet in value order, padded
 * with '='.
 */
package unnamed;

/**
 * The standard base-64 encoding with "=" padding.
 */
public final class Base64Encodings {
    public static final Base64Encoding BASE64 = new Base64Encoding(
        new CharAlphabet("base64()", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"),
        '=');

    private Base64Encodings() {
    }
}
