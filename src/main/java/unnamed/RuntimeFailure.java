/*
 * This static helper wraps a given exception in a RuntimeException with a message. fail never
 * returns normally.
 */
package unnamed;

public final class RuntimeFailure {
    private RuntimeFailure() {
    }

    /**
     * Always throws a RuntimeException with message, caused by cause.
     */
    public static void fail(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }
}
