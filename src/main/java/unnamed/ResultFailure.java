/*
 * The Throwable is stored as given, so readers get that same instance with its original stack
 * trace and cause.
 */
package unnamed;

/**
 * A failed result holding the exception it failed with.
 */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
