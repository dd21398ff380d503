package unnamed;

/**
 * String concatenation helpers (Kotlin string templates compiled for the Java callers).
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** first followed by second; a null part is written as "null". */
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    /** A StringBuilder already holding prefix, value and suffix, for more appends. */
    public static StringBuilder builderOf(String prefix, String value, String suffix) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
