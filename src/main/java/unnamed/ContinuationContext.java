package unnamed;

/**
 * A coroutine context: a set of elements looked up by key.
 */
public interface ContinuationContext {
    /**
     * The element stored under key, or null.
     */
    ContextElement get(Object key);
}
