/*
 * Holds, in a public mutable field, the context a listener's callbacks use.
 */
package unnamed;

/**
 * Wraps a call listener together with the context its callbacks run in.
 */
public class CallListenerWrapper {
    public Object context;
}
