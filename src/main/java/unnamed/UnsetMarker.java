package unnamed;

/**
 * Marks a continuation that has completed; asking for its context throws.
 */
public final class UnsetMarker implements ResumableContinuation {
    public static final UnsetMarker INSTANCE = new UnsetMarker();

    private UnsetMarker() {
    }

    @Override
    public final ContinuationContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }
}
