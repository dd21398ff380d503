package unnamed;

/**
 * A coroutine context: a set of elements looked up by key.
 */
public interface oq {
    /**
     * The element stored under key, or null.
     */
    mq get(Object key);
}
