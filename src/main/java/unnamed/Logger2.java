package unnamed;

public final class Logger2 {
    private Logger2() {
    }

    /**
     * Always throws a RuntimeException with message, caused by cause.
     */
    public static void fail(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }
}
