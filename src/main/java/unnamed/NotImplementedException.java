/*
 * Unchecked exception with a fixed message; it takes no cause and no custom text.
 */
package unnamed;

/**
 * Thrown by an operation that is not implemented.
 */
public class NotImplementedException extends RuntimeException {
    public NotImplementedException() {
        super("An operation is not implemented.");
    }
}
