/*
 * A resolution result with no value yet; asking for it always throws IllegalStateException.
 */
package unnamed;

public final class PendingResolution extends ResolutionResult {
    @Override // unnamed.ResolutionResult
    public final ResolutionValue getResult() {
        throw new IllegalStateException("Resolution is pending");
    }
}
