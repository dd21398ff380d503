/*
 * Holds the throwable of a failed future; a shared instance carries a generic failure exception.
 */
package unnamed;

public final class FailedFuture {
    public static final FailedFuture FAILED_FUTURE = new FailedFuture(new FutureFailureException("Failure occurred while trying to finish a future."));
    public final Throwable cause;

    public FailedFuture(Throwable cause) {
        this.cause = FlowUtils.checkNotNull(cause);
    }
}
