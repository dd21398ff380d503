/*
 * Extends Throwable directly, so it is neither an Exception nor an Error.
 */
package unnamed;

/**
 * The failure cause recorded for a future that failed.
 */
public class FutureFailureException extends Throwable {
    public FutureFailureException(String message) {
        super(message);
    }
}
