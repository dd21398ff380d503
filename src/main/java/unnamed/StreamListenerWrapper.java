/*
 * This holds a single mutable context reference of any type and has no behavior of its own.
 */
package unnamed;

/**
 * Wraps a stream listener together with the context its callbacks run in.
 */
public class StreamListenerWrapper {
    public Object context;
}
