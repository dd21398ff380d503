/*
 * Holds the one US-ASCII charset; String.getBytes with it turns any non-ASCII character into '?'.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset header names and ASCII values are encoded in.
 */
public final class CharsetHolder {
    public static final Charset CHARSET = StandardCharsets.US_ASCII;

    private CharsetHolder() {
    }
}
