/*
 * report never returns normally; it always throws NullPointerException carrying the given message.
 */
package unnamed;

/**
 * Failure of a generated view binding: a required view is missing from the inflated layout.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
