/*
 * Unchecked, so runGuarded can throw it without any throws clause on its callers.
 */
package unnamed;

/**
 * Thrown when guarded work cannot run because its executor was closed.
 */
public class CancelledException extends RuntimeException {
    public CancelledException(String message) {
        super(message);
    }
}
