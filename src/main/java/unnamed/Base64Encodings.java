package unnamed;

/**
 * The standard base-64 encoding with "=" padding.
 */
public final class Defaults {
    public static final Config defaults = new Config(
        new CharAlphabet("base64()", "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"),
        '=');

    private Defaults() {
    }
}
