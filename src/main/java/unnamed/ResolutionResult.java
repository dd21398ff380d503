/*
 * This is an abstract base; each subclass decides which ResolutionValue getResult returns.
 */
package unnamed;

/**
 * The outcome of a resolution; getResult returns its value.
 */
public abstract class ResolutionResult {
    public abstract ResolutionValue getResult();
}
