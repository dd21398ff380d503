/*
 * Detects Android by looking up a class. Any Throwable from the lookup, including linkage errors,
 * means "not Android".
 */
package unnamed;

/**
 * Runtime checks.
 */
public final class AndroidRuntime {
    private AndroidRuntime() {
    }

    /**
     * True when running on an Android runtime, recognised by its libcore.io.Memory class.
     */
    public static boolean isAndroid() {
        try {
            Class.forName("libcore.io.Memory");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
