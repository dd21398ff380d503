package unnamed;

/**
 * Marks a continuation that has completed; asking for its context throws.
 */
public final class UnsetMarker implements Continuation2 {
    public static final UnsetMarker INSTANCE = new UnsetMarker();

    private UnsetMarker() {
    }

    @Override
    public final oq getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }
}
