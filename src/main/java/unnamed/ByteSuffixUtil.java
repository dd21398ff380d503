/*
 * Holds a shared logger and the "-bin" suffix as bytes, and checks whether a byte array ends with
 * a given suffix.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class ByteSuffixUtil {
    public static final Logger LOGGER =
            Logger.getLogger(ByteSuffixUtil.class.getName());
    public static final byte[] BINARY_SUFFIX = "-bin".getBytes(CharsetHolder.CHARSET);

    public static boolean endsWith(byte[] data, byte[] suffix) {
        // Compares only the last suffix.length bytes, e.g. 7-byte "key-bin" against the 4-byte
        // suffix starts at index 3; an empty suffix matches any array.
        int start = data.length - suffix.length;
        if (start < 0) {
            return false;
        }
        for (int i = start; i < data.length; i++) {
            if (data[i] != suffix[i - start]) {
                return false;
            }
        }
        return true;
    }
}
