package unnamed;

/**
 * Runtime checks.
 */
public final class b5 {
    private b5() {
    }

    /**
     * True when running on an Android runtime, recognised by its libcore.io.Memory class.
     */
    public static boolean a() {
        try {
            Class.forName("libcore.io.Memory");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
